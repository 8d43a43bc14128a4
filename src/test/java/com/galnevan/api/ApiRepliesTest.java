/*
 * Calls API methods directly, through a helper that turns the callback style into a plain return
 * value. call passes a listener that stores either the result or the failure message, runs the
 * main looper until one arrives, and returns the result or null. One test checks the picture
 * code's key and image. The other releases a goods item as a logged-in resident, finds its id
 * through the manage list, and reads it back through the detail and share calls.
 */
package com.galnevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galnevan.AppTest;
import com.galnevan.api.vo.GoodsInfo;
import com.galnevan.api.vo.PictureVerifyInfo;
import com.galnevan.api.vo.UnusedGoodsInfo;
import com.galnevan.api.vo.UserMsgInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Consumer;

/** Api calls with no screen of their own, made as a caller makes them: the bean reads what the reply holds. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepliesTest extends AppTest {

    /**
     * Holds the failure message of the latest call; it is reset at the start of each call, so it
     * reflects only that call.
     */
    private String failure;

    /** Makes the call and waits for its listener: the result, or null with the failure message kept. */
    @SuppressWarnings("unchecked")
    <T> T call(Consumer<ApiConfig.ApiRequestListener<T>> api) {
        // A one-element array lets the anonymous listener store the result, since the locals it
        // captures must be effectively final.
        final Object[] got = new Object[1];
        failure = null;
        api.accept(new ApiConfig.ApiRequestListener<T>() {
            @Override
            public void onSuccess(String code, T result) {
                got[0] = result;
            }

            @Override
            public void onFailure(String message) {
                failure = message;
            }
        });
        // A success with a null result never ends this wait, so such a call fails after the
        // ten-second limit.
        waitUntil(() -> got[0] != null || failure != null);
        // The cast is unchecked, so a wrong T only shows up as a ClassCastException where the
        // caller uses the result.
        return (T) got[0];
    }

    @Test
    public void pictureCodeComesWithItsKeyAndImage() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PictureVerifyInfo code = call(l -> UserApi.get().getPictureVerify(a, l));
        assertNotNull(code.key);
        // The image field is Base64 text. Decoding it to a Bitmap checks that the bytes form a
        // real picture, 102 pixels wide.
        byte[] png = Base64.decode(code.image, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(102, image.getWidth());
    }

    @Test
    public void releasedGoodsComeBackInDetailAndShare() {
        loginResident("13900000006", "123456");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The literal & in the description must come back unchanged from both detail and share, as
        // the assertions below check.
        this.<String>call(l -> GoodsApi.get().GoodsRelease(a, "旧台灯", "灯泡完好&送灯罩", "", "1", "25", "1", "家居", "8", "杜杰", "13900000006", l));
        UnusedGoodsInfo mine = call(l -> GoodsApi.get().GoodsManageList(a, UserMsgInfo.get().userId, 1, 10, l));
        // Manage-list items arrive as untyped maps with a numeric id. longValue followed by
        // String.valueOf turns a number such as 7.0 into "7".
        String id = String.valueOf(((Number) ((Map<?, ?>) mine.list.get(0)).get("id")).longValue());

        GoodsInfo detail = call(l -> GoodsApi.get().GoodsDetail(a, id, l));
        assertEquals("旧台灯|25|灯泡完好&送灯罩", detail.title + "|" + detail.price + "|" + detail.description);
        GoodsInfo shared = call(l -> GoodsApi.get().GoodsShare(a, id, l));
        assertEquals("旧台灯|25|灯泡完好&送灯罩", shared.title + "|" + shared.price + "|" + shared.description);
        // An id with no goods must fail with the server's message instead of returning a result.
        this.<GoodsInfo>call(l -> GoodsApi.get().GoodsDetail(a, "999999", l));
        assertEquals("物品不存在", failure);
    }
}
