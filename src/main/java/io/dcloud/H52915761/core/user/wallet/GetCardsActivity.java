/*
 * Redeems a shared extraction code for cards. A tap on the button reads the trimmed code and shows
 * a prompt if it is empty; otherwise it sends the code through extractCard unless
 * CommonUtils.isFastClick reports the tap as too fast. A reply with code "0" shows a toast and
 * closes the screen. Any other code, or a network error, only shows a message and keeps the screen
 * open, so the user can correct the code and send it again.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

/**
 * Takes cards given by a friend: the user types the extraction code the friend shared, and the
 * cards go into the wallet. The wallet reloads its cards when it shows again.
 */
public class GetCardsActivity extends BaseToolBarActivity {

    private EditText etExtractCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the click listener reads it again on every tap.
        etExtractCode = (EditText) findViewById(R.id.et_extract_code);
        Button btGetCards = (Button) findViewById(R.id.bt_get_cards);
        btGetCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a code of only spaces counts as empty and is never sent.
                String code = etExtractCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入提取码");
                } else if (!CommonUtils.isFastClick()) {
                    extractCard(code);
                }
            }
        });
    }

    private void extractCard(String code) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().extractCard(code).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "提取卡片：", response.toString());
                }
                // The reply code is compared as a string, and "0" is the only success value.
                if (response.getCode().equals("0")) {
                    ToastUtil.show("领取成功");
                    // The screen closes only after success, so a rejected code stays in the field
                    // for editing.
                    finish();
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // super runs first so BaseCallback's own error handling happens before the toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_cards;
    }

    @Override
    public String getTitleText() {
        return "提取卡片";
    }
}
