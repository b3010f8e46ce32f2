/*
 * Connects ReportActivity to its layout. It finds the cover image and three text views under a
 * source view, stores them in the activity's fields, and sends clicks on the three text views to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can remove its
 * listener, and unbind clears every field that binding set.
 */
package com.example.eggnest.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.eggnest.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View view7f090207;

  public View view7f090205;

  public View view7f090206;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the window's decor view; findRequiredView fails when an id is absent, so the
    // layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.ivReportCoverMovie = Utils.findRequiredViewAsType(source, R.id.iv_report_coverMovie, "field 'ivReportCoverMovie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_type, "field 'tvReportType' and method 'onViewClicked'");
    target.tvReportType = Utils.castView(view, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
    // Kept only so unbind can detach this listener later.
    view7f090207 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_commit, "field 'tvReportCommit' and method 'onViewClicked'");
    target.tvReportCommit = Utils.castView(view, R.id.tv_report_commit, "field 'tvReportCommit'", TextView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_notice, "field 'tvReportNotice' and method 'onViewClicked'");
    target.tvReportNotice = Utils.castView(view, R.id.tv_report_notice, "field 'tvReportNotice'", TextView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReportCoverMovie = null;
    target.tvReportType = null;
    target.tvReportCommit = null;
    target.tvReportNotice = null;

    // Removing the listeners drops their references to the activity held through the final target
    // parameter.
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
  }
}
