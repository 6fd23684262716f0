package io.dcloud.H52915761.core.home.entity;

/**
 * Menu entries the server can grant, on the home page (menus and activity areas) and in the user
 * centre. The server sends the keys; each key is the entry's name.
 */
public enum Menu {

    // home page
    优惠停车("优惠停车"),
    优质好货("优质好货"),
    品牌悦店("品牌悦店"),
    扫码支付("扫码支付"),
    积分兑换("积分兑换"),
    积分商城("积分商城"),
    超值悦卡("超值悦卡"),
    精选套餐("精选套餐"),
    商场服务("商场服务"),
    疯狂砍价("疯狂砍价"),
    全民拼团("全民拼团"),
    秒杀专区("秒杀专区"),
    限时折扣("限时折扣"),
    // user centre
    我的钱包("我的钱包"),
    购物车("购物车"),
    我的订单("我的订单"),
    我的停车("我的停车"),
    交易记录("交易记录"),
    我的助力("我的助力"),
    我的拼团("我的拼团"),
    消息("消息"),
    打卡("打卡"),
    修改资料("修改资料"),
    粉丝关注("粉丝关注"),
    隐私设置("隐私设置"),
    收藏("收藏"),
    安全中心("安全中心"),
    退出登录("退出登录"),
    我的地址("我的地址"),
    会员福利("会员福利"),
    红包卡券("红包卡券");

    private final String key;

    Menu(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
