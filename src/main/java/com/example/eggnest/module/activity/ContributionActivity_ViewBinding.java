/*
 * Finds ContributionActivity's views by resource id, assigns them to its fields, and sends clicks
 * from seven views to its onViewClicked; unbind reverses both. The constructor keeps each
 * clickable view in its own field so unbind can detach its listener later. The label confirm
 * button and the three delete icons are only kept here and are not assigned to the activity. The
 * required lookups fail if the layout lacks a view or holds one of another type.
 */
package com.example.eggnest.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.eggnest.R;

public class ContributionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats a null target as already unbound.
   */
  public ContributionActivity target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener.
   */
  public View view7f0901cd;

  public View view7f0901c4;

  public View view7f0901cc;

  public View view7f09004a;

  public View view7f0900bd;

  public View view7f0900be;

  public View view7f0900c0;

  public ContributionActivity_ViewBinding(ContributionActivity target) {
    // Uses the window's decor view as the root, so it finds views only once the activity's content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ContributionActivity_ViewBinding(final ContributionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView; the quoted description goes
    // into that error message.
    target.ivCoverMovie = Utils.findRequiredViewAsType(source, R.id.iv_coverMovie, "field 'ivCoverMovie'", ImageView.class);
    // One lookup serves both the activity field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_commit_biaoqian, "field 'tvCommitBiaoqian' and method 'onViewClicked'");
    target.tvCommitBiaoqian = Utils.castView(view, R.id.tv_commit_biaoqian, "field 'tvCommitBiaoqian'", TextView.class);
    view7f0901cd = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommitContent = Utils.findRequiredViewAsType(source, R.id.rl_commit_content, "field 'rlCommitContent'", RelativeLayout.class);
    target.etCommitContent = Utils.findRequiredViewAsType(source, R.id.et_commit_content, "field 'etCommitContent'", EditText.class);
    // This view has no activity field, so only the listener is attached and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_commit_content, "method 'onViewClicked'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_a, "method 'onViewClicked'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_b, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_c, "method 'onViewClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContributionActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.ivCoverMovie = null;
    target.tvCommitBiaoqian = null;
    target.tvChooseType = null;
    target.tvCommit = null;
    target.rlCommitContent = null;
    target.etCommitContent = null;

    // Removing each listener drops the view's reference to the activity held through the anonymous
    // listener.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
