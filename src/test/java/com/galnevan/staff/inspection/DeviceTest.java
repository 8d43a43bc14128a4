/*
 * Drives the device list screen under Robolectric after a staff login. It checks that the type,
 * community and state filters narrow the list, and that the tvZhuangdai action on the FFJ0001 row
 * opens a detail screen whose state pick and roll count are saved and shown again on reopening. It
 * also checks that an SFD row starts nothing while a ZYN row's content area opens a detail without
 * the bag fields. Every test starts from the four-row list built in openDevices and finds rows by
 * the texts they show through Screens.
 */
package com.galnevan.staff.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.bean.FloatingboxEntity;
import com.galnevan.staff.view.activity.device.ABCDeviceDetailActivity;
import com.galnevan.staff.view.activity.device.DeviceActivity;
import com.galnevan.staff.view.custom.CustomFloatingbox;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 设备管理: browse the devices of my communities by type and state, and service one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTest {
    /**
     * Rebuilt before every test by openDevices, so no test sees filter or click state left by
     * another.
     */
    private DeviceActivity devices;
    private RecyclerView list;

    @Before
    public void openDevices() {
        loginStaff("13900000001", "123456");
        devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // Drops launches recorded during setup, so a later getNextStartedActivity in a test
        // returns only what that test's own click started.
        Screens.drain(devices);
        // The rows live in the RecyclerView inside the custom refresh view, not directly in the
        // activity layout.
        list = ((CustomRefreshView) devices.findViewById(R.id.mCustomRefreshView)).getRecyclerView();
        // Four rows is the default community's full device list; the filter test narrows down from
        // this count.
        waitUntil(() -> Screens.rows(list).size() == 4);
        // The filter test relies on the community header starting on 东湖社区 before it switches to
        // 西湖社区.
        assertEquals("东湖社区", ((TextView) devices.findViewById(R.id.tvVillage)).getText().toString());
    }

    /** Opens a filter and taps the entry showing the given name. */
    private void filter(int header, String entry) {
        // Lets queued main-looper work run before the header click; the hub test's helper notes
        // that the next click is taken only after the looper ran.
        waitUntil(() -> true);
        devices.findViewById(header).performClick();
        CustomFloatingbox box = (CustomFloatingbox) devices.findViewById(R.id.mCustomFloatingbox);
        // The floating box must be showing after the header click; its first child is the list of
        // entries.
        assertEquals(View.VISIBLE, box.getVisibility());
        ListView entries = (ListView) box.getChildAt(0);
        waitUntil(() -> true);
        // Entries are matched by their FloatingboxEntity name rather than by position, so their
        // order does not matter, and the first match wins.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(((FloatingboxEntity) entries.getAdapter().getItem(i)).getName())) {
                entries.performItemClick(null, i, i);
                // Picking an entry must hide the box again, which confirms the choice was taken.
                assertEquals(View.GONE, box.getVisibility());
                return;
            }
        }
        // Reached only when no entry has the name, so a missing option fails here instead of later
        // as a wrong row count.
        throw new AssertionError("no filter entry " + entry);
    }

    /**
     * Reads the value part of a RowView on any screen; both detail screens in one test use it.
     */
    private static String content(android.app.Activity a, int row) {
        return ((RowView) a.findViewById(row)).getContentText().getText().toString();
    }

    @Test
    public void filtersByTypeCommunityAndState() {
        // Filters combine. Type 智能发放机 leaves only FFJ0001. Switching to 西湖社区 with that type still
        // set leaves none. Resetting to 全部类型 shows that community's one 故障 row, SFD0002, which the
        // 正常 state filter then removes.
        filter(R.id.rlAllType, "智能发放机");
        waitUntil(() -> Screens.rows(list).size() == 1);
        Screens.rowWith(list, "FFJ0001", "智能发放机", "浙江省杭州市上城区东湖街道东湖社区2号垃圾亭");
        assertEquals("智能发放机", ((TextView) devices.findViewById(R.id.tvType)).getText().toString());

        filter(R.id.rlXiaoqu, "西湖社区");
        waitUntil(() -> Screens.rows(list).isEmpty());
        assertEquals("西湖社区", ((TextView) devices.findViewById(R.id.tvVillage)).getText().toString());
        filter(R.id.rlAllType, "全部类型");
        waitUntil(() -> Screens.rows(list).size() == 1);
        Screens.rowWith(list, "SFD0002", "垃圾回收箱", "故障");
        filter(R.id.rlAllState, "正常");
        waitUntil(() -> Screens.rows(list).isEmpty());
    }

    @Test
    public void bagMachineRefillChangesStateAndCount() {
        View row = Screens.rowWith(list, "FFJ0001");
        row.findViewById(R.id.tvZhuangdai).performClick();
        Intent open = shadowOf(devices).getNextStartedActivity();
        // The row passes its device id under the extra key id; the test expects 9002 for FFJ0001.
        assertEquals(9002L, open.getLongExtra("id", 0));
        ABCDeviceDetailActivity detail = Screens.open(ABCDeviceDetailActivity.class, open);
        waitUntil(() -> "FFJ0001".equals(content(detail, R.id.rvdeviceNum)));
        assertEquals("东湖社区发袋机", content(detail, R.id.rvdeviceName));
        assertEquals("智能发放机", content(detail, R.id.rvdeviceType));
        assertEquals("其他垃圾", content(detail, R.id.rvDaiziType));
        assertEquals("卷", ((TextView) detail.findViewById(R.id.tvstatea)).getText().toString());

        // Tapping the state row opens a popup list whose first entry is 正常; picking it writes that
        // text back into the row.
        detail.findViewById(R.id.rvdeviceState).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView states = (ListView) popup.getContentView().findViewById(R.id.mListView);
        assertEquals("正常", Screens.texts(states.getAdapter().getView(0, null, states)).get(0));
        states.performItemClick(null, 0, 0);
        assertEquals("正常", content(detail, R.id.rvdeviceState));
        // a pasted count that is not a whole number is refused with a message, and the screen stays open
        ((EditText) detail.findViewById(R.id.etJuan)).setText("2.5");
        waitUntil(() -> true);
        detail.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        ((EditText) detail.findViewById(R.id.etJuan)).setText("20");
        ((EditText) detail.findViewById(R.id.etBuchong)).setText("已补袋");
        waitUntil(() -> true);
        // With a whole count in etJuan and a note in etBuchong, the commit finishes the screen and
        // then shows the success toast.
        detail.findViewById(R.id.btnCommit).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Reopening with the same intent loads the device again, so 正常 and 20 show that the commit
        // was stored and not merely displayed.
        ABCDeviceDetailActivity again = Screens.open(ABCDeviceDetailActivity.class, open);
        waitUntil(() -> "FFJ0001".equals(content(again, R.id.rvdeviceNum)));
        assertEquals("正常", content(again, R.id.rvdeviceState));
        assertEquals("20", content(again, R.id.rvShengyuDaizi));
    }

    @Test
    public void onlyBagMachinesAndTypeCRowsOpenADetail() {
        // For SFD0001, neither the content area nor the tvZhuangdai control starts a screen; the
        // single null check below covers both clicks.
        Screens.rowWith(list, "SFD0001").findViewById(R.id.llContent).performClick();
        Screens.rowWith(list, "SFD0001").findViewById(R.id.tvZhuangdai).performClick();
        assertNull(shadowOf(devices).getNextStartedActivity());
        Screens.rowWith(list, "ZYN0001").findViewById(R.id.llContent).performClick();
        Intent open = shadowOf(devices).getNextStartedActivity();
        // A content tap on ZYN0001 opens the detail with id 9003, and for this device the bag rows
        // rlDaizi and rvDaiziType stay hidden.
        assertEquals(9003L, open.getLongExtra("id", 0));
        ABCDeviceDetailActivity detail = Screens.open(ABCDeviceDetailActivity.class, open);
        waitUntil(() -> "ZYN0001".equals(content(detail, R.id.rvdeviceNum)));
        assertEquals(View.GONE, detail.findViewById(R.id.rlDaizi).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rvDaiziType).getVisibility());
        assertEquals("正常", content(detail, R.id.rvdeviceState));
    }
}
