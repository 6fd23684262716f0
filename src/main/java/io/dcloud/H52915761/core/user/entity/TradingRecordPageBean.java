package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

public class TradingRecordPageBean implements Serializable {
}
