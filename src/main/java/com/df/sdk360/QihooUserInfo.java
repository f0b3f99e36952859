package com.df.sdk360;

/**
 * QihooUserInfo: the user info that QihooUserInfoListener receives
 */
public class QihooUserInfo {
}
