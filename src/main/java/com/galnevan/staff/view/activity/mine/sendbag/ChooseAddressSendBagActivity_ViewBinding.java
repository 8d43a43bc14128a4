/*
 * Connects the views of ChooseAddressSendBagActivity's layout to the activity's fields and sends
 * clicks on five of them to the activity's single onViewClicked handler. The two-argument
 * constructor finds each required view under the source view through Butterknife's Utils helpers,
 * which throw if an id is missing or the view has a different type, so the layout and the fields
 * must match. Each clickable view is also kept in a private field of this class so unbind can
 * detach its listener. Construct it on the UI thread after the layout is set, and call unbind at
 * most once.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

/**
 * Holds the activity while bound; unbind clears it, and that null later marks the binding as used
 * up.
 */
public class ChooseAddressSendBagActivity_ViewBinding implements Unbinder {
    private ChooseAddressSendBagActivity target;

    @UiThread
    public ChooseAddressSendBagActivity_ViewBinding(ChooseAddressSendBagActivity target) {
        // Searches the whole window from the decor view, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressSendBagActivity_ViewBinding(ChooseAddressSendBagActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for each clickable view, so the same View can be stored
        // for unbind and also cast into a typed field.
        View view;
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvComm = Utils.findRequiredViewAsType(source, R.id.tvComm, "field 'tvComm'", TextView.class);
        target.tvArrows01 = Utils.findRequiredViewAsType(source, R.id.tvArrows01, "field 'tvArrows01'", TextView.class);
        target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tvBuilding, "field 'tvBuilding'", TextView.class);
        target.tvArrows02 = Utils.findRequiredViewAsType(source, R.id.tvArrows02, "field 'tvArrows02'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        // Finding and casting are separate steps here so the plain View can be kept in
        // view2131232345 for removing the listener later.
        view = Utils.findRequiredView(source, R.id.tvChangeComm, "field 'tvChangeComm' and method 'onViewClicked'");
        target.tvChangeComm = Utils.castView(view, R.id.tvChangeComm, "field 'tvChangeComm'", TextView.class);
        view2131232345 = view;
        // Butterknife's debouncing listener ignores a second click until the main thread
        // re-enables clicks, so fast double taps reach onViewClicked once; every bound click goes
        // to that one method, which must switch on the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text and image views are only looked up and stored; they get no listener.
        target.tvKitchenWaste = Utils.findRequiredViewAsType(source, R.id.tvKitchenWaste, "field 'tvKitchenWaste'", TextView.class);
        target.tvKitchenWasteName = Utils.findRequiredViewAsType(source, R.id.tvKitchenWasteName, "field 'tvKitchenWasteName'", TextView.class);
        target.tvElseWaste = Utils.findRequiredViewAsType(source, R.id.tvElseWaste, "field 'tvElseWaste'", TextView.class);
        target.tvElseWasteName = Utils.findRequiredViewAsType(source, R.id.tvElseWasteName, "field 'tvElseWasteName'", TextView.class);
        target.tvOverSend = Utils.findRequiredViewAsType(source, R.id.tvOverSend, "field 'tvOverSend'", TextView.class);
        target.tvOverSendName = Utils.findRequiredViewAsType(source, R.id.tvOverSendName, "field 'tvOverSendName'", TextView.class);
        target.tvNotSend = Utils.findRequiredViewAsType(source, R.id.tvNotSend, "field 'tvNotSend'", TextView.class);
        target.tvNotSendName = Utils.findRequiredViewAsType(source, R.id.tvNotSendName, "field 'tvNotSendName'", TextView.class);
        target.tvDetailsType = Utils.findRequiredViewAsType(source, R.id.tvDetailsType, "field 'tvDetailsType'", TextView.class);
        target.ivDetailsType = Utils.findRequiredViewAsType(source, R.id.ivDetailsType, "field 'ivDetailsType'", ImageView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.ivMonth = Utils.findRequiredViewAsType(source, R.id.ivMonth, "field 'ivMonth'", ImageView.class);
        target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
        // llChooseType and llChooseTime are both stored as fields and made clickable, each with
        // its own saved reference.
        view = Utils.findRequiredView(source, R.id.llChooseType, "field 'llChooseType' and method 'onViewClicked'");
        target.llChooseType = Utils.castView(view, R.id.llChooseType, "field 'llChooseType'", LinearLayout.class);
        view2131231571 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChooseTime, "field 'llChooseTime' and method 'onViewClicked'");
        target.llChooseTime = Utils.castView(view, R.id.llChooseTime, "field 'llChooseTime'", LinearLayout.class);
        view2131231570 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llAddHead is only stored, with no click handling.
        target.llAddHead = Utils.findRequiredViewAsType(source, R.id.llAddHead, "field 'llAddHead'", LinearLayout.class);
        // img_left has no field on the activity; it is found only to attach the click, and its
        // reference is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view2131231369 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvGuize is handled the same way as img_left: click only, no field.
        view = Utils.findRequiredView(source, R.id.tvGuize, "method 'onViewClicked'");
        view2131232443 = view;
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
        ChooseAddressSendBagActivity target = this.target;
        // A second unbind finds target already null and throws rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the clearing below while the field is
        // already marked as cleared.
        this.target = null;

        // Every field the constructor set is nulled, so the activity no longer holds the old
        // views.
        target.mYtoolsBar = null;
        target.tvComm = null;
        target.tvArrows01 = null;
        target.tvBuilding = null;
        target.tvArrows02 = null;
        target.tvUnit = null;
        target.tvChangeComm = null;
        target.tvKitchenWaste = null;
        target.tvKitchenWasteName = null;
        target.tvElseWaste = null;
        target.tvElseWasteName = null;
        target.tvOverSend = null;
        target.tvOverSendName = null;
        target.tvNotSend = null;
        target.tvNotSendName = null;
        target.tvDetailsType = null;
        target.ivDetailsType = null;
        target.tvMonth = null;
        target.ivMonth = null;
        target.mCustomRefreshView = null;
        target.llChooseType = null;
        target.llChooseTime = null;
        target.llAddHead = null;

        // Removing each listener drops the anonymous listener, which keeps a reference to the
        // activity, so the views no longer point back at it.
        view2131232345.setOnClickListener(null);
        view2131232345 = null;
        view2131231571.setOnClickListener(null);
        view2131231571 = null;
        view2131231570.setOnClickListener(null);
        view2131231570 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
        view2131232443.setOnClickListener(null);
        view2131232443 = null;
    }

    /**
     * One saved reference per clickable view, filled in the constructor and emptied in unbind.
     */
    private View view2131231570, view2131231571, view2131231369, view2131232345, view2131232443;
}
