/*
 * Covers the message screens. The home's message icon leads to the conversation list, the system
 * messages and one message's detail, and the user menu's messages entry leads to a chat in which
 * messages are sent. start logs in, chooses a circle and waits for a home goods title so that
 * later taps land on a loaded home. openChat builds on start to open the first conversation. The
 * refusal test copies the data folder and overrides the reply answer with an error before the
 * driver is built.
 */
package io.dcloud.H52915761.core.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.home.SysMsgDetailActivity;
import io.dcloud.H52915761.core.user.MsgListActivity;
import io.dcloud.H52915761.core.user.SysMsgListActivity;

/**
 * The message jobs from the app's start against the stand-in's data: the message centre from the
 * home's message icon and a chat from the user tab's 消息 entry.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {

    /**
     * Position in the user menu list whose entry opens the conversation list, as openChat follows
     * it to MsgListActivity.
     */
    private static final int MENU_MESSAGES = 7;

    private AppDriver app;

    @After
    public void stop() {
        // Null when a test failed before its driver was assigned.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void messageCentreShowsConversationsAndSystemMessagesWithADetail() throws Exception {
        start(new AppDriver());
        app.tap(R.id.home_msg);
        app.follow(MsgListActivity.class);
        app.waitForText("周六一起去星巴克打卡吗？");
        app.waitForText("优惠券已经收到啦，谢谢！");
        app.waitForText("您的订单已发货，请留意物流信息");
        app.show("message-centre");

        app.tap(R.id.ll_sys_msg);
        app.follow(SysMsgListActivity.class);
        app.waitForText("恭喜您收获了一个小粉丝的关注");
        app.show("system-messages");
        // Opens the first system message; its detail request must carry id 7701 in a JSON body.
        app.tap(app.item(R.id.rv_sys_msg, 0));
        app.follow(SysMsgDetailActivity.class);
        app.waitForText("您的订单已发货，请留意物流信息。快递：顺丰速运，单号SF1234567890。");
        app.show("system-message-detail");
        assertTrue(app.request("message/getMySysMsgDetail").contains("\"id\":\"7701\""));
    }

    @Test
    public void aChatShowsItsHistoryAndSendsTwoMessages() throws Exception {
        openChat(new AppDriver());
        RecyclerView chat = (RecyclerView) app.view(R.id.rv_chat);
        EditText input = (EditText) app.view(R.id.chat_input);
        app.type(R.id.chat_input, "好呀，下午两点见");
        app.tap(R.id.chat_sendMsg);
        // A sent message leaves the input for the list.
        app.waitFor("the first message is sent", () -> input.length() == 0);
        app.waitForText("好呀，下午两点见");
        app.type(R.id.chat_input, "我带上会员日的优惠券");
        app.tap(R.id.chat_sendMsg);
        // Waiting for the cleared input before typing again keeps the second text from being typed
        // while the first send is still in progress.
        app.waitFor("the second message is sent", () -> input.length() == 0);
        app.waitForText("我带上会员日的优惠券");
        app.show("chat");
        // Five rows: the three history messages the chat opens with, as the refusal test shows,
        // plus the two sent here.
        assertEquals(5, chat.getAdapter().getItemCount());
        // The latest reply must go to 10087, the id openChat checked on the chat's intent, and
        // carry the second text.
        assertTrue(app.request("personal/message/reply").contains("toId=10087&content=我带上会员日的优惠券"));
        // Counts every recorded reply request: exactly one per send.
        assertEquals(2, app.server.requests().stream().filter(r -> r.contains("/personal/message/reply")).count());
    }

    @Test
    public void aBlankMessageIsNotSentAndARefusedOneStaysInTheInput() throws Exception {
        File data = AppDriver.copyOfData();
        AppDriver.answer(data, "personal/message/reply", "{\"code\":\"10001\",\"msg\":\"对方已设置仅接收关注者的消息\",\"data\":null}");
        openChat(new AppDriver(data));
        // A whitespace-only message; no reply request may be recorded for it.
        app.type(R.id.chat_input, "  ");
        app.tap(R.id.chat_sendMsg);
        assertEquals(null, app.request("personal/message/reply"));

        app.type(R.id.chat_input, "在吗？");
        app.tap(R.id.chat_sendMsg);
        app.waitForToast("对方已设置仅接收关注者的消息");
        // The refused text stays in the input for another try.
        assertEquals("在吗？", ((EditText) app.view(R.id.chat_input)).getText().toString());
        // Still three rows: the refused message is not added to the history.
        assertEquals(3, ((RecyclerView) app.view(R.id.rv_chat)).getAdapter().getItemCount());
    }

    private void start(AppDriver driver) throws Exception {
        app = driver.loggedIn().circleChosen();
        app.start();
        // Waits for a home goods title, so taps only start once the home has loaded.
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
    }

    private void openChat(AppDriver driver) throws Exception {
        start(driver);
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, MENU_MESSAGES));
        app.follow(MsgListActivity.class);
        app.waitForText("李小悦");
        // Taps the row's inner layout, the view that opens the chat.
        app.tap(app.item(R.id.rv_msg, 0).findViewById(R.id.ll_item_msg));
        ChatActivity chat = app.follow(ChatActivity.class);
        app.waitForText("你好呀，看到你在海底捞的打卡了");
        // The chat was opened for user 10087, passed as the "Data" string extra.
        assertEquals("10087", chat.getIntent().getStringExtra("Data"));
    }
}
