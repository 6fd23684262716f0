/*
 * Shows one system message fetched by its id. initViews reads the id from the launching intent's
 * "Data" extra, and every onResume requests the message detail for that id. When the reply code is
 * "0000" or "200" and a message is present, showMessage fills in the date and body, while the
 * title view stays hidden.
 */
package io.dcloud.H52915761.core.code;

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

/*
 * Desc: 系统消息详情
 */

public class SysMsgDetailActivity extends BaseActivity {
    protected final String TAG = SysMsgDetailActivity.class.getSimpleName();


    SuperTextView sysMsgTopTitle;
    TextView sysMsgTitle;
    SuperTextView sysMsgDate;
    TextView sysMsgContent;

    /**
     * Starts empty and is replaced in initViews; a missing "Data" extra also yields an empty
     * string.
     */
    private String msgId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg_detail);
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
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
        // Runs on every resume, so coming back to this screen fetches the message again.
        loadMessageDetail(msgId);
    }

    //获取系统消息详情
    private void loadMessageDetail(String msgId) {
        Map<String, Object> reqParams = new HashMap<>();
        // The id is sent as the only request parameter, under the key id.
        reqParams.put("id", msgId);

        ApiFactory.sgyApi()
                .getSysMsgDetail(reqParams)
                .enqueue(new BaseCallback<SysMsgBean>() {
                    @Override
                    protected void onSuccess(SysMsgBean result) {
                        if (AppLike.DEBUG) Log.e("获取系统消息详情：", result.toString());
                        // Either of two codes counts as success; any other code, or a null
                        // message, leaves the screen unchanged.
                        if (( result.getCode().equals("0000") ||
                                result.getCode().equals("200")  )
                                && result.getSysMsg() != null) {
                            showMessage(result.getSysMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    private void showMessage(SysMsgBean.SysMsgInfoBean msgBean) {
        sysMsgTitle.setVisibility(View.GONE);
        // A null send time leaves the date blank; otherwise it is formatted with the pattern MM-dd
        // HH:mm:ss.
        sysMsgDate.setCenterString(null != msgBean.getSendTime() ?
                CommonUtils.formatTime(msgBean.getSendTime(), "MM-dd HH:mm:ss") : "");
        sysMsgContent.setText(TextUtils.isEmpty(msgBean.getMsgText()) ? "" : msgBean.getMsgText());
    }


}
