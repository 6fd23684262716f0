package io.dcloud.H52915761.core.home.shoppingcar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.user.fragment.GoShopFragment;

/**
 * The to-shop cart on a screen of its own. The cart itself is GoShopFragment, shown below the
 * title bar; the title's right text switches the fragment's edit mode.
 */
public class ShoppingCarActivity extends BaseActivity {

    SuperTextView helpAreaTitle;
    /**
     * The cart's own views belong to GoShopFragment; these fields are the ones
     * ShoppingCarActivity_ViewBinding writes.
     */
    RecyclerView rvShoppingCar;
    RecyclerView rvRecommendGoods;
    CheckBox cbAllCheck;
    TextView tvPayTotal;
    Button btSettlement;
    LinearLayout llShopCarBottom;

    private GoShopFragment goShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        helpAreaTitle = (SuperTextView) findViewById(R.id.help_area_title);
        helpAreaTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        helpAreaTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                goShopFragment.toggleEditMode(new GoShopFragment.EditModeCallback() {
                    @Override
                    public void onEditStart() {
                        helpAreaTitle.setRightString("完成");
                    }

                    @Override
                    public void onEditEnd() {
                        helpAreaTitle.setRightString("编辑");
                    }
                });
            }
        });

        goShopFragment = new GoShopFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_shopping_car, goShopFragment)
                .commit();
    }
}
