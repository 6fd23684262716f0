/*
 * Serializable holder whose three values stay as unparsed strings from the wallet response.
 */
package io.dcloud.H52915761.core.code.wallet.bean.resultbean;

import java.io.Serializable;

/**
 * 用户持卡张数和月金余额接口
 */
public class MemberWalletInfo implements Serializable {

    public String cardNum;//	持卡张数
    public String yueCoin;//	月金余额
    public String yueCard;//	月卡金额

}
