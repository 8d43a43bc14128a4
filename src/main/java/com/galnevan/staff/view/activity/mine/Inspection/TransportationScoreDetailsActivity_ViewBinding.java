/*
 * Binds the views of TransportationScoreDetailsActivity. The constructor looks up each id under
 * the source view and casts it into the matching activity field. It also wires the three
 * thumbnails and the back arrow to onViewClicked through debounced click listeners. The four
 * clickable views stay in fields so that unbind can detach their listeners. unbind clears every
 * bound field and may run only once, because a second call throws.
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

public class TransportationScoreDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private TransportationScoreDetailsActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view2131231419;
    private View view2131231420;
    private View view2131231421;
    private View view2131231369;

    @UiThread
    public TransportationScoreDetailsActivity_ViewBinding(TransportationScoreDetailsActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransportationScoreDetailsActivity_ViewBinding(final TransportationScoreDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.tvPinfen = Utils.findRequiredViewAsType(source, R.id.tvPinfen, "field 'tvPinfen'", TextView.class);
        target.tvScoreDetails = Utils.findRequiredViewAsType(source, R.id.tvScoreDetails, "field 'tvScoreDetails'", TextView.class);
        target.tvCommentShow = Utils.findRequiredViewAsType(source, R.id.tvCommentShow, "field 'tvCommentShow'", TextView.class);
        // Uses findRequiredView and then castView, rather than one typed lookup, because this view
        // is both a field and a click source; the message names both uses.
        view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
        target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
        view2131231419 = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // dispatched, so a double tap does not open the image viewer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
        target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
        view2131231420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
        target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
        view2131231421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llScores = Utils.findRequiredViewAsType(source, R.id.llScores, "field 'llScores'", LinearLayout.class);
        // img_left has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view2131231369 = view;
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
        TransportationScoreDetailsActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvAddress = null;
        target.tvSite = null;
        target.tvPinfen = null;
        target.tvScoreDetails = null;
        target.tvCommentShow = null;
        target.ivImgShow01 = null;
        target.ivImgShow02 = null;
        target.ivImgShow03 = null;
        target.llScores = null;

        // Listeners are detached before the references are dropped, so the views no longer reach
        // the activity through the anonymous listeners that capture target.
        view2131231419.setOnClickListener(null);
        view2131231419 = null;
        view2131231420.setOnClickListener(null);
        view2131231420 = null;
        view2131231421.setOnClickListener(null);
        view2131231421 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
    }
}
