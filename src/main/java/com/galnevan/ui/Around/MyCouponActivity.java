/*
 * Coupon page that never requests data; each refresh only ends the spinner and shows the empty
 * view.
 */
package com.galnevan.ui.Around;

import com.galnevan.ui.common.JsonListActivity;

/**
 * 我的优惠券（暂无接口，只显示标题和传入的参数）
 */
public class MyCouponActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "我的优惠券";
    }

    @Override
    public void onRefresh() {
        showNothingToLoad();
    }
}
