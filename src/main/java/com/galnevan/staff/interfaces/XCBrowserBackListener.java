/*
 * Callback telling the listener whether a browser view can currently go back.
 */
package com.galnevan.staff.interfaces;

public interface XCBrowserBackListener{

    public void canBack(boolean isCanBack);
}
