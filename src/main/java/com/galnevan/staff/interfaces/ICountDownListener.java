/*
 * Callback interface with one no-argument method for a countdown-finished event.
 */
package com.galnevan.staff.interfaces;

public interface ICountDownListener {
    void CountDownFinishListener();
}
