/*
 * Follows one household from the community list into the screens that collect its records:
 * members, member tags, cars, pet details and house tags. setUp logs in, taps the named row and
 * keeps the detail screen. Each test then taps into a sub-screen, submits a change through the Ui
 * helpers and checks the toast. Sub-screens are built from their saved Intent, so building them
 * again reloads from the server and shows whether the change was stored. Every wait goes through
 * waitUntil, since lists and replies arrive asynchronously.
 */
package com.galnevan.staff.household;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.next;
import static com.galnevan.staff.Ui.row;
import static com.galnevan.staff.Ui.rowTexts;
import static com.galnevan.staff.Ui.type;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.Ui;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.main.household.AddAndUpDateCarInfoActivity;
import com.galnevan.staff.view.activity.main.household.AddAndUpdateMemberActivity;
import com.galnevan.staff.view.activity.main.household.HouseInfoActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdDetailActivity;
import com.galnevan.staff.view.activity.main.household.MemberInfoActivity;
import com.galnevan.staff.view.activity.main.household.TagActivity;
import com.galnevan.staff.view.activity.main.household.TagManageActivity;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Collecting a household's members and cars from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdRecordsTest extends AppTest {

    /**
     * Detail screen of the chosen household, opened fresh before each test and the starting point
     * of every test.
     */
    private HouseholdDetailActivity detail;

    @Before
    public void openWangLeiDetail() {
        // An empty saved area is set before login, so the list does not open on a community picked
        // in an earlier test.
        UserHelper.setSaveAreaInfo("", "");
        loginStaff("13800000105", "555555");
        Ui.clearStarted();
        final HouseholdActivity list = Robolectric.buildActivity(HouseholdActivity.class).setup().get();
        final RecyclerView rows = ((CustomRefreshView) list.findViewById(R.id.mCustomRefreshView)).getRecyclerView();
        // Rows load asynchronously, so the named row must be present before row() can find and tap
        // it.
        waitUntil(() -> rowTexts(rows, R.id.tvName).contains("王磊"));
        click(row(rows, R.id.tvName, "王磊"));
        detail = next(list, HouseholdDetailActivity.class);
    }

    @Test
    public void addMember() {
        click(detail, R.id.ll_collect_member);
        // The Intent is kept rather than using next(), so the member screen can be built a second
        // time from it after the add.
        Intent toMembers = shadowOf(detail).getNextStartedActivity();
        MemberInfoActivity members = Robolectric.buildActivity(MemberInfoActivity.class, toMembers).setup().get();
        click(members, R.id.iv_memberinfo_add);
        AddAndUpdateMemberActivity add = next(members, AddAndUpdateMemberActivity.class);
        click(add, R.id.btnCommit);
        // Committing an empty form gives the name toast at once, so no wait is needed before this
        // check.
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etMemberName, "王小雨");
        type(add, R.id.etMemberPhone, "13700000022");
        type(add, R.id.etIndustry, "学生");
        click(add, R.id.btnCommit);
        waitToast("添加成功！");
        // The add screen finishes itself after a successful save.
        assertTrue(add.isFinishing());

        // A new member screen from the same Intent reloads the members, and the added person shows
        // up as a tab.
        final MemberInfoActivity again = Robolectric.buildActivity(MemberInfoActivity.class, toMembers).setup().get();
        final RecyclerView tabs = again.findViewById(R.id.rc_memberinfo_tab);
        waitUntil(() -> rowTexts(tabs, R.id.tvTab).contains("王小雨"));
    }

    @Test
    public void memberTagIsDeletedInTagManagement() {
        click(detail, R.id.ll_collect_member);
        final MemberInfoActivity members = next(detail, MemberInfoActivity.class);
        // Waits both for the tag view to exist and for exactly two chips; tapping the first chip
        // opens tag management.
        waitUntil(() -> members.findViewById(R.id.tflMemberTag) != null
                && ((ViewGroup) members.findViewById(R.id.tflMemberTag)).getChildCount() == 2);
        click(((ViewGroup) members.findViewById(R.id.tflMemberTag)).getChildAt(0));
        final TagManageActivity manage = next(members, TagManageActivity.class);
        final RecyclerView tags = manage.findViewById(R.id.rv_managetag);
        // The starting tags, exact and in order, so the later one-item list proves that only the
        // ticked tag was removed.
        waitUntil(() -> rowTexts(tags, R.id.tvTag).equals(Arrays.asList("志愿者", "退休")));
        click(row(tags, R.id.tvTag, "退休").findViewById(R.id.cbTag));
        // The toolbar's right action on the ticked tag raises a dialog, and its delete button
        // confirms.
        click(((YtoolsBar) manage.findViewById(R.id.mYtoolsBar)).getrightContent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tagdialog_delete));
        waitToast("删除标签成功！");
        waitUntil(() -> rowTexts(tags, R.id.tvTag).equals(Arrays.asList("志愿者")));
    }

    /** Taps the house entry of the detail; the intent it started opens the house screen, again for a later look. */
    private Intent toHouseInfo() {
        click(detail, R.id.ll_collect_house);
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Builds a new house screen on each call, so calling it again with the same Intent reloads the
     * saved state.
     */
    private static HouseInfoActivity houseInfo(Intent toHouse) {
        return Robolectric.buildActivity(HouseInfoActivity.class, toHouse).setup().get();
    }

    @Test
    public void addCar() {
        Intent toHouse = toHouseInfo();
        final HouseInfoActivity house = houseInfo(toHouse);
        final RecyclerView sections = house.findViewById(R.id.rc_houseinfo);
        // Sections expand when their title is tapped; the car add button exists only after this
        // section opens.
        click(row(sections, R.id.tvTitle, "车辆情况"));
        waitUntil(() -> house.findViewById(R.id.btn_carinfo_add) != null);
        click(house, R.id.btn_carinfo_add);
        AddAndUpDateCarInfoActivity add = next(house, AddAndUpDateCarInfoActivity.class);
        YtoolsBar bar = add.findViewById(R.id.mYtoolsBar);
        // An add opened from the house screen shows 添加 as the toolbar action, which also submits.
        assertEquals("添加", bar.getrightContent().getText().toString());
        click(bar.getrightContent());
        // With no car type filled in, the submit is refused with a toast.
        assertEquals("请填写车型信息！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_carinfo_owner, "王磊");
        type(add, R.id.et_carinfo_type, "比亚迪秦");
        type(add, R.id.et_carinfo_number, "浙A88888");
        click(bar.getrightContent());
        waitToast("添加车辆信息成功！");

        final HouseInfoActivity again = houseInfo(toHouse);
        click(row((RecyclerView) again.findViewById(R.id.rc_houseinfo), R.id.tvTitle, "车辆情况"));
        // The row texts are searched as one joined string, so the plate matches even inside a
        // longer text.
        waitUntil(() -> again.findViewById(R.id.rv_carinfo) != null
                && rowTexts((RecyclerView) again.findViewById(R.id.rv_carinfo), R.id.tvCarNumber).toString().contains("浙A88888"));
    }

    @Test
    public void cancelledPetTypeIsNotSavedLater() {
        Intent toHouse = toHouseInfo();
        final HouseInfoActivity house = houseInfo(toHouse);
        final RecyclerView sections = house.findViewById(R.id.rc_houseinfo);
        // The toolbar's right text toggles editing: a first tap starts it and a second tap saves,
        // as the taps below show.
        final TextView edit = ((YtoolsBar) house.findViewById(R.id.mYtoolsBar)).getrightContent();
        click(row(sections, R.id.tvTitle, "宠物情况"));
        waitUntil(() -> house.findViewById(R.id.rv_petinfo) != null
                && rowTexts((RecyclerView) house.findViewById(R.id.rv_petinfo), R.id.tvOption).contains("狗"));
        click(edit);
        // Selects the option while editing, leaving a change that is not saved yet.
        click(row((RecyclerView) house.findViewById(R.id.rv_petinfo), R.id.tvOption, "狗").findViewById(R.id.tvOption));
        // Switching sections with the pending change raises a dialog, and its delete button drops
        // the pet change.
        click(row(sections, R.id.tvTitle, "乐器情况"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tagdialog_delete));
        click(row(sections, R.id.tvTitle, "宠物情况"));
        click(edit);
        // Only the remarks change in this second edit, so the save should keep the remarks and not
        // the dropped option.
        type(house, R.id.etPetRemarks, "一只猫");
        click(edit);
        waitToast("信息更新成功");

        final HouseInfoActivity again = houseInfo(toHouse);
        click(row((RecyclerView) again.findViewById(R.id.rc_houseinfo), R.id.tvTitle, "宠物情况"));
        waitUntil(() -> again.findViewById(R.id.rv_petinfo) != null
                && rowTexts((RecyclerView) again.findViewById(R.id.rv_petinfo), R.id.tvOption).contains("狗"));
        assertEquals("一只猫", ((TextView) again.findViewById(R.id.etPetRemarks)).getText().toString());
        // The option toggled before the drop must be unselected after reloading, while the remarks
        // from the later save stay.
        assertFalse(row((RecyclerView) again.findViewById(R.id.rv_petinfo), R.id.tvOption, "狗").findViewById(R.id.tvOption).isSelected());
    }

    @Test
    public void addHouseTagThenManageIt() {
        Intent toHouse = toHouseInfo();
        final HouseInfoActivity house = houseInfo(toHouse);
        click(row((RecyclerView) house.findViewById(R.id.rc_houseinfo), R.id.tvTitle, "户标签"));
        // With no house tags the empty placeholder is visible, and tapping it opens the tag
        // screen.
        waitUntil(() -> house.findViewById(R.id.rlNoTag) != null && house.findViewById(R.id.rlNoTag).getVisibility() == View.VISIBLE);
        click(house, R.id.rlNoTag);
        TagActivity tags = next(house, TagActivity.class);
        type(tags, R.id.et_tag_new, "独居");
        click(tags, R.id.btn_tag_new);
        // The staged tag is shown in this line before the toolbar action saves it.
        assertEquals("新标签：独居（点击清空）", ((TextView) tags.findViewById(R.id.tv_tag_new)).getText().toString());
        click(((YtoolsBar) tags.findViewById(R.id.mYtoolsBar)).getrightContent());
        waitToast("添加标签成功！");

        final HouseInfoActivity again = houseInfo(toHouse);
        click(row((RecyclerView) again.findViewById(R.id.rc_houseinfo), R.id.tvTitle, "户标签"));
        waitUntil(() -> again.findViewById(R.id.fl_housetag) != null
                && ((ViewGroup) again.findViewById(R.id.fl_housetag)).getChildCount() == 1);
        View chip = ((ViewGroup) again.findViewById(R.id.fl_housetag)).getChildAt(0);
        // The chip may be the text view itself or a group holding the label as its first child.
        TextView label = chip instanceof TextView ? (TextView) chip : (TextView) ((ViewGroup) chip).getChildAt(0);
        assertEquals("独居", label.getText().toString());
        // Tapping the saved chip opens tag management, which must list the new tag.
        click(chip);
        final TagManageActivity manage = next(again, TagManageActivity.class);
        waitUntil(() -> rowTexts((RecyclerView) manage.findViewById(R.id.rv_managetag), R.id.tvTag).contains("独居"));
    }
}
