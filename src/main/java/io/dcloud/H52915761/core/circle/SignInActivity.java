/*
 * Lets the user post a check-in made of up to 200 characters of text, up to six photos and a
 * chosen shop. Photos come from the camera (request 103) or a multi-picker (request 104), are
 * compressed by Luban on a background thread, and are shown by UploadImageAdapter, which reads
 * compressedPaths directly. The shop comes back from HiShopListActivity under request 100. On
 * submit each compressed file is uploaded through the shared FileUploader, and once the callback
 * count equals compressedFiles' size, the comma-joined URLs are posted to createWeblog with the
 * text and shop.
 */
package io.dcloud.H52915761.core.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.library.SuperTextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.FileUploader;
import io.dcloud.H52915761.common.ImagePagerActivity;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.common.YoungGridView;
import io.dcloud.H52915761.core.circle.upload.OnAddClickListener;
import io.dcloud.H52915761.core.circle.upload.OnDeleteClickListener;
import io.dcloud.H52915761.core.circle.upload.UploadImageAdapter;
import io.dcloud.H52915761.core.circle.upload.OnItemClickListener;
import io.dcloud.H52915761.core.home.hishop.HiShopListActivity;
import io.dcloud.H52915761.core.home.hishop.entity.ItemHiShopBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StorageUtils;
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

public class SignInActivity extends BaseActivity {
    protected final String TAG = SignInActivity.class.getSimpleName();
    TextView tvCancel;
    TextView tvSignIn;
    EditText signContent;
    TextView countSignContent;
    YoungGridView signPhoto;
    TextView countSignPhoto;
    SuperTextView toSignShop;

    /**
     * Caps signContent at maxContentLength by deleting characters just before the cursor, then
     * writes the text back and updates the "n/200" counter.
     */
    private TextWatcher signContentWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("TextChanged", "---->beforeTextChanged : start = " + start + " count = " + count + " after = " + after);

        }


        @Override
        public void afterTextChanged(Editable s) {

            // 找到光标指向前面位置数
            editStart = signContent.getSelectionStart();
            // 找到光标结束位置
            editEnd = signContent.getSelectionEnd();

            // Detached while it edits, because the delete and setText below would otherwise call
            // this watcher again from inside itself.
            signContent.removeTextChangedListener(signContentWatcher);

            if (!TextUtils.isEmpty(signContent.getText())) {

                // Worked example: 198 characters plus 5 pasted at the end gives 203, with the
                // cursor at 203. Three passes delete indexes 202, 201 and 200, leaving 200
                // characters and editStart at 200. With a non-empty selection, the first pass also
                // removes the selected span.
                while (s.toString().length() > maxContentLength) { // 当输入字符个数超过限制的大小时，进行截断操作
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                    Log.e("afterTextChanged", "editStart = " + editStart + " editEnd = " + editEnd);
                }
            }

            // Writing s back and setting the selection to editStart leaves the caret where the
            // deletions ended.
            signContent.setText(s);
            signContent.setSelection(editStart);
            // The counter shows the length after truncation, e.g. "200/200" in the example above.
            countSignContent.setText(String.format("%s/200", s.length()));
            // 恢复监听器
            signContent.addTextChangedListener(signContentWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private UploadImageAdapter photoAdapter;
    /**
     * Holds each path as picked or as the camera's target file. A camera entry is added before
     * capture starts and is removed if the capture is cancelled.
     */
    private ArrayList<String> originalPaths = new ArrayList<>();
    /**
     * Holds the paths of finished compressions, in the order Luban reports them; the adapter and
     * the image pager both read this list.
     */
    private ArrayList<String> compressedPaths = new ArrayList<>();
    /**
     * These files are what submit uploads; the list's size also serves as the photo-present check
     * and as the number of uploads to wait for.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();

    /**
     * Carries the delayed grid and counter refreshes after compression and deletion.
     */
    private WeakHandler<SignInActivity> handler = new WeakHandler<>(this);
    private final int maxContentLength = 200;
    private ItemHiShopBean selectedShop;
    private FileUploader uploader = FileUploader.getInstance();
    /**
     * Counts upload callbacks for the current submission and goes back to 0 when the last one
     * arrives.
     */
    private int uploadedCount = 0;
    private boolean permissionsRequested = false;
    /**
     * Handles request 102: granted permissions are only logged, and a denial shows a toast that
     * some features may not work.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {

            if (requestCode == 102) {
                Log.e("请求多个权限  onSucceed", grantedPermissions.toString());
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 102) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        signContent.addTextChangedListener(signContentWatcher);
        // The adapter gets this same compressedPaths list, so entries added or removed here are
        // what it shows after notifyDataSetChanged.
        photoAdapter = new UploadImageAdapter(this, compressedPaths);
        signPhoto.setAdapter(photoAdapter);
        photoAdapter.setAddListener(new OnAddClickListener() {
            @Override
            public void onAddClick(String id, int position) {
                showPhotoPicker();
            }
        });

        photoAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String id, int position) {
                Intent intent = new Intent(SignInActivity.this, ImagePagerActivity.class);
                // The pager opens at the tapped index over compressedPaths.
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, compressedPaths);
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        photoAdapter.setDeleteListener(new OnDeleteClickListener() {
            @Override
            public void onDeleteClick(String id, int position) {
                // Removes the same index from all three lists, which must stay aligned for that
                // index to name the same photo in each.
                originalPaths.remove(position);
                compressedPaths.remove(position);
                compressedFiles.remove(position);
                // The refresh goes through handler after 200 ms; the counter then reads, e.g.,
                // "3/6".
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoAdapter.notifyDataSetChanged();
                        countSignPhoto.setText(compressedPaths.size() + "/" + 6);
                    }
                }, 200);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23. They are requested once per screen instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionsRequested) {
            permissionsRequested = true;
            checkPermissions();
        }
    }

    /**
     * 检查是否拥有指定的所有权限
     */
    private void checkPermissions() {
        // Camera and storage are requested together when either is missing; if both are already
        // granted, nothing is shown.
        if (!AndPermission.hasPermission(this, Permission.CAMERA) ||
                !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(102)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .callback(permissionListener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(SignInActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }


    private void showPhotoPicker() {
        // Item 0 opens the camera and item 1 the gallery picker; the sheet is dismissed after
        // either choice.
        String[] pick_image_strings = {"拍照", "从相册选择图片"};
        final ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(SignInActivity.this, pick_image_strings, null);
        mActionSheetDialog.isTitleShow(false).show();
        mActionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Names the photo after the current time to the second (pattern
                        // yyyyMMddHHmmss), as a .jpg under StorageUtils.jpgDir.
                        String photoPath = CommonUtils.formatCurrentTime("yyyyMMddHHmmss");
                        photoPath = StorageUtils.jpgDir + "/" + photoPath + ".jpg";
                        Uri imageUri;
                        Intent openCameraIntent;
                        // From API 24 the camera gets a Uri from StorageUtils.getFileUri plus a
                        // read-grant flag; older versions pass a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = StorageUtils.getFileUri(SignInActivity.this, new File(photoPath));
                        } else {
                            openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            imageUri = Uri.fromFile(new File(photoPath));
                        }
                        // 设置拍照所得相片的保存目录
                        originalPaths.add(photoPath);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        Log.e(TAG, "before take photo" + imageUri.toString());
                        // The result arrives in onActivityResult under 103, which reads back the
                        // last entry of originalPaths.
                        startActivityForResult(openCameraIntent, 103);
                        break;
                    case 1:
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(false);
                        // Limits the gallery pick to the slots left out of six; with 4 photos
                        // already added, at most 2 more can be chosen.
                        selector.count(6 - compressedPaths.size());
                        selector.multi();
                        selector.start(SignInActivity.this, 104);
                        break;
                }
                mActionSheetDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> tempPaths = new ArrayList<>();
                    // The picker returns its chosen paths under "select_result"; the copy feeds
                    // both originalPaths and compression.
                    tempPaths.addAll(data.getStringArrayListExtra("select_result"));
                    Log.e(TAG, "一组图片： " + tempPaths.toString());
                    if (!tempPaths.isEmpty()) {
                        originalPaths.addAll(tempPaths);
                        compressPhotos(tempPaths);
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> tempPaths = new ArrayList<>();
                    tempPaths.clear();
                    // The capture was written to the path added last in showPhotoPicker, so that
                    // last entry is what gets compressed.
                    tempPaths.add(originalPaths.get(originalPaths.size() - 1));
                    compressPhotos(tempPaths);
                } else {
                    // 拍照取消，移除预先记录的照片路径
                    originalPaths.remove(originalPaths.size() - 1);
                }
                break;
            case 100:
                // A chosen shop comes back with result code 101; any other code leaves the current
                // selection as it is.
                if (resultCode != 101) {
                    return;
                }
                // The shop is kept for submit, and its merchant name is shown in toSignShop.
                if (data.getExtras().getSerializable("Data") != null) {
                    selectedShop = (ItemHiShopBean) data.getExtras().getSerializable("Data");
                    toSignShop.setLeftString(selectedShop.getMerchantName());
                }
                break;
            default:
                break;
        }
    }

    private void compressPhotos(ArrayList<String> tempPaths) {
        // Compression runs on its own thread. Each finished file is appended, and the grid refresh
        // is posted through handler after 200 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Luban.with(SignInActivity.this)
                        .load(tempPaths)                     //  传人要压缩的图片列表
                        .ignoreBy(100)                                  // 忽略不压缩图片的大小
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                String compressedPath = file.getAbsolutePath();
                                compressedPaths.add(compressedPath);
                                compressedFiles.add(file);
                                Log.e(TAG, "压缩后大小" + StorageUtils.formatFileSize(file.length()) + "\r\n" + "压缩后路径" + compressedPath);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        photoAdapter.notifyDataSetChanged();
                                        countSignPhoto.setText(compressedPaths.size() + "/" + 6);
                                    }
                                }, 200);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression is only logged, so that photo never reaches
                                // compressedPaths or compressedFiles.
                                Log.e(TAG, "压缩图片出错");
                            }
                        }).launch();    //启动压缩
            }
        }).start();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_sign_shop:
                startActivityForResult(new Intent(SignInActivity.this, HiShopListActivity.class)
                        .putExtra("From", TAG), 100);
                break;
            case R.id.tv_cancel:
                SignInActivity.this.finish();
                break;
            case R.id.tv_sign_in:
                // Checks run in order: a shop must be chosen, at least one compressed photo must
                // exist, then the fast-click guard applies. Only after all three is the button
                // disabled until the post returns.
                if (selectedShop == null) {
                    ToastUtil.show("请选择打卡位置");
                    return;
                }
                if (compressedFiles.isEmpty()) {
                    ToastUtil.show("请配张美图");
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                tvSignIn.setEnabled(false);
                // The text is trimmed before sending, and empty content is allowed through.
                submit(signContent.getText().toString().trim());
                break;
        }
    }

    private void submit(String content) {
        LoadingDialog.show(SignInActivity.this);

        // Each non-null file is queued on the shared uploader before startUpload begins the batch.
        for (File file : compressedFiles) {
            if (file != null) {
                uploader.upload(file);
            }
        }

        // One builder per submission collects the URL passed to every upload callback.
        StringBuilder imageIds = new StringBuilder();
        uploader.startUpload((result, imageUrl) -> onImageUploaded(imageIds, content, result, imageUrl));
    }

    // 所有图片上传完成后再提交打卡内容
    private void onImageUploaded(StringBuilder imageUrls, String content, PutObjectResult result, String resultUrl) {
        imageUrls.append(resultUrl);
        imageUrls.append(",");
        uploadedCount++;
        // Worked example: three files return "a", "b" and "c". After the third callback the
        // builder holds "a,b,c," and uploadedCount 3 equals compressedFiles.size(), so the
        // trailing comma is cut to give "a,b,c".
        if (uploadedCount > 0 && uploadedCount == compressedFiles.size()) {
            String idS = imageUrls.toString();
            idS = idS.substring(0, idS.length() - 1);
            // Resetting the counter and the builder lets a later submission start from zero.
            uploadedCount = 0;
            imageUrls.setLength(0);
            Map<String, Object> params = new HashMap<>();
            params.put("busdId", AppLike.merchantDistrictId);
            params.put("content", content);
            params.put("imgs", idS);
            // Both merchant fields fall back to "" when no shop is set.
            params.put("merchantId", selectedShop == null ? "" : selectedShop.getId());
            params.put("merchantName", selectedShop == null ? "" : selectedShop.getMerchantName());
            ApiFactory.mainApi()
                    .createWeblog(params)
                    .enqueue(new BaseCallback<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean response) {
                            // The sign-in button is re-enabled after both a server response and an
                            // error, so the user can try again.
                            tvSignIn.setEnabled(true);
                            if (AppLike.DEBUG) {
                                Log.e(TAG + "打卡文本发布：", response.toString());
                            }
                            // Only code "0" closes the screen; any other code shows the server
                            // message.
                            if (response.getCode().equals("0")) {
                                ToastUtil.show("打卡成功！");
                                SignInActivity.this.finish();
                            } else {
                                ToastUtil.show(response.getMsg());
                            }
                        }

                        @Override
                        protected void handleError(ApiError error) {
                            super.handleError(error);
                            tvSignIn.setEnabled(true);
                            ToastUtil.show(error.getMessage());
                        }
                    });

        }
    }
}
