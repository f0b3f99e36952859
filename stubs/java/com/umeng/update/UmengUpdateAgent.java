// Stand-in for Umeng's update check (a service, not rebuilt here): it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
