/*
 * The bottom tab bar of the main screen. Each radio button maps by index to one fragment, which is
 * made on its first selection, added to R.id.main_container under the tag tag(i), and afterwards
 * only hidden or shown. Fragments the FragmentManager restores after recreation are found again by
 * that tag and reused, so a tab never gets a second copy. currentTab remembers the visible index
 * so that selecting it again does nothing.
 */
package io.dcloud.H52915761;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.gethome.FragmentGetHome;
import io.dcloud.H52915761.core.home.FragmentHome;
import io.dcloud.H52915761.core.service.FragmentService;
import io.dcloud.H52915761.core.user.FragmentUser;

/**
 * 主页：底部四个标签（首页、到家、服务、我的），各自的 Fragment 放在 R.id.main_container 中，
 * 切换时只显示当前的那个。
 */
public class MainActivity extends BaseActivity {

    /**
     * TAB_TITLES, TAB_IDS, tag(i) and newTab(i) must stay in the same index order, because index i
     * names one tab in all four; any index above 2 makes a FragmentUser.
     */
    private static final String[] TAB_TITLES = {"首页", "到家", "服务", "我的"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_get_home, R.id.main_tab_service, R.id.main_tab_user};

    /**
     * One slot per tab; a slot stays null until that tab is first shown or a restored fragment is
     * found for it.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab call is never skipped.
     */
    private int currentTab = -1;

    /**
     * Opens the main screen as the only screen of a new task, so the splash and any screens left
     * open are closed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fragments restored after the activity was recreated are reused.
        FragmentManager manager = getSupportFragmentManager();
        // Without this lookup, restored fragments would be missing from the array, so they would
        // never be hidden, and showTab would add a second fragment with the same tag on top.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = manager.findFragmentByTag(tag(i));
        }

        RadioGroup tabs = findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_IDS.length; i++) {
            RadioButton tab = findViewById(TAB_IDS[i]);
            tab.setText(TAB_TITLES[i]);
        }
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first tab runs the listener, which calls showTab(0) and hides any other
        // restored tab.
        tabs.check(TAB_IDS[0]);
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown does not rebuild or re-add anything.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The target fragment is hidden here too; the show below in the same transaction makes it
        // visible again.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // On a first visit the fragment is added with its tag, so that findFragmentByTag can find
        // it after the activity is recreated.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_container, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // Unlike commit, this does not throw when the state has already been saved, but the tab
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FragmentHome();
            case 1:
                return new FragmentGetHome();
            case 2:
                return new FragmentService();
            default:
                return new FragmentUser();
        }
    }

    private static String tag(int index) {
        // For example, the third tab (index 2) gets the tag "main_tab_2".
        return "main_tab_" + index;
    }
}
