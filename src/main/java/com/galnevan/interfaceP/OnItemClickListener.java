/*
 * Generic callback that hands a clicked list item and its position to the caller.
 */
package com.galnevan.interfaceP;

/**
 * 列表条目点击回调：data 为被点击的数据，position 为其在列表中的位置
 */
public interface OnItemClickListener<T> {
    void onItemClick(T data, int position);
}
