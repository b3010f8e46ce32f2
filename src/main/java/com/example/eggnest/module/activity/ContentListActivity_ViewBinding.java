/*
 * Connects ContentListActivity to its layout: the comment input and its bar are looked up in the
 * window's view tree and stored on the activity, and a click on bt_commit_content calls
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.example.eggnest.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.eggnest.R;

public class ContentListActivity_ViewBinding implements Unbinder {
  public ContentListActivity target;

  public View view7f09004a;

  public ContentListActivity_ViewBinding(ContentListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContentListActivity_ViewBinding(final ContentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.etCommitContent = Utils.findRequiredViewAsType(source, R.id.et_commit_content, "field 'etCommitContent'", EditText.class);
    target.rlCommitContent = Utils.findRequiredViewAsType(source, R.id.rl_commit_content, "field 'rlCommitContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_content, "method 'onViewClicked'");
    view7f09004a = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommitContent = null;
    target.rlCommitContent = null;

    // Removing the listener drops the button's reference to the activity, so the activity can be
    // freed.
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
  }
}
