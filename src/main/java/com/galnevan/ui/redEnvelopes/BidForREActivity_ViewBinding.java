/*
 * Assigns BidForREActivity's six view fields from a view tree and routes clicks on the reduce, add
 * and submit views to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class BidForREActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private BidForREActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View rePriceReduceView;
    private View rePriceAddView;
    private View reCommitBtnView;

    @UiThread
    public BidForREActivity_ViewBinding(BidForREActivity target) {
        // Looks up views under the window's decor view, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidForREActivity_ViewBinding(final BidForREActivity target, View source) {
        this.target = target;

        target.reCurPrice = Utils.findRequiredViewAsType(source, R.id.reCurPrice, "field 'reCurPrice'", TextView.class);
        target.reLastTime = Utils.findRequiredViewAsType(source, R.id.reLastTime, "field 'reLastTime'", TextView.class);
        // Fetched as a plain View first, so the same instance gets the listener and is cast into
        // the field.
        View reducePriceClick = Utils.findRequiredView(source, R.id.rePriceReduce, "field 'rePriceReduce' and method 'onViewClicked'");
        target.rePriceReduce = Utils.castView(reducePriceClick, R.id.rePriceReduce,"field 'rePriceReduce'",TextView.class);
        rePriceReduceView = reducePriceClick;
        // The debouncing listener suppresses rapid repeat clicks before onViewClicked is called.
        reducePriceClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.bidPrice = Utils.findRequiredViewAsType(source, R.id.bidPrice, "field 'bidPrice'", EditText.class);
        View addPriceClick = Utils.findRequiredView(source, R.id.rePriceAdd, "field 'rePriceAdd' and method 'onViewClicked'");
        target.rePriceAdd = Utils.castView(addPriceClick, R.id.rePriceAdd,"field 'rePriceAdd'",TextView.class);
        rePriceAddView = addPriceClick;
        addPriceClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        View commitClick = Utils.findRequiredView(source, R.id.reCommitBtn, "field 'reCommitBtn' and method 'onViewClicked'");
        target.reCommitBtn = Utils.castView(commitClick, R.id.reCommitBtn,"field 'reCommitBtn'",Button.class);
        reCommitBtnView = commitClick;
        commitClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Throws instead of nulling fields twice when the bindings are already cleared.
        BidForREActivity activity = this.target;
        if (activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.reCurPrice = null;
        activity.reLastTime = null;
        activity.rePriceReduce = null;
        activity.bidPrice = null;
        activity.rePriceAdd = null;
        activity.reCommitBtn = null;

        // Removes each listener before dropping the reference, so later clicks no longer reach the
        // activity.
        rePriceReduceView.setOnClickListener(null);
        rePriceReduceView = null;
        rePriceAddView.setOnClickListener(null);
        rePriceAddView = null;
        reCommitBtnView.setOnClickListener(null);
        reCommitBtnView = null;
    }
}
