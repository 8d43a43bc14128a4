/*
 * Drives the community household list and the detail actions on it. openList logs in as a given
 * staff member and builds the list. openDetail picks a state tab, waits for the named row, opens
 * the detail and waits until the grade leaves its placeholder, so the detail data is in before any
 * check. pickSecondCommunity builds the chooser from the Intent the list started, picks from its
 * drop-down and hands the result back with receiveResult, because Robolectric launches no started
 * activity by itself. shows and find walk a view tree depth-first to reach the chooser's views.
 */
package com.galnevan.staff.household;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.next;
import static com.galnevan.staff.Ui.row;
import static com.galnevan.staff.Ui.rowTexts;
import static com.galnevan.staff.Ui.type;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.Ui;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.main.household.AppealActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdDetailActivity;
import com.galnevan.staff.view.activity.main.household.OtherPersonActivity;
import com.galnevan.staff.view.custom.ChoiceAddressView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Households of the community: list by state, community choice, detail, gifts, appeal, other persons. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdTest extends AppTest {

    /** A fresh install: no community picked on this device yet (xUtils keeps the first app's preferences). */
    @Before
    public void noSavedCommunity() {
        UserHelper.setSaveAreaInfo("", "");
    }

    /**
     * Each call logs in again, so a test can switch staff accounts, and builds a fresh list
     * screen.
     */
    private static HouseholdActivity openList(String phone, String pwd) {
        loginStaff(phone, pwd);
        Ui.clearStarted();
        return Robolectric.buildActivity(HouseholdActivity.class).setup().get();
    }

    private static RecyclerView rows(Activity a) {
        return ((CustomRefreshView) a.findViewById(R.id.mCustomRefreshView)).getRecyclerView();
    }

    private static String title(Activity a) {
        // The toolbar title shows the current community's name.
        return ((YtoolsBar) a.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the named household from the community list. */
    private static HouseholdDetailActivity openDetail(String name) {
        return openDetail(R.id.rlOneItem, name);
    }

    /**
     * tab is the state tab tapped before the search; rlOneItem is the default, and rlTowItem holds
     * the household with an appeal.
     */
    private static HouseholdDetailActivity openDetail(int tab, String name) {
        final HouseholdActivity list = openList("13800000105", "555555");
        click(list, tab);
        // Waits after tapping the tab, since the tab's rows load asynchronously.
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).contains(name));
        click(row(rows(list), R.id.tvName, name));
        final HouseholdDetailActivity detail = next(list, HouseholdDetailActivity.class);
        // the layout shows "0" until the detail arrives; the grade then reads 优秀/良好/待改进/暂无
        waitUntil(() -> !"0".equals(text(detail, R.id.tvFenleiGrade)));
        return detail;
    }

    @Test
    public void listByStateTabs() {
        final HouseholdActivity list = openList("13800000105", "555555");
        assertEquals("东湖社区", title(list));
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).containsAll(Arrays.asList("张明", "王磊", "刘洋")));
        // A household listed under another state tab is not in the first one.
        assertTrue(!rowTexts(rows(list), R.id.tvName).contains("周涛"));
        click(list, R.id.rlForeItem);
        // Each other tab holds exactly one household, checked with equals so that no earlier row
        // is left over.
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).equals(Arrays.asList("周涛")));
        click(list, R.id.rlThreeItem);
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).equals(Arrays.asList("孙丽")));
    }

    /** Taps the title, opens the community drop-down of the chooser (showing current) and picks 西湖社区, its second of two. */
    private static void pickSecondCommunity(HouseholdActivity list, String current) {
        click(((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getTitle());
        // The Intent started by the title tap is used to build the chooser, since Robolectric does
        // not launch it.
        Intent toChoose = shadowOf(list).getNextStartedActivity();
        final CommunityChooseActivity choose = Robolectric.buildActivity(CommunityChooseActivity.class, toChoose).setup().get();
        final ChoiceAddressView chooser = choose.findViewById(R.id.mChoiceAddressView);
        // The chooser first shows the current community, possibly inside a longer label.
        waitUntil(() -> shows(chooser, current));
        click(chooser.getTvAddress());
        // The drop-down list is the first ListView under the chooser once the address view is
        // tapped.
        final ListView areas = find(chooser, ListView.class);
        waitUntil(() -> areas.getAdapter().getCount() == 2);
        // getView renders the second entry so its label can be checked before it is picked.
        assertEquals("西湖社区", ((TextView) areas.getAdapter().getView(1, null, areas)).getText().toString());
        // Position 1 picks the second entry; no row view is passed.
        areas.performItemClick(null, 1, 1);
        waitUntil(choose::isFinishing);
        // Hands the chooser's result code and Intent to the list, which then shows the picked
        // community.
        shadowOf(list).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void chooseAnotherCommunity() {
        final HouseholdActivity list = openList("13800000106", "666666");
        pickSecondCommunity(list, "东湖社区");
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).containsAll(Arrays.asList("吴敏", "郑华", "冯刚")));
        assertEquals("西湖社区", title(list));
    }

    /** After the second page of one community, another community's list starts at its first page. */
    @Test
    public void anotherCommunityAfterASecondPageStartsAtItsFirstPage() {
        final HouseholdActivity list = openList("13800000102", "654321");
        assertEquals("南湖社区", title(list));
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).contains("南湖住户01"));
        // Scrolling to the end loads the next page, and the row numbered 21 appears only after
        // that.
        Ui.scrollToEnd(rows(list));
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).contains("南湖住户21"));
        pickSecondCommunity(list, "南湖社区");
        // The exact four rows prove the new community starts at its first page rather than at the
        // page reached before.
        waitUntil(() -> rowTexts(rows(list), R.id.tvName).equals(Arrays.asList("陈宇", "吴敏", "郑华", "冯刚")));
    }

    @Test
    public void detailOfUnboundHouseholdCannotReceiveGifts() {
        HouseholdDetailActivity detail = openDetail("刘洋");
        assertEquals("13700000003", text(detail, R.id.tvPhone));
        // This household has no bound user, so its score reads 0 and the gift icon only gives a
        // toast.
        assertEquals("0", text(detail, R.id.tvScore));
        click(detail, R.id.iv_get_score);
        assertEquals("该住户未绑定用户，无法赠送", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeHouseholdRecord() {
        HouseholdDetailActivity detail = openDetail("刘洋");
        type(detail, R.id.etBuchong, "独居老人，需关注");
        click(detail, R.id.btnCommit);
        waitToast("提交成功");
        final HouseholdDetailActivity again = openDetail("刘洋");
        // The saved supplement text is read back from a freshly opened detail.
        assertEquals("独居老人，需关注", text(again, R.id.etBuchong));
    }

    @Test
    public void givePointsToBoundHousehold() {
        final HouseholdDetailActivity detail = openDetail("张明");
        // The score before the gift, so the refreshed value can be compared: 50 would have to
        // become 60.
        final int before = Integer.parseInt(text(detail, R.id.tvScore));
        click(detail, R.id.iv_get_score);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The gift dialog's title confirms which dialog opened; the amount is then typed into it
        // directly.
        assertEquals("赠送积分", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_addscore)).setText("10");
        click(dialog.findViewById(R.id.btn_dialog_confirm));
        waitToast("赠送成功");
        waitUntil(() -> Integer.parseInt(text(detail, R.id.tvScore)) == before + 10);
    }

    @Test
    public void reviewAppeal() {
        // The household with a pending appeal is in the rlTowItem tab.
        final HouseholdDetailActivity detail = openDetail(R.id.rlTowItem, "钱进");
        assertEquals("有申诉待处理", text(detail, R.id.tvShensu));
        click(detail, R.id.tvShensu);
        final AppealActivity appeal = next(detail, AppealActivity.class);
        waitUntil(() -> "赵强".equals(text(appeal, R.id.tvShengsuRen)));
        assertEquals("钱进", text(appeal, R.id.tvOldHouseHold));
        // The outcome option rbOk is chosen; after the submit the reopened detail reads 暂无申诉.
        click(appeal, R.id.rbOk);
        type(appeal, R.id.etRemark, "已核实购房合同");
        click(appeal, R.id.btnCommit);
        waitToast("申诉成功");
        // The appeal screen finishes after a successful submit.
        assertTrue(appeal.isFinishing());
        final HouseholdDetailActivity again = openDetail(R.id.rlTowItem, "钱进");
        assertEquals("暂无申诉", text(again, R.id.tvShensu));
    }

    @Test
    public void otherPersonsAtTheAddress() {
        HouseholdDetailActivity detail = openDetail("张明");
        click(((YtoolsBar) detail.findViewById(R.id.mYtoolsBar)).getrightContent());
        final OtherPersonActivity others = next(detail, OtherPersonActivity.class);
        // The other persons at the address are listed exactly and in this order.
        waitUntil(() -> rowTexts(rows(others), R.id.tvName).equals(Arrays.asList("张明", "赵梅")));
    }

    /** Whether some text view under the root shows the text (possibly with more around it). */
    private static boolean shows(View root, String text) {
        // Checks the view before its children, depth-first; the first match ends the search.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first view of the type in depth-first order, the root before its children, or
     * null; the cast is guarded by isInstance.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
