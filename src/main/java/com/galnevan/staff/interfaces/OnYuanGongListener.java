/*
 * Callback given a list position with a star number and name as strings.
 */
package com.galnevan.staff.interfaces;

public interface OnYuanGongListener {
    void setOnYuangongListener(int position,String starNumber,String starName);
}
