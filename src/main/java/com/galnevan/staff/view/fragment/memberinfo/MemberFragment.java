/*
 * A fragment that only supplies the staff_fragment_member layout to BaseFragment; its view, data
 * and listener hooks are all empty, so the screen shows the static layout with no data loaded and
 * no clicks handled.
 */
package com.galnevan.staff.view.fragment.memberinfo;

import android.os.Bundle;
import android.view.View;

import com.galnevan.R;
import com.galnevan.staff.base.BaseFragment;

/**
 * 房屋信息-成员信息Fragmnet
 */
public class MemberFragment extends BaseFragment {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_member;
    }
}
