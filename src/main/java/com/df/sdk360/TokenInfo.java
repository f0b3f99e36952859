package com.df.sdk360;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TokenInfo: the login result's data, holding the access token
 */
public class TokenInfo {
	private static final String ACCESS_TOKEN = "access_token";
	private String accessToken;

	/**
	 * @param jsonString
	 *            登录结果中的data
	 * @return the token info, or null when it can't be parsed
	 */
	public static TokenInfo parseJson(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			TokenInfo tokenInfo = new TokenInfo();
			tokenInfo.accessToken = json.optString(ACCESS_TOKEN);
			return tokenInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(accessToken);
	}

	public String getAccessToken() {
		return accessToken;
	}
}
