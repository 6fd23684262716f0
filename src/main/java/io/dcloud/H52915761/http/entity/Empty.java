package io.dcloud.H52915761.http.entity;

/**
 * 功能说明：bean为空时，用Empty占位
 */
public class Empty {
}
