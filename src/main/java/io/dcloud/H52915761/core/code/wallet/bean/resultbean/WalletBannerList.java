/*
 * Serializable wrapper for a banner list, letting CardAdapter hand it to SeeYueCardActivity.start
 * as one object.
 */
package io.dcloud.H52915761.core.code.wallet.bean.resultbean;

import io.dcloud.H52915761.core.user.entity.BannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 月金钱包列表轮播图列表
 */
public class WalletBannerList implements Serializable {

    public List<BannerInfo> bannerInfoList;
}
