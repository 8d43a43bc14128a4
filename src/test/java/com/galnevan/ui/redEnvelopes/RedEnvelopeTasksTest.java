/*
 * Drives the red-envelope task screens end to end under Robolectric: most tests log in as a
 * resident, open the today list and follow the intents it starts into the next screens. Small
 * static helpers find a list row by its text, read a TextView and pop the next in-app intent off
 * an activity's started-activity queue. Each test builds the target activity from that intent
 * itself, because Robolectric only records the start and does not launch the activity. Between
 * steps the tests wait on visible text, toasts or isFinishing instead of asserting at once. The
 * tests cover listing, viewing, claiming with a photo, bidding, publishing, the quiz after a
 * refused claim, logout and closed tasks.
 */
package com.galnevan.ui.redEnvelopes;

import static com.galnevan.ui.Screen.allTexts;
import static com.galnevan.ui.Screen.tap;
import static com.galnevan.ui.Screen.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;
import com.galnevan.ui.fuli.GainIntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTasksTest extends AppTest {

    /** The row of the list whose texts contain the given text. */
    static View row(RecyclerView rv, String text) {
        // Waits until some child holds the text, then scans again to return that child, because
        // the lambda can only report true or false. Only the RecyclerView's current child views
        // are searched, so a row that has no view is not found. If waitUntil returns without a
        // match, the method gives null.
        waitUntil(() -> {
            laidOut(rv);
            for (int i = 0; i < rv.getChildCount(); i++) if (allTexts(rv.getChildAt(i)).contains(text)) return true;
            return false;
        });
        for (int i = 0; i < rv.getChildCount(); i++) if (allTexts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    static TodayRedEnvelopesActivity openToday() {
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        TodayRedEnvelopesActivity today = Robolectric.buildActivity(TodayRedEnvelopesActivity.class).setup().get();
        return today;
    }

    static RecyclerView list(Activity a, int id) {
        // Every list used here sits inside a CustomRefreshView; the cast throws ClassCastException
        // if the id names another kind of view.
        return ((CustomRefreshView) a.findViewById(id)).getRecyclerView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        Intent i;
        // Pops the started intents one at a time and returns the first whose component is in the
        // com.galnevan package. Intents with no component, such as choosers, and intents for other
        // packages are consumed and dropped, so a later call cannot see them. Returns null once
        // the queue is empty.
        while ((i = shadowOf(a).getNextStartedActivity()) != null)
            if (i.getComponent() != null && "com.galnevan".equals(i.getComponent().getPackageName())) return i;
        return null;
    }

    @Test
    public void todayListShowsOpenTasksWithTheirActions() {
        loginResident("13900000004", "123456");
        TodayRedEnvelopesActivity today = openToday();
        // The fixed-price task must show ¥3 and a claim (领取) button, the auction task a bid (竞价)
        // button, and the closed task its over button.
        View fixed = row(list(today, R.id.mCustomRefreshView), "到南门驿站帮忙取两个快递");
        assertTrue(allTexts(fixed).contains("¥3"));
        assertEquals("领取", ((TextView) fixed.findViewById(R.id.reGetBtn)).getText().toString());
        View bid = row(list(today, R.id.mCustomRefreshView), "清扫南湖社区1幢楼道");
        assertEquals("竞价", ((TextView) bid.findViewById(R.id.reGetBtn)).getText().toString());
        View over = row(list(today, R.id.mCustomRefreshView), "整理南门快递架");
        assertEquals(View.VISIBLE, over.findViewById(R.id.reOverBtn).getVisibility());
        // indexOf < 0 checks that no text anywhere in the list contains this fourth task's text.
        assertTrue(allTexts(list(today, R.id.mCustomRefreshView)).indexOf("帮忙把大件垃圾") < 0);

        // The view button of the fixed task must start CheckReActivity; building that activity
        // from the intent is what loads the details.
        tap(fixed.findViewById(R.id.reViewBtn));
        Intent view = next(today);
        assertEquals(CheckReActivity.class.getName(), view.getComponent().getClassName());
        CheckReActivity check = Robolectric.buildActivity(CheckReActivity.class, view).setup().get();
        waitUntil(() -> text(check, R.id.checkReContent).equals("到南门驿站帮忙取两个快递"));
        assertEquals("南湖社区", text(check, R.id.addTv));
        // The actual text is passed as the failure message; the number in the name line must
        // appear with its middle digits masked.
        assertTrue(text(check, R.id.nameTv), text(check, R.id.nameTv).contains("139****0005"));
    }

    @Test
    public void claimedTaskIsFinishedWithPhotoAndMovesToDoneTab() throws Exception {
        loginResident("13900000006", "123456");
        TodayRedEnvelopesActivity today = openToday();
        // Claiming the fixed task as a different resident opens DistributionReActivity; a
        // successful commit closes it and toasts 领取成功 (claimed).
        tap(row(list(today, R.id.mCustomRefreshView), "到南门驿站帮忙取两个快递").findViewById(R.id.reGetBtn));
        Intent get = next(today);
        assertEquals(DistributionReActivity.class.getName(), get.getComponent().getClassName());
        DistributionReActivity claim = Robolectric.buildActivity(DistributionReActivity.class, get).setup().get();
        waitUntil(() -> text(claim, R.id.distributionReContent).contains("到南门驿站帮忙取两个快递"));
        tap(claim.findViewById(R.id.reCommitBtn));
        waitUntil(claim::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // tvRightBtn leads to MineREActivity, whose fragment 0 is the to-do tab listing the
        // claimed task; tapping that row opens FinishReActivity.
        tap(today.findViewById(R.id.tvRightBtn));
        MineREActivity mine = Robolectric.buildActivity(MineREActivity.class, next(today)).setup().get();
        Fragment todo = mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView todoList = ((CustomRefreshView) todo.getView().findViewById(R.id.refresh)).getRecyclerView();
        tap(row(todoList, "到南门驿站帮忙取两个快递"));
        Intent open = next(mine);
        assertEquals(FinishReActivity.class.getName(), open.getComponent().getClassName());

        FinishReActivity finish = Robolectric.buildActivity(FinishReActivity.class, open).setup().get();
        waitUntil(() -> text(finish, R.id.finishReContent).contains("到南门驿站帮忙取两个快递"));
        tap(finish.findViewById(R.id.reCommitBtn));
        // Committing before any photo is added is refused at once, with a toast asking for a
        // picture first.
        assertEquals("请先上传图片!", ShadowToast.getTextOfLatestToast());

        // Camera and storage permissions are granted first; the test then expects the add-photo
        // cell to start an intent that next() can return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = laidOut((RecyclerView) finish.findViewById(R.id.photoRecyclerView));
        tap(photos.getChildAt(0).findViewById(R.id.imageViewPictureDefault));
        Intent camera = next(finish);
        File photo = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The temp file's path is handed back under image_path, as if the camera activity had
        // answered RESULT_OK.
        shadowOf(finish).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("image_path", photo.getPath()));
        tap(finish.findViewById(R.id.reCommitBtn));
        waitUntil(finish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Fragment 1 is the done tab. The test relies on setRefreshing(true) to reload that tab,
        // and row() then waits for the finished task to appear there.
        Fragment done = mine.getSupportFragmentManager().getFragments().get(1);
        ((CustomRefreshView) done.getView().findViewById(R.id.refresh)).setRefreshing(true);
        row(((CustomRefreshView) done.getView().findViewById(R.id.refresh)).getRecyclerView(), "到南门驿站帮忙取两个快递");
    }

    @Test
    public void bidLowersThePriceOnce() {
        loginResident("13900000004", "123456");
        TodayRedEnvelopesActivity today = openToday();
        tap(row(list(today, R.id.mCustomRefreshView), "清扫南湖社区1幢楼道").findViewById(R.id.reGetBtn));
        Intent get = next(today);
        assertEquals(BidForREActivity.class.getName(), get.getComponent().getClassName());
        BidForREActivity bid = Robolectric.buildActivity(BidForREActivity.class, get).setup().get();
        // The auction opens at a current price of 10, and one tap of the reduce button puts 9 (10
        // - 1) in the bid box.
        waitUntil(() -> text(bid, R.id.reCurPrice).contains("10"));
        tap(bid.findViewById(R.id.rePriceReduce));
        assertEquals("9", text(bid, R.id.bidPrice));
        ((EditText) bid.findViewById(R.id.bidPrice)).setText("7");
        // The typed 7 replaces the 9 from the reduce button, so 7 is what gets submitted.
        tap(bid.findViewById(R.id.reCommitBtn));
        waitUntil(bid::isFinishing);
        assertEquals("竞价成功", ShadowToast.getTextOfLatestToast());
        // the list reloads; the task now opens at the typed price
        tap(row(list(today, R.id.mCustomRefreshView), "清扫南湖社区1幢楼道").findViewById(R.id.reGetBtn));
        BidForREActivity again = Robolectric.buildActivity(BidForREActivity.class, next(today)).setup().get();
        waitUntil(() -> text(again, R.id.reCurPrice).contains("7"));
        ((EditText) again.findViewById(R.id.bidPrice)).setText("8");
        // 8 is above the new current price of 7, so this second bid is refused with a toast asking
        // for a lower price.
        tap(again.findViewById(R.id.reCommitBtn));
        assertEquals("请输入比当前竞价少的价格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishedTaskShowsInTodayAndSentTab() {
        loginResident("13900000005", "123456");
        TodayRedEnvelopesActivity today = openToday();
        tap(today.findViewById(R.id.sendRe));
        SendReMissionActivity send = Robolectric.buildActivity(SendReMissionActivity.class, next(today)).setup().get();

        // An empty form is checked for the task type before anything else.
        tap(send.findViewById(R.id.reCommitBtn));
        assertEquals("请选择任务类型", ShadowToast.getTextOfLatestToast());

        // The type picker is opened only after TaskOrderApi's static list of order types has
        // filled; that list is static, so it is shared across screens and tests.
        waitUntil(() -> TaskOrderApi.orderTypeResultArrayList != null && !TaskOrderApi.orderTypeResultArrayList.isEmpty());
        tap(send.findViewById(R.id.sendReType));
        // The popup is read from Robolectric's latest popup window, and each TextView child with
        // the errand type text (跑腿任务) is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = (ViewGroup) popup.getContentView();
        for (int i = 0; i < types.getChildCount(); i++)
            if (types.getChildAt(i) instanceof TextView && "跑腿任务".equals(((TextView) types.getChildAt(i)).getText().toString()))
                tap(types.getChildAt(i));
        assertEquals("跑腿任务", text(send, R.id.sendReType));

        ((EditText) send.findViewById(R.id.sendReContent)).setText("帮忙遛狗半小时");
        // unticking the ticked price box leaves neither mode: the value is asked for, not sent empty
        tap(send.findViewById(R.id.sendRePriceCB));
        tap(send.findViewById(R.id.reCommitBtn));
        assertEquals("请输入任务价值", ShadowToast.getTextOfLatestToast());
        // Tapping the price field selects price mode again before a price of 6 and a count of 2
        // are typed; the next check is for the time.
        tap(send.findViewById(R.id.sendRePrice));
        ((EditText) send.findViewById(R.id.sendRePrice)).setText("6");
        ((EditText) send.findViewById(R.id.sendReCount)).setText("2");
        tap(send.findViewById(R.id.reCommitBtn));
        assertEquals("请选择任务时间", ShadowToast.getTextOfLatestToast());

        tap(send.findViewById(R.id.sendReTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Day cell 1 (the second day) and time cell 0 (the first slot) are picked, and the form
        // then shows 8:00.
        tap(laidOut((RecyclerView) dialog.findViewById(R.id.dayRecyclerView)).getChildAt(1).findViewById(R.id.tv_tag));
        tap(laidOut((RecyclerView) dialog.findViewById(R.id.timeRecyclerView)).getChildAt(0).findViewById(R.id.tv_tag));
        tap(dialog.findViewById(R.id.btn_ok));
        waitUntil(() -> text(send, R.id.sendReTime).contains("8:00"));

        tap(send.findViewById(R.id.reCommitBtn));
        waitUntil(send::isFinishing);
        assertEquals("任务发布成功", ShadowToast.getTextOfLatestToast());
        View published = row(list(today, R.id.mCustomRefreshView), "帮忙遛狗半小时");
        // The row shows ¥6 for the price; the total for 2 items would be ¥12, which does not
        // contain ¥6.
        assertTrue(allTexts(published).contains("¥6"));
        tap(published.findViewById(R.id.reViewBtn));
        CheckReActivity check = Robolectric.buildActivity(CheckReActivity.class, next(today)).setup().get();
        waitUntil(() -> text(check, R.id.checkReContent).equals("帮忙遛狗半小时"));
        // The name line joins the name and the masked number with two spaces.
        assertEquals("何平  139****0005", text(check, R.id.nameTv));

        tap(today.findViewById(R.id.tvRightBtn));
        MineREActivity mine = Robolectric.buildActivity(MineREActivity.class, next(today)).setup().get();
        // Fragment 2 of MineREActivity is the sent tab, which must also list the new task.
        Fragment sent = mine.getSupportFragmentManager().getFragments().get(2);
        row(((CustomRefreshView) sent.getView().findViewById(R.id.refresh)).getRecyclerView(), "帮忙遛狗半小时");
    }

    @Test
    public void failedSecondClaimOffersTheQuiz() {
        loginResident("13900000004", "123456");
        TodayRedEnvelopesActivity today = openToday();
        // This resident's claim of the quiz task is refused with a dialog saying the task was
        // already claimed, and the screen does not finish.
        tap(row(list(today, R.id.mCustomRefreshView), "答一道垃圾分类题").findViewById(R.id.reGetBtn));
        DistributionReActivity claim = Robolectric.buildActivity(DistributionReActivity.class, next(today)).setup().get();
        waitUntil(() -> text(claim, R.id.distributionReContent).contains("答一道垃圾分类题"));
        tap(claim.findViewById(R.id.reCommitBtn));
        // Waits until the latest dialog has a btnConfirm view, so an earlier dialog without that
        // view does not count.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        assertTrue(allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已领取过该任务"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        // The one-slot array lets the lambda store the intent it pops, because local variables
        // used in a lambda must be effectively final.
        Intent[] quiz = new Intent[1];
        waitUntil(() -> (quiz[0] = next(claim)) != null);
        GainIntegralActivity page = Robolectric.buildActivity(GainIntegralActivity.class, quiz[0]).setup().get();
        waitUntil(() -> text(page, R.id.headerTv).endsWith("属于哪类垃圾？"));
        String title = text(page, R.id.headerTv);
        // The answer is picked from the question text: a title naming 电池 (battery) picks 有害垃圾
        // (hazardous), one naming 果皮 (fruit peel) picks 厨余垃圾 (kitchen waste), and any other title
        // picks 可回收物 (recyclable).
        String answer = title.contains("电池") ? "有害垃圾" : title.contains("果皮") ? "厨余垃圾" : "可回收物";
        tap(row(page.findViewById(R.id.recyclerView), answer));
        // A right answer toasts that 5 points were earned.
        waitUntil(() -> "回答正确，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutUserIsTurnedAwayFromTodayList() {
        // Once the session is logged out, the today screen is expected to finish itself during
        // setup instead of showing the list.
        com.galnevan.Session.get(RuntimeEnvironment.getApplication()).Logout(RuntimeEnvironment.getApplication());
        assertTrue(openToday().isFinishing());
    }

    @Test
    public void closedTaskOpensReadOnlyView() {
        loginResident("13900000004", "123456");
        TodayRedEnvelopesActivity today = openToday();
        View fixed = row(list(today, R.id.mCustomRefreshView), "整理南门快递架");
        // The over button of a closed task starts CheckReActivity with the extra types set to "1".
        // The detail screen then shows the task's content and a price containing 4.
        tap(fixed.findViewById(R.id.reOverBtn));
        Intent view = next(today);
        assertEquals("1", view.getStringExtra("types"));
        CheckReActivity check = Robolectric.buildActivity(CheckReActivity.class, view).setup().get();
        waitUntil(() -> text(check, R.id.checkReContent).equals("整理南门快递架"));
        assertTrue(text(check, R.id.checkRePrice).contains("4"));
    }
}
