package com.taltalio.inquiry.task;

/**
 * Whether the server has confirmed this app's package and signature in this process
 * (BaseActivity asks once, on the first screen opened).
 */
public class Validate {

    public static boolean isValidate = false;
}
