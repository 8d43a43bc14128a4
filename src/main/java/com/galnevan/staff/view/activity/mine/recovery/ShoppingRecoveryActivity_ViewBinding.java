/*
 * Binds the views of a ShoppingRecoveryActivity layout to that activity's fields, and clears them
 * again. The constructor looks up each view by its resource id under a root view through
 * ButterKnife's Utils.findRequiredViewAsType and assigns it to the matching field. By default the
 * root is the window's decor view. unbind sets all thirteen fields to null. It can succeed only
 * once per binding, because the stored target is cleared on the first call.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.shoppingtype.ShoppingTypeView;

public class ShoppingRecoveryActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets this to null, which is how it detects that the
     * binding was already cleared.
     */
    private ShoppingRecoveryActivity target;

    @UiThread
    public ShoppingRecoveryActivity_ViewBinding(ShoppingRecoveryActivity target) {
        // Uses the activity window's decor view as the root, so every id below must be found in
        // the content already placed in that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingRecoveryActivity_ViewBinding(ShoppingRecoveryActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // text names the field in the error raised when the view is missing or has another type.
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.mShoppingTypeView = Utils.findRequiredViewAsType(source, R.id.mShoppingTypeView, "field 'mShoppingTypeView'", ShoppingTypeView.class);
        target.rlXiangzi = Utils.findRequiredViewAsType(source, R.id.rlXiangzi, "field 'rlXiangzi'", RelativeLayout.class);
        target.et_cash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'et_cash'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
        target.tvYibi = Utils.findRequiredViewAsType(source, R.id.tvYibi, "field 'tvYibi'", TextView.class);
        target.rlTancen = Utils.findRequiredViewAsType(source, R.id.rlTancen, "field 'rlTancen'", RelativeLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingRecoveryActivity target = this.target;
        // A second unbind call lands here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later unbind fails at the check above and does not touch
        // the activity again.
        this.target = null;

        // Dropping these references leaves the activity holding no bound views after unbinding.
        target.mYtoolsBar = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.mShoppingTypeView = null;
        target.rlXiangzi = null;
        target.et_cash = null;
        target.btnCommit = null;
        target.tvYibi = null;
        target.rlTancen = null;
        target.rlError = null;
        target.tvDelete = null;
        target.mRecyclerView = null;
    }
}
