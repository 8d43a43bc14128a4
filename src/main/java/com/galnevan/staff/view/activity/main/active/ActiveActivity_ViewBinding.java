/*
 * Binds ActiveActivity's three view fields to the views with matching ids and sets them back to
 * null on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.galnevan.staff.view.activity.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class ActiveActivity_ViewBinding implements Unbinder {
    private ActiveActivity target;

    @UiThread
    public ActiveActivity_ViewBinding(ActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveActivity_ViewBinding(ActiveActivity target, View source) {
        this.target = target;

        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.mTabTopMenuView = Utils.findRequiredViewAsType(source, R.id.mTabTopMenuView, "field 'mTabTopMenuView'", TabTopMenuView.class);
        target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveActivity target = this.target;
        // A second unbind throws because target was nulled by the first. The fields are then reset
        // to null so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.mTabTopMenuView = null;
        target.mCustomRefreshView = null;
    }
}
