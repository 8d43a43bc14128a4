/*
 * Single-method callback interface; implementers decide what refresh does.
 */
package com.galnevan.ui.recycle;

public interface OnRefreshListener {
     void refresh();
}
