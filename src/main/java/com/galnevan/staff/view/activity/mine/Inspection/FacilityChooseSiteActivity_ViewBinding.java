/*
 * Binds FacilityChooseSiteActivity's toolbar, area text and RecyclerView fields to their views
 * under the given root, by default the window's decor view; each lookup throws if the id is
 * missing or the view has another type. unbind nulls these three fields, and because it clears
 * target first, a second call throws.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class FacilityChooseSiteActivity_ViewBinding implements Unbinder {
    private FacilityChooseSiteActivity target;

    @UiThread
    public FacilityChooseSiteActivity_ViewBinding(FacilityChooseSiteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacilityChooseSiteActivity_ViewBinding(FacilityChooseSiteActivity target, View source) {
        this.target = target;

        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvAddressFacility = Utils.findRequiredViewAsType(source, R.id.tvAddressFacility, "field 'tvAddressFacility'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FacilityChooseSiteActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvAddressFacility = null;
        target.mRecyclerView = null;
    }
}
