/*
 * Drives the app through the circle screens with AppDriver, which starts it against a local
 * server's data, taps views, waits for texts and records each request, so a test can check both
 * what a screen shows and the latest request sent to a path. Most tests start through openCircle
 * or openFollowsAndFans, which log in, choose a circle, wait for the home and follow the activity
 * each tap opens. Tests that need other answers first copy the data and overwrite an answer with
 * refuse or AppDriver.answer. Robolectric draws no frames, so the helpers row, drag and showFans
 * scroll, drag and settle pages by hand.
 */
package io.dcloud.H52915761.core.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.core.code.MySignInActivity;
import io.dcloud.H52915761.core.friend.ChatActivity;
import io.dcloud.H52915761.core.friend.FriendInfoActivity;
import io.dcloud.H52915761.core.home.SwitchBusinessCircleActivity;
import io.dcloud.H52915761.core.user.fanscare.CareFansActivity;

/**
 * The circle's jobs from the app's start against the stand-in's data: the home's 圈子 menu entry
 * (check-ins, notices, comments, likes, follows) and the user tab's 打卡 and 粉丝关注 entries.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleJobsTest {

    /**
     * Adapter positions in the user tab's rv_user_menus list, passed to app.item: 8 is the 打卡
     * entry and 10 the 粉丝关注 entry.
     */
    private static final int MENU_SIGN_IN = 8;
    private static final int MENU_FANS = 10;

    /**
     * Set by each test or by its opening helper; it stays null when a test fails before that,
     * which is why stop checks it.
     */
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void checkInsLoadPageOneOnceThenPageTwoAndNoticesOpenTheirDetail() throws Exception {
        openCircle(new AppDriver());
        app.show("circle-signin");
        // Opening the circle asks for the first page exactly once.
        assertEquals(1, app.count("weblog/records"));
        assertTrue(app.request("weblog/records").contains("page=1"));

        RecyclerView list = (RecyclerView) app.view(R.id.rv_sign_in);
        // Row 2 is the last row of page one, since the count passes 3 only when page two arrives;
        // asking for it leaves the list at its end before the drag.
        app.item(R.id.rv_sign_in, 2);
        // Ten moves of -30 pixels drag the finger 300 pixels up from 80% of the list's height,
        // scrolling on past the last row.
        drag(list, -30);
        app.waitFor("the next page arrives", () -> list.getAdapter().getItemCount() > 3);
        // Two pages of three rows each: 3 + 3 = 6.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(2, app.count("weblog/records"));
        assertTrue(app.request("weblog/records").contains("page=2"));

        app.tap("公告");
        app.waitForText("B1停车场本周六夜间进行设备维护");
        app.show("circle-notices");
        app.tap(app.item(R.id.notice_recycler, 0));
        app.follow(NoticeDetailActivity.class);
        app.waitForText("金桥商圈春节期间营业时间调整通知");
        app.waitForText("1268 人");
        app.show("notice-detail");
        // The detail is asked for by the id of the first notice in the list.
        assertTrue(app.request("app/friend/announcementDetail").contains("announcementId=1101"));
    }

    @Test
    public void noticesOfTheCircleTheFirstStartPicksReloadOnAPull() throws Exception {
        app = new AppDriver().loggedIn();
        app.start();
        // Started logged in but with no circle chosen, the app opens the circle switcher first;
        // the circle tapped here is the one the notices must be asked for.
        app.follow(SwitchBusinessCircleActivity.class);
        app.tap("张江商圈");
        app.back();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        app.tap(app.item(R.id.rv_menu, 0));
        app.follow(CircleActivity.class);
        // Moves the circle's pager to page 1, titled 公告.
        app.page("公告", R.id.circle_pager, 1);
        app.waitForText("B1停车场本周六夜间进行设备维护");
        // Taken before the pull, so the wait below sees a request made by the pull itself.
        int loads = app.count("app/friend/announcementList");
        // The notice list's parent is the layout that handles the pull; a downward drag from 10%
        // of its height asks it to refresh.
        drag((View) app.view(R.id.notice_recycler).getParent(), 30);
        app.waitFor("the notices reload", () -> app.count("app/friend/announcementList") > loads);
        // The refresh starts again at page one and keeps the busdId of the circle chosen at the
        // first start.
        assertTrue(app.request("app/friend/announcementList").contains("busdId=1134383335056830630&page=1"));
        app.waitForText("B1停车场本周六夜间进行设备维护");
    }

    @Test
    public void likeTwoCheckInsFollowAndUnfollowTheirAuthorAndComment() throws Exception {
        openCircle(new AppDriver());
        RecyclerView signs = (RecyclerView) app.view(R.id.rv_sign_in);
        app.tap(in(row(signs, 0), R.id.tv_praise));
        // The first check-in's count starts at 12, as the refused-like test shows, so a counted
        // like reads 13.
        app.waitForText("13");
        assertTrue(app.request("personal/friend/givelike").contains("webLogId=9101"));
        app.tap(in(row(signs, 1), R.id.tv_praise));
        // The second row's count is not fixed here, so the wait is on the praise view's checked
        // state instead.
        app.waitFor("the second like counts", () -> ((Checkable) in(row(signs, 1), R.id.tv_praise)).isChecked());
        assertTrue(app.request("personal/friend/givelike").contains("webLogId=9102"));
        app.show("circle-liked");

        app.tap(in(row(signs, 0), R.id.to_care_fans));
        // The follow button marks a followed author by its selected state; 10087 is the author of
        // check-in 9101.
        app.waitFor("the author is followed", () -> in(row(signs, 0), R.id.to_care_fans).isSelected());
        assertEquals("关注成功！", AppDriver.toast());
        assertTrue(app.request("personal/friend/funs/focus").contains("followId=10087"));
        // A second tap on the same button unfollows, through a different path.
        app.tap(in(row(signs, 0), R.id.to_care_fans));
        app.waitFor("the author is unfollowed", () -> !in(row(signs, 0), R.id.to_care_fans).isSelected());
        assertTrue(app.request("personal/friend/unFollow").contains("followId=10087"));

        app.tap(in(row(signs, 0), R.id.tv_pinglun));
        app.follow(SignInDetailActivity.class);
        app.waitForText("看起来不错，下次一起去！");
        app.type(R.id.edt_discuss_input, "樱花拿铁我也想试试");
        app.tap(R.id.img_issue);
        app.waitForText("樱花拿铁我也想试试");
        app.show("signin-detail-commented");
        String comment = app.request("personal/friend/comment");
        // The comment goes as a JSON body holding the check-in's id and the logged-in member's id,
        // 10086.
        assertTrue(comment, comment.contains("\"weblogId\":\"9101\"") && comment.contains("\"memberId\":\"10086\""));
    }

    @Test
    public void anEmptyCommentIsNotSentAndARefusedCommentOrLikeShowsTheServersWords() throws Exception {
        File data = AppDriver.copyOfData();
        // Each refusal answers code 10001 with the given msg, which the app must show as a toast.
        refuse(data, "personal/friend/givelike", "今日点赞次数已达上限");
        refuse(data, "personal/friend/comment", "评论内容含有敏感词");
        openCircle(new AppDriver(data));

        RecyclerView signs = (RecyclerView) app.view(R.id.rv_sign_in);
        app.tap(in(row(signs, 0), R.id.tv_praise));
        app.waitForToast("今日点赞次数已达上限");
        // A refused like leaves the count at 12 instead of 13.
        assertEquals("12", text(in(row(signs, 0), R.id.tv_praise)));

        app.tap(in(row(signs, 0), R.id.tv_pinglun));
        app.follow(SignInDetailActivity.class);
        app.waitForText("看起来不错，下次一起去！");
        // Blank input counts as empty: nothing is sent.
        app.type(R.id.edt_discuss_input, "   ");
        app.tap(R.id.img_issue);
        assertNull(app.request("personal/friend/comment"));

        app.type(R.id.edt_discuss_input, "不好喝");
        app.tap(R.id.img_issue);
        app.waitForToast("评论内容含有敏感词");
        // The refused comment is not added, the list keeps its two comments, and the send button
        // is usable again.
        assertEquals(2, ((RecyclerView) app.view(R.id.rv_sign_list)).getAdapter().getItemCount());
        assertTrue(app.view(R.id.img_issue).isEnabled());
    }

    @Test
    public void myCheckInsListsThemAndDeletesOne() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, MENU_SIGN_IN));
        app.follow(MySignInActivity.class);
        app.waitForText("周末和朋友来打卡，新出的樱花拿铁很好喝，靠窗的位置晒太阳太舒服了。");
        // My check-ins are asked for by the logged-in member's id.
        assertTrue(app.request("weblog/records").contains("memberId=10086"));
        RecyclerView list = (RecyclerView) app.view(R.id.rv_sign_in);
        assertEquals(3, list.getAdapter().getItemCount());
        app.show("my-signins");

        // Deletes the first row, check-in 9101; the list drops from three rows to two.
        app.tap(in(app.item(R.id.rv_sign_in, 0), R.id.item_sign_to_delete));
        app.waitFor("the check-in is gone", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功！", AppDriver.toast());
        assertTrue(app.request("app/friend/deleteWebLog").contains("weblogId=9101"));
    }

    @Test
    public void followsAndFansListUnfollowOneAndFollowAFanBack() throws Exception {
        openFollowsAndFans(new AppDriver());
        RecyclerView cares = list(0);
        app.waitFor("my follows show", () -> size(cares) == 2);
        app.waitForText("张伟");
        app.show("my-follows");
        // Unfollowing from the follows list asks first; only the confirm button sends the request.
        app.tap(in(row(cares, 1), R.id.to_discare));
        app.waitForText("您确定不再关注TA?");
        app.tap(R.id.dialog_confirm_button);
        app.waitFor("the follow is gone", () -> size(cares) == 1);
        assertTrue(app.request("personal/friend/unFollow").contains("followId=10089"));

        RecyclerView fans = showFans();
        app.waitFor("my fans show", () -> size(fans) == 2);
        app.show("my-fans");
        View followBack = in(row(fans, 0), R.id.to_care_fans);
        // The first fan is not followed back yet, so its Checkable starts unchecked and the tap
        // below must check it.
        assertFalse(((Checkable) followBack).isChecked());
        app.tap(followBack);
        app.waitForToast("关注成功！");
        assertTrue(((Checkable) in(row(fans, 0), R.id.to_care_fans)).isChecked());
        assertTrue(app.request("personal/friend/funs/focus").contains("followId=10087"));
    }

    @Test
    public void aFriendsProfileFollowsAndOpensAChat() throws Exception {
        openFollowsAndFans(new AppDriver());
        RecyclerView fans = showFans();
        app.waitFor("my fans show", () -> size(fans) > 0);
        // The fan's head opens the profile of member 10087.
        app.tap(in(row(fans, 0), R.id.rl_fans_head));
        app.follow(FriendInfoActivity.class);
        app.waitForText("李小悦");
        app.waitForText("36");
        // The request can still be null while the profile loads, so it is checked before contains.
        app.waitFor("the friend's check-ins load", () -> app.request("weblog/records") != null
                && app.request("weblog/records").contains("memberId=10087"));
        app.show("friend-info");
        // Turned, the screen's pages are made again and still ask for this friend's check-ins.
        int loads = app.count("weblog/records");
        app.rotate();
        app.waitFor("the check-ins load again", () -> app.count("weblog/records") > loads);
        assertTrue(app.request("weblog/records").contains("memberId=10087"));

        View follow = app.view(R.id.fans_care);
        app.tap(follow);
        app.waitFor("the friend is followed", follow::isSelected);
        assertEquals("关注成功！", AppDriver.toast());
        assertTrue(app.request("personal/friend/funs/focus").contains("followId=10087"));

        app.tap(R.id.friend_sendMessage);
        ChatActivity chat = app.follow(ChatActivity.class);
        app.waitForText("周六一起去星巴克打卡吗？");
        // The chat screen gets the friend's id in its Data extra and asks for the dialogue from
        // that id.
        assertEquals("10087", chat.getIntent().getStringExtra("Data"));
        assertTrue(app.request("personal/message/dialogueMsg").contains("fromId=10087"));
    }

    @Test
    public void followsOrFansPulledAndLeftAtOnceLetTheAppGoOn() throws Exception {
        openFollowsAndFans(new AppDriver());
        app.waitFor("my follows show", () -> size(list(0)) == 2);
        pullAndLeave(0);
        // pressBack has left the fans screen, so the user tab's menu is tapped to reopen it for
        // the fans page.
        app.tap(app.item(R.id.rv_user_menus, MENU_FANS));
        app.follow(CareFansActivity.class);
        RecyclerView fans = showFans();
        app.waitFor("my fans show", () -> size(fans) == 2);
        pullAndLeave(1);
        // Passing means the app reached the user tab again after both reloads came due on pages
        // already left.
        app.waitForText("悦生活小王");
    }

    @Test
    public void aFailedNextPageOfFansOffersARetry() throws Exception {
        // Ten fans fill the first page. The second page fails at first, then is empty.
        File data = AppDriver.copyOfData();
        StringBuilder fans = new StringBuilder();
        // Builds ten records, ids 10100 to 10109, with a comma before every record but the first.
        for (int i = 0; i < 10; i++) {
            fans.append(i == 0 ? "" : ",").append("{\"id\": \"1010").append(i).append("\", \"nickName\": \"悦友")
                    .append(i).append("\", \"gender\": \"1\", \"mutual\": false}");
        }
        AppDriver.answer(data, "app/friend/yueFenList", "{\"records\": [" + fans + "]}");
        new File(data, "app/friend/yueFenList").mkdirs();
        refuse(data, "app/friend/yueFenList/2", "稍后再试");
        openFollowsAndFans(new AppDriver(data));
        RecyclerView list = showFans();
        // Ten fans fill positions 0 to 9, so position 10 is the row after them; waiting for it and
        // scrolling to it makes the list ask for page two.
        row(list, 10);
        app.waitFor("the next page offers a retry", () -> AppDriver.texts(list).contains("加载失败，点击重试"));
        assertTrue(app.request("app/friend/yueFenList").contains("page=2"));
        // The empty answer replaces the refusal before the retry, so the retry ends the list.
        AppDriver.answer(data, "app/friend/yueFenList/2", "{\"records\": []}");
        app.tap(AppDriver.find(list, "加载失败，点击重试"));
        app.waitFor("the fans end", () -> AppDriver.texts(list).contains("没有更多数据了"));
    }

    /**
     * Pulls the page's list to refresh and goes back before the page's reload is due. Animations
     * are off, as a phone's developer option sets them: under Robolectric the spinner's animation
     * moves the clock on past the reload while the test waits.
     */
    private void pullAndLeave(int page) {
        // The field is static and Robolectric exposes no setter for it, so it is set by
        // reflection; 0 turns animations off.
        ReflectionHelpers.setStaticField(ValueAnimator.class, "sDurationScale", 0f);
        drag((View) list(page).getParent(), 30);
        // The page fragment posts its reload as message 0 on its private handler; waiting for it
        // proves the pull has set a reload due.
        Handler reload = ReflectionHelpers.getField(page(page), "handler");
        app.waitFor("the reload is due", () -> reload.hasMessages(0));
        app.pressBack();
        // After leaving, waits until one more second of the uptime clock has run, so the queued
        // reload's time comes while the page is gone.
        long due = SystemClock.uptimeMillis() + 1000;
        app.waitFor("the reload's time has passed", () -> SystemClock.uptimeMillis() > due);
        // Being static, the scale would otherwise stay 0 for later steps and tests.
        ReflectionHelpers.setStaticField(ValueAnimator.class, "sDurationScale", 1f);
    }

    private void openCircle(AppDriver driver) throws Exception {
        app = driver.loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        // Position 0 of the home menu is the 圈子 entry.
        app.tap(app.item(R.id.rv_menu, 0));
        app.follow(CircleActivity.class);
        // A text of the first check-in, so the list has loaded when this returns.
        app.waitForText("周末和朋友来打卡，新出的樱花拿铁很好喝，靠窗的位置晒太阳太舒服了。");
    }

    private void openFollowsAndFans(AppDriver driver) throws Exception {
        app = driver.loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, MENU_FANS));
        app.follow(CareFansActivity.class);
    }

    /** The fans screen's page: 0 my follows, 1 my fans. */
    private Fragment page(int page) {
        // The fans screen's pager; its IndexPagerAdapter gives the page's fragment, whose view
        // exists only once the page has been made.
        ViewPager pager = (ViewPager) app.view(R.id.shop_pager);
        return ((IndexPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** The list of the fans screen's page. */
    private RecyclerView list(int page) {
        return (RecyclerView) page(page).getView().findViewById(R.id.rv_shop_fans);
    }

    /** Taps the second tab (its title is a hidden string) and waits until its page has slid in. */
    private RecyclerView showFans() {
        // The first child of tab_switch holds the tab views; child 1 is the second tab.
        app.tap(((ViewGroup) ((ViewGroup) app.view(R.id.tab_switch)).getChildAt(0)).getChildAt(1));
        ViewPager pager = (ViewPager) app.view(R.id.shop_pager);
        // The page slides in as the screen draws its frames, which Robolectric does not draw.
        app.waitFor("the fans page shows", () -> {
            // computeScroll moves the pager's scroller on by hand; page 1 is fully in when the
            // scroll equals one page width.
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        return list(1);
    }

    private static int size(RecyclerView list) {
        // Counts the data records only; getItemCount can also include rows such as a load-more
        // row.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private View row(RecyclerView list, int position) {
        // Waits for the row, scrolls to it and lets the list lay it out, so its view holder is
        // there to return.
        app.waitFor("the list holds row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View in(View item, int id) {
        return item.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void refuse(File data, String path, String msg) throws Exception {
        AppDriver.answer(data, path, "{\"code\":\"10001\",\"msg\":\"" + msg + "\",\"data\":null}");
    }

    /**
     * A finger drags the list by step pixels ten times and lets go: up (a negative step), as a user
     * scrolls on at the end of the list, or down at its top, as a user pulls it to refresh.
     */
    private static void drag(View list, int step) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The gesture starts low on the list for an upward drag and high for a downward one, so
        // all ten moves stay inside it; on a 1000 pixel list with step -30, y goes from 800 to
        // 500.
        float y = list.getHeight() * (step < 0 ? 0.8f : 0.1f);
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Every event keeps the same down time; moves are 20 ms apart and the finger lifts at
            // 400 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        // Runs the main looper so the list handles the gesture before the caller checks it.
        AppDriver.idle();
    }
}
