// Stand-in for the cocos2d-x engine's helper: the writable path is the app's files folder, the
// assets come from the running activity, and the APK path that the native side would get is kept.
package org.cocos2dx.lib;

import android.content.res.AssetManager;

public class Cocos2dxHelper {
	public static String appSourceDir;
	private static String sApkPath;

	public static String getCocos2dxWritablePath() {
		return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
	}

	public static AssetManager getAssetManager() {
		return Cocos2dxActivity.getContext().getAssets();
	}

	public static void setNativeSetApkPath(String apkPath) {
		sApkPath = apkPath;
	}
}
