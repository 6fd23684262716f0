/*
 * Assigns BindCarActivity's six view fields from the layout by resource id and clears them again
 * on unbind. Every lookup is required, so a missing id or a wrong view type makes the constructor
 * throw. No click listeners are installed here; the activity sets its own in setupListeners.
 * unbind nulls the stored target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package io.dcloud.H52915761.core.home.park;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.kw.lib.ui.keyboardview.XKeyboardView;

import io.dcloud.H52915761.R;

public class BindCarActivity_ViewBinding implements Unbinder {
  private BindCarActivity target;

  public BindCarActivity_ViewBinding(BindCarActivity target, View source) {
    this.target = target;

    target.exchangeTitle = Utils.findRequiredViewAsType(source, R.id.exchange_title, "field 'exchangeTitle'", SuperTextView.class);
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    target.gpvPlateNumber2 = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber2, "field 'gpvPlateNumber2'", GridPasswordView.class);
    target.chNewEnergyCar = Utils.findRequiredViewAsType(source, R.id.ch_newEnergyCar, "field 'chNewEnergyCar'", CheckBox.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.btSubmitCar = Utils.findRequiredViewAsType(source, R.id.bt_submitCar, "field 'btSubmitCar'", Button.class);
  }

  @Override
  public void unbind() {
    BindCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what makes a repeated unbind fail instead of silently
    // nulling the fields again.
    this.target = null;

    target.exchangeTitle = null;
    target.gpvPlateNumber = null;
    target.gpvPlateNumber2 = null;
    target.chNewEnergyCar = null;
    target.viewKeyboard = null;
    target.btSubmitCar = null;
  }
}
