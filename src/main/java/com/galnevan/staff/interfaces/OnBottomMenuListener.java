/*
 * Three no-argument callbacks for the bottom menu's page, ZXing and mine entries.
 */
package com.galnevan.staff.interfaces;

public interface OnBottomMenuListener {
    void setOnPageListener();
    void setOnZXingListener();
    void setOnMineListener();
}
