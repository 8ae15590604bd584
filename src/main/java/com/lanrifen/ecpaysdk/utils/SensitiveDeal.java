/*
 * Masks sensitive strings by keeping a few leading and trailing characters and replacing every
 * character between them with '*'. The public methods return "" for null, then choose how many
 * characters to keep: 3 leading and 4 trailing for ID and bank numbers, 1 and 1 for names (0 and 1
 * for two-character names), 2 and 3 for ssid, and 3 and 4 for phone. For ssid and phone, any text
 * up to the first '.' is dropped before masking. Two small helpers take the last n characters of a
 * string and split a card number into groups of four.
 */
package com.lanrifen.ecpaysdk.utils;

import com.lanrifen.ecpaysdk.net.StringUtil;

/**
 * 用于处理如用户名，卡号，手机号，身份证号等敏感数据
 */
public class SensitiveDeal {

	/**
	 * 将头尾各number位以外的信息锁定为*</br>
	 * 例如source为234567890，number为2,则return 23*****90
	 * 
	 * @param source
	 * 
	 * @param number
	 *            头部和尾部各自未锁定位数
	 */
	private static String sensitiveMsg(String source, int number) {
		if (!StringUtil.isEmpty(source)) {
			// The string is masked only when it is longer than both kept parts together, so input
			// of 2*number characters or fewer is returned in full; for "234567890" with number 2,
			// 9 > 4 gives head "23", tail "90" and 5 stars.
			if (source.length() > number * 2) {
				String result = "";
				String head = source.substring(0, number);
				String tail = source.substring(source.length() - number, source.length());
				for (int i = 0; i < source.length() - number * 2; i++) {
					result += "*";
				}
				source = head + result + tail;
			}
		}
		return source;
	}

	/**
	 * 将头head位和尾tail位以外的信息锁定为*</br>
	 * 例如source为234567890，head为1，tail为2,则return 2******90
	 * 
	 * @param source
	 * 
	 * @param head
	 *            头部未锁定位数(可以是0)
	 * @param tail
	 *            尾部未锁定位>=0
	 */
	private static String sensitiveMsg(String source, int head, int tail) {
		if (!StringUtil.isEmpty(source)) {
			// The same rule with unequal ends: "234567890" with head 1 and tail 2 gives 9 > 3, so
			// "2" + 6 stars + "90"; a head of 0 makes substring(0, 0) empty, so masking starts at
			// the first character.
			if (source.length() > head + tail) {
				String result = "";
				String header = source.substring(0, head);
				String tailor = source.substring(source.length() - tail, source.length());
				for (int i = 0; i < source.length() - head - tail; i++) {
					result += "*";
				}
				source = header + result + tailor;
			}
		}
		return source;
	}

	/**
	 * 处理身份证
	 * 
	 * @param idNo
	 * @return
	 */
	public static String sensitiveIdNo(String idNo) {
		if (idNo == null)
			return "";
		return sensitiveMsg(idNo, 3, 4);
	}

	/**
	 * 处理姓名
	 * 
	 * @param name
	 * @return
	 */
	public static String sensitiveName(String name) {
		if (name == null)
			return "";
		// A two-character name keeps only its last character ("AB" becomes "*B"); a one-character
		// name is not longer than 2 or 1, so it comes back unchanged.
		if(name.length()==2){
			return sensitiveMsg(name, 0, 1);
		}
		return sensitiveMsg(name, 1, 1);
	}

	/**
	 * 处理银行账号
	 * 
	 * @param bankCode
	 * @return
	 */
	public static String sensitiveBankCode(String bankCode) {
		if (bankCode == null)
			return "";
		return sensitiveMsg(bankCode, 3, 4);
	}

	/**
	 * 安全问题答案
	 * 
	 * @param ssid
	 *            13012222.424
	 * @return
	 */
	public static String sensitiveSsid(String ssid) {
		if (ssid == null)
			return "";
		if (ssid.contains("."))
			ssid = ssid.split("\\.", -1)[1];
		return sensitiveMsg(ssid, 2, 3);
	}

	/**
	 * 手机号码
	 * 
	 * @param phone
	 *            8613012222.222
	 * @return
	 */
	public static String sensitivePhone(String phone) {
		if (phone == null)
			return "";
		if (phone.contains("."))
			phone = phone.split("\\.", -1)[1];
		return sensitiveMsg(phone, 3, 4);
	}

	public static String getLastNum(String str, int n) {
		if (str == null)
			return "";
		// A string shorter than n is returned whole rather than padded or cut.
		if (str.length() < n)
			return str;
		return str.substring(str.length() - n, str.length());
	}

	/**
	 * The regex adds a space after each complete group of four characters, so "12345678" becomes
	 * "1234 5678 " with a trailing space, and a leftover group shorter than four gets none.
	 */
	public static String formatToBankCard(String cardNum) {
		if (cardNum == null)
			return "";
		// 每4个数字自动空格
		return cardNum.replaceAll("(.{4})", "$1 ");
	}

}
