/*
 * Connects ClassificationScoreMonthRecordActivity to its layout: the constructor looks up each
 * view in source, casts it and stores it in the activity's field, and gives llLastMonth,
 * llNextMonth and img_left click listeners that all call onViewClicked. The three clickable views
 * are also kept here so unbind can detach their listeners. unbind clears the activity's view
 * fields and those listeners, and a second call throws.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ClassificationScoreMonthRecordActivity_ViewBinding implements Unbinder {
    private ClassificationScoreMonthRecordActivity target;

    /**
     * Hold llLastMonth, llNextMonth and img_left in that order, kept only so unbind can remove
     * their listeners.
     */
    private View view2131231582;
    private View view2131231588;
    private View view2131231369;

    @UiThread
    public ClassificationScoreMonthRecordActivity_ViewBinding(ClassificationScoreMonthRecordActivity target) {
        // Uses the window's decor view as root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationScoreMonthRecordActivity_ViewBinding(final ClassificationScoreMonthRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
        target.tvShowDays = Utils.findRequiredViewAsType(source, R.id.tvShowDays, "field 'tvShowDays'", TextView.class);
        // One lookup serves both the field and the listener, so the view is found once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.llLastMonth, "field 'llLastMonth' and method 'onViewClicked'");
        target.llLastMonth = Utils.castView(view, R.id.llLastMonth, "field 'llLastMonth'", LinearLayout.class);
        view2131231582 = view;
        // DebouncingOnClickListener ignores a further click that arrives before its reset runs on
        // the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llNextMonth, "field 'llNextMonth' and method 'onViewClicked'");
        target.llNextMonth = Utils.castView(view, R.id.llNextMonth, "field 'llNextMonth'", LinearLayout.class);
        view2131231588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tvDateShow, "field 'tvDateShow'", TextView.class);
        target.lvCalendar = Utils.findRequiredViewAsType(source, R.id.lvCalendar, "field 'lvCalendar'", ListView.class);
        // img_left has no field in the activity; only its listener is bound.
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
        ClassificationScoreMonthRecordActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYtoolsBar = null;
        target.tvShowDays = null;
        target.llLastMonth = null;
        target.tvDate = null;
        target.llNextMonth = null;
        target.tvDateShow = null;
        target.lvCalendar = null;

        // Removing the listeners drops their references to the activity.
        view2131231582.setOnClickListener(null);
        view2131231582 = null;
        view2131231588.setOnClickListener(null);
        view2131231588 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
    }
}
