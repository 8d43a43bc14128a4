/*
 * Binds MineFragment's views from a root view and sends taps on fourteen views to the fragment's
 * single onViewClicked(View) handler. The constructor first looks up five views and assigns them
 * to the fragment's own fields. It then stores each clickable view in a private field of this
 * class and attaches a debouncing click listener to it. unbind() is meant to be called once after
 * construction: it clears the fragment's fields, detaches every listener and drops the stored
 * views, and any later call throws.
 */
package com.galnevan.staff.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.ObservableScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the fragment's fields. unbind() sets it to null, and that null is
   * how a repeated unbind() is detected.
   */
  private MineFragment target;

  /**
   * The click views are kept here only so unbind() can remove their listeners; the fragment itself
   * gets no field for them.
   */
  private View gimBacklogView;
  private View gimExaminationView;
  private View gimGiftexchangeView;
  private View gimHomemanageView;
  private View gimMachinemanageView;
  private View gimPollingView;
  private View gimProjectView;
  private View gimPublicityView;
  private View gimRecycleView;
  private View gimSendbagView;
  private View gimWorkolderView;
  private View gimSportView;
  private View tvSettingView;
  private View gimSignView;

  /**
   * Must run on the main thread. Every id is looked up under source, and findRequiredView throws
   * if an id is absent, using the quoted field or method name in the error message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view in turn.
    View view;
    // findRequiredViewAsType also casts the found view, so a view of another class fails with the
    // quoted field name in the message.
    target.ivMineTop = Utils.findRequiredViewAsType(source, R.id.ivMineTop, "field 'ivMineTop'", ImageView.class);
    target.svMine = Utils.findRequiredViewAsType(source, R.id.svMine, "field 'svMine'", ObservableScrollView.class);
    target.ccivHead = Utils.findRequiredViewAsType(source, R.id.ccivHead, "field 'ccivHead'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gimBacklog, "method 'onViewClicked'");
    gimBacklogView = view;
    // ButterKnife's debouncer ignores further clicks on any debounced view until it re-enables
    // itself with a post to the main thread. Two quick taps therefore reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call this same method, so onViewClicked must tell the views
        // apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimExamination, "method 'onViewClicked'");
    gimExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimGiftexchange, "method 'onViewClicked'");
    gimGiftexchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimHomemanage, "method 'onViewClicked'");
    gimHomemanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimMachinemanage, "method 'onViewClicked'");
    gimMachinemanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimPolling, "method 'onViewClicked'");
    gimPollingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimProject, "method 'onViewClicked'");
    gimProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimPublicity, "method 'onViewClicked'");
    gimPublicityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimRecycle, "method 'onViewClicked'");
    gimRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimSendbag, "method 'onViewClicked'");
    gimSendbagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimWorkolder, "method 'onViewClicked'");
    gimWorkolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimSport, "method 'onViewClicked'");
    gimSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimSign, "method 'onViewClicked'");
    gimSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment and its views so they are no longer reachable from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind() lands here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a call that re-enters unbind() also fails the
    // check above.
    this.target = null;

    // After this, the fragment's bound fields read as null, so fragment code must not touch them
    // once unbind() has run.
    target.ivMineTop = null;
    target.svMine = null;
    target.ccivHead = null;
    target.imageView2 = null;
    target.textView = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment alive.
    gimBacklogView.setOnClickListener(null);
    gimBacklogView = null;
    gimExaminationView.setOnClickListener(null);
    gimExaminationView = null;
    gimGiftexchangeView.setOnClickListener(null);
    gimGiftexchangeView = null;
    gimHomemanageView.setOnClickListener(null);
    gimHomemanageView = null;
    gimMachinemanageView.setOnClickListener(null);
    gimMachinemanageView = null;
    gimPollingView.setOnClickListener(null);
    gimPollingView = null;
    gimProjectView.setOnClickListener(null);
    gimProjectView = null;
    gimPublicityView.setOnClickListener(null);
    gimPublicityView = null;
    gimRecycleView.setOnClickListener(null);
    gimRecycleView = null;
    gimSendbagView.setOnClickListener(null);
    gimSendbagView = null;
    gimWorkolderView.setOnClickListener(null);
    gimWorkolderView = null;
    gimSportView.setOnClickListener(null);
    gimSportView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    gimSignView.setOnClickListener(null);
    gimSignView = null;
  }
}
