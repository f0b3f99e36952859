package com.df.sdk360;

/**
 * QihooUserInfoTask: the task that fetches QihooUserInfo once a valid token has arrived
 */
public class QihooUserInfoTask {

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}
}
