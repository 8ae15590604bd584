/*
 * String constants for renewal status values, grouped under a runtime-retained annotation type so
 * they can be referenced as RenewalStatus.INIT and so on.
 */
package com.taltalio.jyt.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RenewalConstant {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RenewalStatus {
        String INIT = "init";       // 未认证
        String IS_CHECK = "isCheck";   // 已认证
        String OFF = "off";       // 未开通
        String ING = "ing";      // 续签中
        String PASS = "pass";           // 续签成功
        String REJECT = "reject";          // 续签未通过
    }

}
