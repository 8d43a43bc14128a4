/*
 * Opens the settings screen as a logged-in staff user before each test and follows each row to its
 * page. The pages are profile editing with a popup and a date picker, phone change with a code and
 * a password, cache clearing, the about and project web pages, and logging out. Pages are reached
 * through Ui.next, which consumes the started intent and builds the activity from it. The popup
 * and the confirm dialog are read through static access on their helper classes, and the popup
 * singleton is reset before a second profile page is built.
 */
package com.galnevan.staff;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.next;
import static com.galnevan.staff.Ui.started;
import static com.galnevan.staff.Ui.type;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.login.LoginActivity;
import com.galnevan.staff.view.activity.main.project.ProjectActivity;
import com.galnevan.staff.view.activity.mine.person.AboutActivity;
import com.galnevan.staff.view.activity.mine.person.PersonInfoActivity;
import com.galnevan.staff.view.activity.mine.person.ResetPhoneActivity;
import com.galnevan.staff.view.activity.mine.person.SettingActivity;
import com.galnevan.staff.view.activity.mine.person.SuccessActivity;
import com.galnevan.staff.view.activity.mine.person.TranslateActivity;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.PopuWindowUtils;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.DialogCustomUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings and the pages behind them: profile, phone, cache, about, project page, log out. */
@RunWith(RobolectricTestRunner.class)
public class StaffSettingsTest extends AppTest {

    /**
     * Rebuilt by openSettings before each test, after the staff login and after the started record
     * is drained.
     */
    private SettingActivity setting;

    @Before
    public void openSettings() {
        loginStaff("13800000105", "555555");
        Ui.clearStarted();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Reads the value text of a RowView, the widget these settings pages use to show current
     * values.
     */
    private static String row(android.app.Activity a, int id) {
        return ((RowView) a.findViewById(id)).getContentText().getText().toString();
    }

    @Test
    public void editProfileSexAndBirthday() {
        click(setting, R.id.rvPersonInfo);
        final PersonInfoActivity person = next(setting, PersonInfoActivity.class);
        // Profile values arrive asynchronously, so the test waits for the loaded birthday before
        // reading the sex row.
        waitUntil(() -> "1985-07-07".equals(row(person, R.id.rvBirth)));
        assertEquals("男", row(person, R.id.rvSex));

        click(person, R.id.rvSex);
        // The popup is reached through the PopuWindowUtils singleton. Its middle button is the
        // choice the next line checks.
        click(PopuWindowUtils.getInstance.popupWindow.getContentView().findViewById(R.id.btnMiddle));
        assertEquals("女", row(person, R.id.rvSex));
        click(person, R.id.rvBirth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 7 shows as 08 in the row.
        picker.updateDate(1985, 7, 8);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1985-08-08", row(person, R.id.rvBirth));
        click(person, R.id.btnCommit);
        // The commit shows its toast after a reply and closes the page.
        waitToast("修改成功!");
        assertTrue(person.isFinishing());

        // Clears the popup singleton left from the first page. The page built next must then show
        // the saved values, which proves the edit was kept.
        PopuWindowUtils.getInstance = null;
        final PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitUntil(() -> "1985-08-08".equals(row(again, R.id.rvBirth)));
        assertEquals("女", row(again, R.id.rvSex));
    }

    @Test
    public void resetPhoneChecksInputThenShowsSuccess() {
        click(setting, R.id.rvResetPhone);
        ResetPhoneActivity phone = next(setting, ResetPhoneActivity.class);
        type(phone, R.id.etNewPhone, "13800000199");
        // Sending a code needs only the new number. Committing without a code is then refused on
        // the client.
        click(phone, R.id.btnVerCode);
        waitToast("已经发送");
        click(phone, R.id.btnCommit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.etVerCode, "123456");
        type(phone, R.id.etLoginPwd, "555555");
        click(phone, R.id.btnCommit);
        // Once the code and login password are filled, the success page is expected to start
        // during the commit, since next() reads it with no wait.
        SuccessActivity success = next(phone, SuccessActivity.class);
        click(success, R.id.btnIKnow);
        assertEquals("我知道了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheAfterConfirm() throws Exception {
        // Writes 3 * 1024 zero bytes into the cache directory, so the size row reads exactly
        // 3.00KB when the page opens.
        File junk = new File(setting.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024]);
        }
        click(setting, R.id.rvTranslate);
        TranslateActivity translate = next(setting, TranslateActivity.class);
        assertEquals("3.00KB", row(translate, R.id.rvclear));
        click(translate, R.id.rvclear);
        // The confirmation is read from the DialogCustomUtils instance returned for this activity,
        // through its alertDialog field.
        DialogCustomUtils dialog = DialogCustomUtils.getIntance(translate);
        assertEquals("确定要清除缓存吗？", ((TextView) dialog.alertDialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog.alertDialog.findViewById(R.id.btnok));
        // After confirming, the row shows a zero size and the junk file no longer exists.
        assertEquals("0K", row(translate, R.id.rvclear));
        assertTrue(!junk.exists());
    }

    @Test
    public void aboutAndProjectPagesLoadTheirAddresses() {
        click(setting, R.id.rvabout);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("https://www.about-host.example:9099/project/aboutUs.html",
                shadowOf(((BrowserLayout) about.findViewById(R.id.mBrowserLayout)).getWebView()).getLastLoadedUrl());
        // Started straight from settings. Its address carries the logged-in user's id, 105 for
        // this login.
        ProjectActivity.startProjectActivity(setting);
        ProjectActivity project = next(setting, ProjectActivity.class);
        assertEquals("https://www.project-portal.example:9099/project/project.html?userId=105",
                shadowOf(((BrowserLayout) project.findViewById(R.id.mBrowserLayout)).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void logoutReturnsToLoginAndForgetsMe() {
        assertEquals("105", UserHelper.getUserId());
        // Logging out starts the login screen, finishes settings and clears the stored user id.
        click(setting, R.id.btnExit);
        assertEquals(LoginActivity.class.getName(), started(setting));
        assertTrue(setting.isFinishing());
        assertNull(UserHelper.getUserId());
    }
}
