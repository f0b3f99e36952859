// Stand-in for Umeng's analytics service (not rebuilt here): it records nothing.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {
	public static void init(Context context) {
	}
}
