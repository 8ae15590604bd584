/*
 * Turns image paths from replies into full addresses against the module base, and produces the
 * encrypted login value used by web pages.
 */
package com.module.appointment.utils;

import com.module.appointment.constant.UrlConstant;
import com.lorvivan.ehui.utils.StringUtils;

/**
 * 地址工具
 */
public class UrlUtils {

    /**
     * 科室图标、支付渠道图标等图片地址：完整地址原样返回，相对路径拼在模块基础地址后；空值返回空串。
     */
    public static String departmentUrl(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        String url = path.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = UrlConstant.BASE_URL;
        // Joins with exactly one slash. A base ending in "/" drops the path's leading "/", a base
        // without one gets "/" inserted, and an empty base leaves the path unchanged.
        if (base.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        } else if (!base.isEmpty() && !base.endsWith("/") && !url.startsWith("/")) {
            url = "/" + url;
        }
        return base + url;
    }

    /**
     * H5 页面登录参数 PWEBAPPLOGIN 的值（加密后的会话信息）
     */
    public static String encryptWebMessage() {
        return new PasswordTool().encryptWebMessage();
    }
}
