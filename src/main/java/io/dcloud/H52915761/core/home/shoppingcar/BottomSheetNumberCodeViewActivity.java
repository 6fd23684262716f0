/*
 * Shows a number pad at the bottom of the screen and collects a code. start launches the sheet for
 * a result under REQUEST_CODE, and the isPayPassword extra picks the title. onCreate sizes the
 * window as a bottom sheet and builds the twelve keys in code inside a three-column GridLayout.
 * Each digit key appends to the GridPasswordView, and the delete key removes from it. When the
 * view reports that input is finished, onInputFinish sets RESULT_OK with the code and closes the
 * sheet. Closing by the close icon sets no result.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

/**
 * A sheet at the bottom of the screen where the user types the 6-digit pay password on a number
 * pad. Once six digits are in, the password goes back as "KeyDataNumber" with RESULT_OK to the
 * request code REQUEST_CODE; closing the sheet returns nothing.
 */
public class BottomSheetNumberCodeViewActivity extends BaseActivity {

    /**
     * The request code start uses; the caller's onActivityResult matches on it.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Filled row by row into three columns: 1 2 3, 4 5 6, 7 8 9, then a blank spacer, 0 and 删除.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private GridPasswordView gpvPayPassword;

    /**
     * @param isPayPassword true asks for the pay password, false for a plain number code
     */
    public static void start(Activity activity, boolean isPayPassword) {
        Intent intent = new Intent(activity, BottomSheetNumberCodeViewActivity.class);
        intent.putExtra("isPayPassword", isPayPassword);
        // Started for a result from this activity, so the code comes back to its onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet_number_code);
        // Full width, height wrapped to the content and pinned to the bottom; without this the
        // window takes its theme's default size and place.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        TextView tvCodeTitle = (TextView) findViewById(R.id.tv_code_title);
        // A missing extra defaults to true, which shows the pay-password title.
        tvCodeTitle.setText(getIntent().getBooleanExtra("isPayPassword", true) ? "请输入支付密码" : "请输入验证码");
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });

        gpvPayPassword = (GridPasswordView) findViewById(R.id.gpv_pay_password);
        gpvPayPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int position) {
                return false;
            }

            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The finished input goes back under "KeyDataNumber", and the sheet closes right
                // after.
                Intent data = new Intent();
                data.putExtra("KeyDataNumber", psw);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        GridLayout glNumberKeyboard = (GridLayout) findViewById(R.id.gl_number_keyboard);
        // Three columns turn the twelve keys into four rows.
        glNumberKeyboard.setColumnCount(3);
        for (final String key : KEYS) {
            TextView keyView = new TextView(this);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(20);
            // Width 0 with column weight 1 splits each row's width evenly among its three keys.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            // 54 dp in pixels, truncated by the cast: density 2.0 gives 108 and density 2.75 gives
            // 148.
            params.height = (int) (54 * getResources().getDisplayMetrics().density);
            keyView.setLayoutParams(params);
            // The blank key gets no listener, so it only holds its place in the grid.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete key is recognised by its text, so changing its label in KEYS
                        // must change this test too.
                        if ("删除".equals(key)) {
                            gpvPayPassword.deletePassword();
                        } else {
                            // Any other key appends its own text, which is a single digit.
                            gpvPayPassword.appendPassword(key);
                        }
                    }
                });
            }
            glNumberKeyboard.addView(keyView);
        }
    }
}
