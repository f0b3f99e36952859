// Stand-in for the cocos2d-x engine's activity (an engine and renderer, not rebuilt here): it keeps
// the running activity for getContext() and makes the GL view's stand-in. No GL, no native engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		Cocos2dxHelper.appSourceDir = getApplicationInfo().sourceDir;
		new Cocos2dxGLSurfaceView();
	}
}
