/*
 * A pager adapter over a private copy of the fragment list. getItemPosition reports a fragment's
 * index, or POSITION_NONE once the fragment is gone from the copy. After clear, every current page
 * reports POSITION_NONE, so the pager drops them all.
 */
package com.galnevan.staff.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员信息的分页适配器。页面每次 onResume 都会新建一套 fragment 和一个新的适配器，
 * 所以这里保存自己的副本；clear 清空后让 ViewPager 销毁（从 FragmentManager 移除）旧页面。
 */
public class AdatperViewPager extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public AdatperViewPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Copied so later edits to the caller's list cannot change the count behind the pager.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : new ArrayList<>(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf uses Fragment.equals, which is identity.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    public void clear() {
        fragments.clear();
        notifyDataSetChanged();
    }
}
