/*
 * Binds the two views AboutActivity needs from its layout and releases them again. The
 * one-argument constructor searches the activity's decor view, and unbind clears the target's
 * fields and can run only once.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type; the string names the
        // field in that error.
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.mBrowserLayout = Utils.findRequiredViewAsType(source, R.id.mBrowserLayout, "field 'mBrowserLayout'", BrowserLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mYtoolsBar = null;
        target.mBrowserLayout = null;
    }
}
