package com.valterio.plugin.medicineRemind.constant;

/**
 * 用药提醒插件常量
 */
public class MedicineConstant {
    /**
     * 插件版本（构建时间），显示在“关于”的调试信息里
     */
    public static final String version = "202112131413";
}
