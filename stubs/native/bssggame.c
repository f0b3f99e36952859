/* Stand-in for the game's native library, libbssggame.so (the cocos2d-x game, not rebuilt here):
 * the two native methods that the Java side calls print what they receive, one line each, on
 * stderr. No game logic. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_df_login_JniLoginHelper_loginGame(JNIEnv *env, jclass clazz,
		jstring appChannelId, jstring sdkUserId)
{
	const char *channel = (*env)->GetStringUTFChars(env, appChannelId, NULL);
	const char *user = (*env)->GetStringUTFChars(env, sdkUserId, NULL);
	fprintf(stderr, "libbssggame loginGame: %s %s\n", channel, user);
	fflush(stderr);
	(*env)->ReleaseStringUTFChars(env, appChannelId, channel);
	(*env)->ReleaseStringUTFChars(env, sdkUserId, user);
}

JNIEXPORT void JNICALL Java_com_df_recharge_JniRechargeHelper_returnRechargeResult(JNIEnv *env,
		jclass clazz, jint status)
{
	fprintf(stderr, "libbssggame returnRechargeResult: %d\n", (int) status);
	fflush(stderr);
}
