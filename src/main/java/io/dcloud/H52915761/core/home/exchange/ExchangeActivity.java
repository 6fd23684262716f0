/*
 * Lets the user pick the merchant where they shopped and a photo of the receipt, then sends the
 * receipt for a points review. Merchants are loaded once into a spinner. Tapping the image opens a
 * picker, and the chosen photo is compressed with Luban and kept in ticketFile. Submit checks the
 * merchant and the photo, then uploads the file through the shared FileUploader. The upload
 * callback posts the merchant name and the photo's URL with saveCreditApply. On success the screen
 * opens the record list and closes itself.
 */
package io.dcloud.H52915761.core.home.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.FileUploader;
import io.dcloud.H52915761.common.adapter.SpinnerAdapter;
import io.dcloud.H52915761.core.home.exchange.entity.MerchantBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 积分兑换: the user picks the merchant where they shopped and a photo of the receipt; the photo
 * is uploaded through FileUploader and the receipt sent for points. The title's right text opens
 * the list of receipts sent before (UploadRecordActivity).
 */
public class ExchangeActivity extends BaseActivity {

    protected final String tag = ExchangeActivity.class.getSimpleName();

    /**
     * Request code matched in onActivityResult to pick out the photo picker's result.
     */
    private static final int REQUEST_TICKET_PHOTO = 104;

    private Spinner spExchangeMerchant;
    private ImageView ivExchangeTicket;
    private SpinnerAdapter<MerchantBean> merchantAdapter;
    /**
     * Holds the same objects the spinner shows, so a spinner position indexes this list.
     */
    private List<MerchantBean> merchants = new ArrayList<>();
    /**
     * The compressed receipt photo; null until one is picked.
     */
    private File ticketFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        SuperTextView exchangeTitle = (SuperTextView) findViewById(R.id.exchange_title);
        exchangeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // The right title text opens the receipts sent before, without closing this screen.
        exchangeTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                startActivity(new Intent(ExchangeActivity.this, UploadRecordActivity.class));
            }
        });

        spExchangeMerchant = (Spinner) findViewById(R.id.sp_exchange_merchant);
        merchantAdapter = new SpinnerAdapter<>(this);
        spExchangeMerchant.setAdapter(merchantAdapter);

        ivExchangeTicket = (ImageView) findViewById(R.id.iv_exchange_ticket);
        ivExchangeTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(true);
                // At most one photo; multi mode still returns the choice as a list of paths.
                selector.count(1);
                selector.multi();
                selector.start(ExchangeActivity.this, REQUEST_TICKET_PHOTO);
            }
        });

        Button btExchangeSubmit = (Button) findViewById(R.id.bt_exchange_submit);
        btExchangeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first a merchant, then a photo, and only then the click
                // guard. A missing item therefore always gets its own hint, and an upload starts
                // only when isFastClick returns false.
                if (merchants.isEmpty() || spExchangeMerchant.getSelectedItemPosition() < 0) {
                    ToastUtil.show("请选择商家");
                } else if (ticketFile == null) {
                    ToastUtil.show("请上传小票");
                } else if (!CommonUtils.isFastClick()) {
                    uploadTicket(ticketFile);
                }
            }
        });

        // Merchants of the current district load at start. Until they arrive the list is empty,
        // and submit asks for a merchant.
        loadMerchants(AppLike.merchantDistrictId);
    }

    private void loadMerchants(String districtId) {
        // The second argument is sent as an empty string.
        ApiFactory.mainApi().getMerchant(districtId, "").enqueue(new BaseCallback<BaseBean<List<MerchantBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<MerchantBean>> response) {
                // A failed code or missing data leaves the previous list untouched.
                if (response.getCode().equals("0") && response.getData() != null) {
                    merchants.clear();
                    merchants.addAll(response.getData());
                    // The adapter gets the same list the activity indexes, then is told to redraw.
                    merchantAdapter.setItems(merchants, 0);
                    merchantAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the current photo in place.
        if (requestCode == REQUEST_TICKET_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                compressTicket(paths);
            }
        }
    }

    private void compressTicket(List<String> paths) {
        // Compression runs asynchronously; ticketFile and the shown image change only in
        // onSuccess.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LoadingDialog.show(ExchangeActivity.this);
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialog.dismiss();
                        // A newer pick replaces the earlier file, so only the last one is
                        // uploaded.
                        ticketFile = file;
                        Glide.with(ExchangeActivity.this).load(file).crossFade().into(ivExchangeTicket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        // On failure ticketFile keeps its earlier value, so if the first pick
                        // fails, submit still asks for a photo.
                        Log.e(tag, "压缩图片出错");
                    }
                })
                .launch();
    }

    /**
     * The shared instance from getInstance, so the file and the callback are set on the same
     * uploader.
     */
    private FileUploader uploader = FileUploader.getInstance();

    private void uploadTicket(File file) {
        LoadingDialog.show(this);
        // The file is handed over before startUpload is called with the callback.
        uploader.upload(file);
        uploader.startUpload(new FileUploader.UploadCallback() {
            @Override
            public void onUploaded(PutObjectResult result, String url) {
                // The merchant is read when the upload finishes, so a selection changed during the
                // upload is the one sent.
                MerchantBean merchant = merchants.get(spExchangeMerchant.getSelectedItemPosition());
                submitApply(merchant.getMerchantName(), url);
            }
        });
    }

    private void submitApply(String merchantName, String ticketPic) {
        Map<String, Object> param = new HashMap<>();
        // The district id goes under busdId, together with the merchant's name and the uploaded
        // photo's URL.
        param.put("busdId", AppLike.merchantDistrictId);
        param.put("merchantName", merchantName);
        param.put("ticketPic", ticketPic);
        LoadingDialog.show(this);
        ApiFactory.mainApi().saveCreditApply(param).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "提交积分申请：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("提交成功，请等待审核");
                    // Success opens the record list and finishes this screen, so Back does not
                    // return to the filled form.
                    startActivity(new Intent(ExchangeActivity.this, UploadRecordActivity.class));
                    finish();
                } else {
                    // A reply with another code shows the server's message and keeps the form for
                    // another try.
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
