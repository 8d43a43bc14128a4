/*
 * Supplies data and views for TagFlowLayout. The layout asks getCount, builds each tag with
 * getView, and uses setSelected to pick the initially selected tags, calling onSelected for each
 * of them.
 */
package com.galnevan.staff.view.custom.tagflowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 选中时调用
     */
    public void onSelected(int position, View view) {
    }

    /**
     * 取消选中时调用
     */
    public void unSelected(int position, View view) {
    }

    /**
     * 初始是否选中
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
