/*
 * A confirmation screen shown after a gift is given. It reads the tab value from its launch intent
 * and passes it on when the record link is tapped, so the record screen opens on that tab.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.YtoolsBar;

public class GiveSuccessActivity extends BaseActivity{

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvGiftRecord)
    TextView tvGiftRecord;

    /**
     * The tab to open on the record screen; it stays 0 when the intent has no isOnLine extra.
     */
    int type = 0;

    /**
     * The tab is carried as an intent extra rather than a static field.
     */
    public static void startGiveSuccessActivity(Activity activity,int isOnLine) {
        Intent intent = new Intent(activity,GiveSuccessActivity.class);
        intent.putExtra("isOnLine", isOnLine);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_give_success;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if(intent.hasExtra("isOnLine")){
           type = intent.getIntExtra("isOnLine",0);
        }
       mYtoolsBar.setTitle("赠送成功");
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvGiftRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-argument launcher is used, so GiftRecordActivity's static tab is set to
                // type before it opens.
                GiftRecordActivity.startGiftRecordActivity(GiveSuccessActivity.this,type);
            }
        });
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
