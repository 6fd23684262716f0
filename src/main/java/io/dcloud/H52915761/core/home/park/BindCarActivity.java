/*
 * Lets the user enter a vehicle plate in a grid input fed by an on-screen custom keyboard, then
 * submit it to bind the car. The checkbox switches plateMode, and plateMode chooses which of two
 * grids is visible, which grid receives key input, and how long the plate must be before
 * submission: 7 characters or 8. Each time a cell is about to be filled, the active grid's
 * listener swaps the keyboard layout according to the cell's position. Submission sends the plate
 * with the shared merchant district id. Code 0 closes the screen, code 17000 opens a dialog
 * leading to car certification, and other failures show the message.
 */
package io.dcloud.H52915761.core.home.park;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.kw.lib.ui.keyboardview.XKeyboardView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.YoungDialog;

/**
 * 绑定车辆Activity
 */
public class BindCarActivity extends BaseActivity {

    @BindView(R.id.exchange_title)
    SuperTextView exchangeTitle;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;    //车牌号输入框
    @BindView(R.id.gpvPlateNumber2)
    GridPasswordView gpvPlateNumber2;    //车牌号输入框
    @BindView(R.id.ch_newEnergyCar)
    CheckBox chNewEnergyCar;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;     // 自定义键盘
    @BindView(R.id.bt_submitCar)
    Button btSubmitCar;

    /**
     * Log tag used by the debug response log and the input logs below.
     */
    protected final String tag = BindCarActivity.class.getSimpleName();
    /**
     * A value of 1 selects gpvPlateNumber and a 7-character plate; 2 selects gpvPlateNumber2 and
     * an 8-character plate. Only these two values are ever assigned, and the key and delete
     * handlers do nothing for any other value.
     */
    private int plateMode = 1;  // 输入的车牌号类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_car);
        // The views must be bound before setupListeners runs, because it dereferences them
        // immediately.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {

        // The left title text behaves like onBackPressed: a shown keyboard is hidden first, and
        // only a second press finishes the screen.
        exchangeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                if (viewKeyboard.isShown()) {
                    viewKeyboard.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        // Each grid is toggled exactly once at setup; calling togglePasswordVisibility again would
        // flip its visibility back.
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber2.togglePasswordVisibility();
        // plateMode is still 1 at this point, so only gpvPlateNumber gets a position listener
        // here.
        setupKeyboard();
        // Each change swaps the visible grid and reruns setupKeyboard, so the newly shown grid
        // gets its position listener. Text already typed into the hidden grid is kept, because
        // nothing here clears it.
        chNewEnergyCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    plateMode = 2;
                    gpvPlateNumber.setVisibility(View.GONE);
                    gpvPlateNumber2.setVisibility(View.VISIBLE);
                    setupKeyboard();
                } else {
                    plateMode = 1;
                    gpvPlateNumber2.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                    setupKeyboard();
                }
            }
        });
        btSubmitCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plate that is too short returns silently with no message; for example, 6
                // characters in mode 1 or 7 characters in mode 2 are not submitted.
                String plateNumber = "";
                if (plateMode == 1) {
                    plateNumber = gpvPlateNumber.getPassWord();
                    if (plateNumber.length() < 7) {
                        return;
                    }
                } else if (plateMode == 2) {
                    plateNumber = gpvPlateNumber2.getPassWord();
                    if (plateNumber.length() < 8) {
                        return;
                    }
                }

                // bindCar runs only when CommonUtils.isFastClick() returns false.
                if (!CommonUtils.isFastClick()) {

                    bindCar(AppLike.merchantDistrictId, plateNumber);
                }

            }
        });
    }

    /**
     * Shows a loading dialog, then sends the request asynchronously; the callbacks run later and
     * decide whether the activity closes.
     */
    private void bindCar(String merchantDistrictId, String plateNum) {
        LoadingDialog.show(BindCarActivity.this);
        ApiFactory.mainApi().bindCar(merchantDistrictId, plateNum).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {

                // The response is logged only when AppLike.DEBUG is true.
                if (AppLike.DEBUG) {
                    Log.e(tag+"",baseBean.toString());
                }
                // Code "0" means the car was bound: a toast is shown and the screen closes.
                if (baseBean.getCode().equals("0")) {
                    ToastUtil.show("");
                    finish();
                }
                else if (baseBean.getCode().equals("17000")){
                    showCarBoundDialog();
                }
                else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                // The base error handling runs first; after that, code 17000 gets the dialog
                // instead of a toast.
                super.handleError(apiError);
                // BaseCallback hands codes of 10000 and above here, never to onSuccess.
                if (apiError.getCode() == 17000) {
                    showCarBoundDialog();
                    return;
                }
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * 车辆已被绑定，提示去认证车牌
     */
    private void showCarBoundDialog() {
        final YoungDialog youngDialog = new YoungDialog(this);
        youngDialog.setTitleText("");
        youngDialog.setCancelable(false);
        youngDialog.setContentText("系统检测到您输入的车牌已被绑定，请认证车牌后继续使用！");
        youngDialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        // The callbacks are attached after show(); this works because they are needed only once a
        // button is pressed.
        youngDialog.show();
        // Cancel only dismisses the dialog and leaves the plate input as it was. Confirm dismisses
        // it and opens CarCertificationActivity, while this screen stays underneath.
        youngDialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                youngDialog.dismiss();
            }
        });
        youngDialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                youngDialog.dismiss();
                startActivity(new Intent(BindCarActivity.this,CarCertificationActivity.class));
            }
        });
    }

    /**
     * 设置自定义键盘
     */
    private void setupKeyboard() {
        // The listener reads plateMode on every key press, so keys and deletes go to whichever
        // grid is active at that moment.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                if (plateMode == 1) {
                    gpvPlateNumber.appendPassword(text);
                } else if (plateMode == 2) {
                    gpvPlateNumber2.appendPassword(text);
                }
            }


            @Override
            public void onDeleteKeyEvent() {
                if (plateMode == 1) {
                    gpvPlateNumber.deletePassword();
                } else if (plateMode == 2) {
                    gpvPlateNumber2.deletePassword();
                }
            }
        });

        // Installs the per-position keyboard switch on the active grid only; a listener set
        // earlier on the other grid stays in place.
        if (plateMode == 1) {
            gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                // Runs before a cell is filled. Cell 0 gets the provice layout, cell 1 english,
                // cells 2 to 5 qwerty_without_chinese, and cell 6, the last of seven, one of two
                // layouts chosen from the text entered so far. Past cell 6 the keyboard is hidden
                // and false is returned; all other cases show the keyboard and return true.
                @Override
                public boolean beforeInput(int position) {
                    if (position == 0) {//弹出输入省份弹框键盘
                        //开始输入
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        // A new Keyboard is built from its XML each time a cell is entered;
                        // nothing is cached between cells.
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.provice);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 1 && position < 2) {
                        //输入城市代码字母弹框键盘
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.english);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 2 && position < 6) {
                        //输入车牌号字母和数字，此时显示的是不带中文的键盘
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty_without_chinese);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 6 && position < 7) {
                        Keyboard keyboard;
                        String carNum = gpvPlateNumber.getPassWord();
                        if (carNum.startsWith("")) {
                            keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty);
                        } else {
                            keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty_without_chinese);
                        }
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        viewKeyboard.setVisibility(View.GONE);
                        return false;
                    }
                }

                @Override
                public void onTextChanged(String str) {
                    // Text changes are only logged; submission reads the grid directly when the
                    // button is pressed.
                    Log.e(tag, "onTextChanged：" + str);
                }

                @Override
                public void onInputFinish(String str) {
                    Log.e(tag, "onInputFinish：" + str);
                }
            });
        } else if (plateMode == 2) {
            gpvPlateNumber2.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                // Same scheme as the 7-cell grid, shifted by one cell. Cells 2 to 6 use
                // qwerty_without_chinese and cell 7 is the last, so position 8 and beyond hide the
                // keyboard and return false.
                @Override
                public boolean beforeInput(int position) {
                    if (position == 0) {//弹出输入省份弹框键盘
                        //开始输入
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.provice);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 1 && position < 2) {
                        //输入城市代码字母弹框键盘
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.english);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 2 && position < 7) {
                        //输入车牌号字母和数字，此时显示的是不带中文的键盘
                        //弹出自定义的键盘
                        Keyboard keyboard;
                        keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty_without_chinese);
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else if (position >= 7 && position < 8) {
                        Keyboard keyboard;
                        String carNum = gpvPlateNumber2.getPassWord();
                        if (carNum.startsWith("")) {
                            keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty);
                        } else {
                            keyboard = new Keyboard(BindCarActivity.this, R.xml.qwerty_without_chinese);
                        }
                        viewKeyboard.setKeyboard(keyboard);
                        viewKeyboard.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        viewKeyboard.setVisibility(View.GONE);
                        return false;
                    }
                }

                @Override
                public void onTextChanged(String str) {
                    Log.e(tag, "onTextChanged：" + str);
                }

                @Override
                public void onInputFinish(String str) {
                    Log.e(tag, "onInputFinish：" + str);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the custom keyboard before it closes the screen, matching the title bar's
        // left text.
        if (viewKeyboard.isShown()) {
            viewKeyboard.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


}
