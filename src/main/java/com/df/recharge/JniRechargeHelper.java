/*
 * Passes payment between Java and native code: recharge broadcasts the purchase content under
 * ACTION_PAY with the RECHARGE_CONTENT extra, and returnRechargeResult hands the numeric result
 * code to native code.
 */
package com.df.recharge;

import android.content.Intent;

import com.df.bssg1.MainActivity;

public class JniRechargeHelper {

	public static final String ACTION_PAY = "Intent.ACTION_PAY";
	public static final String TRADE_NO = "tradeNo";
	public static final String RECHARGE_CONTENT = "rechargeContent";

	private static final String TAG = "JniRechargeHelper";

	// 发送广播，调用计费sdk计费
	public static void recharge(String content) {
		Intent intent = new Intent();
		intent.setAction(ACTION_PAY);
		intent.putExtra(RECHARGE_CONTENT, content);
		MainActivity.getContext().sendBroadcast(intent);
	}

	/**
	 * 功能：接收计费sdk返回来的值，通过native传递给c++
	 * 
	 * @param status
	 */
	public static native void returnRechargeResult(int status);
}
