/*
 * Callback that reports a chosen star level as a number with its name.
 */
package com.galnevan.staff.interfaces;

public interface OnCustomStarListenter {
    //设置星级
    void setCustomListener(int star,String starName);
}
