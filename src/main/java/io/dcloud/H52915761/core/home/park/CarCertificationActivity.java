/*
 * Lets the user certify a car from a photo of the driving licence, or hand off to
 * ManualCertCarActivity for typed entry. A photo comes from the camera or the gallery picker.
 * onActivityResult passes its path to compressAndUpload, which compresses it with Luban, previews
 * it in imgCarDemo and keeps the compressed file in photoFile. The upload button then passes
 * photoFile to FileUploader and sends the uploader's saveOutPut string to retrieveCarByImg. A
 * response code of "0" returns to ParkActivity. photoFile is set only when a compression succeeds,
 * so a photo must be picked and compressed before the upload button sends an image.
 */
package io.dcloud.H52915761.core.home.park;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.FileUploader;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StorageUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.nereo.multi_image_selector.MultiImageSelector;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆认证页面
 * <p>
 * //1、拍照识别行驶证照片中车牌消息
 * <p>
 * //2、提供手动认证车牌
 */

public class CarCertificationActivity extends BaseActivity {

    protected final String tag = CarCertificationActivity.class.getSimpleName();
    /**
     * carCertificationTitle and imgCarDemo are assigned by CarCertificationActivity_ViewBinding
     * when ButterKnife.bind runs, so they stay null until onCreate has bound the layout.
     */
    SuperTextView carCertificationTitle;
    ImageView imgCarDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_certification);
        // Binding has to come before setupTitleBar, which dereferences carCertificationTitle.
        ButterKnife.bind(CarCertificationActivity.this);
        setupTitleBar();
    }

    private void setupTitleBar() {

        // The left text of the title bar acts as the back button and closes only this screen.
        carCertificationTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    /**
     * Single click target for the sample image and both buttons; the binding class routes all
     * three clicks here, and the view id picks the case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_up_driving_license://上传行驶证并解析
                // A click that CommonUtils.isFastClick reports as too fast is dropped, so a double
                // tap cannot start two uploads.
                if (!CommonUtils.isFastClick()) {
                    // AppLike.merchantDistrictId becomes the ownerId that later reaches
                    // retrieveCarByImg.
                    uploadPhoto(AppLike.merchantDistrictId);
                }
                break;
            case R.id.bt_up_driving_manual://手动认证

                // This screen is not finished here, so Back from the manual screen returns to it.
                startActivity(new Intent(CarCertificationActivity.this, ManualCertCarActivity.class));

                break;
            case R.id.img_car_demo://手动选择图片

                // Tapping the sample image is the only way a photo gets chosen on this screen.
                showPhotoPicker();

                break;
        }
    }

    /**
     * 弹窗选择图片
     */
    private void showPhotoPicker() {

        // The item order matters: position 0 in onOperItemClick is the camera and position 1 is
        // the gallery.
        String[] stringItems = {"拍照", "从相册选择图片"};

        final ActionSheetDialog dialog = new ActionSheetDialog(CarCertificationActivity.this, stringItems, null);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:

                        /**
                         * 拍照
                         */

                        String formatCurrentTime = CommonUtils.formatCurrentTime("yyyyMMddHHmmss");
                        // The file name is the current time down to the second, so two captures
                        // within the same second would target the same file.
                        String filePath = StorageUtils.jpgDir + "/" + formatCurrentTime + ".jpg";

                        Intent takeIntent;
                        Uri uri;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 赋予临时操作权限
                            uri = StorageUtils.getFileUri(CarCertificationActivity.this, new File(filePath));
                        } else {
                            takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            uri = Uri.fromFile(new File(filePath));
                        }

                        /**
                         * 记录路径
                         */
                        imagePaths.add(filePath);

                        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定照片输出位置

                        Log.e(tag, "before take photo" + uri.toString());
                        // The camera result carries no file path, so the path recorded in
                        // imagePaths just above is what case 103 of onActivityResult reads back.
                        startActivityForResult(takeIntent, 103);

                        break;
                    case 1:

                        /**
                         * 从相册选择图片
                         */

                        MultiImageSelector selector = MultiImageSelector.create();
                        // The picker shows no camera tile and allows one image. Its result still
                        // arrives as a list, which case 104 reads.
                        selector.showCamera(false);
                        selector.count(1);
                        selector.multi();
                        selector.start(CarCertificationActivity.this, 104);

                        break;
                }
                // The sheet is dismissed after either choice, once the camera or picker has been
                // launched.
                dialog.dismiss();
            }
        });
    }

    /**
     * Every capture and every non-empty gallery pick is appended, and nothing in this class clears
     * the list. Only its last entry is read, in case 103.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> photoSelected = new ArrayList<>();
                    photoSelected.clear();
                    // Only the newest entry is used. After captures a.jpg and then b.jpg, only
                    // b.jpg is compressed. A cancelled capture leaves its path in the list, but
                    // the next successful capture appends a newer path after it.
                    photoSelected.add(imagePaths.get(imagePaths.size() - 1));
                    compressAndUpload(photoSelected);
                }
                break;
            case 104:

                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> photoSelected = new ArrayList<>();
                    // The picker returns its paths under MultiImageSelector.EXTRA_RESULT. An empty
                    // list skips both the bookkeeping and the compression.
                    photoSelected.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));

                    if (!photoSelected.isEmpty()) {
                        imagePaths.addAll(photoSelected);
                        compressAndUpload(photoSelected);
                    }
                }

                break;
        }
    }

    /**
     * Holds the last successfully compressed image. It is null until the first compression
     * succeeds and is read by uploadPhoto.
     */
    private File photoFile;

    /**
     * 压缩所选图片并显示
     *
     * @param photoSelected
     */
    private void compressAndUpload(ArrayList<String> photoSelected) {

        // Luban is launched from a newly started thread. Its listener shows the loading dialog on
        // start and dismisses it on both success and error.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // ignoreBy(100) sets Luban's size threshold below which a file is not compressed.
                Luban.with(CarCertificationActivity.this)
                        .load(photoSelected)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                                LoadingDialog.show(CarCertificationActivity.this);
                            }

                            @Override
                            public void onSuccess(File file) {

                                String toString = file.getAbsolutePath();
                                // Each success replaces photoFile, so the most recently compressed
                                // image is the one that gets uploaded.
                                photoFile = file;
                                // The preview uses a corner radius of 30, a margin of 0 and
                                // rounding on all four corners.
                                Glide.with(CarCertificationActivity.this).load(toString)
                                        .bitmapTransform(new RoundedCornersTransformation(CarCertificationActivity.this,
                                                30, 0,
                                                RoundedCornersTransformation.CornerType.ALL))
                                        .crossFade()
                                        .into(imgCarDemo);

                                LoadingDialog.dismiss();

                            }

                            @Override
                            public void onError(Throwable e) {

                                LoadingDialog.dismiss();
                                Log.e(tag, "压缩图片出错");
                            }
                        })
                        .launch();
            }
        }).start();

    }


    /**
     * 上传文件
     */

    private FileUploader uploader = FileUploader.getInstance();

    /**
     * The loading dialog is shown first. photoFile is queued only when it is non-null, and the
     * startUpload callback forwards the uploader's results together with ownerId to
     * submitCertification.
     */
    private void uploadPhoto(String ownerId) {

        LoadingDialog.show(this);


        //上传行驶证照片
        if (photoFile != null) {
            uploader.upload(photoFile);
        }

        uploader.startUpload((outPutRes, saveOutPut) -> {

            submitCertification(ownerId, outPutRes, saveOutPut);
        });

    }

    /**
     * 提交认证
     *
     * @param outPutRes
     */

    private void submitCertification(String ownerId, PutObjectResult outPutRes, String saveOutPut) {


        // The saveOutPut string from the uploader is what identifies the uploaded image to the
        // recognition call.
        ApiFactory.mainApi().retrieveCarByImg(ownerId, saveOutPut).enqueue(new BaseCallback<BaseBean>() {

            @Override
            protected void onSuccess(BaseBean data) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "行驶证图片识别车牌信息：", data.toString());
                }

                // Success is the string "0". Any other code leaves the user on this screen with
                // the server's message.
                if (data.getCode().equals("0")) {

                    Intent i = new Intent(CarCertificationActivity.this, ParkActivity.class);
                    // With CLEAR_TOP plus SINGLE_TOP, an existing ParkActivity in the task
                    // receives the intent and the screens above it are removed. The call to
                    // finish() then also closes this one.
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else {
                    ToastUtil.show(data.getMsg());
                }

            }

            @Override
            protected void handleError(ApiError apiError) {
                // The base error handling runs first, then the error message is shown as a toast.
                super.handleError(apiError);

                ToastUtil.show(apiError.getMessage());
            }
        });

    }



}
