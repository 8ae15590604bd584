/*
 * Describes a soft PIN pad as a pixel rectangle plus an array of button rectangles, each with a
 * key code and positioned relative to the pad. A caller either passes a filled button array, or
 * lets a constructor allocate one and fills it slot by slot through addPinBtnLayout.
 * addPinBtnLayout accepts writes only while mBtnsNum equals the array length. dump logs the pad
 * fields and then each button through PinButtonLayout.dump, nesting indentation one level deeper
 * per button.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 * 软键盘属性配置
 */
public class SoftPinpadLayout {
	/**
	 * 软键盘最多配置多少个按键。 在使用时，{@link SoftPinpadLayout#mPinButtonLayoutList}的长度不应大于{@link
	 * SoftPinpadLayout#SOFT_PINPAD_MAX_BTNS_NUM}
	 */
	public static final int SOFT_PINPAD_MAX_BTNS_NUM = 16;

	private static final String TAG = "SoftPinpadLayout";

	/**
	 * 软键盘区域起始点的x坐标
	 */
	public int mX;
	/**
	 * 软键盘区域起始点的y坐标
	 */
	public int mY;
	/**
	 * 软键盘区域的宽度
	 */
	public int mWidth;
	/**
	 * 软键盘区域的高度
	 */
	public int mHeight;

	/**
	 * 该软键盘包含的总的按键数。 用户已创建的{@link PinButtonLayout}的个数应与该值相同
	 */
	public int mBtnsNum;

	/**
	 * 软键盘包含按键的配置数组
	 */
	public PinButtonLayout[] mPinButtonLayoutList;

	private static void logError(String error) {
		Log.e(TAG, error);
	}

	/**
	 * 
	 * @param X 软键盘的起始点的x坐标
	 * @param Y 软键盘的起始点的y坐标
	 * @param Width 软键盘区域的宽度
	 * @param Height 软键盘区域的高度
	 * @param btnsNum 该软键盘总按键数
	 * @param btnLayoutList 软键盘按键配置数组
	 */
	public SoftPinpadLayout(int X, int Y, int Width, int Height,
			int btnsNum, PinButtonLayout[] btnLayoutList) {
		mX = X;
		mY = Y;
		mWidth = Width;
		mHeight = Height;
		mBtnsNum = btnsNum;
		mPinButtonLayoutList = btnLayoutList;
	}

	/**
	 * 未给定按键配置数组的软键盘配置
	 * 
	 * @param X 软键盘的起始点的x坐标
	 * @param Y 软键盘的起始点的y坐标
	 * @param Width 软键盘区域的宽度
	 * @param Height 软键盘区域的高度
	 * @param btnsNum 该软键盘总按键数
	 */
	public SoftPinpadLayout(int X, int Y, int Width, int Height, int btnsNum) {
		mX = X;
		mY = Y;
		mWidth = Width;
		mHeight = Height;
		mBtnsNum = btnsNum;
		// The array is sized to btnsNum with every slot null, ready for addPinBtnLayout. A
		// negative btnsNum throws NegativeArraySizeException.
		mPinButtonLayoutList = new PinButtonLayout[btnsNum];
	}

	public SoftPinpadLayout() {
		// This constructor fills all 16 slots but leaves mBtnsNum at 0, so addPinBtnLayout returns
		// 46 until mBtnsNum is set to 16.
		mPinButtonLayoutList = new PinButtonLayout[SOFT_PINPAD_MAX_BTNS_NUM];
		for (int i = 0; i < SOFT_PINPAD_MAX_BTNS_NUM; i++) {
			mPinButtonLayoutList[i] = new PinButtonLayout();
		}
	}

	public void dump(String tag, int indentNum) {
		// getIndentStr caps the prefix at 16 tabs, however deep the nesting.
		String indents = Utils.getIndentStr(indentNum);

		Log.d(tag, indents + "mX : " + mX);
		Log.d(tag, indents + "mY : " + mY);
		Log.d(tag, indents + "mWidth : " + mWidth);
		Log.d(tag, indents + "mHeight : " + mHeight);
		Log.d(tag, indents + "mBtnsNum : " + mBtnsNum);
		Log.d(tag, indents + "mPinButtonLayoutList : ");
		if (mPinButtonLayoutList == null) {
			Log.d(tag, indents + "\tnull");
		}
		else {
			Log.d(tag, indents + "\tlength : " + mPinButtonLayoutList.length);
			for (int i = 0; i < mPinButtonLayoutList.length; i++) {
				Log.d(tag, indents + "\t[" + i + "] : ");
				if (mPinButtonLayoutList[i] == null) {
					Log.d(tag, indents + "\t\tnull");
				}
				else {
					// Button fields are printed at indentNum + 2 tabs, one tab deeper than the
					// "[i] :" line above them.
					mPinButtonLayoutList[i].dump(tag, indentNum + 2);
				}
			}
		}
	}

	/**
	 * Returns 0 on success, 46 when the array is null or its length differs from mBtnsNum, and 33
	 * when index is at least mBtnsNum. A negative index passes both checks and makes the store
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public int addPinBtnLayout(int index, PinButtonLayout btnLayout) {
		if (mPinButtonLayoutList == null
				|| mBtnsNum != mPinButtonLayoutList.length) {
			logError("'this' is INVALID.");
			return 46;
		}
		if (mBtnsNum <= index) {
			logError("'index' to large : 'index' = " + index);
			return 33;
		}
		mPinButtonLayoutList[index] = btnLayout;
		return 0;
	}

	/**
	 * 软键盘按键配置 该配置中，除{@link PinButtonLayout#mKeyCode}外，其他均以软键盘为基准，单位为像素
	 * 
	 */
	public static class PinButtonLayout {
		public int mX;
		public int mY;
		public int mWidth;
		public int mHeight;
		/**
		 * 按键键值
		 */
		public int mKeyCode;

		/**
		 * 
		 * @param X 按键区起始点的x坐标
		 * @param Y 按键区起始点的y坐标
		 * @param Width 按键区的宽度
		 * @param Height 按键区的高度
		 * @param Code 按键键值
		 */
		public PinButtonLayout(int X, int Y, int Width, int Height, int Code) {
			mX = X;
			mY = Y;
			mWidth = Width;
			mHeight = Height;
			mKeyCode = Code;
		}

		public PinButtonLayout() {
		}

		public void dump(String tag, int indentNum) {
			String indents = Utils.getIndentStr(indentNum);

			Log.d(tag, indents + "mX : " + mX);
			Log.d(tag, indents + "mY : " + mY);
			Log.d(tag, indents + "mWidth : " + mWidth);
			Log.d(tag, indents + "mHeight : " + mHeight);

			// The key code is logged as the text that PinpadDevice.convertKeyCodeToStr returns,
			// not as the raw int.
			Log.d(tag,
					indents + "mKeyCode : "
							+ PinpadDevice.convertKeyCodeToStr(mKeyCode));
		}
	}

}
