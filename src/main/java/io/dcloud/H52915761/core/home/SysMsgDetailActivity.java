/*
 * Shows one system message: the message id arrives as the "Data" intent extra, is kept in msgId,
 * and is sent to the detail endpoint each time the screen resumes. A successful answer with a
 * non-null message fills the date and body views, while the title view is hidden. A network or API
 * error only shows a toast and leaves the views as they are. The view fields must be bound in
 * onCreate before initView and onResume use them.
 */
package io.dcloud.H52915761.core.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.SysMsgBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 系统消息详情页
 */

public class SysMsgDetailActivity extends BaseActivity {

    protected final String tag = SysMsgDetailActivity.class.getSimpleName();

    SuperTextView sysMsgTopTitle;
    TextView sysMsgTitle;
    SuperTextView sysMsgDate;
    TextView sysMsgContent;

    private String msgId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg_detail);
        // Fills the four view fields from the inflated layout, so it has to run before initView
        // sets the back listener on sysMsgTopTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Without a "Data" key the id falls back to an empty string, and that empty id is still
        // sent with the request.
        msgId = getIntent().getExtras().getString("Data", "");

        sysMsgTopTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The message is fetched on every resume rather than once in onCreate, so returning to
        // this screen loads it again.
        loadDetail(msgId);
    }


    /**
     * 获取系统消息详情接口
     */
    private void loadDetail(String id) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);


        ApiFactory.sgyApi().getSysMsgDetail(params)//
        .enqueue(new BaseCallback<SysMsgBean>() {

            @Override
            protected void onSuccess(SysMsgBean sysMsgBean) {

                if (AppLike.DEBUG) {
                    Log.e("获取系统消息详情：", sysMsgBean.toString());
                }

                // Either success code is accepted; any other code changes nothing on screen and
                // shows no message to the user.
                if (sysMsgBean.getCode().equals("0000") || sysMsgBean.getCode().equals("200")) {

                    if (sysMsgBean.getSysMsg() != null) {

                        showDetail(sysMsgBean.getSysMsg());
                    }
                }
            }


            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });

    }


    /**
     * 显示系统消息详情
     */
    private void showDetail(SysMsgBean.SysMsgInfoBean sysMsgBean) {

        sysMsgTitle.setVisibility(View.GONE);// 系统消息的标题不显示

        // A null send time leaves the date blank; otherwise it shows month, day and time without
        // the year.
        sysMsgDate.setCenterString(sysMsgBean.getSendTime() != null ? CommonUtils.formatTime(sysMsgBean.getSendTime(), "MM-dd HH:mm:ss") : "");

        sysMsgContent.setText(!TextUtils.isEmpty(sysMsgBean.getMsgText()) ? sysMsgBean.getMsgText() : "");
    }


}
