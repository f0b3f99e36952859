// Stand-in for the platform game SDK's entry (a sign-in and billing service, not rebuilt here): it
// opens the SDK's screen and hands the callback what that screen would answer, by function_code:
// login and account switch succeed with a new access token, pay stays unpaid, quit chooses exit.
// It calls no server, the pay request's notify_uri included.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Matrix {
	private static final int LOGIN = 257;
	private static final int SWITCH_ACCOUNT = 258;
	private static final int PAY = 1025;
	private static final int QUIT = 2050;

	public static void init(Activity activity) {
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		execute(context, intent, callback);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		if (callback == null) {
			return;
		}
		int functionCode = intent.getIntExtra("function_code", 0);
		JSONObject result = new JSONObject();
		try {
			switch (functionCode) {
			case LOGIN:
			case SWITCH_ACCOUNT:
				JSONObject data = new JSONObject();
				data.put("access_token", UUID.randomUUID().toString());
				result.put("error_code", 0);
				result.put("data", data.toString());
				break;
			case PAY:
				result.put("error_code", 1);
				result.put("error_msg", "unpaid");
				break;
			case QUIT:
				result.put("which", 2);
				result.put("label", "exit");
				break;
			default:
				result.put("error_code", 1);
				result.put("error_msg", "unsupported function_code " + functionCode);
				break;
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onFinished(result.toString());
	}

	public static void destroy(Context context) {
	}
}
