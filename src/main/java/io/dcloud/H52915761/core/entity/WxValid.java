/*
 * Single-field holder for an integer member binding flag.
 */
package io.dcloud.H52915761.core.entity;

public class WxValid {
  public int memberAttribute;//形象店会员绑定标志
}
