/*
 * Connects NoticeDetailActivity's view fields to its layout. The constructor looks up each id in
 * the source view and casts it to the field's type, and fails with the given field name if a view
 * is missing. unbind clears the same fields.
 */
package io.dcloud.H52915761.core.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", SuperTextView.class);
    target.rtContent = Utils.findRequiredViewAsType(source, R.id.rt_content, "field 'rtContent'", RichText.class);
    // Each lookup is required, so a layout without notice_web fails here at bind time rather than
    // later.
    target.noticeWeb = Utils.findRequiredViewAsType(source, R.id.notice_web, "field 'noticeWeb'", WebView.class);
    target.noticeAbout = Utils.findRequiredViewAsType(source, R.id.notice_about, "field 'noticeAbout'", SuperTextView.class);
    target.noticeDetailTitle = Utils.findRequiredViewAsType(source, R.id.notice_detail_title, "field 'noticeDetailTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.rtContent = null;
    target.noticeWeb = null;
    target.noticeAbout = null;
    target.noticeDetailTitle = null;
  }
}
