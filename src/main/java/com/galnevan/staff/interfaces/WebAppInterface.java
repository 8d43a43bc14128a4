package com.galnevan.staff.interfaces;

import android.app.Activity;

public class WebAppInterface {
    Activity activity;
    /** Instantiate the interface and set the context */
    public WebAppInterface(Activity activity) {
        // The Activity reference is held for as long as this object lives.
        this.activity = activity;
    }
}
