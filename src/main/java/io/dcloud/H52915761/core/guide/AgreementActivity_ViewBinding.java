/*
 * On construction, finds the agreement screen's title bar and content text in the given root view
 * and stores them in AgreementActivity's fields; unbind clears them again.
 */
package io.dcloud.H52915761.core.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity activity;

  public AgreementActivity_ViewBinding(AgreementActivity activity, View source) {
    this.activity = activity;
    // Throws if the id is missing from the layout or the view has another type.
    activity.agreementTitle = Utils.findRequiredViewAsType(source, R.id.agreement_title, "field 'agreementTitle'", SuperTextView.class);
    activity.tvAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tvAgreementContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.activity;
    // A second unbind call throws, since the first one nulls activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.agreementTitle = null;
    target.tvAgreementContent = null;
  }
}
