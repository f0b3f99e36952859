/*
 * Maps channel-based login, quit and pay calls onto one Sdk360 instance; the channel argument is
 * not consulted. pay parses a key#value, comma-separated content string into the amount, order ID,
 * SDK user ID, SDK user name and app user ID, multiplying the amount by 100 before passing them
 * on.
 */
package com.df.bssg1;

import com.df.sdk360.Sdk360;

public class PlatformSDK {
	private static final String TAG = "PlatformSDK";
	private static final int CARD = 1;
	private static final int TELEPHONEFEE = 2;
	private Sdk360 mSdk360;
	protected MainActivity mActivity;

	public PlatformSDK(MainActivity activity) {
		mActivity = activity;
		mSdk360 = new Sdk360(activity);
	}

	public void login(int channel) {
		mSdk360.doSdkLogin(false);
	}

	public void quit(int channel) {
		mSdk360.doSdkQuit(false);
	}

	public void pay(int channel, String content) {
		String moneyAmount = getSubStrFromContent("moneyAmount", content);
		// "moneyAmount#6," yields "6", sent as "600"; a missing key stays empty, and non-numeric
		// text throws NumberFormatException.
		if (moneyAmount.length() > 0)
			moneyAmount = String.valueOf(Integer.parseInt(moneyAmount)*100);
		String OrderId = getSubStrFromContent("orderId", content);
		String qihooUserId = getSubStrFromContent("sdkUserId", content); 
		String qihooUserName = getSubStrFromContent("sdkUserName", content);
		String appUserId = getSubStrFromContent("appUserId", content);

		mSdk360.doSdkPay(moneyAmount, OrderId, qihooUserId, qihooUserName,appUserId);
	}

	// content holds entries of the form key#value, each followed by a comma
	private String getSubStrFromContent(String key, String content) {
		String value = "";

		// For "moneyAmount#6,orderId#A1," and key orderId: keyPos 14, '#' at 21 gives start 22,
		// ',' at 24 gives "A1".
		int keyPos = content.indexOf(key, 0);
		if (keyPos >= 0) {
			int start = content.indexOf("#", keyPos) + 1;
			int end = content.indexOf(",", keyPos);
			value = content.substring(start, end);
		}
		return value;
	}
}
