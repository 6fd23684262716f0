/*
 * Connects FirstUserDataActivity's fields to views found in the source layout and routes clicks on
 * the male, female and save views to onViewClicked; unbind reverses all of it. Each clickable view
 * is also kept in a field so that unbind can detach its listener.
 */
package io.dcloud.H52915761.core.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class FirstUserDataActivity_ViewBinding implements Unbinder {
  private FirstUserDataActivity activity;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View maleView;

  private View femaleView;

  private View saveView;

  public FirstUserDataActivity_ViewBinding(final FirstUserDataActivity activity, View source) {
    this.activity = activity;
    activity.firstDataTitle = Utils.findRequiredViewAsType(source, R.id.first_data_title, "field 'firstDataTitle'", SuperTextView.class);
    activity.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.user_sex_male, "field 'userSexMale' and method 'onViewClicked'");
    activity.userSexMale = Utils.castView(view, R.id.user_sex_male, "field 'userSexMale'", TextView.class);
    this.maleView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables it after the last one, and that state is shared by all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_female, "field 'userSexFemale' and method 'onViewClicked'");
    activity.userSexFemale = Utils.castView(view, R.id.user_sex_female, "field 'userSexFemale'", TextView.class);
    this.femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // No listener here; the age grid's clicks are handled in the activity.
    activity.rvAgeSort = Utils.findRequiredViewAsType(source, R.id.rv_age_sort, "field 'rvAgeSort'", RecyclerView.class);
    activity.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", EditText.class);
    activity.userDetailAddress = Utils.findRequiredViewAsType(source, R.id.user_detail_address, "field 'userDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_data_first_save, "field 'userDataFirstSave' and method 'onViewClicked'");
    activity.userDataFirstSave = Utils.castView(view, R.id.user_data_first_save, "field 'userDataFirstSave'", Button.class);
    this.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirstUserDataActivity target = this.activity;
    // Calling unbind twice throws, because the first call nulls activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields drops the activity's references to the views of this layout.
    target.firstDataTitle = null;
    target.userNickname = null;
    target.userSexMale = null;
    target.userSexFemale = null;
    target.rvAgeSort = null;
    target.userAddress = null;
    target.userDetailAddress = null;
    target.userDataFirstSave = null;

    // Removing each listener drops its reference to the activity.
    this.maleView.setOnClickListener(null);
    this.maleView = null;
    this.femaleView.setOnClickListener(null);
    this.femaleView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
  }
}
