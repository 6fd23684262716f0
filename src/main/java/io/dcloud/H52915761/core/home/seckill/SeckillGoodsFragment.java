/*
 * Shows a list of seckill goods for one date and status, with a per-item countdown that refreshes
 * every second. newInstance stores date and status as arguments, onCreate reads them back,
 * onCreateView inflates the layout and binds recyclerView, and onViewCreated builds an adapter
 * over goodsList before calling loadGoods. loadGoods fetches a page through MallApi and either
 * replaces or extends goodsList. For status 0 and 1, each bound row posts its item's CountdownTask
 * on the shared WeakHandler, and the task decrements the item's own countdown once a second. The
 * task writes tv_time only while the row is still tagged with its item.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillDateTimeBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean.ItemSeckillGoods;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SeckillGoodsFragment extends BaseFragment {
    /**
     * Assigned by SeckillGoodsFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so
     * it is null before that call.
     */
    RecyclerView recyclerView;
    private String date;
    /**
     * Selects the row behaviour in bindGoods: 0 shows "grab now" and counts down to the end, 1
     * shows "take a look" and counts down to the start, and 2 shows "ended" with no countdown.
     */
    private int status;
    private BaseQuickAdapter<ItemSeckillGoods,BaseViewHolder> adapter;
    private List<SeckillDateTimeBean.HourListBean> hourList = new ArrayList<>();
    /**
     * The adapter is built on this same list and setNewData passes it back in, so adapter and
     * fragment always share one list instance.
     */
    private List<ItemSeckillGoods> goodsList = new ArrayList<>();
    private long countdown = 0;
    /**
     * A single handler carries the pending ticks of every row's task.
     */
    private WeakHandler handler = new WeakHandler(this);
    private CountdownTask countdownTask;



    /**
     * Seconds are rendered as mm:ss below one hour and hh:mm:ss otherwise. For example, 125 gives
     * min 2 and sec 5, which is "02:05", and 3725 gives 62 minutes, so hour 1, min 2, sec 5, which
     * is "01:02:05". Zero or negative input gives "00:00".
     */
    public static String formatCountdown(long seconds){
        if(seconds<=0){
            return "00:00";
        }
        String time;
        long min = seconds/60;
        long sec;
        long hour;
        if(min<60){
            sec = seconds%60;
            time = padTime(min)+":"+padTime(sec);
        }else{
            hour = min/60;
            // A total above 99 hours, that is 360000 seconds or more, is capped so the hour part
            // never exceeds two digits.
            if(hour>99){
                return "99:59:59";
            }
            min = min%60;
            // Subtracting the whole hours and minutes leaves the same value as seconds % 60.
            sec = seconds-hour*60*60-min*60;
            time = padTime(hour)+":"+padTime(min)+":"+padTime(sec);
        }
        return time;
    }
    /**
     * Values 0 to 9 get a leading zero, for example 7 becomes "07". Negative values and values of
     * 10 or more are returned unchanged.
     */
    public static String padTime(long numStr){
        if(numStr>=0&&numStr<10){
            return "0"+numStr;
        }else{
            return numStr+"";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date stays null and status keeps its default of 0, which selects the
        // end-countdown behaviour.
        if (getArguments() != null) {
            date = getArguments().getString("date");
            status = getArguments().getInt("status");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_seckill , container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BaseQuickAdapter<ItemSeckillGoods, BaseViewHolder>(R.layout.item_seckill_goods2, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, ItemSeckillGoods item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, ItemSeckillGoods item) {

                ItemSeckillGoods.SkuBean sku = item.getSku();
                // A null main image loads an empty string, so the placeholder stays visible, and
                // the cover is drawn with rounded corners of radius 15.
                Glide.with(mContext).load(sku.getMainImages()==null?"":sku.getMainImages()).placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade().into((ImageView) helper.getView(R.id.item_skgoods_cover1));
                helper.setText(R.id.item_skgoods_title, TextUtils.isEmpty(sku.getTitle())?"":sku.getTitle());
                helper.setVisible(R.id.skgoods_original_price,false);
                // An empty discount price is shown as "¥0" rather than a bare currency sign.
                helper.setText(R.id.skgoods_discount, TextUtils.isEmpty(sku.getDiscountPrice())?"\u00a50":"\u00a5"+sku.getDiscountPrice());
                helper.setText(R.id.skgoods_stock, sku.getStock().getStock()+"");
                helper.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives the item id under the "Data" extra.
                        startActivity(new Intent(getContext(), SeckillGoodsActivity.class).putExtra("Data",item.getId()));
                    }
                });
                switch (status){
                    case 0:
                        helper.setText(R.id.item_help_goods_buy,"马上抢");
                        //计算时间
                        helper.setVisible(R.id.tv_time, true);
                        countdown = item.countdown;
                        // Tagging the row with its item lets a task from an earlier binding detect
                        // that the recycled row now shows another item.
                        helper.itemView.setTag(R.id.tv_time, item);
                        // Each item gets one task, which is reused on later binds; only its helper
                        // is pointed at the current row.
                        if(item.mCountDownThread==null){
                            item.mCountDownThread =  new CountdownTask(helper,item,status);
                        }
                        // Removing any pending run before posting keeps at most one tick chain per
                        // item, so rebinding does not speed up the countdown.
                        handler.removeCallbacks(item.mCountDownThread);
                        ((CountdownTask) item.mCountDownThread).helper = helper;
                        handler.post(item.mCountDownThread);
                        break;
                    case 1:
                        helper.setText(R.id.item_help_goods_buy,"去瞧瞧");
                        //设置时间, 设置开抢时间
                        helper.setVisible(R.id.tv_time, true);
                        countdown = item.countdown;
                        helper.itemView.setTag(R.id.tv_time, item);
                        if(item.mCountDownThread==null){
                            item.mCountDownThread =  new CountdownTask(helper,item,status);
                        }
                        handler.removeCallbacks(item.mCountDownThread);
                        ((CountdownTask) item.mCountDownThread).helper = helper;
                        handler.post(item.mCountDownThread);
                        break;
                    case 2:
                        helper.setText(R.id.item_help_goods_buy,"已结束");
                        // For status 2 only the label and background change, and no task is
                        // posted.
                        helper.setBackgroundRes(R.id.item_help_goods_buy, R.drawable.bg6);
                        break;
                }
            }
        };
        adapter.openLoadAnimation(2);

        // The empty layout fills the list area whenever goodsList is empty.
        View inflate = LayoutInflater.from(getContext()).inflate( R.layout.miaosha_empty_layout, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(inflate);
        recyclerView.setLayoutManager(new OKLinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


        // The first load replaces the list instead of appending to it.
        loadGoods(false);
    }
    /**
     * isLoad set to false clears goodsList before the new page is added, and true appends the page
     * to the current list.
     */
    private void loadGoods(boolean isLoad) {
        MallApi.loadSeckillGoods(date,status).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((SeckillGoodsPageBean) o);
            }
            public void handleResult(SeckillGoodsPageBean o) {
                // Any exception while applying the page is caught and dropped, so the adapter
                // keeps whatever state it reached before the throw.
                try{
                    if(!isLoad){
                        goodsList.clear();
                    }
                    goodsList.addAll(o.getRecords());
                    adapter.setNewData(goodsList);
                    // fewer than a full page means there is nothing more to load
                    if(o.getRecords().size()< 10){
                        adapter.loadMoreEnd();
                    }else{
                        // A page of exactly 10 records counts as full and keeps load-more
                        // available. A page of 7 ends it.
                        adapter.loadMoreComplete();
                    }
                }catch (Exception e){

                }
            }
        });
    }
    /**
     * Arguments are stored in a Bundle, so onCreate can read date and status back when the
     * fragment is created.
     */
    public static SeckillGoodsFragment newInstance(String date, int status) {
        Bundle args = new Bundle();
        SeckillGoodsFragment fragment = new SeckillGoodsFragment();
        args.putString("date",date);
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Declared as an inner class so it can reach the fragment's handler.
     */
    public class CountdownTask implements Runnable{
        BaseViewHolder helper;
        ItemSeckillGoods data;
        int status;
        public CountdownTask(BaseViewHolder helper, ItemSeckillGoods data, int status) {
            this.helper = helper;
            this.data = data;
            this.status = status;
        }
        @Override
        public void run() {
            // Starting from a countdown of 3, the task shows 00:03, 00:02 and 00:01 on successive
            // runs. On the fourth run countdown is 0 and the chain stops, so the text stays at
            // 00:01.
            if(data.countdown>0){
                long s = data.countdown;
                long m = data.countdown/60;
                String stime = formatCountdown(s);
                // When the row belongs to another item, the task skips the text update but keeps
                // decrementing, so the item's remaining time stays current while it is off screen.
                if(helper.itemView.getTag(R.id.tv_time)!=data){
                    // the row now shows another item
                }else if(status == 0){
                    helper.setText(R.id.tv_time,"距结束"+stime);
                }else{
                    helper.setText(R.id.tv_time,"距开始"+stime);
                }
                // The count lives on the item, not the row, so it survives recycling and
                // rebinding.
                data.countdown = data.countdown-1;
            }else{
                if(handler!=null && countdownTask!=null){
                    handler.removeCallbacks(countdownTask);
                    countdownTask=null;
                }
                // Returning without reposting ends this item's tick chain.
                return;
            }
            // Reposting itself one second later produces the next tick.
            handler.postDelayed(this,1000);
        }
    }
}
