package com.df.sdk360;

/**
 * SdkHttpListener: Network listener，httpPost、httpGet返回结果监听器
 * 
 */
public interface SdkHttpListener {

	/**
	 * HTTP返回数据
	 * 
	 * @param result
	 *            结果内容
	 */
	void onResponse(String result);

	/**
	 * HTTP请求被取消
	 */
	void onCancelled();
}
