/*
 * Attaches the item view's tvTag TextView to a TagSelectAdapter.TagItemHolder's textTv when
 * ButterKnife.bind runs on that holder, and detaches it again on unbind.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class TagSelectAdapter$TagItemHolder_ViewBinding implements Unbinder {
  private TagSelectAdapter.TagItemHolder target;

  @UiThread
  public TagSelectAdapter$TagItemHolder_ViewBinding(TagSelectAdapter.TagItemHolder target,
      View source) {
    this.target = target;

    // Throws if the view has no tvTag or it is not a TextView; the quoted field name appears in
    // that error.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectAdapter.TagItemHolder target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
  }
}
