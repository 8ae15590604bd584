/*
 * Static helpers for logging, tab indentation, byte-array hex dumps and the product state. Class
 * initialisation tries to load a native library, then runs an external package query and keeps the
 * text after the first "Version: " line in FSE_JNI_VERSION. getProductState calls into that native
 * library and returns -1 when the call throws, including when the library never loaded.
 */
package com.landicorp.security.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Utils {

	private static final String TAG = "SecurityUtils";
	private static final boolean DEBUG = true;

	private static void logDebug(String info) {
		if (DEBUG) {
			Log.d(TAG, info);
		}
	}

	private static void logInfo(String info) {
		Log.i(TAG, info);
	}

	private static void logWarning(String info) {
		Log.w(TAG, info);
	}

	private static void logError(String info) {
		Log.e(TAG, info);
	}

	public static final void dumpByteArray(String tag, byte[] toDump,
			int indentNum) {
		String indents = "";
		// Unlike getIndentStr, this loop does not cap the number of tabs.
		for (int i = 0; i < indentNum; i++)
			indents += "\t";

		if (toDump == null) {
			Log.d(tag, indents + "null");
			return;
		}
		for (int i = 0; i < toDump.length; i++) {
			// Each byte goes on its own log line, and %02x prints a negative byte as unsigned:
			// (byte) -1 logs "0xff, ".
			Log.d(tag, indents + String.format("0x%02x, ", toDump[i]));
		}
	}

	public static String getIndentStr(int indentNum) {
		// Values of 16 or more are clamped to 16 tabs, and zero or negative values give an empty
		// string.
		if (indentNum >= 16)
			indentNum = 16;
		String indents = "";
		for (int i = 0; i < indentNum; i++)
			indents += "\t";
		return indents;
	}

	/**
	 * 对应后台产品状态的定义 ：manu(生产态) normal(机构自已发布) repair(售后维修包) mockup(金融机构汇总包)
	 */
	public static final int PS_MANU = 0;
	public static final int PS_NORMAL = 1;
	public static final int PS_REPAIR = 2;
	public static final int PS_MOCKUP = 3;

	/**
	 * 获取当前产品状态
	 * 
	 * @return 返回以上定义的int，或-1(获取失败)
	 */
	public static int getProductState() {
		// UnsatisfiedLinkError is caught separately because it is an Error, not an Exception. It
		// is the failure expected when the static loadLibrary call failed.
		try {
			return getProductState_native();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static String convertProductStateToStr(int state) {
		switch (state) {
		case PS_MANU:
			return "manu";
		case PS_NORMAL:
			return "normal";
		case PS_REPAIR:
			return "repair";
		case PS_MOCKUP:
			return "mockup";
		default:
			return "unknown state : " + state;
		}
	}

	private static native int getProductState_native();

	/**
	 * The value stays empty when the command fails or prints no "Version: " line.
	 */
	private static String FSE_JNI_VERSION = "";
	static {
		logDebug("to load native lib.");
		try {
			System.loadLibrary("_framework_security_ext");
		} catch (UnsatisfiedLinkError error) {
			Log.e(TAG, "can not load native lib.");
		}

		String pkgname = "fse_jni";
		String commands = "/usr/bin/PackageManager info " + pkgname;
		Process process = null;
		BufferedReader in = null;
		try {

			// The command output is decoded as GB2312, and only the first matching line is used.
			// For example, "Version: abc" sets the field to "abc" and stops reading.
			process = Runtime.getRuntime().exec(commands);
			in = new BufferedReader(new InputStreamReader(
					process.getInputStream(), "GB2312"));
			for (String line; (line = in.readLine()) != null;) {

				if (line.startsWith("Version: ")) {
					String str = line.substring("Version: ".length());
					FSE_JNI_VERSION = str;
					logDebug("Utils get fse jni version :" + FSE_JNI_VERSION);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed and the process destroyed whether or not a version line was
			// found or an IOException occurred.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (process != null) {
				process.destroy();
			}
		}

	}

}
