/*
 * General settings screen that shows the app's cache size and clears the cache after the user
 * confirms. initDate writes the current size into the clear row. A click on that row opens the
 * shared dialog and installs a callback; the positive button clears the cache and reads the size
 * again so the row shows the new value.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.FilecacheUtils;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 通用
 */
public class TranslateActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.cb_NewInfo)
    CheckBox cb_NewInfo;
    @BindView(R.id.rvclear)
    RowView rvclear;


    public static void startTranslateActivity(Activity activity){
        activity.startActivity(new Intent(activity,TranslateActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_translate;
    }

    @Override
    protected void initView() {
        // The toolbar title uses the same string resource that SettingActivity shows on the row
        // that opens this screen.
        mYtoolsBar.setTitle(getResources().getString(R.string.str_translate));
        rvclear.getTitle().setText(getResources().getString(R.string.str_clear));
    }

    @Override
    protected void initDate() {
        // The "" + turns whatever getTotalCacheSize returns into text for the row.
        rvclear.getContentText().setText(""+FilecacheUtils.getTotalCacheSize(this));
    }

    @Override
    protected void initListeter() {
        cb_NewInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is an inherited field, so the same dialog object is shown again on every
                // click of the row.
                dialog.showDialog("温馨提示","确定要清除缓存吗？","取消","确定",false);
                // A new callback is set on every click, after showDialog has been called.
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {
                        FilecacheUtils.clearAllCache(TranslateActivity.this);
                        // The size is read again after clearing, so the row shows the value after
                        // the clear and not the earlier one.
                        rvclear.getContentText().setText(""+FilecacheUtils.getTotalCacheSize(TranslateActivity.this));
                    }

                    // Cancel leaves both the cache and the size shown in the row unchanged.
                    @Override
                    public void setNegativeButton() {

                    }
                });
            }
        });
    }

    @Override
    protected int statusColor() {
        return 0;
    }

}
