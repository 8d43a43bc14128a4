/*
 * Callbacks a detail list raises for one item row: a parsed quantity was entered, or the quantity
 * field was emptied.
 */
package com.galnevan.staff.view.custom.shoppingtype.Interface;

import com.galnevan.staff.bean.ShoppingEntity;

import java.math.BigDecimal;

public interface ITypeDetailListener {
    void setEditTextListener(int position, ShoppingEntity.RecycleGarbageListBean recycleGarbageListBean, BigDecimal etinfo);

    void setRemoveListener(int position, ShoppingEntity.RecycleGarbageListBean recycleGarbageListBean);
}
