/*
 * Builds a signing string of the form "k1=v1&k2=v2&key=secret" from a map, or from a bean turned
 * into a map by BeanMapUtil.getMethod2Map. Keys come out in TreeMap natural order, and null
 * values, empty strings and keys listed in excludeFields are skipped. formatMapSortWithAppsecret
 * writes values that are not strings as fastjson JSON, using the shared config.
 * formatMapWithAppsecret instead runs each value through objectToSortedJson, which rebuilds nested
 * maps, collections, arrays and beans as sorted TreeMaps and lists before writing JSON.
 */
package com.garvemex.yhtool.crypto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garvemex.yhtool.crypto.util.Arrays;
import com.garvemex.yhtool.crypto.util.BeanMapUtil;
import com.garvemex.yhtool.crypto.util.BigDecimalFormatSerializer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class EasyFormatUtils {
	
	/**
	 * Shared by every thread and by fastjson, so direct format calls lock on it, because
	 * DecimalFormat is not thread-safe.
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	private static SerializeConfig serializeConfig = SerializeConfig.getGlobalInstance();
	
	static {
		// fastjson's global instance is a process-wide singleton, so this BigDecimal serializer
		// also applies to other code that uses the global config.
		serializeConfig.put(java.math.BigDecimal.class, new BigDecimalFormatSerializer(decimalFormat));
	}
	
	private EasyFormatUtils() {
	}
	
	public static String formatMapSortWithAppsecret(Object data, String appsecret, String[] excludeFields) {
		return formatMapSortWithAppsecret(BeanMapUtil.getMethod2Map(data, false), appsecret, excludeFields);
	}
	
	public static String formatMapSortWithAppsecret(Map data, String appsecret, String[] excludeFields) {
		// The copy orders keys and leaves the caller's map unchanged. With natural ordering a null
		// key throws NullPointerException.
		Map treeMap  = new TreeMap<>(data);
		StringBuilder sb = new StringBuilder();	
		Iterator<Map.Entry<String, Object>> it = treeMap.entrySet().iterator();
		while (it.hasNext()) {	
			Map.Entry<String, Object> item = (Map.Entry<String, Object>) it.next();
			String key = item.getKey();
			Object val = item.getValue();
			// Only the exact empty string is skipped. A value of " " is still written.
			if(val == null || "".equals(val) || Arrays.contains(excludeFields, key)){
				continue;
			}
			sb.append(key).append("=");
			if(!(val instanceof java.lang.String)){
				// MapSortField orders keys inside nested JSON objects. Example: {b=2, a="x", c=""}
				// with secret S gives "a=x&b=2&key=S".
				val = JSON.toJSONString(val, serializeConfig, SerializerFeature.MapSortField);
			}
			sb.append(val).append("&");
		}
		// Each entry already ends with "&", so the secret always comes last with no separator
		// after it.
		sb.append("key=").append(appsecret);
		return sb.toString();
	}
	
	public static String formatMapWithAppsecret(Object data, String appsecret, String[] excludeFields) {
		return formatMapWithAppsecret(BeanMapUtil.getMethod2Map(data, false), appsecret, excludeFields);
	}
	
	public static String formatMapWithAppsecret(Map data, String appsecret, String[] excludeFields) {
		java.util.Map treeMap = new java.util.TreeMap(data);
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, Object>> it = treeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> item = (Map.Entry<String, Object>) it.next();
			String key = item.getKey();
			Object val = item.getValue();
			if(val == null || "".equals(val) || Arrays.contains(excludeFields, key)){
				continue;
			}
			sb.append(key).append("=").append(objectToSortedJson(val)).append("&");
		}
		sb.append("key=").append(appsecret);
		return sb.toString();
	}
	
	
	/**
	 * Example for BigDecimal: "3.00" gives "3", "3.30" gives "3.30", and "3.456" gives "3.46".
	 * Containers and beans become JSON over the rebuilt TreeMap or list.
	 */
	private static String objectToSortedJson(Object val){
		if(val instanceof java.lang.String){
			return (String) val;
		}else if(val instanceof Boolean){
			return Boolean.toString((boolean) val);
		}else if(val instanceof Integer){
			return Integer.toString((int)val);
		}else if(val instanceof Long){
			return Long.toString((Long) val);
		}else if(val instanceof BigDecimal){
			BigDecimal bigDecimal = (BigDecimal) val;
			if(isIntegerValue(bigDecimal)){
				return Long.toString(bigDecimal.longValue());
			}else{
				synchronized (decimalFormat) { return decimalFormat.format(val); }
			}
		}else if(val instanceof Map){
			return JSONObject.toJSONString(formatMap((Map<String, Object>) val));
		}else if(val instanceof Iterable){
			return JSONObject.toJSONString(formatArray((Iterable<Object>) val));
		}else if(val != null && val.getClass().isArray()){
			// The cast accepts only object arrays. A primitive array such as int[] throws
			// ClassCastException.
			return JSONObject.toJSONString(formatArray(java.util.Arrays.asList((Object[]) val)));
		}else if(val != null){
			return JSONObject.toJSONString(formatMap(BeanMapUtil.getMethod2Map(val, false)));
		}else{
			return "";
		}
	}
	
	/**
	 * Does the same as objectToSortedJson but returns objects rather than text, so nested results
	 * stay as maps and lists until the outer call writes JSON.
	 */
	private static Object formatObject(Object obj){
		Object newObject = null;
		if(obj instanceof java.lang.String){
			return obj;
		}else if(obj instanceof Boolean){
			return Boolean.toString((boolean) obj);
		}else if(obj instanceof Integer){
			return Integer.toString((int)obj);
		}else if(obj instanceof Long){
			return Long.toString((Long) obj);
		}else if(obj instanceof BigDecimal){
			BigDecimal bigDecimal = (BigDecimal) obj;
			if(isIntegerValue(bigDecimal)){
				return Long.toString(bigDecimal.longValue());
			}else{
				synchronized (decimalFormat) { return decimalFormat.format(obj); }
			}
		}else if(obj instanceof Map){
			return formatMap((Map<String, Object>) obj);
		} else if (obj instanceof Iterable) {
            return formatArray((Iterable<Object>) obj);
        } else if (obj != null && obj.getClass().isArray()) {
            return formatArray(java.util.Arrays.asList((Object[]) obj));
        } else if (obj != null){
        	return formatMap(BeanMapUtil.getMethod2Map(obj, false));
        }else {
            return newObject;
        }
		
	}
	
	private static java.util.TreeMap formatMap(Map<String, Object> map) {
		java.util.TreeMap newMap = new java.util.TreeMap<>();

		for (Map.Entry<String, Object> kv : map.entrySet()) {
			String k = kv.getKey();
			Object v = formatObject(kv.getValue());
			// Drops null and "" at every map level. formatArray below drops only null, so ""
			// survives inside lists.
			if(v != null && !"".equals(v)){
				newMap.put(k, v);
			}
		}
		return newMap;
	}
	
	private static ArrayList formatArray(Iterable<Object> iterable) {
		ArrayList list = new ArrayList<>();
		for (Object kv : iterable) {
			Object v = formatObject(kv);
			if(v != null){
				list.add(v);
			}
		}
		return list;
	}
	
	/**
	 * Unlike formatObject, this keeps scalars, Date and Enum values unchanged and only rebuilds
	 * containers and beans as sorted structures.
	 */
	private static Object sortObject(Object obj) {
		Object newObject = null;
        if (obj instanceof String
                || obj instanceof Byte
                || obj instanceof Character
                || obj instanceof Boolean
                || obj instanceof Short
                || obj instanceof Integer
                || obj instanceof Float
                || obj instanceof Long
                || obj instanceof Double
                || obj instanceof BigDecimal
                || obj instanceof Date
                || obj instanceof Enum) {
            return obj;
        } else if (obj instanceof Map) {
            return sortMap((Map<String, Object>) obj);
        } else if (obj instanceof Iterable) {
            return sortArray((Iterable<Object>) obj);
        } else if (obj != null && obj.getClass().isArray()) {
        	return sortArray(java.util.Arrays.asList((Object[]) obj));
        } else if (obj != null){
        	return sortMap(BeanMapUtil.getMethod2Map(obj, false));
        }else {
            return newObject;
        }
	}
	
	private static java.util.TreeMap sortMap(Map<String, Object> map) {
		java.util.TreeMap newMap = new java.util.TreeMap<>();

		for (Map.Entry<String, Object> kv : map.entrySet()) {
			String k = kv.getKey();
			Object v = sortObject(kv.getValue());
			if(v != null && !"".equals(v)){
				newMap.put(k, v);
			}
		}
		return newMap;
	}
	
	private static ArrayList sortArray(Iterable<Object> iterable) {
		ArrayList list = new ArrayList<>();
		for (Object kv : iterable) {
			Object v = sortObject(kv);
			if(v != null){
				list.add(v);
			}
		}
		return list;
	}
	
	private static boolean isIntegerValue(BigDecimal bd) {
		  // "3.00" has scale 2, but after stripping zeros it is 3 with scale 0, so it counts as
		  // whole. "1E+3" already has scale -3.
		  return bd.scale() <= 0 || bd.stripTrailingZeros().scale() <= 0;
	}
	
	/**
	 * For 3.30 both lines print "3.30".
	 */
	public static void main(String[] args) {
		BigDecimal bigDecimal = new BigDecimal("3.30");
		System.out.println(decimalFormat.format(bigDecimal));
		System.out.println(bigDecimal.toString());
	}
	
}
