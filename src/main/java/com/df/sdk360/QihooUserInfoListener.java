package com.df.sdk360;

/**
 * QihooUserInfoListener: QihooUser Info listener
 * 
 * 
 */
public interface QihooUserInfoListener {

	/**
	 * 异步返回用户信息
	 * 
	 * @param ret
	 *            结果内容
	 */
	void onGotUserInfo(QihooUserInfo ret);

}
