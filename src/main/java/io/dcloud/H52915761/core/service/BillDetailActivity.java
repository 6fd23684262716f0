/*
 * Shows the bill-detail layout under a toolbar with an empty title and adds no behaviour of its
 * own beyond the base class.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;

public class BillDetailActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
