/*
 * Passes login between Java and native code: loginSdk raises a login request as an app-wide
 * broadcast, and the two native methods carry the login result and back-key presses into native
 * code.
 */
package com.df.login;

import android.content.Intent;

import com.df.bssg1.MainActivity;

public class JniLoginHelper {
	/**
	 * A custom action string, not an Android constant, so only a receiver filtering on this exact
	 * text sees the broadcast from loginSdk.
	 */
	public static final String ACTION_LOGIN = "Intent.ACTION_LOGIN";
	public static final String SDK_TYPE = "sdkType";
	private static final String TAG = "JniLoginHelper";

	// 登录sdk
	public static void loginSdk() {
		Intent intent = new Intent();
		intent.setAction(ACTION_LOGIN);
		MainActivity.getContext().sendBroadcast(intent);
	}

	// 发送请求，登录游戏
	public static native void loginGame(String appChannelId, String sdkUserId);

	// 返回按键
	public static native boolean handleKeyDown(int keyCode);
}
