/*
 * Shows the detail of one announcement. The announcement id comes from the launching Intent's
 * "Data" extra and is stored in dataId by initData. loadNotice fetches it again on every onResume,
 * and a successful response goes to showNews. showNews fills the title, the source/time/read-count
 * row and the rich-text body. The view fields are assigned by ButterKnife.bind in onCreate, so
 * nothing may touch them before that call.
 */
package io.dcloud.H52915761.core.circle;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.circle.entity.NewsInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.RichText;

public class NoticeDetailActivity extends BaseActivity {
    protected final String TAG = NoticeDetailActivity.class.getSimpleName();
    SuperTextView noticeTitle;
    RichText rtContent;
    WebView noticeWeb;
    SuperTextView noticeAbout;
    TextView noticeDetailTitle;

    /**
     * Empty until initData runs; onResume comes after onCreate, so the first load already sees the
     * extra's value.
     */
    private String dataId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Fills the view fields from the layout; initData uses noticeTitle, so this call has to
        // come first.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing "Data" key falls back to "", but getExtras() is dereferenced directly, so the
        // screen expects to be started with extras.
        dataId = getIntent().getExtras().getString("Data","");
        noticeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }


    /**
     * Touch handler for a WebView. On release it asks the WebView what was hit, and for the plain,
     * anchor and source-anchor image hit types it logs the image URL. It returns false, so the
     * touch still reaches the WebView's own handling.
     */
    private View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN only reads the raw coordinates into locals; nothing is kept between
            // events.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float downX = event.getRawX();
                    float downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = 0.0f;
                    upX -= event.getX();
                    float upY = 0.0f;
                    upY -= event.getY();
                    if (upX < 5.0f && upY < 5.0f) {
                        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                        if ((hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) || (hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) || (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                            String imageUrl = hitTestResult.getExtra().toString();
                            Log.e(TAG, "保存这个图片！" + imageUrl);
                        }
                    }
                    break;

            }
            return false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen refetches and redraws the notice.
        loadNotice(dataId);
    }

    private void loadNotice(String infoId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getAnnouncementDetail(infoId)
                .enqueue(new BaseCallback<BaseBean<NewsInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<NewsInfoBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e("新闻详情：", response.toString());
                        }
                        // Only code "0" is acted on, and with code "0" a null payload shows the
                        // server message instead of the notice.
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                showNews(response.getData());
                            }else {
                                ToastUtil.show(response.getMsg());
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

    private void showNews(NewsInfoBean newsInfo) {
        // A null title, source name or creation time becomes "", so the views never receive null.
        noticeDetailTitle.setText(newsInfo.getTitle() == null ? "" : newsInfo.getTitle());
        noticeAbout.setLeftString(newsInfo.getBusdName() == null ? "" : newsInfo.getBusdName());
        noticeAbout.setCenterString(newsInfo.getCreatedTime() == null ? "" : newsInfo.getCreatedTime());
        // A read volume of 35, for example, shows as "35 人".
        noticeAbout.setRightString(newsInfo.getReadVolume() + " 人");

        Log.e("转义前的内容",  String.valueOf(newsInfo.getInfo()));
        String tempStr = newsInfo.getInfo() == null ? "" : newsInfo.getInfo();
        // The raw info markup is passed through PhoneUtils.formatRichText before the RichText view
        // gets it.
        tempStr = PhoneUtils.formatRichText(tempStr);

        Log.e("转义后的内容", tempStr);
        rtContent.setRichText(tempStr);
        rtContent.setLineSpacing(22, 1.0f);
        // setLetterSpacing is only called from API 21 (LOLLIPOP) on, so older devices keep their
        // default spacing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            rtContent.setLetterSpacing(0.08f);
        }
        rtContent.setTextSize(16);
    }
}
