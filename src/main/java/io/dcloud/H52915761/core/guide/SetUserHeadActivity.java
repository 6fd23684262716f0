/*
 * Lets the user pick an avatar, either as a new camera photo or as one gallery image, then shrinks
 * it, previews it as a circle and uploads it before moving on in the guide flow. A button click
 * goes to requestImage, which asks for permissions; permissionListener then opens the camera or
 * the picker. onActivityResult passes the chosen path to compressImages, and the results pile up
 * in compressedFiles, whose first entry the next button uploads. Both lists are cleared whenever a
 * new capture or pick starts, so they hold only the current choice. After a successful upload, or
 * on the skip action, an incomplete profile leads to FirstUserDataActivity and a complete one to
 * UserWantActivity.
 */
package io.dcloud.H52915761.core.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.http.entity.UploadLoadResult;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StorageUtils;
import io.dcloud.H52915761.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SetUserHeadActivity extends BaseActivity {

    protected final String tag = SetUserHeadActivity.class.getSimpleName();
    SuperTextView setUserHeaderTitle;
    ImageView imgUserHeader;
    Button btTakePhoto;
    Button btPickImg;
    Button btNext;

    /**
     * Paths chosen in the current attempt; for the camera the last entry is the file the camera is
     * told to write, so onActivityResult reads or removes the last element.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Compression outputs in arrival order; the next button refuses to upload while this is empty
     * and otherwise sends only index 0.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();
    /**
     * Snapshot of the login bean taken in initView; the upload callback routes on it rather than
     * on AppLike.loginBean.
     */
    private UserBean loginUser;

    // request code for taking a photo
    private int cameraRequestCode = 1;
    // request code for picking an image
    private int pickRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_head);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, because setUserHeaderTitle is only assigned during binding;
     * the left text just closes the screen, the right text skips the upload.
     */
    private void initView() {
        loginUser = AppLike.getLoginBean();
        setUserHeaderTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        setUserHeaderTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // finish only marks the activity for closing, so the start call that follows still
                // launches the next screen.
                finish();
                if (AppLike.loginBean != null) {
                    // A null or empty nickname, gender 0, or a null or empty address counts as an
                    // incomplete profile and sends the user to fill in basic data first.
                    if (AppLike.loginBean.getNickName() == null
                            || TextUtils.isEmpty(AppLike.loginBean.getNickName())
                            || AppLike.loginBean.getGender() == 0
                            || AppLike.loginBean.getAddress() == null
                            || TextUtils.isEmpty(AppLike.loginBean.getAddress())) {
                        startActivity(new Intent(SetUserHeadActivity.this, FirstUserDataActivity.class));
                    } else {
                        startActivity(new Intent(SetUserHeadActivity.this, UserWantActivity.class));
                    }
                } else {
                    startActivity(new Intent(SetUserHeadActivity.this, FirstUserDataActivity.class));
                }
            }
        });
    }

    /**
     * Request code 0 means camera and 1 means gallery; these values come back in
     * permissionListener.onSucceed to pick the branch and are separate from cameraRequestCode and
     * pickRequestCode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_take_photo:
                requestImage(0);
                break;
            case R.id.bt_pick_img:
                requestImage(1);
                break;
            case R.id.bt_next:
                // A tap that CommonUtils.isFastClick reports as a quick repeat is ignored, so one
                // press starts at most one upload.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (compressedFiles.isEmpty()) {
                    ToastUtil.show("请选择图片");
                    return;
                }
                // The picker is limited to one image and the camera yields one file, so index 0 is
                // the current choice.
                uploadAvatar(compressedFiles.get(0));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera saved into the path reserved last in photoPaths; on success only that path is
        // compressed, on cancel the reservation is dropped and the preview goes back to the
        // default head image.
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> files = new ArrayList<>();
                files.clear();
                // This is the path added in onSucceed just before the camera was started.
                files.add(photoPaths.get(photoPaths.size() - 1));
                compressImages(files);
            } else {
                photoPaths.remove(photoPaths.size() - 1);
                Glide.with(this)
                        .load("")
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(SetUserHeadActivity.this))
                        .crossFade()
                        .into(imgUserHeader);
            }
        } else if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> images = new ArrayList<>();
                // The picker returns its chosen paths in the select_result extra.
                images.addAll(data.getStringArrayListExtra("select_result"));
                Log.e(tag, "一组图片： " + images.toString());

                // An empty selection starts no compression; otherwise the paths are kept in
                // photoPaths as well.
                if (!images.isEmpty()) {
                    photoPaths.addAll(images);
                    compressImages(images);
                }
            } else {
                // The lists were already cleared in onSucceed before the picker opened, so after a
                // cancel nothing is selected and the next button shows its prompt.
                Glide.with(this)
                        .load("")
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(SetUserHeadActivity.this))
                        .crossFade()
                        .into(imgUserHeader);
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressImages(ArrayList<String> photoPaths) {
        // Luban runs on a new thread; the parameter shadows the photoPaths field, so only the list
        // passed in is compressed, and each output arrives through onSuccess.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Luban.with(SetUserHeadActivity.this)
                        .load(photoPaths)
                        .ignoreBy(100) // 小于100kb的图片将不会被压缩
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                String path = file.getAbsolutePath();
                                // Appended rather than replaced; since the list was cleared before
                                // this capture or pick, the first file here belongs to the current
                                // choice.
                                compressedFiles.add(file);
                                Glide.with(SetUserHeadActivity.this)
                                        .load(path)
                                        .placeholder(R.mipmap.defaulthead)
                                        .bitmapTransform(new CropCircleTransformation(SetUserHeadActivity.this))
                                        .crossFade()
                                        .into(imgUserHeader);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(tag, "压缩图片出错");
                                // On failure compressedFiles stays empty, so the user has to
                                // choose an image again before the upload can run.
                                ToastUtil.show("图片处理失败，请重新选择");
                            }
                        }).launch(); // 启动压缩
            }
        }).start();
    }

    /**
     * 上传文件
     */
    private void uploadAvatar(File file) {
        // Builds a multipart form whose single part is keyed file, carries the file's own name and
        // is labelled image/png.
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("file", file.getName(), body);
        }
        // FORM makes the request body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        ApiFactory.mainApi().uploadSave(multipartBody).enqueue(new BaseCallback<BaseBean<UploadLoadResult>>() {
            @Override
            protected void onSuccess(BaseBean<UploadLoadResult> bean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "上传头像：", bean.toString());
                }
                // Only code "0" with non-null data counts as success; any other reply neither
                // navigates nor shows a toast here.
                if (bean.getCode().equals("0") && bean.getData() != null) {
                    ToastUtil.show("头像上传成功");
                    // Same completeness rule as the skip action, but checked on the loginUser
                    // snapshot from initView.
                    if (loginUser.getNickName() == null
                            || TextUtils.isEmpty(loginUser.getNickName())
                            || loginUser.getGender() == 0
                            || loginUser.getAddress() == null
                            || TextUtils.isEmpty(loginUser.getAddress())) {
                        startActivity(new Intent(SetUserHeadActivity.this, FirstUserDataActivity.class));
                    } else {
                        startActivity(new Intent(SetUserHeadActivity.this, UserWantActivity.class));
                    }
                    // Closing after the next screen starts keeps the back button from returning
                    // here.
                    finish();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // After the base handling the error text is shown and the screen stays open, so
                // the user can press next again.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * The request code only travels to permissionListener; both camera and storage are asked for
     * whichever button was pressed.
     */
    private void requestImage(int requestCode) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .rationale((requestCode1, rationale) -> showRationale(requestCode1, rationale))
                .start();
    }

    /**
     * On a grant, both lists are cleared before launching, so any earlier choice is discarded.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 0:
                    photoPaths.clear();
                    compressedFiles.clear();
                    // The photo is named from the current time in yyyyMMddHHmmss form with a .jpg
                    // suffix, under StorageUtils.jpgDir.
                    String time = CommonUtils.formatCurrentTime("yyyyMMddHHmmss");
                    String photoPath = StorageUtils.jpgDir + "/" + time + ".jpg";
                    Intent openCameraIntent;
                    Uri imageUri;
                    // From Android N a file URI handed to another app is rejected, so a content
                    // URI from StorageUtils.getFileUri is used together with the read-grant flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = StorageUtils.getFileUri(SetUserHeadActivity.this, new File(photoPath));
                    } else {
                        openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定存储路径
                        imageUri = Uri.fromFile(new File(photoPath));
                    }
                    // Recorded before the camera starts so onActivityResult can find or discard
                    // this path.
                    photoPaths.add(photoPath);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    Log.e(tag, "before take photo" + imageUri.toString());
                    startActivityForResult(openCameraIntent, cameraRequestCode);
                    break;
                case 1:
                    photoPaths.clear();
                    compressedFiles.clear();
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(false); // 是否显示相机
                    // A count of 1 limits the choice to a single image even though multi mode is
                    // on.
                    selector.count(1); // 最大选择图片数量
                    selector.multi(); // 多选模式
                    selector.start(SetUserHeadActivity.this, pickRequestCode);
                    break;
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // A denial only shows a toast; no camera or picker is started.
            if (requestCode == 0 || requestCode == 1) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    /**
     * Shows the library's rationale dialog, through which the user can continue or cancel the
     * permission request.
     */
    private void showRationale(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(this, rationale).show();
    }
}
