/*
 * One callback that receives a View and an int position within a list.
 */
package com.galnevan.staff.interfaces;

import android.view.View;

public interface IGiftExchangeListener {
    void setGiftExchangeListener(View v,int position);
}
