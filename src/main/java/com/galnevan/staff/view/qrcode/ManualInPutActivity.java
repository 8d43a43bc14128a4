/*
 * Screen where the user types a phone number or bag code by hand and hands it back to the calling
 * activity. A caller starts it through one of the static starters, which set the shared static
 * title before launching for a result. initView then reads that title to pick the input hint.
 * Pressing commit returns the non-empty text under the extra key inPutStr with RESULT_OK, the back
 * image finishes without a result, and the clear icon empties the field.
 */
package com.galnevan.staff.view.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 手动输入界面
 */
public class ManualInPutActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etManualInput)
    EditText etManualInput;
    @BindView(R.id.ivManualInput)
    ImageView ivManualInput;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Static, so it outlives any one instance. Each starter writes it before launch so that
     * initView sees the current caller's title rather than a stale one.
     */
    private static String title = "";

    /***
     * 开启新的Activity
     */
    public static void startManualInPutActivity(Activity activity) {
        title = "";
        Intent mIntent = new Intent(activity, ManualInPutActivity.class);
        // The caller's onActivityResult receives request code 1.
        activity.startActivityForResult(mIntent, 1);
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * 开启新的Activity，并根据来源决定提示语
     *
     * @param activity
     * @param title    来源标题
     */
    public static void startManualInPutActivity(Activity activity, String title) {
        ManualInPutActivity.title = title;
        Intent mIntent = new Intent(activity, ManualInPutActivity.class);
        activity.startActivityForResult(mIntent, 1);
        AnimationUtils.animPage(activity, 0);
    }


    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_manual_in_put;
    }

    @Override
    protected void initListeter() {
    }

    @Override
    protected void initView() {

        mYtoolsBar.setTitle(R.string.str_title_input);
        etManualInput.setHint("请输入手机号");
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Titles other than these two cases keep the phone-only hint set above.
        switch (title) {
            case "扫一扫":
                etManualInput.setHint("请输入手机号/垃圾袋编码");
                break;

            case "扫码打分":
                etManualInput.setHint("请输入垃圾袋编码");
                break;
        }
    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.img_left, R.id.btnCommit, R.id.ivManualInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btnCommit:
                String inPutStr = etManualInput.getText().toString();
                // Only emptiness is checked, and any non-empty text is returned as it is.
                if (TextUtils.isEmpty(inPutStr)) {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("inPutStr", inPutStr);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.ivManualInput:
                // Clears only when there is text, so an empty field is left untouched.
                if (!TextUtils.isEmpty(etManualInput.getText())) {
                    etManualInput.setText("");
                }
                break;
        }
    }
}
