/*
 * Looks up the toolbar and the browser layout in the activity's view tree and assigns them to its
 * fields, failing if either view is missing or of another type. unbind clears those fields and may
 * run only once; a second call throws IllegalStateException.
 */
package com.galnevan.staff.view.activity.main.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ProjectActivity_ViewBinding implements Unbinder {
    private ProjectActivity target;

    @UiThread
    public ProjectActivity_ViewBinding(ProjectActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectActivity_ViewBinding(ProjectActivity target, View source) {
        this.target = target;

        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.mBrowserLayout = Utils.findRequiredViewAsType(source, R.id.mBrowserLayout, "field 'mBrowserLayout'", BrowserLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.mBrowserLayout = null;
    }
}
