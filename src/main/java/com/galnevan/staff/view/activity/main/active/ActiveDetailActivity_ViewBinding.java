/*
 * Connects ActiveDetailActivity's fields to its layout views and routes clicks on the three image
 * views to onViewClicked. The one-argument constructor uses the activity's decor view as the
 * search root. Each image view is stored both in the activity's field and in its own ClickView
 * field here, so that unbind can later remove the listener it set. unbind may run only once, and
 * it clears every field it set.
 */
package com.galnevan.staff.view.activity.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
    private ActiveDetailActivity target;

    private View ivImgShow01ClickView;
    private View ivImgShow02ClickView;
    private View ivImgShow03ClickView;

    @UiThread
    public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
        this.target = target;

        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tvActiveName, "field 'tvActiveName'", TextView.class);
        target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tvActiveContent, "field 'tvActiveContent'", TextView.class);
        target.tvActiveEmployee = Utils.findRequiredViewAsType(source, R.id.tvActiveEmployee, "field 'tvActiveEmployee'", TextView.class);
        target.tvGiftTotal = Utils.findRequiredViewAsType(source, R.id.tvGiftTotal, "field 'tvGiftTotal'", TextView.class);
        target.tvGiftResidue = Utils.findRequiredViewAsType(source, R.id.tvGiftResidue, "field 'tvGiftResidue'", TextView.class);
        target.tvActiveComment = Utils.findRequiredViewAsType(source, R.id.tvActiveComment, "field 'tvActiveComment'", TextView.class);
        // The image views are found with findRequiredView and cast in a separate step, because the
        // plain View is needed for the listener and is kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
        target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
        ivImgShow01ClickView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens the image viewer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
        target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
        ivImgShow02ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
        target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
        ivImgShow03ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailActivity target = this.target;
        // Throws on a second call because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvActiveName = null;
        target.tvActiveContent = null;
        target.tvActiveEmployee = null;
        target.tvGiftTotal = null;
        target.tvGiftResidue = null;
        target.tvActiveComment = null;
        target.ivImgShow01 = null;
        target.ivImgShow02 = null;
        target.ivImgShow03 = null;

        // Listeners are removed through the stored views, not the target's fields, which have
        // already been set to null above.
        ivImgShow01ClickView.setOnClickListener(null);
        ivImgShow01ClickView = null;
        ivImgShow02ClickView.setOnClickListener(null);
        ivImgShow02ClickView = null;
        ivImgShow03ClickView.setOnClickListener(null);
        ivImgShow03ClickView = null;
    }
}
