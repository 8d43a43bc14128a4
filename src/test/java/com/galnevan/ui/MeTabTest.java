/*
 * Robolectric tests of the launcher's Me tab: profile fields, the staff entry, household binding,
 * the navigation rows, the message badge and the first-visit binding guide. openMe logs a resident
 * in, turns the binding reminder off, opens the tab and waits for the nickname, then drains
 * started intents so each check sees only its own tap's screen. Most tests go through openMe; the
 * guide test logs in directly because it needs the reminder left on. The opens helper both checks
 * the started intent and builds the target activity, to catch screens that close themselves at
 * once.
 */
package com.galnevan.ui;

import static com.galnevan.ui.Screen.clearStarted;
import static com.galnevan.ui.Screen.nextStarted;
import static com.galnevan.ui.Screen.nextStartedClass;
import static com.galnevan.ui.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.ui.Around.MyCouponActivity;
import com.galnevan.ui.fuli.LuckyBagActivity;
import com.galnevan.ui.mys.VipDetailActivity;
import com.galnevan.ui.mys.publishmanage.PublishManageActivity;
import com.galnevan.ui.mys.realname.BindingListActivity;
import com.galnevan.ui.mys.setting.PersonalInfoSettingActivity;
import com.galnevan.ui.mys.setting.SettingActivity;
import com.galnevan.ui.news.NewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "我的" tab of the launcher: profile, staff entry, household binding, navigation rows, badge, guide. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {


    /** Logs in, opens the launcher on the Me tab and waits for the profile. */
    private static MainActivity openMe(String phone, String password, final String nickName) {
        loginResident(phone, password);
        // Turning the reminder off keeps the binding guide from overlaying the tab; the guide test
        // skips this to see it.
        Session.get().setFirstResidentBindRemind(false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // The nickname is loaded from the server, so its appearance marks the profile as ready.
        waitUntil(() -> nickName.equals(((TextView) main.findViewById(R.id.textViewName)).getText().toString()));
        clearStarted();
        return main;
    }

    private static String dialogText() {
        // Joins the texts of the latest dialog's window into one string, so a message can be
        // checked with contains.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void profileShowsMaskedPhoneLevelAndFreeBags() {
        MainActivity main = openMe("13900000002", "123456", "小王");
        // The middle four digits of the phone are masked: 13900000002 becomes 139****0002.
        assertEquals("139****0002", ((TextView) main.findViewById(R.id.textViewPhoneNum)).getText().toString());
        assertEquals("LV1", ((TextView) main.findViewById(R.id.tvLevel)).getText().toString());
        // The free-bag count is shown with the "个" unit; this user has one.
        assertEquals("1个", ((TextView) main.findViewById(R.id.textViewFednums)).getText().toString());
        // A resident who is not staff is offered the apply-to-be-staff entry.
        assertEquals("申请成为服务人员", ((TextView) main.findViewById(R.id.textBeManager)).getText().toString());
    }

    @Test
    public void staffResidentEntersTheStaffApp() {
        MainActivity main = openMe("13900000001", "123456", "明哥");
        // For a staff resident the row reads "服务人员" and opens the staff app's main screen instead
        // of applying.
        assertEquals("服务人员", ((TextView) main.findViewById(R.id.textBeManager)).getText().toString());
        main.findViewById(R.id.relativeLayoutBeManager).performClick();
        assertEquals(com.galnevan.staff.view.activity.main.MainActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void residentAppliesToBecomeStaff() {
        MainActivity main = openMe("13900000003", "abc123", "陈阿姨");
        main.findViewById(R.id.relativeLayoutBeManager).performClick();
        // The apply result comes back asynchronously in a dialog, so the test waits for its text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("您的申请系统已受理，请您耐心等候！"));
    }

    @Test
    public void householdBindingNeedsADeviceThenOpensTheBindingList() {
        MainActivity main = openMe("13900000003", "abc123", "陈阿姨");
        main.findViewById(R.id.relativeLayoutResidentBinding).performClick();
        // Without a bound device the tap shows a dialog and starts nothing.
        assertTrue(dialogText().contains("请您先在本小区设备上扫码领取环保袋，绑定设备后才能绑定住户！"));
        assertEquals(null, nextStarted());

        // Resets the process state (current user, location client, click debouncer) before logging
        // in as another resident.
        Screen.freshProcess();
        main = openMe("13900000002", "123456", "小王");
        main.findViewById(R.id.relativeLayoutResidentBinding).performClick();
        // The binding list is started after an asynchronous check, so the test waits for an
        // intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent list = nextStarted();
        assertEquals(BindingListActivity.class.getName(), list.getComponent().getClassName());
        // The binding list is opened with type 1.
        assertEquals(1, list.getIntExtra("type", -1));
    }

    private static void opens(MainActivity main, int row, Class<? extends Activity> screen) {
        // Re-enables clicks so consecutive rows tapped in one test are not dropped by the
        // debouncer.
        Screen.freshProcessClicks();
        main.findViewById(row).performClick();
        Intent next = nextStarted();
        assertNotNull("nothing started for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the target with the real intent and checking isFinishing catches screens that
        // close at once, for example on a missing extra.
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        assertFalse(screen.getSimpleName() + " closed at once", opened.isFinishing());
    }

    @Test
    public void navigationRowsOpenTheirScreens() {
        MainActivity main = openMe("13900000002", "123456", "小王");
        opens(main, R.id.imageViewHeadPortrait, PersonalInfoSettingActivity.class);
        opens(main, R.id.personalCouponLayout, MyCouponActivity.class);
        opens(main, R.id.tvLevel, VipDetailActivity.class);
        // Both the level label and the points row open the VIP detail screen.
        opens(main, R.id.personalMemberPointsLayout, VipDetailActivity.class);
        opens(main, R.id.relativeLayoutLuckyBag, LuckyBagActivity.class);
        opens(main, R.id.relativeLayoutSetting, SettingActivity.class);
        opens(main, R.id.relativeLayoutPublish, PublishManageActivity.class);

        Screen.freshProcessClicks();
        main.findViewById(R.id.relativeLayoutCallService).performClick();
        // Calling service is not available yet: only the coming-soon toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.to_be_continue), ShadowToast.getTextOfLatestToast());

        Screen.freshProcessClicks();
        main.findViewById(R.id.relativeLayoutFeedBack).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback goes through a chooser wrapping an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void newMessageShowsBadgeUntilMessageCenterWasVisited() {
        MainActivity main = openMe("13900000002", "123456", "小王");
        View badge = main.findViewById(R.id.imageViewBadge);
        // A broadcast with the push message action is enough to show the badge.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.relativeLayoutMsgCenter).performClick();
        Intent news = nextStarted();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(NewsActivity.class, news).setup().get().isFinishing());
        // Returning from the message center, even with RESULT_CANCELED, hides the badge.
        shadowOf(main).receiveResult(news, Activity.RESULT_CANCELED, null);
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void bindingGuideShowsOnFirstVisitUntilTouched() {
        loginResident("13900000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // The guide is looked up from the decor view and awaited, because it is added after the
        // tab opens.
        waitUntil(() -> main.getWindow().getDecorView().findViewById(R.id.imgBindingTag) != null);
        View guideTag = main.getWindow().getDecorView().findViewById(R.id.imgBindingTag);
        // A single ACTION_DOWN on the guide dismisses it; no UP event is sent.
        guideTag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(Session.get().isFirstResidentBindRemind());
        // Either the guide's parent or its grandparent is hidden, depending on which container is
        // removed.
        assertTrue(((View) guideTag.getParent().getParent()).getVisibility() == View.GONE
                || ((View) guideTag.getParent()).getVisibility() == View.GONE);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tabMine).performClick();
        Screen.layout(again.getWindow().getDecorView());
        // On a second launch the cleared reminder keeps the guide from being added, even after
        // layout.
        assertEquals(null, again.getWindow().getDecorView().findViewById(R.id.imgBindingTag));
    }
}
