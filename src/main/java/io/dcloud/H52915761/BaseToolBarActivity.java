package io.dcloud.H52915761;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens with a toolbar. The layout from getLayoutId holds a Toolbar (R.id.toolbar)
 * with the title TextView R.id.tv_title; the toolbar's navigation icon is the back button.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    /**
     * Paging of the list screens: the next page to load (from 1) and the page size.
     */
    protected int page = 1;
    protected int pageSize = 10;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the intent extras before the views are made and bound.
        initBeforeContent();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (!skipStatusBar()) {
            StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        }
        initToolbar();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    private void initToolbar() {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(getTitleText());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && showBackButton()) {
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }
    }

    public abstract int getLayoutId();

    /**
     * Runs before setContentView.
     */
    public void initBeforeContent() {
    }

    public String getTitleText() {
        return "";
    }

    /**
     * True registers the screen with EventBus from onCreate to onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * True when the screen sets up the status bar itself; otherwise it is white with dark icons.
     */
    public boolean skipStatusBar() {
        return false;
    }

    public boolean showBackButton() {
        return true;
    }

    public int getBackIconRes() {
        return R.drawable.abc_ic_ab_back_material;
    }

    /**
     * What the toolbar's back button does.
     */
    protected void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
