/*
 * First-login profile screen: onCreate binds the views and fills a single-choice grid of age
 * ranges from AgeRange, onResume pre-fills nickname, address, gender and the stored age once from
 * the logged-in UserBean, and onViewClicked tracks gender taps and, on save, sends the form to
 * updateMember. A successful save stores the returned user and moves on to UserWantActivity; the
 * title's right action skips straight there. The grid's choice lives in selectedAgeIndex, which
 * the adapter's binding and click code update and the save step reads.
 */
package io.dcloud.H52915761.core.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.user.entity.AgeRange;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首次登录填写用户资料
 */
public class FirstUserDataActivity extends BaseActivity {
    protected final String tag = FirstUserDataActivity.class.getSimpleName();

    SuperTextView firstDataTitle;
    EditText userNickname;
    TextView userSexMale;
    TextView userSexFemale;
    RecyclerView rvAgeSort;
    EditText userAddress;
    EditText userDetailAddress;
    Button userDataFirstSave;
    private UserBean userBean;
    /**
     * One shared filter array, applied to the nickname and both address fields.
     */
    private InputFilter[] inputFilters = {PhoneUtils.INPUT_FILTER};
    private List<String> ageList = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> ageAdapter;
    /**
     * Index into ageList of the checked age, or -1 when no age is checked.
     */
    private int selectedAgeIndex = -1;
    private GridLayoutManager layoutManager;
    /**
     * 0 until chosen; 1 is male and 2 is female, as sent to the server.
     */
    private int gender = 0;
    /**
     * Makes onResume pre-fill the form only once, so the user's edits survive later resumes.
     */
    private boolean userInfoShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_user_data);
        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // May be null; the age check and the pre-fill in onResume then do nothing.
        userBean = AppLike.getLoginBean();
        /**初始化年龄列表*/
        for (AgeRange ageRange : AgeRange.values()) {
            ageList.add(ageRange.getAge());
        }

        firstDataTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        firstDataTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Skipping saves nothing and goes straight to UserWantActivity.
                finish();
                startActivity(new Intent(FirstUserDataActivity.this, UserWantActivity.class));
            }
        });

        userAddress.setFilters(inputFilters);
        userDetailAddress.setFilters(inputFilters);
        userNickname.setFilters(inputFilters);

        /**年龄单选网格*/
        layoutManager = new GridLayoutManager(this, 4);
        rvAgeSort.setLayoutManager(layoutManager);
        ageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_ages, ageList) {

            @Override
            protected void convert(BaseViewHolder helper, String age) {
                bindAge(helper, age);
            }

            protected void bindAge(BaseViewHolder helper, String age) {
                helper.setText(R.id.item_ages, age);
                /**判断当前年龄是否为选中年龄，选中则回显*/
                if (userBean != null) {
                    // Checks the row whose label equals the stored age group and records its
                    // index, so a later tap on another row can uncheck it.
                    if (TextUtils.equals(userBean.getAgeGroup(), age)) {
                        helper.setChecked(R.id.item_ages, true);
                        selectedAgeIndex = ageList.indexOf(age);
                    }
                }
                helper.setOnClickListener(R.id.item_ages, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is found from the label, matching the order of ageList.
                        int currentIndex = ageList.indexOf(age);
                        // Tapping the already checked row does nothing, so a choice can't be
                        // cleared by tapping it again.
                        if (selectedAgeIndex == currentIndex) {
                            return;
                        } else if (selectedAgeIndex == -1) {
                            selectedAgeIndex = currentIndex;
                            // First choice: only the tapped row's view needs checking.
                            BaseViewHolder holder = (BaseViewHolder) rvAgeSort.getChildViewHolder(layoutManager.findViewByPosition(currentIndex));
                            holder.setChecked(R.id.item_ages, true);
                        } else {
                            // Switching: uncheck the old row's view, then check the new one, so at
                            // most one row shows as checked.
                            BaseViewHolder oldHolder = (BaseViewHolder) rvAgeSort.getChildViewHolder(layoutManager.findViewByPosition(selectedAgeIndex));
                            oldHolder.setChecked(R.id.item_ages, false);
                            selectedAgeIndex = currentIndex;
                            BaseViewHolder newHolder = (BaseViewHolder) rvAgeSort.getChildViewHolder(layoutManager.findViewByPosition(currentIndex));
                            newHolder.setChecked(R.id.item_ages, true);
                        }
                    }
                });
            }
        };

        // Called by hand before setAdapter, handing the grid to the adapter.
        ageAdapter.onAttachedToRecyclerView(rvAgeSort);
        // Adds spacing between the grid cells.
        rvAgeSort.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvAgeSort.setAdapter(ageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**回显用户姓名等信息*/
        if (userBean != null && !userInfoShown) {
            userInfoShown = true;
            // Rebinds every age row so bindAge can check the stored age group.
            ageAdapter.setNewData(ageList);
            // A null nickname or address is shown as an empty field.
            userNickname.setText((userBean.getNickName() == null) ? "" : userBean.getNickName());
            userAddress.setText((userBean.getAddress() != null) ? userBean.getAddress() : "");
            // If gender is absent it stays 0 and neither option is selected; values other than 1
            // or 2 are kept but select nothing.
            if (userBean.getGender() != null) {
                gender = userBean.getGender();
                if (userBean.getGender() == 1) {
                    userSexMale.setSelected(true);
                } else if (userBean.getGender() == 2) {
                    userSexFemale.setSelected(true);
                }
            }

        }

    }

    /**
     * Click target for the two gender options and the save button, wired by
     * FirstUserDataActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_sex_male://男
                // Selecting one gender clears the other, so only one looks chosen.
                userSexMale.setSelected(true);
                userSexFemale.setSelected(false);
                gender = 1;
                break;
            case R.id.user_sex_female:
                userSexMale.setSelected(false);
                userSexFemale.setSelected(true);
                gender = 2;
                break;
            case R.id.user_data_first_save://保存
                // Drops a save tap that CommonUtils.isFastClick reports as too soon after the last
                // one.
                if (CommonUtils.isFastClick()) return;
                String userName = userNickname.getText().toString().trim();
                // With no age checked, an empty age group is sent.
                String selectedAge = selectedAgeIndex != -1 ? ageList.get(selectedAgeIndex) : "";
                // The two address fields are joined with no separator, e.g. "Main St" and "No. 5"
                // give "Main StNo. 5".
                String address = userAddress.getText().toString().trim() + userDetailAddress.getText().toString().trim();
                saveUserInfo(userBean.getId(), userName, gender, selectedAge, address);
                break;
        }
    }

    /**
     * 保存 保存用户信息
     *
     * @param id       用户Id
     * @param nickName 用户姓名
     * @param gender   性别 1男 2女
     * @param ageGroup 年龄段
     * @param address  地址
     */
    private void saveUserInfo(String id, String nickName, int gender, String ageGroup, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("nickName", nickName);
        params.put("gender", gender);
        params.put("ageGroup", ageGroup);
        params.put("address", address);
        // The request runs asynchronously, and the callback moves on only on success.
        ApiFactory.mainApi().updateMember(params).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "保存个人资料：", response.toString());
                }
                // Code "0" means success; any other code leaves the user on this screen with no
                // message.
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        // The current login bean is kept when the response carries no user data.
                        AppLike.setLoginBean(response.getData());
                    }
                    startActivity(new Intent(FirstUserDataActivity.this, UserWantActivity.class));
                    finish();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // Network or server errors are shown as a toast, and the form stays as it was.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
