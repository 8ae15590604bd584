/*
 * Stand-in for the NetEase IM SDK's QueryDirectionEnum
 * (com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum): which side of the anchor a history
 * query reads.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    /** Messages older than the anchor. */
    QUERY_OLD,
    /** Messages newer than the anchor. */
    QUERY_NEW
}
