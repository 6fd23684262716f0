/*
 * Shows a fixed, read-only help page about paying for parking. It has a title bar whose left
 * action closes the screen, and one text view filled with ten numbered questions and answers.
 * Nothing is loaded or saved here, so the page shows only the string set in initView.
 */
package io.dcloud.H52915761.core.home.park;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

public class UseHelpActivity extends BaseActivity {
    protected final String tag = UseHelpActivity.class.getSimpleName();
    @BindView(R.id.use_help_title)
    SuperTextView useHelpTitle;
    @BindView(R.id.use_help_content)
    TextView useHelpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usehelp);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        useHelpTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // The text is a single Chinese string with \n line breaks. Blank lines separate the ten
        // entries, and each entry is a numbered question line followed by its answer. To change
        // any answer, edit this literal, since no resource or server call supplies the text.
        useHelpContent.setText("01我怎么添加车牌呢?\n" +
                "首次使用“停车缴费”的用户需绑定车牌号,即可为车辆进行缴费。您可以最多添加三张车牌。\n" +
                "\n" +
                "02有哪些方式可以缴纳停车费?\n" +
                "我们仅支持微信支付。您还可以使用停车券进行减免。注\n" +
                "意哦! 您必须在抵达岗亭前完成支付。\n" +
                "\n" +
                "03如何获得停车券？\n" +
                "打到店消费后,打开示例商城小程序找商家扫码领取。\n" +
                "\n" +
                "04每次可以使用几张停车券?\n" +
                "单次入场车辆仅限使用一张停车券,未离场再次支付时不再享有优惠哦!\n" +
                "\n" +
                "05支付完毕后我需要做什么吗?\n" +
                "您在支付完毕的规定时间内可以驾着您的爱车直接离场。\n" +
                "\n" +
                "06支付完毕后未在规定时间内离场怎么办？\n" +
                "不用担心,小程序上会显示您的超时信息,只需要点击“补缴”即可。\n" +
                "\n" +
                "07如何查询停车订单?\n" +
                "您可以在“停车记录”中看到您的历史停车信息。\n" +
                "\n" +
                "08哪些用户不能在线支付停车费呢?\n" +
                "目前车牌号输入仅支持各省简称、无车牌用户、教练车、特殊车牌(军用、武警、警车等)暂不支持在线支付停车费,请进行线下支付。\n" +
                "\n" +
                "09我为什么绑定(解绑)不了车牌?\n" +
                "每位用户最多可同时绑定三张车牌。\n" +
                "\n" +
                "10在使用操作过程中遇到问题怎么办?\n" +
                "如您遇到任何使用上的问题可以咨询客服台。\n");
    }
}
