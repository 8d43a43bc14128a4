/*
 * Binds PropagandaDetailActivity's view fields and click handlers to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the activity's window decor
 * view as the source. Each clickable view is also kept in a private field, so unbind can still
 * clear its listener after the activity's fields are nulled. All seven listeners forward to
 * target.onViewClicked, and unbind can run only once.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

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

public class PropagandaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private PropagandaDetailActivity target;

    /**
     * Held separately from the activity's fields because unbind nulls those fields first and still
     * needs these views to remove the listeners.
     */
    private View ivOneView;
    private View ivTowView;
    private View ivThreeView;
    private View ivImgShow01View;
    private View ivImgShow02View;
    private View ivImgShow03View;
    private View imgLeftView;

    @UiThread
    public PropagandaDetailActivity_ViewBinding(PropagandaDetailActivity target) {
        // The decor view contains the whole content layout, so every id bound below can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropagandaDetailActivity_ViewBinding(final PropagandaDetailActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, and the quoted text names the field in that error.
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // Clickable views are looked up once and then cast, so the same View instance both fills
        // the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.ivOne, "field 'ivOne' and method 'onViewClicked'");
        target.ivOne = Utils.castView(view, R.id.ivOne, "field 'ivOne'", ImageView.class);
        ivOneView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a quick double tap does not open the viewer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTow, "field 'ivTow' and method 'onViewClicked'");
        target.ivTow = Utils.castView(view, R.id.ivTow, "field 'ivTow'", ImageView.class);
        ivTowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivThree, "field 'ivThree' and method 'onViewClicked'");
        target.ivThree = Utils.castView(view, R.id.ivThree, "field 'ivThree'", ImageView.class);
        ivThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvContent2 takes no clicks, so it is bound by type only.
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
        target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
        ivImgShow01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
        target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
        ivImgShow02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
        target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
        ivImgShow03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_left has no field in the activity. It is looked up only for its listener, and a tap
        // on it ends the activity through onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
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
        // The target is copied into a local and the field is nulled before any clearing. A second
        // call therefore throws IllegalStateException at once instead of clearing twice.
        PropagandaDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds its views, so any use of these fields after
        // unbind finds null.
        target.mYtoolsBar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvContent = null;
        target.llContent = null;
        target.ivOne = null;
        target.ivTow = null;
        target.ivThree = null;
        target.tvContent2 = null;
        target.ivImgShow01 = null;
        target.ivImgShow02 = null;
        target.ivImgShow03 = null;

        // Listeners are removed through the saved views, because the activity's own fields are
        // already null at this point.
        ivOneView.setOnClickListener(null);
        ivOneView = null;
        ivTowView.setOnClickListener(null);
        ivTowView = null;
        ivThreeView.setOnClickListener(null);
        ivThreeView = null;
        ivImgShow01View.setOnClickListener(null);
        ivImgShow01View = null;
        ivImgShow02View.setOnClickListener(null);
        ivImgShow02View = null;
        ivImgShow03View.setOnClickListener(null);
        ivImgShow03View = null;
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
