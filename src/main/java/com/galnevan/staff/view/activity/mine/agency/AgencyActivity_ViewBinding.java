/*
 * Binds the nine views of AgencyActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given root. Each lookup goes through findRequiredViewAsType with the field name, so a missing
 * view or one of the wrong type is reported by that name. unbind sets every bound field and the
 * stored target to null.
 */
package com.galnevan.staff.view.activity.mine.agency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class AgencyActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null means the bindings have been cleared.
     */
    private AgencyActivity target;

    @UiThread
    public AgencyActivity_ViewBinding(AgencyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgencyActivity_ViewBinding(AgencyActivity target, View source) {
        this.target = target;

        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
        target.rbNoRead = Utils.findRequiredViewAsType(source, R.id.rbNoRead, "field 'rbNoRead'", RadioButton.class);
        target.rbread = Utils.findRequiredViewAsType(source, R.id.rbread, "field 'rbread'", RadioButton.class);
        target.rbfinish = Utils.findRequiredViewAsType(source, R.id.rbfinish, "field 'rbfinish'", RadioButton.class);
        target.rlNoread = Utils.findRequiredViewAsType(source, R.id.rlNoread, "field 'rlNoread'", RelativeLayout.class);
        target.rlRead = Utils.findRequiredViewAsType(source, R.id.rlRead, "field 'rlRead'", RelativeLayout.class);
        target.rlfinish = Utils.findRequiredViewAsType(source, R.id.rlfinish, "field 'rlfinish'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyActivity target = this.target;
        // Because target is cleared right after this check, a second unbind call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.mCustomRefreshView = null;
        target.rgGroup = null;
        target.rbNoRead = null;
        target.rbread = null;
        target.rbfinish = null;
        target.rlNoread = null;
        target.rlRead = null;
        target.rlfinish = null;
    }
}
