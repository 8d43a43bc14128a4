/*
 * Opens GoodsDetailActivity directly with the KEY_ID extra, either logged in as a resident or as a
 * guest. The tests check the shown name, points, price, shipping and stock, the toast for an
 * unknown id, and that the screen closes when the id is null or empty. They also check the
 * messages that the buy and add-to-cart buttons give.
 */
package com.galnevan.ui;

import static com.galnevan.ui.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.ui.mall.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods detail a home goods card opens (extra KEY_ID, as GoodsDetailActivity.toGoodsDetailActivity sends it). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends AppTest {


    private static GoodsDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // A null id leaves the extra out, while "" puts an empty extra in; both cases are tested
        // below.
        if (id != null) intent.putExtra("KEY_ID", id);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGoodsAndItsButtonsAreComingSoon() {
        loginResident("13900000002", "123456");
        final GoodsDetailActivity detail = open("1602");
        // The stock text shows once the goods have loaded, so the other fields are read only after
        // it appears.
        waitUntil(() -> texts(detail).contains("库存20件"));
        assertTrue(texts(detail).contains("洗衣液 2kg"));
        assertTrue(texts(detail).contains("120积分"));
        assertTrue(texts(detail).contains(" ¥39.9 "));
        assertTrue(texts(detail).contains("运费：5"));

        detail.findViewById(R.id.buyBtn).performClick();
        // The buy button only shows the to-be-continued string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.to_be_continue), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeShippingAndUnknownGoodsShowServerMessage() {
        final GoodsDetailActivity detail = open("1601");
        waitUntil(() -> texts(detail).contains("免运费"));

        open("9999");
        // The unknown id is reported through the server's message in a toast.
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAnIdTheScreenClosesAndGuestButtonsAskLogin() {
        assertTrue(open(null).isFinishing());
        // Both a missing id and an empty id make the screen finish at once.
        assertTrue(open("").isFinishing());

        GoodsDetailActivity detail = open("1603");
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.addCartBtn).performClick();
        // Without a login, add-to-cart asks the user to log in, and the screen stays open.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
