/*
 * Drives the staff home screen under Robolectric after the shared test base logs in, checking
 * three things: the backlog badge, that the work tiles open their modules only once a resident
 * account is also logged in, and that the bottom menu switches the frame between the home and mine
 * fragments. Each test builds a fresh MainActivity through openMain. openMain first drains the
 * application-wide record of started activities, so started(main) sees only intents fired by the
 * test's own clicks. The tile and item checks pair an id array with a class array by index, so
 * both arrays must keep the same length and order.
 */
package com.galnevan.staff;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.view.activity.device.DeviceActivity;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdActivity;
import com.galnevan.staff.view.activity.main.project.ProjectActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionActivity;
import com.galnevan.staff.view.activity.mine.agency.AgencyActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.person.SettingActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryActivity;
import com.galnevan.staff.view.activity.mine.sendbag.ChooseAddressSendBagActivity;
import com.galnevan.staff.view.activity.mine.sign.SignActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderActivity;
import com.galnevan.staff.view.fragment.MainFragment;
import com.galnevan.staff.view.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The staff home: badges, work tiles, bottom menu and the "mine" page. */
@RunWith(RobolectricTestRunner.class)
public class StaffHomeTest extends AppTest {

    /**
     * Drains earlier started intents, then polls until a tile layout can be found, so callers may
     * click tiles or read badges as soon as this returns.
     */
    private static MainActivity openMain() {
        Ui.clearStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.xmLayout) != null);
        return main;
    }

    /**
     * Returns the bottom menu's child at the given position. As the fragment assertions in these
     * tests show, 0 is the home tab and 2 is the mine tab.
     */
    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.mBottomMenu)).getChildAt(index);
    }

    @Test
    public void badgesShowMyOpenCounts() {
        loginStaff("13800000105", "555555");
        MainActivity main = openMain();
        final TextView backlog = main.findViewById(R.id.tvBackLogNews);
        // The count is filled in asynchronously, so the test waits for the badge to appear before
        // reading its text. The second badge is expected to stay hidden.
        waitUntil(() -> backlog.getVisibility() == View.VISIBLE);
        assertEquals("2", backlog.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tvWorkOlderNews).getVisibility());
    }

    @Test
    public void tilesAskResidentLoginFirst() {
        loginStaff("13800000105", "555555");
        MainActivity main = openMain();
        click(main, R.id.zhglLayout);
        // With only a staff login, this tile toasts a login prompt and starts the resident login
        // screen instead of its module. started() consumes that intent.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(com.galnevan.ui.login.LoginActivity.class.getName(), started(main));
        click(tab(main, 2));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof MainFragment);
    }

    @Test
    public void tilesOpenTheirModules() {
        // A resident login comes before the staff login here. Without it the tiles redirect to the
        // login screen, as tilesAskResidentLoginFirst checks.
        loginResident("13900000001", "123456");
        loginStaff("13800000105", "555555");
        MainActivity main = openMain();
        int[] tiles = {R.id.xmLayout, R.id.xjLayout, R.id.sbglLayout, R.id.xcLayout, R.id.hsddLayout, R.id.zhglLayout,
                R.id.gdLayout, R.id.sgfdLayout};
        Class<?>[] screens = {AgencyActivity.class, InspectionActivity.class, DeviceActivity.class, PropagandaActivity.class,
                RecoveryActivity.class, HouseholdActivity.class, WorkOrderActivity.class, ChooseAddressSendBagActivity.class};
        // started() consumes each click's intent, so every iteration sees only the intent from its
        // own tile, and tiles[i] must map to screens[i].
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void minePageShowsMeAndOpensModules() {
        loginResident("13900000001", "123456");
        loginStaff("13800000105", "555555");
        MainActivity main = openMain();
        // the home's counts come back before the user leaves it (a later reply finds the home's views gone)
        waitUntil(() -> main.findViewById(R.id.tvBackLogNews).getVisibility() == View.VISIBLE);
        click(tab(main, 2));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof MineFragment);
        final TextView name = main.findViewById(R.id.textView);
        // The profile name arrives after the fragment switch, so the items are clicked only once
        // it is shown.
        waitUntil(() -> "吴刚".equals(name.getText().toString()));

        int[] items = {R.id.gimProject, R.id.gimHomemanage, R.id.gimBacklog, R.id.gimExamination, R.id.gimSign,
                R.id.tvSetting};
        Class<?>[] screens = {ProjectActivity.class, HouseholdActivity.class, AgencyActivity.class,
                ExaminationActivity.class, SignActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        // Returning through index 0 must put the home fragment back into the frame.
        click(tab(main, 0));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof MainFragment);
    }
}
