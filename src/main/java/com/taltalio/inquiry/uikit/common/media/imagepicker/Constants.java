package com.taltalio.inquiry.uikit.common.media.imagepicker;

/**
 * Keys and status filters of the inquiry screens. Order status codes: 00 unpaid, 01/02 waiting
 * for the doctor, 03 consulting, 04/08 finished, 05/07/10/12 cancelled, 06 refunded, 09 expired
 * unpaid, 11 booked, 99 free consult.
 */
public class Constants {

    /** Preference key (after the card user id) of the doctor search history. */
    public static final String KEY_DOCTOR_SEARCH_HISTORY = "key_doctor_search_history";

    public static final String ORDER_STATUS_ALL = "";
    public static final String ORDER_STATUS_UN_SETTLE = "00";
    public static final String ORDER_STATUS_WAITTING_ACCEPT = "01,02";
    public static final String ORDER_STATUS_CONSULTING = "03";
    public static final String ORDER_STATUS_FINISHED = "04,08";
    public static final String ORDER_STATUS_CANCEL = "05,07,09,10,12";
    public static final String ORDER_STATUS_BOOKED = "11";
    public static final String ORDER_STATUS_REBACK = "06";
}
