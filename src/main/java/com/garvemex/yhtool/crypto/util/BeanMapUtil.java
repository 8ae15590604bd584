package com.garvemex.yhtool.crypto.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a bean into a map of its values, for building signing strings.
 */
public final class BeanMapUtil {

    private BeanMapUtil() {
    }

    /**
     * The bean's own instance fields (those of its superclasses too) as a map.
     *
     * @param includeNull       whether fields holding null are put in the map
     * @param useBeanMapField   whether a field marked with {@link BeanMapField} goes in under the
     *                          annotation's name instead of the field name
     */
    public static Map<String, Object> field2Map(Object bean, boolean includeNull, boolean useBeanMapField)
            throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value == null && !includeNull) {
                    continue;
                }
                String key = field.getName();
                BeanMapField mapField = field.getAnnotation(BeanMapField.class);
                if (useBeanMapField && mapField != null) {
                    key = mapField.name();
                }
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * The bean's public getters (getX / isX, no arguments, getClass left out) as a map keyed by
     * property name (x). A map is returned as it is.
     *
     * @param includeNull whether properties reading null are put in the map
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMethod2Map(Object bean, boolean includeNull) {
        if (bean instanceof Map) {
            return (Map<String, Object>) bean;
        }
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                Object value = method.invoke(bean);
                if (value != null || includeNull) {
                    map.put(property, value);
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("read " + property + " failed: " + e.getMessage(), e);
            }
        }
        return map;
    }
}
