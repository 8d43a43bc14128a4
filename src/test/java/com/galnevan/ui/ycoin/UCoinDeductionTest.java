/*
 * Checks the merchant screen that deducts points or time-bank units from a resident. The screen is
 * built from an intent whose extras carry the deduction kind, the resident's details and a user
 * code. One test runs the local checks, the confirm dialog and the server call, then reads the
 * record screen for this month and the month before. The other test has the server refuse the
 * deduction and checks that the screen stays usable.
 */
package com.galnevan.ui.ycoin;

import static com.galnevan.ui.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.api.vo.UserDetailsByHouseCodeInfo;
import com.galnevan.ui.Screen;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UCoinDeductionTest extends AppTest {

    /**
     * The kind string is used as both key and value; the tests pass deletePoint and deleteCoin,
     * which give different screen titles. score and amount are the resident's balances for the
     * screen to show and check.
     */
    static Intent deduct(String kind, String score, String amount) {
        UserDetailsByHouseCodeInfo info = new UserDetailsByHouseCodeInfo();
        info.userName = "杜杰";
        info.score = score;
        info.amount = amount;
        return new Intent(RuntimeEnvironment.getApplication(), UCoinDeleteActivity.class)
                .putExtra(kind, kind).putExtra("UCoinDeleteActivity", info).putExtra("usercode", "NH-9-9-999");
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantDeductsPointsAndSeesTheRecord() {
        loginResident("13900000005", "123456");
        UCoinDeleteActivity screen = Robolectric.buildActivity(UCoinDeleteActivity.class, deduct("deletePoint", "50", "8")).setup().get();
        assertEquals("商户积分", text(screen, R.id.tv_title));
        // For the points kind, the balance shown is the score passed in, 50.
        assertEquals("50", text(screen, R.id.textView_coinnum));

        tap(screen.findViewById(R.id.ll_delete_coin));
        assertEquals("请输入要扣除的积分数！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_coin_num)).setText("60");
        // 60 is over the score of 50, so the local check refuses before any dialog opens.
        tap(screen.findViewById(R.id.ll_delete_coin));
        assertEquals("该用户积分数不足！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_coin_num)).setText("5");
        ((EditText) screen.findViewById(R.id.et_remark)).setText("买菜&水果抵扣");
        // A valid amount with a remark opens a confirm dialog, and the deduction is sent from that
        // dialog's button.
        tap(screen.findViewById(R.id.ll_delete_coin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.ll_delete_coin_dialog));
        waitUntil(screen::isFinishing);
        assertEquals("扣除成功", ShadowToast.getTextOfLatestToast());

        UCoinDeleteDetailActivity records = Robolectric.buildActivity(UCoinDeleteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UCoinDeleteDetailActivity.class).putExtra("deletePoint", "deletePoint"))
                .setup().get();
        // The record screen sums this month's deductions as -5 and shows the remark with its &
        // intact.
        waitUntil(() -> "-5".equals(text(records, R.id.tvDeleteSum)));
        assertTrue(Screen.texts(records).contains("买菜&水果抵扣"));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lvDeleteDetail)).getRefreshableView();
        assertTrue(!list.getAdapter().isEmpty());
        // the month before has no records: its empty first page empties the list
        tap(records.findViewById(R.id.imageViewLastMonth));
        waitUntil(() -> "-0".equals(text(records, R.id.tvDeleteSum)));
        assertTrue(list.getAdapter().isEmpty());
    }

    @Test
    public void serverRefusalKeepsScreenAndReenablesConfirm() {
        loginResident("13900000005", "123456");
        // the screen was given a stale balance: the server knows the user has less time bank
        UCoinDeleteActivity screen = Robolectric.buildActivity(UCoinDeleteActivity.class, deduct("deleteCoin", "50", "100")).setup().get();
        assertEquals("商户时间银行", text(screen, R.id.tv_title));
        ((EditText) screen.findViewById(R.id.et_coin_num)).setText("90");
        // 90 is under the amount of 100 that was passed but over the score of 50, so the test
        // expects this kind to check the amount and the refusal to come from the server.
        tap(screen.findViewById(R.id.ll_delete_coin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.ll_delete_coin_dialog));
        waitUntil(() -> "该用户时间银行数不足！".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the dialog's confirm view is enabled again and the screen stays open
        // for another try.
        assertTrue(dialog.findViewById(R.id.ll_delete_coin_dialog).isEnabled());
        assertTrue(!screen.isFinishing());
    }
}
