/*
 * Connects SignInActivity to its layout. Each field is looked up by id and cast to its type. The
 * cancel, sign-in and shop views also get a debouncing click listener that forwards to
 * onViewClicked. Those three views are kept so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package io.dcloud.H52915761.core.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.YoungGridView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View tvCancelView;

  private View tvSignInView;

  private View toSignShopView;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports what depends on
    // it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are bound with a single typed lookup.
    target.signContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'signContent'", EditText.class);
    target.countSignContent = Utils.findRequiredViewAsType(source, R.id.count_sign_content, "field 'countSignContent'", TextView.class);
    target.signPhoto = Utils.findRequiredViewAsType(source, R.id.sign_photo, "field 'signPhoto'", YoungGridView.class);
    target.countSignPhoto = Utils.findRequiredViewAsType(source, R.id.count_sign_photo, "field 'countSignPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_sign_shop, "field 'toSignShop' and method 'onViewClicked'");
    target.toSignShop = Utils.castView(view, R.id.to_sign_shop, "field 'toSignShop'", SuperTextView.class);
    toSignShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSignIn = null;
    target.signContent = null;
    target.countSignContent = null;
    target.signPhoto = null;
    target.countSignPhoto = null;
    target.toSignShop = null;

    // Listener removal uses the view references the constructor kept, then drops them.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    toSignShopView.setOnClickListener(null);
    toSignShopView = null;
  }
}
