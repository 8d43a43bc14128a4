/*
 * Walks the staff forgot-password flow and the in-settings password change end to end, then proves
 * each new password by logging in with it. The forgot-password test reads the real SMS code from
 * standard error through smsDuring. It first submits a code that is sure to differ, to see the
 * rejection, and only then the right one. The settings test checks the local mismatch message,
 * then a wrong old password, then success, and finally that the old password no longer works.
 */
package com.galnevan.staff;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.next;
import static com.galnevan.staff.Ui.type;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.view.activity.login.ForgetPwdActivity;
import com.galnevan.staff.view.activity.login.LoginActivity;
import com.galnevan.staff.view.activity.login.ResetPwdActivity;
import com.galnevan.staff.view.activity.mine.person.ModifyActivity;
import com.galnevan.staff.view.activity.mine.person.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Forgot password (SMS code + new password) and changing the password from the settings. */
@RunWith(RobolectricTestRunner.class)
public class StaffPasswordTest extends AppTest {

    /** Runs the action and returns the SMS code the backend sends to the phone meanwhile. */
    private static String smsDuring(String phone, Runnable action) {
        // Keeps the real stream so the finally block can put it back; otherwise later output would
        // keep going into this buffer.
        final PrintStream err = System.err;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each println line is copied into the buffer and still echoed to the real stderr, so the
        // log stays visible. Autoflush is on.
        System.setErr(new PrintStream(out, true) {
            @Override
            public void println(String x) {
                super.println(x);
                err.println(x);
            }
        });
        try {
            action.run();
            final Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d+)");
            // The code line may be printed after the action returns, so the buffer is polled until
            // the pattern matches. A second matcher then extracts the digits group.
            waitUntil(() -> p.matcher(out.toString()).find());
            Matcher m = p.matcher(out.toString());
            m.find();
            return m.group(1);
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void forgotPasswordSetsNewPasswordThatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgetPwd);
        final ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.etPhone, "13800000103");
        // The click runs inside smsDuring, so the code printed for this phone while the request is
        // sent is captured.
        String code = smsDuring("13800000103", () -> click(forget, R.id.btnVerCode));
        waitToast("已经发送");

        // Picks a code that cannot equal the real one: when the real code is 000000 it types
        // 000001, otherwise 000000.
        type(forget, R.id.etVerCode, "000000".equals(code) ? "000001" : "000000");
        click(forget, R.id.btnCommit);
        waitToast("验证码错误或已过期");
        // A rejected code must not advance to the reset screen.
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.etVerCode, code);
        click(forget, R.id.btnCommit);
        // The reset screen starts only after the code is accepted, so the test peeks and waits
        // before next() consumes the intent.
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        final ResetPwdActivity reset = next(forget, ResetPwdActivity.class);
        type(reset, R.id.etNewPwd, "333333");
        type(reset, R.id.etConfirmPwd, "333334");
        click(reset, R.id.btnCommit);
        // The mismatch is caught on the client, so the toast is read at once without waiting.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etConfirmPwd, "333333");
        click(reset, R.id.btnCommit);
        waitToast("修改成功");
        assertEquals(true, reset.isFinishing());

        // Drops intents queued during the flow before logging in again with the new password.
        Ui.clearStarted();
        loginStaff("13800000103", "333333");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendCodeToBadPhoneShowsServerMessage() {
        final ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The number is too short. The test waits because the expected message arrives
        // asynchronously.
        type(forget, R.id.etPhone, "12345");
        click(forget, R.id.btnVerCode);
        waitToast("请输入正确的手机号");
    }

    @Test
    public void modifyPasswordFromSettings() {
        loginStaff("13800000104", "222222");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rvResetPwd);
        final ModifyActivity modify = next(setting, ModifyActivity.class);
        // The old password is wrong and the new ones differ. The local mismatch check fires first,
        // so the old password is not reported yet.
        type(modify, R.id.etOldPwd, "999999");
        type(modify, R.id.etNewPwd, "444444");
        type(modify, R.id.etConfirmPwd, "444445");
        click(modify, R.id.btnCommit);
        assertEquals("新密码与确认新密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.etConfirmPwd, "444444");
        click(modify, R.id.btnCommit);
        // With matching new passwords the request goes out and the old password is rejected. The
        // screen stays open.
        waitToast("原密码错误");
        assertFalse(modify.isFinishing());

        type(modify, R.id.etOldPwd, "222222");
        click(modify, R.id.btnCommit);
        waitToast("修改成功");
        assertEquals(true, modify.isFinishing());

        // Logging in with the replaced password must now fail, which shows the change was stored.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, "13800000104");
        type(login, R.id.etPwd, "222222");
        click(login, R.id.btnLogin);
        waitToast("密码错误");
        Ui.clearStarted();
        loginStaff("13800000104", "444444");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
