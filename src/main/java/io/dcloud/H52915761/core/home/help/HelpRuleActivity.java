/*
 * Shows one screen of rule text. The title bar's left text closes the screen, and the rich text
 * view is filled once, at creation, from the "Data" string extra.
 */
package io.dcloud.H52915761.core.home.help;

import android.os.Bundle;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.widgets.RichText;

/**
 * 助力规则: shows the help rule text ("Data", the HTML rule of the help from StartHelpActivity).
 */
public class HelpRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_rule);
        SuperTextView helpRuleTitle = (SuperTextView) findViewById(R.id.help_rule_title);
        helpRuleTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        RichText tvHelpRule = (RichText) findViewById(R.id.tv_help_rule);
        // getStringExtra returns null when the starting intent carries no "Data" extra, and that
        // value is passed on as is.
        tvHelpRule.setRichText(getIntent().getStringExtra("Data"));
    }
}
