/*
 * Robolectric tests of household binding, reached from the Me tab's binding row. Helpers open
 * MainActivity, tap a row on the personal page and take the next started screen from the app's own
 * package; the resident's state picks which screen that is: the binding list for an owner, the
 * binding form for a new resident, the pending screen after an appeal, or a device dialog. Screens
 * are built from the started intents, and results are passed back by hand with receiveResult, so a
 * flow like choose-room then bind runs in the same order a user's would. rows lays out the
 * pull-to-refresh list so its rows are bound before they are read.
 */
package com.galnevan.ui.mys.realname;

import static com.galnevan.ui.Screen.allTexts;
import static com.galnevan.ui.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test logs in a different resident, whose binding state decides which screen the binding row
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseholdBindingTest extends AppTest {

    /** Opens the personal page of the main screen and taps one of its rows. */
    static MainActivity tapOnPersonalPage(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screen.tap also idles the main looper after the click.
        tap(main.findViewById(R.id.tabMine));
        // The row is looked up only after the tab has inflated it.
        waitUntil(() -> main.findViewById(rowId) != null);
        tap(main.findViewById(rowId));
        return main;
    }

    /** Taps the row and returns the screen it starts. */
    static Intent screenFromPersonalPage(int rowId) {
        MainActivity main = tapOnPersonalPage(rowId);
        // A one-element array holds the found intent, because the lambda can only capture
        // effectively final variables.
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = nextScreen(main)) != null);
        return found[0];
    }

    /** The next app screen started (skipping e.g. the permission request MainActivity starts). */
    static Intent nextScreen(Activity from) {
        Intent i;
        // Drains started intents in order and returns the first with a component in the app's
        // package; other intents are consumed too, so a later call will not see them.
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            if (i.getComponent() != null && "com.galnevan".equals(i.getComponent().getPackageName())) return i;
        // Null when nothing from the app was started.
        return null;
    }

    static ListView rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Lays the inner ListView out at 1080x1920, so the adapter's rows are created and
        // getChildAt works.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv;
    }

    @Test
    public void ownerSeesHouseholdThenItsMembers() {
        loginResident("13900000005", "123456");
        Intent next = screenFromPersonalPage(R.id.relativeLayoutResidentBinding);
        assertEquals(BindingListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        BindingListActivity list = Robolectric.buildActivity(BindingListActivity.class, next).setup().get();
        ListView lv = rows((PullToRefreshListView) list.findViewById(R.id.pullToRefreshBindingList));
        // More than one item is needed because position 0 is taken by the list header.
        waitUntil(() -> lv.getAdapter().getCount() > 1);
        // Laid out again so rows that arrived after the first layout are bound.
        rows((PullToRefreshListView) list.findViewById(R.id.pullToRefreshBindingList));
        String row = allTexts(lv.getChildAt(1));
        assertTrue(row, row.contains("何平") && row.contains("13900000005") && row.contains("南湖社区1幢1单元102"));

        // Position 1 is the first data row, after the header.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(BindingInfoActivity.class.getName(), info.getComponent().getClassName());
        BindingInfoActivity detail = Robolectric.buildActivity(BindingInfoActivity.class, info).setup().get();
        // The detail screen shows the user's identity as owner.
        assertEquals("我的身份：户主", ((TextView) detail.findViewById(R.id.tvInfoIdentity)).getText().toString());
        // The member list loads separately, so the test waits for a member's name.
        waitUntil(() -> allTexts(detail.findViewById(R.id.llMemberList)).contains("何小平"));
    }

    /**
     * In the address chooser the binding screen opens: the area's households show (shownFirst among them), the user
     * searches the name, taps the one room found, and the chooser hands it back.
     */
    private static void chooseRoom(ResidentBindingActivity binding, String shownFirst, String name, String found) {
        tap(binding.findViewById(R.id.llChooseAddress));
        Intent pick = shadowOf(binding).getNextStartedActivity();
        // A copy of the started intent launches the chooser, so the original stays intact to pass
        // to receiveResult.
        AddressChoiceRoomActivity choice = Robolectric.buildActivity(AddressChoiceRoomActivity.class, new Intent(pick)).setup().get();
        PullToRefreshListView rooms = (PullToRefreshListView) choice.findViewById(R.id.pull_to_refresh_choice_room);
        // Waits until the first page of rooms, with shownFirst among them, has loaded.
        waitUntil(() -> allTexts(rows(rooms)).contains(shownFirst));
        ((EditText) choice.findViewById(R.id.edtSearchContent)).setText(name);
        tap(choice.findViewById(R.id.btnSearch));
        // Waiting for shownFirst to vanish shows the search result has replaced the first list.
        waitUntil(() -> !allTexts(rows(rooms)).contains(shownFirst));
        ListView lv = rows(rooms);
        assertTrue(allTexts(lv).contains(found));
        // The first row after the headers is the single room found; its inner address layout takes
        // the tap.
        tap(lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.llAddressChoice));
        assertTrue(choice.isFinishing());
        // Hands the chooser's result intent back to the binding screen as if the user returned
        // from it.
        shadowOf(binding).receiveResult(pick, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
    }

    @Test
    public void newResidentSearchesAddressAndBindsIt() {
        loginResident("13900000004", "123456");
        Intent next = screenFromPersonalPage(R.id.relativeLayoutResidentBinding);
        assertEquals(ResidentBindingActivity.class.getName(), next.getComponent().getClassName());
        ResidentBindingActivity binding = Robolectric.buildActivity(ResidentBindingActivity.class, next).setup().get();

        tap(binding.findViewById(R.id.btnBinding));
        // Binding without a chosen address only shows a toast.
        assertEquals("请选择您的住址！", ShadowToast.getTextOfLatestToast());

        chooseRoom(binding, "1单元102", "林峰", "南湖社区1幢1单元101");
        // The chosen room appears as the full address, from province down to unit and room.
        assertEquals("浙江省杭州市上城区东湖街道南湖社区1幢1单元101",
                ((TextView) binding.findViewById(R.id.tvBindingAddress)).getText().toString());
        ((EditText) binding.findViewById(R.id.edtOwnerName)).setText("林峰");
        tap(binding.findViewById(R.id.btnBinding));
        // The screen finishes once the server accepts the binding; only then is the toast checked.
        waitUntil(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent list = shadowOf(binding).getNextStartedActivity();
        assertEquals(BindingListActivity.class.getName(), list.getComponent().getClassName());
        // After binding, the list opens as host, with BindingListActivity.TYPE_HOST as type.
        assertEquals(BindingListActivity.TYPE_HOST, list.getIntExtra("type", 0));
    }

    @Test
    public void householdBoundByOtherIsAppealedThenAppealIsWithdrawn() {
        loginResident("13900000006", "123456");
        ResidentBindingActivity binding = Robolectric.buildActivity(ResidentBindingActivity.class,
                screenFromPersonalPage(R.id.relativeLayoutResidentBinding)).setup().get();
        // The room found is already bound by another owner, so binding under this name leads to a
        // dialog.
        chooseRoom(binding, "1单元101", "何平", "南湖社区1幢1单元102");
        ((EditText) binding.findViewById(R.id.edtOwnerName)).setText("杜杰");
        tap(binding.findViewById(R.id.btnBinding));

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button submits an appeal.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(binding::isFinishing);
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());

        Intent next = screenFromPersonalPage(R.id.relativeLayoutResidentBinding);
        assertEquals(UndeterminedActivity.class.getName(), next.getComponent().getClassName());
        // While the appeal is pending, the binding row opens the pending screen with type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        UndeterminedActivity pending = Robolectric.buildActivity(UndeterminedActivity.class, next).setup().get();
        assertEquals("地址：浙江省杭州市上城区东湖街道南湖社区1幢1单元102",
                ((TextView) pending.findViewById(R.id.tvUndeterminedAddress)).getText().toString());
        tap(pending.findViewById(R.id.btnUndeterminedCancel));
        waitUntil(pending::isFinishing);
        // Withdrawing the appeal is confirmed by toast.
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Once withdrawn, the binding row opens the binding form again.
        assertEquals(ResidentBindingActivity.class.getName(),
                screenFromPersonalPage(R.id.relativeLayoutResidentBinding).getComponent().getClassName());
    }

    @Test
    public void residentWithoutDeviceIsStoppedByDialog() {
        loginResident("13900000003", "abc123");
        MainActivity main = tapOnPersonalPage(R.id.relativeLayoutResidentBinding);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请您先在本小区设备上扫码领取环保袋"));
        // Behind the dialog no app screen has been started.
        assertNull(nextScreen(main));
    }

    @Test
    public void signingInThenOpeningTheRecordShowsToday() {
        loginResident("13700000014", "123456");
        // the home tab signs a logged-in user in by itself (its advert pops up); back in the app, the Me tab offers the record
        Robolectric.buildActivity(MainActivity.class).setup();
        // The popup marks the automatic sign-in that the first launch performs.
        waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tabMine));
        // The sign-in label becomes the record link once the sign-in is known.
        waitUntil(() -> "签到记录".contentEquals(((TextView) main.findViewById(R.id.textViewSignIn)).getText()));
        tap(main.findViewById(R.id.textViewSignIn));
        Intent next = nextScreen(main);
        assertEquals(com.galnevan.ui.mys.record.SignRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity record = Robolectric.buildActivity(com.galnevan.ui.mys.record.SignRecordActivity.class, next).setup().get();
        // A single sign-in this month gives a count of one day.
        waitUntil(() -> "本月已签到 1 天".contentEquals(((TextView) record.findViewById(R.id.tvSignCount)).getText()));
    }
}
