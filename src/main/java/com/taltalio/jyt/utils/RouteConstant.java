/*
 * Path strings used to address screens. Each one is "/jyt/" followed by a class-style screen name,
 * and the doc comments label the health-check and error-note paths.
 */
package com.taltalio.jyt.utils;

/**
 * Fields of an interface are implicitly public static final, so these are compile-time constants.
 */
public interface RouteConstant {

    String ROUTE_MAIN = "/jyt/MainActivity";

    String ROUTE_RENEWAL_NOTICE = "/jyt/RenewalNoticeActivity";

    String ROUTE_LOGIN = "/jyt/LoginActivity";

    /**
     * 体检详情
     */
    String ROUTE_ANSWER = "/jyt/AnswerActivity";

    /**
     * 体检列表
     */
    String ROUTE_MIS_LIST = "/jyt/MisListActivity";

    /**
     * 错题记录
     */
    String ROUTE_ERROR_NOTE = "/jyt/ErrorNoteActivity";

    /**
     * 体检统计
     */
    String ROUTE_MIS_COUNT = "/jyt/MisCountActivity";

    String ROUTE_SYSTEM_NOTE = "/jyt/SystemNoteActivity";

    String ROUTE_MIS_DETAIL = "/jyt/MisDetailActivity";

    String ROUTE_POSTER_SHARE = "/jyt/PosterShareActivity";

    String ROUTE_SHARE_WEB = "/jyt/ShareWebViewActivity";

}
