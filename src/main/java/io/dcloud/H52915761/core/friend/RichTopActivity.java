/*
 * Shows a ranking: the first three entries of the response fill three fixed podium slots, and the
 * rest go into a RecyclerView numbered from 4. Each onResume resets pageNumber to 1 and calls
 * loadRichTop. Its callback writes the user's own value into tvMyRich, calls showTopThree and
 * hands the remaining entries to the adapter. The three podium view lists are indexed together, so
 * slot i uses imgRichs, tvTopNames and tvTopLikes at the same index.
 */
package io.dcloud.H52915761.core.friend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.friend.entity.ItemRichBean;
import io.dcloud.H52915761.core.friend.entity.RichBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 悦友壕气排行榜：前三名 + 后续列表
 */

public class RichTopActivity extends BaseActivity {

  protected final String TAG = RichTopActivity.class.getSimpleName();
  SuperTextView richTopTitle;
  TextView tvMyRich;
  RecyclerView rvRichTop;
  List<ImageView> imgRichs;

  List<TextView> tvTopNames;

  List<TextView> tvTopLikes;

  /**
   * Reset to 1 on each resume and increased only when a response holds more than three entries.
   */
  private int pageNumber = 1;
  private final int pageSize = 200;
  private List<ItemRichBean> richList = new ArrayList<>();
  private WeakHandler<RichTopActivity> handler = new WeakHandler<>(this);
  private BaseQuickAdapter<ItemRichBean, BaseViewHolder> adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rich_top);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {

    richTopTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        RichTopActivity.this.finish();
      }
    });

    adapter = new BaseQuickAdapter<ItemRichBean, BaseViewHolder>(R.layout.item_rich, richList) {

      @Override
      protected void convert(BaseViewHolder helper, ItemRichBean item) {
        bindRichItem(helper, item);
      }

      protected void bindRichItem(BaseViewHolder helper, ItemRichBean item) {
        // Adapter position 0 holds the fourth-ranked entry because the first three sit above the
        // list, so position 0 prints "4" and position 5 prints "9".
        helper.setText(R.id.rich_top_index, "" + (helper.getAdapterPosition() + 4));
        Glide.with(RichTopActivity.this.getApplication())
                .load(TextUtils.isEmpty(item.getMemberHeadImg()) ? "" : item.getMemberHeadImg())
                .placeholder(R.mipmap.defaulthead)
                .bitmapTransform(new CropCircleTransformation(RichTopActivity.this.getApplication()))
                .crossFade()
                .into((ImageView) helper.getView(R.id.rich_head));

        helper.setText(R.id.rich_name, TextUtils.isEmpty(item.getMemberNickName()) ? "" : item.getMemberNickName());
        helper.setText(R.id.rich_likes, TextUtils.isEmpty(item.getVal()) ? "" : item.getVal());
        // Every row gets the same liked icon, whatever the item holds.
        helper.setImageResource(R.id.rich_top_isLike, R.mipmap.rich_like_yes);
      }

    };
    rvRichTop.setLayoutManager(new OKLinearLayoutManager(this));
    rvRichTop.setHasFixedSize(true);
    rvRichTop.setAdapter(adapter);
    ((SimpleItemAnimator) rvRichTop.getItemAnimator()).setSupportsChangeAnimations(false);
    rvRichTop.addItemDecoration(new SpaceItemDecoration(0, 2));

  }


  @Override
  protected void onResume() {
    super.onResume();
    pageNumber = 1;
    loadRichTop();

  }


  private void loadRichTop() {
    // AppLike.loginBean must be set before this runs, because its id is read directly. The request
    // carries a millisecond timestamp and a page size of 10.
    Map<String, Object> paramMap = new HashMap<>();
    paramMap.put("merchantDistrictId", AppLike.merchantDistrictId);
    paramMap.put("memberId", AppLike.loginBean.getId());
    paramMap.put("timestamp", System.currentTimeMillis());
    paramMap.put("pageNumber", pageNumber);
    paramMap.put("pageSize", 10);
    ApiFactory.sgyApi().upLoadFile(paramMap).enqueue(new BaseCallback<BaseBean<RichBean>>() {

      @Override
      protected void onSuccess(BaseBean<RichBean> bean) {
        if (AppLike.DEBUG) {
          Log.e(TAG+"首次获取壕气排行榜：", bean.toString());
        }
        // Both "0000" and "200" count as success; any other code marks load-more as failed and
        // shows the message.
        if (!bean.getCode().equals("0000") && !bean.getCode().equals("200")) {
          adapter.loadMoreFail();
          ToastUtil.show(bean.getMsg());
          return;
        }
        // A missing body or list returns early and leaves the header, podium and rows from the
        // previous load in place.
        if (bean.getData() == null || bean.getData().getList() == null) {
          return;
        }
        String myRich = "我的壕气值: " + bean.getData().getDetail();
        tvMyRich.setText(myRich);

        //top前三
        showTopThree(bean.getData().getList());

        //次，展示4-n名
        if (bean.getData().getList().size() > 3) {
          //subList(from,to)，下标3对应第四名
          List<ItemRichBean> result = bean.getData().getList().subList(3, bean.getData().getList().size());
          // For a 10-item response, subList(3, 10) yields entries 3 to 9, shown as ranks 4 to 10.
          // The rows are replaced, not appended; with three or fewer entries the old rows stay.
          richList.clear();
          richList.addAll(result);
          adapter.setNewData(result);
          pageNumber++;
        }

        // Fewer than 10 entries is treated as the last page, so load-more ends; for example, 7
        // entries show ranks 4 to 7 and stop.
        if (bean.getData().getList().size() < 10) {
          adapter.loadMoreEnd();
        }

      }

      @Override
      protected void handleError(ApiError error) {
        super.handleError(error);
        ToastUtil.show(error.getMessage());
      }
    });
  }

  // 展示前三名，列表可能不足三个
  private void showTopThree(List<ItemRichBean> lists) {
    if (lists.isEmpty()) {
      return;
    }
    // The loop covers three slots or the list length, whichever is smaller. A null entry ends it
    // early, so the later slots keep what they showed before.
    for (int i = 0; i < 3 && i < lists.size(); i++) {
      if (lists.get(i) == null) {
        break;
      }

      ItemRichBean item = lists.get(i);
      Glide.with(this.getApplication())
              .load(TextUtils.isEmpty(item.getMemberHeadImg()) ? "" : item.getMemberHeadImg())
              .placeholder(R.mipmap.defaulthead)
              .bitmapTransform(new CropCircleTransformation(this.getApplication()))
              .crossFade()
              .into(imgRichs.get(i));

      tvTopNames.get(i).setText(TextUtils.isEmpty(item.getMemberNickName()) ? "" : item.getMemberNickName());
      tvTopLikes.get(i).setText(TextUtils.isEmpty(item.getVal()) ? "" : item.getVal());
    }

  }

}
