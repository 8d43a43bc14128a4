/*
 * Form for handing out one gift of an activity: it shows the gift name and the time the screen
 * opened, and takes a recipient name, phone and quantity. Commit asks for confirmation in a
 * dialog. On confirm it sends the user id, gift, activity id, form values and shown time through
 * ActiveService. The reply comes back on mHandler, where showResult either closes the screen or
 * shows the server's message. The activity id and gift live in static fields, filled from the
 * launching Bundle or from the intent.
 */
package com.galnevan.staff.view.activity.main.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ActiveGiftListEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.Date;

public class InputActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvGiftName)
    TextView tvGiftName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    /**
     * Both are set by the Bundle overload, which also puts them in the intent, and by initView
     * from the intent extras. initView reads activeGift, so the plain overload works only if an
     * earlier Bundle launch already stored it.
     */
    private static long activityId;
    private static ActiveGiftListEntity.GiftResidueCountBean activeGift;

    /**
     * Passes no extras, so initView falls back to the static activeGift left by an earlier Bundle
     * launch.
     */
    public static void startInputActivity(Activity activity) {
        Intent intent = new Intent(activity, InputActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    public static void startInputActivity(Activity activity, Bundle bundle) {
        activityId = bundle.getLong("activityId");
        activeGift = (ActiveGiftListEntity.GiftResidueCountBean) bundle.getSerializable("activeGift");
        Intent intent = new Intent(activity, InputActivity.class);
        // Both values go into the static fields and, through putExtras, into the intent that
        // initView reads.
        intent.putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_input;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("录入信息");
        btnCommit.setText("确定");
        // Extras take precedence when the gift is present. If only the gift was sent, the id falls
        // back to the stored static value.
        if (getIntent().hasExtra("activeGift")) {
            activityId = getIntent().getLongExtra("activityId", activityId);
            activeGift = (ActiveGiftListEntity.GiftResidueCountBean) getIntent().getSerializableExtra("activeGift");
        }
        // activeGift must be non-null by this point.
        tvGiftName.setText(activeGift.getGiftName() + "");
        // The time is taken once, when the screen is built, and that same text is later sent as
        // the release time.
        tvTime.setText(Utils.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is shown exactly as typed; for example, 3 gives "确定发放3件" followed
                // by the gift name. The negative callback is empty, so declining sends nothing.
                dialog.showDialog("确定发放" + etNum.getText().toString() + "件" + activeGift.getGiftName(), "", "取消", "确定", false);
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {
                        activeGiftCommit();
                    }

                    @Override
                    public void setNegativeButton() {

                    }
                });
            }
        });
    }

    private final int TAGACTIVEGIFTCOMMIT = 0x01;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGACTIVEGIFTCOMMIT:
                    showResult(msg);
                    break;
            }
        }
    };

    private void activeGiftCommit() {
        // Shown before the request; only showResult closes it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // All form values are sent as raw text with no checks here, and the activity and gift ids
        // are converted to strings.
        ActiveService.activeGiftCommit(this, TAGACTIVEGIFTCOMMIT, UserHelper.getUserId(), activeGift.getGiftName(), activityId + "", etName.getText().toString(), etPhone.getText().toString(), activeGift.getId() + "", etNum.getText().toString(), tvTime.getText().toString(), mHandler);
    }

    private void showResult(Message message) {
        // Success shows a toast, closes the loading dialog and finishes, which returns to the gift
        // list, where onResume refetches the counts. Failure closes the dialog and shows
        // message.obj as text, keeping the form for another try.
        switch (message.arg1) {
            case 1:
                Toast.makeText(getApplicationContext(), "礼品发放成功！", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), message.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
