/*
 * Drives a keypad that builds an addition expression in one TextView and shows its sum in another.
 * Keys 0–9 are digits, 10 is the decimal point, 11 is the full-width plus "＋", 12 is delete and 13
 * is clear. The expression "0" stands for empty. addFlow edits the expression and then calls
 * doCount, which splits the text on "＋", parses each term as a double and writes the total as "¥"
 * followed by two decimals.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CounterUtil {

	public static void addFlow(Context ctx, int key, TextView mIncomeFlow, TextView mIncomeTotal) {
		// The total text carries "¥" plus two decimals, so 11 characters means a sum of at least
		// 1234567.00 ("¥1234567.00"). From then on only delete and clear are accepted; a null
		// total view skips the check.
		if (key != 12 && key != 13 && mIncomeTotal != null && mIncomeTotal.length() >= 11) {
			ToastUtils.showWarn(ctx, "超过额度上限");
			return;
		}
		String addStr = key + "";
		// In the empty "0" state the key replaces the text, so typing the point and then 5 gives
		// "0.5".
		if (mIncomeFlow.getText().toString().equals("0")) {
			//当第一个值为小数点时的操作，需要在前面补0.
			if (key == 10) {
				addStr = "0.";
			}
			//当第一个值为＋时不做任何操作
			if (key == 11) {
				return;
			}
			//当第一个值为删除时也不做任何操作
			if (key == 12) {
				return;
			}
			//当第一个值为清零时也不做任何操作
			if (key == 13) {
				return;
			}
			mIncomeFlow.setText(addStr);
			doCount(mIncomeFlow, mIncomeTotal);
			return;
		}
		//当值为0时的操作
		if (key == 0) {
			//如果最后两位是＋0，则不进行值追加
			if(mIncomeFlow.getText().length()>2&&mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length()-2).equals("＋0")){
				return;
			}
			mIncomeFlow.setText(mIncomeFlow.getText().toString() + "0");
		}
		//当值为1-9的操作
		if (1 <= key && key <= 9) {
			//如果最后两位是＋0，则将个位数替换
			if(mIncomeFlow.getText().length()>2&&mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length()-2).equals("＋0")){
				// Replaces the lone zero instead of appending: "12＋0" with key 7 becomes "12＋7".
				mIncomeFlow.setText(mIncomeFlow.getText().toString().substring(0,mIncomeFlow.getText().length()-1)+key);
			}else{
				mIncomeFlow.setText(mIncomeFlow.getText().toString() + key);
			}

		}
		//当值为小数点时的操作
		if (key == 10) {
			//如果最后一位是小数点则不做任何动作
			if (mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length() - 1).equals(".")) {
				return;
			}
			//当前数中已存在小数点则不再追加
            if (!mIncomeFlow.getText().toString().endsWith("＋")) {
                String[] flows = mIncomeFlow.getText().toString().split("＋");
                String num = flows[flows.length - 1];
                if (num.contains(".")) {
                    return;
                }
            }
            //当前最后一位是＋号时，追加 0.补全
            if (mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length() - 1).equals("＋")) {
                mIncomeFlow.setText(mIncomeFlow.getText().toString() + "0.");
                return;
            } else {
                mIncomeFlow.setText(mIncomeFlow.getText().toString() + ".");
            }
		}
		//如果当前值为＋号时的操作
		if (key == 11) {
			//如果当前最后一位也是加号，则不进行追加，防止两次追加＋号
			if (mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length() - 1).equals("＋")) {
				return;
			}
			//如果当前最后一位是小数点，则在末位追加0+
			if (mIncomeFlow.getText().toString().substring(mIncomeFlow.getText().length() - 1).equals(".")) {
				// "3." with the plus key becomes "3.0＋", closing the term with a digit.
				mIncomeFlow.setText(mIncomeFlow.getText().toString() + "0＋");
				return;
			} else {
				mIncomeFlow.setText(mIncomeFlow.getText().toString() + "＋");
			}
		}
		//当值为删除时
		if (key == 12) {
			// Deleting the last remaining character returns to the "0" empty state instead of
			// leaving blank text.
			if (mIncomeFlow.length() > 1) {
				mIncomeFlow.setText(mIncomeFlow.getText().toString().substring(0, mIncomeFlow.getText().length() - 1));
			} else {
				mIncomeFlow.setText("0");
			}
		}
		//当值为清除时
		if (key == 13) {
			mIncomeFlow.setText("0");
		}
		doCount(mIncomeFlow, mIncomeTotal);
	}

	public static void doCount(final TextView mIncomeFlow, TextView mIncomeTotal) {
		double total = 0;
		if (!TextUtils.isEmpty(mIncomeFlow.getText())) {
			// Trailing empty pieces are dropped, so "12＋" sums as 12, and a term such as "3."
			// parses as 3.0.
			String[] datas = mIncomeFlow.getText().toString().split("＋");
			for (String data : datas) {
				double value = Double.parseDouble(data);
				total +=value;
			}
			// The pattern gives at least one integer digit, exactly two decimals and no grouping:
			// 0.5 becomes "0.50".
			DecimalFormat df = new DecimalFormat("#0.00");
			mIncomeTotal.setText("¥" + df.format(total));
		} else {
			mIncomeTotal.setText("¥0.00");
		}
	}
}
