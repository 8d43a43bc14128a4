/*
 * Binds InspectionActivity's toolbar field and routes clicks on five views to its onViewClicked,
 * keeping each clicked view so that unbind can detach it. Only mYtoolsBar is assigned into the
 * activity. The five click targets are found with findRequiredView and held here, because the
 * activity has no fields for them.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class InspectionActivity_ViewBinding implements Unbinder {
    private InspectionActivity target;

    /**
     * One reference per click target, needed only so that unbind can clear their listeners.
     */
    private View imgLeftView;
    private View flLayoutView;
    private View qyLayoutView;
    private View sbLayoutView;
    private View xcLayoutView;

    @UiThread
    public InspectionActivity_ViewBinding(InspectionActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
        this.target = target;

        View view;
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        // findRequiredView throws if img_left is absent from the layout. No cast is needed because
        // the view is used only for its click.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        // Each debounced listener forwards the raw view to onViewClicked, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flLayout, "method 'onViewClicked'");
        flLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qyLayout, "method 'onViewClicked'");
        qyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbLayout, "method 'onViewClicked'");
        sbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xcLayout, "method 'onViewClicked'");
        xcLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionActivity target = this.target;
        // Calling unbind twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;

        // Removes each listener before dropping the reference. The listeners capture target, so
        // leaving them in place would keep the activity reachable from its views.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        flLayoutView.setOnClickListener(null);
        flLayoutView = null;
        qyLayoutView.setOnClickListener(null);
        qyLayoutView = null;
        sbLayoutView.setOnClickListener(null);
        sbLayoutView = null;
        xcLayoutView.setOnClickListener(null);
        xcLayoutView = null;
    }
}
