/*
 * Four no-argument callbacks, one for each of the four top tab menu entries.
 */
package com.galnevan.staff.interfaces;

public interface ITabTopMenuListener {
    void setITabTopMenuOneListener();
    void setITabTopMenuTowListener();
    void setITabTopMenuThreeListener();
    void setITabTopMenuFourListener();
}
