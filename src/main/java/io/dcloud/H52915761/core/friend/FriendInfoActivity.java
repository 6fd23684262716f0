/*
 * Shows one friend's profile: a pager with a check-in tab and a fans tab, both keyed by the friend
 * id from the intent, plus header data reloaded from the server on each resume. onCreate must bind
 * the views before initView reads the friend id and builds the tabs. onResume then calls
 * loadFriendInfo, whose success fills friendInfo, the title, the avatar, the fan count and the
 * follow state. The message button waits on friendInfo, and the follow icon posts a follow request
 * and locks itself once the server confirms it.
 */
package io.dcloud.H52915761.core.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.core.circle.FrgCircleSignIn;
import io.dcloud.H52915761.core.friend.entity.FriendInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 悦友信息界面
 */

public class FriendInfoActivity extends BaseActivity {

  protected final String TAG = FriendInfoActivity.class.getSimpleName();
  SuperTextView friendTitle;
  ImageView fansCare;
  XTabLayout friendTabSwitch;
  ViewPager friendPager;
  ImageView friendInfoHead;
  Button friendSendMessage;
  TextView fansNo;


  private IndexPagerAdapter pagerAdapter;
  private List<String> tabTitles;
  private List<Fragment> fragments;
  /**
   * Stays empty until initView reads the intent; an empty id skips both the reload in onResume and
   * the follow request.
   */
  private String friendId = "";
  /**
   * Null until the first successful profile load; the message button does nothing while it is
   * null.
   */
  private FriendInfoBean friendInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend_info);
    ButterKnife.bind(this);
    initView();

  }

  private void initView() {
    // getExtras() must be non-null, so the launching intent has to carry extras; a missing Data
    // key falls back to an empty string.
    friendId = getIntent().getExtras().getString("Data", "");
    friendTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        FriendInfoActivity.this.finish();
      }
    });

    tabTitles = new ArrayList<>();
    fragments = new ArrayList<>();
    tabTitles.add("打卡");
    tabTitles.add("粉丝");
    // Each fragment takes the id when it is built, and the list order matches the titles above:
    // index 0 is check-ins and index 1 is fans.
    fragments.add(new FrgCircleSignIn(friendId));
    fragments.add(new FrgFriendFans(friendId));
    pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
    friendPager.setAdapter(pagerAdapter);
    friendTabSwitch.setupWithViewPager(friendPager);
  }

  public void onViewClicked(View view) {
    if (view.getId() == R.id.friend_sendMessage) {
      if (CommonUtils.isFastClick()) return;
      // The chat screen opens only for a logged-in user with a loaded profile, and the nickname
      // extra is added only when the nickname is present.
      if (AppLike.isLogin(this)) {
        if (friendInfo != null) {
          Intent intent = new Intent(this, ChatActivity.class);
          intent.putExtra("Data", friendId);
          if (friendInfo.getNickName() != null) {
            intent.putExtra("Name", friendInfo.getNickName());
          }
          startActivity(intent);
        }
      }
    } else if (view.getId() == R.id.fans_care) {//关注
      if (TextUtils.isEmpty(friendId)){
        return;
      }
      followUser(AppLike.merchantDistrictId, friendId);
    }

  }

  /**
   * Shows the loading dialog, then posts the request. A code of "0" marks the icon selected and
   * disables it so it can't be tapped again; any other code shows the server's message.
   */
  private void followUser(String districtId, String friendId) {
    LoadingDialog.show(this);
    ApiFactory.mainApi().followFriend(districtId, friendId).enqueue(new BaseCallback<BaseBean>() {

      @Override
      protected void onSuccess(BaseBean bean) {
        if (AppLike.DEBUG) {
          Log.e(TAG+"关注悦友", bean.toString());
        }
        if (bean.getCode().equals("0")) {
          ToastUtil.show("关注成功！");
          fansCare.setSelected(true);
          fansCare.setEnabled(false);
        }else {
          ToastUtil.show(bean.getMsg());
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
  protected void onResume() {
    super.onResume();
    // Reloading on each resume refreshes the fan count and follow state when the user comes back
    // to this screen.
    if (!TextUtils.isEmpty(friendId)) {
      loadFriendInfo(friendId, AppLike.merchantDistrictId);
    }
  }


  /**
   * A "0" code with data fills the header. A "0" code with null data leaves the screen unchanged
   * without any message, and any other code shows the server's message.
   */
  private void loadFriendInfo(String friendId, String districtId) {
    LoadingDialog.show(this);
    ApiFactory.mainApi().getFriendInfo(friendId, districtId).enqueue(new BaseCallback<BaseBean<FriendInfoBean>>() {
      @Override
      protected void onSuccess(BaseBean<FriendInfoBean> bean) {
        if (AppLike.DEBUG) {
          Log.e(TAG+"获取悦友信息：", bean.toString());
        }
        if (bean.getCode().equals("0")) {
          if (bean.getData() != null) {
            friendInfo = bean.getData();
            friendTitle.setCenterString(TextUtils.isEmpty(friendInfo.getNickName()) ? "" : friendInfo.getNickName());
            Glide.with(FriendInfoActivity.this.getApplicationContext())
                    .load(TextUtils.isEmpty(friendInfo.getHeadImg()) ? "" : friendInfo.getHeadImg())
                    .placeholder(R.mipmap.defaulthead)
                    .bitmapTransform(new CropCircleTransformation(FriendInfoActivity.this.getApplicationContext()))
                    .crossFade()
                    .into(friendInfoHead);

            // Concatenating with an empty string turns the fan count into text, whatever its type.
            fansNo.setText(""+friendInfo.getFansNum());
            // Only a true follow flag changes the icon; a false flag leaves its current selected
            // and enabled state as it is.
            if (friendInfo.isFollow()){
              fansCare.setSelected(true);
              fansCare.setEnabled(false);
            }
          }
        }else {
          ToastUtil.show(bean.getMsg());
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
