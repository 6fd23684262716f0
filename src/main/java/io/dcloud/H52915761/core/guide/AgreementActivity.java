package io.dcloud.H52915761.core.guide;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

/**
 * Shows an agreement. The "type" extra picks which one: 3 is the no-return agreement of set
 * goods; any other value, or none, the user registration agreement.
 */
public class AgreementActivity extends BaseActivity {

    SuperTextView agreementTitle;
    TextView tvAgreementContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        agreementTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        int type = getIntent().getIntExtra("type", 1);
        agreementTitle.setCenterString(type == 3 ? "退换货协议" : "用户注册协议");
        tvAgreementContent.setText(type == 3 ? R.string.agreement_return : R.string.agreement_register);
    }
}
