/*
 * Lets the user type a bag start code and an optional end code instead of scanning, then hands the
 * combined code back to the screen that opened it. The caller launches it through
 * startSendBagInputActivity with request code 1. On commit, getBagCode checks and joins the two
 * inputs. A non-empty result is returned as the "inPutStr" extra with RESULT_OK and the screen
 * finishes; an empty result keeps it open. The clear icons empty their field, and the left toolbar
 * image closes the screen without a result.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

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
 * 包袋条码录入 时，代替扫码录入的界面
 */

public class SendBagInputActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etStartBagcode)
    EditText etStartBagcode;
    @BindView(R.id.ivStartClear)
    ImageView ivStartClear;
    @BindView(R.id.etEndBagcode)
    EditText etEndBagcode;
    @BindView(R.id.ivEndClear)
    ImageView ivEndClear;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * The caller's onActivityResult sees request code 1 for this screen; the page animation runs
     * after the launch call.
     */
    public static void startSendBagInputActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SendBagInputActivity.class), 1);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_send_bag_input;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle(R.string.str_title_input);
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {

    }

    /**
     * The ButterKnife binding class routes clicks on these four ids here; img_left has no field in
     * this class and is only a click target.
     */
    @OnClick({R.id.ivStartClear, R.id.ivEndClear, R.id.btnCommit, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivStartClear:
                if (!TextUtils.isEmpty(etStartBagcode.getText())) {
                    etStartBagcode.setText("");
                }
                break;
            case R.id.ivEndClear:
                if (!TextUtils.isEmpty(etEndBagcode.getText())) {
                    etEndBagcode.setText("");
                }
                break;
            case R.id.btnCommit:
                String bagCode = getBagCode(etStartBagcode.getText().toString(), etEndBagcode.getText().toString());
                // An empty string means getBagCode found no input or rejected it (and may already
                // have shown a toast), so the screen stays open for correction.
                if (bagCode.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("inPutStr", bagCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    /**
     * Example: ("A100", "") gives "A100"; ("A100", "A200") gives "A100-A200"; ("", "A200") shows
     * the start-code toast and gives ""; ("A100", "A100") shows the end-must-be-greater toast and
     * gives "". Equality is the only comparison between the codes, so their order is not checked.
     */
    private String getBagCode(String startbag, String endBag) {
        if (TextUtils.isEmpty(startbag) && !TextUtils.isEmpty(endBag)) {
            Toast.makeText(this, "请输入袋子起始码！", Toast.LENGTH_SHORT).show();
            return "";
        } else if (TextUtils.isEmpty(startbag) && TextUtils.isEmpty(endBag)) {
            return "";
        } else if (!TextUtils.isEmpty(startbag) && TextUtils.isEmpty(endBag)) {
            return startbag;
        } else if (!TextUtils.isEmpty(startbag) && !TextUtils.isEmpty(endBag)) {
            if (startbag.equals(endBag)) {
                Toast.makeText(this, "结束编码应大于起始编码！", Toast.LENGTH_SHORT).show();
                return "";
            } else {
                return startbag + "-" + endBag;
            }
        }
        return "";
    }
}
