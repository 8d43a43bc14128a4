/*
 * Connects FacilityScoreRecordDetailsActivity's annotated fields to views in its layout and wires
 * its three thumbnail clicks to onViewClicked; unbind reverses both. The two-argument constructor
 * does the work by looking up every view under a source root. The one-argument form uses the
 * activity's decor view as that root.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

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

public class FacilityScoreRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where it also serves as the flag that the bindings are still live.
     */
    private FacilityScoreRecordDetailsActivity target;

    /**
     * Kept only so that unbind can remove the click listeners, which hold a reference to target.
     */
    private View ivImgShow01ClickView;
    private View ivImgShow02ClickView;
    private View ivImgShow03ClickView;

    @UiThread
    public FacilityScoreRecordDetailsActivity_ViewBinding(FacilityScoreRecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacilityScoreRecordDetailsActivity_ViewBinding(final FacilityScoreRecordDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The string is the field description used in that error.
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.llScores = Utils.findRequiredViewAsType(source, R.id.llScores, "field 'llScores'", LinearLayout.class);
        View view;
        // Each thumbnail is looked up once and used twice, cast into the field and given a click
        // listener. That is why the error description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
        target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
        ivImgShow01ClickView = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been processed, so a quick double tap opens the viewer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
        target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
        ivImgShow02ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
        target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
        ivImgShow03ClickView = view;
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
        FacilityScoreRecordDetailsActivity target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvAddress = null;
        target.tvSite = null;
        target.tvScore = null;
        target.tvRemark = null;
        target.llScores = null;
        target.ivImgShow01 = null;
        target.ivImgShow02 = null;
        target.ivImgShow03 = null;

        // Listeners are removed before the views are dropped, so the views no longer lead back to
        // the activity.
        ivImgShow01ClickView.setOnClickListener(null);
        ivImgShow01ClickView = null;
        ivImgShow02ClickView.setOnClickListener(null);
        ivImgShow02ClickView = null;
        ivImgShow03ClickView.setOnClickListener(null);
        ivImgShow03ClickView = null;
    }
}
