/*
 * Connects SendBagActivity's layout views to its fields and sends clicks on five views to the
 * activity's onViewClicked, the same ids listed in its @OnClick. The constructor finds each
 * required view under the source view with Butterknife's Utils, which throws if an id is missing
 * or the view has a different type. Clickable views are kept in private fields here so unbind can
 * remove their listeners and null every field it set. Construct it on the UI thread after the
 * content view is set, and unbind at most once.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * The target is null after unbind, and that null is what makes a repeat unbind fail.
 */
public class SendBagActivity_ViewBinding implements Unbinder {
    private SendBagActivity target;

    @UiThread
    public SendBagActivity_ViewBinding(SendBagActivity target) {
        // The decor view is the search root, so the activity must have set its layout before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendBagActivity_ViewBinding(SendBagActivity target, View source) {
        this.target = target;

        // A scratch reference reused for each clickable view before it is cast and saved.
        View view;
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvStartCode = Utils.findRequiredViewAsType(source, R.id.tvStartCode, "field 'tvStartCode'", TextView.class);
        target.tvBagType = Utils.findRequiredViewAsType(source, R.id.tvBagType, "field 'tvBagType'", TextView.class);
        target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tvSendNum, "field 'tvSendNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivScanAgain, "field 'ivScanAgain' and method 'onViewClicked'");
        target.ivScanAgain = Utils.castView(view, R.id.ivScanAgain, "field 'ivScanAgain'", ImageView.class);
        view2131231443 = view;
        // The debouncing listener lets one click through until the main thread re-enables clicks,
        // so a double tap on scan or commit calls onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSendComm = Utils.findRequiredViewAsType(source, R.id.tvSendComm, "field 'tvSendComm'", TextView.class);
        target.tvSendFrequency = Utils.findRequiredViewAsType(source, R.id.tvSendFrequency, "field 'tvSendFrequency'", TextView.class);
        target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tvPlanNum, "field 'tvPlanNum'", TextView.class);
        // tvSendAddress is clickable here, but the activity disables it for a preset user, and a
        // disabled view does not deliver the click.
        view = Utils.findRequiredView(source, R.id.tvSendAddress, "field 'tvSendAddress' and method 'onViewClicked'");
        target.tvSendAddress = Utils.castView(view, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
        view2131232538 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
        target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
        target.llScanUser = Utils.findRequiredViewAsType(source, R.id.llScanUser, "field 'llScanUser'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivScanHouseCode, "field 'ivScanHouseCode' and method 'onViewClicked'");
        target.ivScanHouseCode = Utils.castView(view, R.id.ivScanHouseCode, "field 'ivScanHouseCode'", ImageView.class);
        view2131231444 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnCommit is saved both as a typed field and as a plain View for unbind.
        view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
        view2131230846 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_left has no field on the activity; it is found only to attach the back click.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view2131231369 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendBagActivity target = this.target;
        // A second unbind throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvStartCode = null;
        target.tvBagType = null;
        target.tvSendNum = null;
        target.ivScanAgain = null;
        target.tvSendComm = null;
        target.tvSendFrequency = null;
        target.tvPlanNum = null;
        target.tvSendAddress = null;
        target.tvSendName = null;
        target.tvSendPhone = null;
        target.llScanUser = null;
        target.ivScanHouseCode = null;
        target.btnCommit = null;

        // Clearing each listener drops the anonymous listener, which keeps the activity reachable,
        // before the saved reference is nulled.
        view2131231443.setOnClickListener(null);
        view2131231443 = null;
        view2131232538.setOnClickListener(null);
        view2131232538 = null;
        view2131231444.setOnClickListener(null);
        view2131231444 = null;
        view2131230846.setOnClickListener(null);
        view2131230846 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
    }

    /**
     * One reference per clickable view, set in the constructor and cleared in unbind.
     */
    private View view2131231443, view2131232538, view2131231444, view2131230846, view2131231369;
}
