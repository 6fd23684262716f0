/*
 * Shows the user's group-buy orders as a paged list with pull-to-refresh and load-more, and turns
 * each order's flags and status codes into a label, badge, button and tap action. onResume and
 * onRefresh reset page to 1 and call loadGroups, which replaces groups; the adapter's load-more
 * callback calls loadMoreGroups, which appends. Both advance page after a successful reply.
 * Tapping an eligible row calls refundOrder, which removes that row when the server returns code
 * "0". Other taps open the detail, payment or goods screens with an extra named "Data".
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.group.GroupPayActivity;
import io.dcloud.H52915761.core.home.group.entity.GroupPrePayBean;
import io.dcloud.H52915761.core.user.entity.MyGroupPageBean;
import io.dcloud.H52915761.core.user.order.MyGoodsInfoActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的拼团
 */
public class MyGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by MyGroupActivity_ViewBinding during ButterKnife.bind in onCreate, and set to null
     * again by its unbind.
     */
    SuperTextView myCuttingTitle;
    RecyclerView rvMyCutting;
    SwipeRefreshLayout swipeMyCutting;

    protected final String tag = MyGroupActivity.class.getSimpleName();
    /**
     * Wait passed to handler.postDelayed before both the pull-to-refresh reload and each load-more
     * request.
     */
    private final int refreshDelay = 500;
    /**
     * Runs the delayed refresh and load-more tasks.
     */
    private WeakHandler<MyGroupActivity> handler = new WeakHandler<>(this);

    /**
     * Next page number to request. It is reset to 1 before each full reload and raised by one
     * after each successful page, so after the first page it is 2.
     */
    private int page = 1;
    /**
     * A reply with fewer records than this is treated as the last page.
     */
    private int pageSize = 10;
    private BaseQuickAdapter<MyGroupPageBean.GroupBean, BaseViewHolder> adapter;
    /**
     * Rows handed to the adapter; loadGroups refills this list and refundOrder removes from it by
     * adapter position.
     */
    private List<MyGroupPageBean.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        // Runs after setContentView so the bound views exist, and before setupViews, which uses
        // them.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        myCuttingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        //添加刷新的颜色
        swipeMyCutting.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // onRefresh only schedules the reload, so the spinner keeps turning until that delayed
        // task stops it.
        swipeMyCutting.setOnRefreshListener(this);

        // Every row in groups uses the item_seckill_goods layout, and convert hands each row to
        // bindGroupItem.
        adapter = new BaseQuickAdapter<MyGroupPageBean.GroupBean, BaseViewHolder>(R.layout.item_seckill_goods,groups){
            @Override
            protected void convert(BaseViewHolder bh, MyGroupPageBean.GroupBean group) {
                bindGroupItem(bh,group);
            }
            // Sets the cover, title and prices, then picks one state from a priority chain:
            // refunded, expired group, order status "5" or "3", paid join order, awaiting payment,
            // and finally the status switch. A last check can overwrite that state with a refund
            // button. Every branch sets its own click listener, including empty ones, so a
            // recycled row does not keep the tap action of the order it showed before.
            protected void bindGroupItem(BaseViewHolder holder,MyGroupPageBean.GroupBean group){
                MyGroupPageBean.GroupBean.SkuBean bean = group.getSku();
                // A null image path is replaced by an empty string before loading, and the
                // placeholder is shown while the image loads.
                Glide.with(mContext).load(bean.getMainImages() != null?bean.getMainImages():"")
                        .placeholder(R.drawable.place_holder).crossFade().into((ImageView) holder.getView(R.id.item_skgoods_cover));
                holder.setText(R.id.item_skgoods_title, bean.getTitle() != null?bean.getTitle():"");
                //设置原价中的横线
                TextView txtOriginalPrice = (TextView) holder.getView(R.id.skgoods_original_price);
                txtOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A price gets the "¥" prefix only when present, so "99" becomes "¥99", and a null
                // or empty price leaves the view blank.
                txtOriginalPrice.setText(TextUtils.isEmpty(bean.getOriginalPrice())?"":"¥" + bean.getOriginalPrice());
                holder.setText(R.id.skgoods_discount, TextUtils.isEmpty(bean.getDiscountPrice()) ? "" : "¥" + bean.getDiscountPrice());
                // For join-type orders the discount view is overwritten with the original price,
                // so both price views show the same amount.
                if (group.isJoinType()){
                    holder.setText(R.id.skgoods_discount, TextUtils.isEmpty(bean.getOriginalPrice()) ? "" : "¥" + bean.getOriginalPrice());
                }

                /**已退款**/
                if (TextUtils.equals(group.getOrderRefundStatus(),"2")){
                    holder.setText(R.id.skgoods_stock, "已退款");
                    holder.setVisible(R.id.item_help_goods_state,true);
                    holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                    holder.setVisible(R.id.item_help_goods_buy,false);
                    holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }else if (group.isExpireGrouponInfo() || (group.isExpireGroupon() && !TextUtils.equals(group.getStatus(), "3"))){
                    /**已过期**/
                    holder.setText(R.id.skgoods_stock, "已过期");
                    holder.setVisible(R.id.item_help_goods_state,true);
                    holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                    holder.setVisible(R.id.item_help_goods_buy,false);
                    holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 申请退款
                            refundOrder(group.getOrderNo(),holder.getAdapterPosition());
                        }
                    });
                }else if(TextUtils.equals(group.getOrderStatus(), "5") || TextUtils.equals(group.getOrderStatus(), "3")){
                    holder.setText(R.id.skgoods_stock, "已过期");
                    holder.setVisible(R.id.item_help_goods_state,true);
                    holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                    holder.setVisible(R.id.item_help_goods_buy,false);
                    holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } else if (group.isJoinType() && TextUtils.equals(group.getOrderStatus(), "1"))
                {
                    //参团已付款跳转商品详情
                    holder.setText(R.id.skgoods_stock, "已付款，待使用");
                    holder.setVisible(R.id.item_help_goods_buy,true);
                    holder.setText(R.id.item_help_goods_buy,"立即使用");
                    holder.setVisible(R.id.item_help_goods_state,false);
                    holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (group.getGoodsId() != null)
                            startActivity(new Intent(MyGroupActivity.this,MyGoodsInfoActivity.class).putExtra("Data", group.getGoodsId()));
                        }
                    });
                }else {
                    /**待支付的逻辑：系统返回待支付，且订单不等于已过期**/
                    if (TextUtils.equals(group.getStatus(), "0") &&!TextUtils.equals(group.getOrderStatus(), "5")){
                        holder.setText(R.id.skgoods_stock, "待支付");
                        holder.setVisible(R.id.item_help_goods_buy,true);
                        holder.setText(R.id.item_help_goods_buy,"立即支付");
                        holder.setVisible(R.id.item_help_goods_state,false);
                        holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //拼团去支付
                                GroupPrePayBean prePayBean = new GroupPrePayBean();
                                prePayBean.setId(group.getOrderNo());
                                prePayBean.setPayableAmount(group.getSku().getDiscountPrice());
                                startActivity(new Intent(MyGroupActivity.this,GroupPayActivity.class).putExtra("Data",prePayBean));
                            }
                        });
                    }else {
                        // Statuses "1" to "6" each set a label; any other value sets no text,
                        // visibility or listener in this branch.
                        switch (group.getStatus()){
                            /**拼团火热进行中**/
                            case "1":
                                holder.setText(R.id.skgoods_stock, "拼团火热进行中");
                                holder.setVisible(R.id.item_help_goods_buy,false);
                                holder.setVisible(R.id.item_help_goods_state,true);
                                holder.setImageResource(R.id.item_help_goods_state,R.mipmap.helping);
                                //前往详情页
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The group detail screen is opened by grouponInfoId, not
                                        // by goods id.
                                        startActivity(new Intent(MyGroupActivity.this,GroupDetailActivity.class)
                                                .putExtra("Data", group.getGrouponInfoId()));
                                    }
                                });
                                break;
                            case "2":
                                /**拼团成功(待使用)**/
                                holder.setText(R.id.skgoods_stock, "待使用");
                                holder.setVisible(R.id.item_help_goods_buy,true);
                                holder.setText(R.id.item_help_goods_buy,"立即使用");
                                holder.setVisible(R.id.item_help_goods_state,false);
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (group.getGoodsId() != null)
                                            startActivity(new Intent(MyGroupActivity.this,MyGoodsInfoActivity.class).putExtra("Data", group.getGoodsId()));
                                    }
                                });
                                break;
                            case "3":
                                // 已使用，前往商品详情
                                holder.setText(R.id.skgoods_stock, "已使用");
                                holder.setVisible(R.id.item_help_goods_buy, false);
                                holder.setVisible(R.id.item_help_goods_state, true);
                                holder.setImageResource(R.id.item_help_goods_state, R.mipmap.help_over);
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (group.getGoodsId() != null)
                                            startActivity(new Intent(MyGroupActivity.this,MyGoodsInfoActivity.class).putExtra("Data", group.getGoodsId()));
                                    }
                                });

                                break;
                            case "4":
                                //拼团未成功，已过期
                                holder.setText(R.id.skgoods_stock, "已过期");
                                holder.setVisible(R.id.item_help_goods_buy, false);
                                holder.setVisible(R.id.item_help_goods_state, true);
                                holder.setImageResource(R.id.item_help_goods_state, R.mipmap.help_over);
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                break;
                            case "5":
                                /**已退款**/
                                holder.setText(R.id.skgoods_stock, "已退款");
                                holder.setVisible(R.id.item_help_goods_buy,false);
                                holder.setVisible(R.id.item_help_goods_state,true);
                                holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                break;
                            case "6":
                                holder.setText(R.id.skgoods_stock, "已过期");
                                holder.setVisible(R.id.item_help_goods_buy,false);
                                holder.setVisible(R.id.item_help_goods_state,true);
                                holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                                holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }

                /**申请退款的逻辑：已过期且已付款，未退款**/
                if ((group.isExpireGrouponInfo() || TextUtils.equals(group.getOrderStatus(), "5")) || group.isExpireGroupon()){
                    //申请退款，订单已退款时不显示
                    if ((TextUtils.equals(group.getOrderStatus(), "1") || TextUtils.equals(group.getOrderStatus(), "2"))
                        && !TextUtils.equals(group.getOrderRefundStatus(),"2") && !TextUtils.equals(group.getStatus(), "3")){
                        holder.setText(R.id.skgoods_stock, "已过期");
                        holder.setVisible(R.id.item_help_goods_buy,true);
                        holder.setVisible(R.id.item_help_goods_state,false);
                        holder.setImageResource(R.id.item_help_goods_state,R.mipmap.help_over);
                        holder.setText(R.id.item_help_goods_buy,"申请退款");
                        holder.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read with getAdapterPosition when the row is
                                // tapped, so the index still matches after earlier rows were
                                // removed.
                                refundOrder(group.getOrderNo(),holder.getAdapterPosition());
                            }
                        });
                    }
                }


            }
        };
        rvMyCutting.setLayoutManager(new OKLinearLayoutManager(this));
        //设置固定大小
        rvMyCutting.setHasFixedSize(true);
        rvMyCutting.setAdapter(adapter);
        ((SimpleItemAnimator) rvMyCutting.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMyCutting.addItemDecoration(new SpaceItemDecoration(0, 15));
        adapter.openLoadAnimation(2);
        // The request is posted after refreshDelay and reads page when the task runs, not when it
        // is scheduled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreGroups(AppLike.merchantDistrictId, page, pageSize);
                    }
                }, refreshDelay);
            }
        });
    }

    /**
     * 申请退款
     */
    private void refundOrder(String orderNo,int position){
        LoadingDialog.show(this);
        ApiFactory.mainApi().refundGroupon(orderNo).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "订单过期商品退款：", data.toString());
                }
                // Code "0" means success: the row leaves groups and the adapter is told about that
                // single removal. Any other code shows only the server message and keeps the row.
                if (data.getCode().equals("0")){
                    groups.remove(position);
                    ToastUtil.show("退款成功！");
                    adapter.notifyItemRemoved(position);
                }else {
                    ToastUtil.show(data.getMsg());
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
        // Runs on first display and on every return, for example from the payment or goods screen,
        // so the list always restarts from page 1.
        page = 1;
        loadGroups(AppLike.merchantDistrictId, page, pageSize);
    }

    /**
     * 初始加载
     * @param districtId 商圈ID
     * @param page
     * @param pageSize
     */
    private void loadGroups(String districtId, int page, int pageSize) {
        // A non-"0" code or missing records leave the list unchanged with no message; only a
        // failed request shows a toast.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyGrouponList(districtId, page, pageSize).enqueue(new BaseCallback<BaseBean<MyGroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<MyGroupPageBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "我的拼团：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {
                    // Clearing before refilling replaces the rows instead of adding to them, so a
                    // reload does not duplicate orders.
                    groups.clear();
                    groups.addAll(data.getData().getRecords());
                    adapter.setNewData(groups);

                    // The parameter page hides the field, hence the qualified name. Example: 10
                    // records with pageSize 10 move page from 1 to 2 and keep load-more open,
                    // while 7 records call loadMoreEnd.
                    MyGroupActivity.this.page++;
                    if (data.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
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

    /** 加载更多
     * @param districtId 商圈ID
     * @param page 页码
     * @param pageSize 页容量
     */
    private void loadMoreGroups(String districtId, int page, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyGrouponList(districtId, page, pageSize).enqueue(new BaseCallback<BaseBean<MyGroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<MyGroupPageBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "更多我的拼团：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {
                    // Appends to the rows already shown. For example, page 2 with 10 records moves
                    // page to 3 for the next request.
                    adapter.addData(data.getData().getRecords());
                    MyGroupActivity.this.page++;
                    if (data.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A non-"0" code or missing records mark this load-more as failed.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // After refreshDelay the list reloads only if the spinner is still on. The spinner is
        // stopped before the request is sent, not when the reply arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeMyCutting.isRefreshing()){
                    swipeMyCutting.setRefreshing(false);
                    page = 1;
                    loadGroups(AppLike.merchantDistrictId, page, pageSize);
                }
            }
        }, refreshDelay);
    }
}
