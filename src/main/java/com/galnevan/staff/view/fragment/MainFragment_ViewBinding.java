/*
 * Connects MainFragment to its layout. The constructor finds each annotated view in the given
 * root, assigns it to the fragment's field, and wires the eight tiles to onViewClicked through
 * debounced listeners. The binding keeps its own references to the tile views, so unbind can still
 * detach those listeners after clearing the fragment's fields. unbind may run only once; a second
 * call throws.
 */
package com.galnevan.staff.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private MainFragment target;

    /**
     * Must run on the UI thread. Each lookup throws an exception naming the field if the id is
     * missing from source or the view has a different type.
     */
    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Reused for each tile: the view is found once, cast for the fragment's field, kept for
        // unbind and then given a listener.
        View view;
        target.tvBackLogNews = Utils.findRequiredViewAsType(source, R.id.tvBackLogNews, "field 'tvBackLogNews'", TextView.class);
        target.tvInspectionNews = Utils.findRequiredViewAsType(source, R.id.tvInspectionNews, "field 'tvInspectionNews'", TextView.class);
        target.tvPropagandaNews = Utils.findRequiredViewAsType(source, R.id.tvPropagandaNews, "field 'tvPropagandaNews'", TextView.class);
        target.tvHouseHoldNews = Utils.findRequiredViewAsType(source, R.id.tvHouseHoldNews, "field 'tvHouseHoldNews'", TextView.class);
        target.tvWorkOlderNews = Utils.findRequiredViewAsType(source, R.id.tvWorkOlderNews, "field 'tvWorkOlderNews'", TextView.class);
        target.tvRecyclerNews = Utils.findRequiredViewAsType(source, R.id.tvRecyclerNews, "field 'tvRecyclerNews'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xmLayout, "field 'xmLayout' and method 'onViewClicked'");
        target.xmLayout = Utils.castView(view, R.id.xmLayout, "field 'xmLayout'", RelativeLayout.class);
        xmLayoutClick = view;
        // ButterKnife's debouncing listener drops further debounced clicks until the current one
        // has been handled, so a quick double tap opens one screen. The clicked view is passed on,
        // and onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xjLayout, "field 'xjLayout' and method 'onViewClicked'");
        target.xjLayout = Utils.castView(view, R.id.xjLayout, "field 'xjLayout'", RelativeLayout.class);
        xjLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbglLayout, "field 'sbglLayout' and method 'onViewClicked'");
        target.sbglLayout = Utils.castView(view, R.id.sbglLayout, "field 'sbglLayout'", RelativeLayout.class);
        sbglLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xcLayout, "field 'xcLayout' and method 'onViewClicked'");
        target.xcLayout = Utils.castView(view, R.id.xcLayout, "field 'xcLayout'", RelativeLayout.class);
        xcLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hsddLayout, "field 'hsddLayout' and method 'onViewClicked'");
        target.hsddLayout = Utils.castView(view, R.id.hsddLayout, "field 'hsddLayout'", RelativeLayout.class);
        hsddLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhglLayout, "field 'zhglLayout' and method 'onViewClicked'");
        target.zhglLayout = Utils.castView(view, R.id.zhglLayout, "field 'zhglLayout'", RelativeLayout.class);
        zhglLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gdLayout, "field 'gdLayout' and method 'onViewClicked'");
        target.gdLayout = Utils.castView(view, R.id.gdLayout, "field 'gdLayout'", RelativeLayout.class);
        gdLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sgfdLayout, "field 'sgfdLayout' and method 'onViewClicked'");
        target.sgfdLayout = Utils.castView(view, R.id.sgfdLayout, "field 'sgfdLayout'", RelativeLayout.class);
        sgfdLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses must call this. The target reference is cleared before the fields, so a second
     * call hits the check and throws instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer holds views from the layout it was bound to.
        target.tvBackLogNews = null;
        target.tvInspectionNews = null;
        target.tvPropagandaNews = null;
        target.tvHouseHoldNews = null;
        target.tvWorkOlderNews = null;
        target.tvRecyclerNews = null;
        target.xmLayout = null;
        target.xjLayout = null;
        target.sbglLayout = null;
        target.xcLayout = null;
        target.hsddLayout = null;
        target.zhglLayout = null;
        target.gdLayout = null;
        target.sgfdLayout = null;

        // Listeners are removed through the binding's own references because the fragment's fields
        // are already null. This also drops each listener's hold on the fragment.
        xmLayoutClick.setOnClickListener(null);
        xmLayoutClick = null;
        xjLayoutClick.setOnClickListener(null);
        xjLayoutClick = null;
        sbglLayoutClick.setOnClickListener(null);
        sbglLayoutClick = null;
        xcLayoutClick.setOnClickListener(null);
        xcLayoutClick = null;
        hsddLayoutClick.setOnClickListener(null);
        hsddLayoutClick = null;
        zhglLayoutClick.setOnClickListener(null);
        zhglLayoutClick = null;
        gdLayoutClick.setOnClickListener(null);
        gdLayoutClick = null;
        sgfdLayoutClick.setOnClickListener(null);
        sgfdLayoutClick = null;
    }

    /**
     * Tile views kept only for unbind; the constructor sets them, and each is cleared once its
     * listener is removed.
     */
    private View xmLayoutClick;
    private View xjLayoutClick;
    private View sbglLayoutClick;
    private View xcLayoutClick;
    private View hsddLayoutClick;
    private View zhglLayoutClick;
    private View gdLayoutClick;
    private View sgfdLayoutClick;
}
