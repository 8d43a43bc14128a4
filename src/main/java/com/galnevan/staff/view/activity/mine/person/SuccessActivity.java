/*
 * Confirmation screen opened by ResetPhoneActivity after all of its field rules pass. It sets the
 * title from a string resource, closes itself on the back arrow, and shows only a toast when the
 * button is tapped.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 重置成功
 */
public class SuccessActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.btnIKnow)
    Button btnIKnow;


    /**
     * The page animation is called right after startActivity, the same way as in the other screens
     * of this menu.
     */
    public static void startSuccessActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SuccessActivity.class));
        AnimationUtils.animPage(activity, 0);
    }


    @Override
    protected int getContentId() {
        return R.layout.staff_activity_success;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle(getResources().getString(R.string.str_resetSuccess));
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing goes back to the reset form below, because ResetPhoneActivity does not
                // finish itself when it opens this screen.
                finish();
            }
        });
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected int statusColor() {
        return 0;
    }



    @OnClick(R.id.btnIKnow)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnIKnow:
                // The toast is the only effect of this button; the screen stays open.
                Toast.makeText(this, "我知道了", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
