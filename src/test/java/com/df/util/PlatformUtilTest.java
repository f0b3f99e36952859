/*
 * Checks PlatformUtil's web view, loading animation, file and device helpers against the running
 * game, plus the FileUtil file helpers. Results are read off MainActivity's static views, the
 * files directory and shadowed system services.
 */
package com.df.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.df.GameHost;
import com.df.bssg1.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

public class PlatformUtilTest extends GameHost {

	@Test
	public void openWebviewShowsThePageUntilRemoved() {
		// Width 200 and height 300 land on the web layout's parameters; the last two arguments are
		// not checked here.
		PlatformUtil.openWebview("http://example.invalid/notice", 200, 300, 0, 0);

		WebView webView = activity.m_webView;
		assertEquals(webView, activity.m_webLayout.getChildAt(0));
		assertEquals(200, activity.m_webLayout.getLayoutParams().width);
		assertEquals(300, activity.m_webLayout.getLayoutParams().height);
		assertEquals("http://example.invalid/notice", shadowOf(webView).getLastLoadedUrl());

		PlatformUtil.removeWebView();
		assertEquals(0, activity.m_webLayout.getChildCount());
		// Removing also destroys the web view, not only detaches it.
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}

	@Test
	public void progressAnimationShowsAndHides() {
		PlatformUtil.showProgressAnim();
		// The animation appears only after a wait, so the looper is run 800 ms ahead before
		// checking.
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, MainActivity.m_FrameLayout.getVisibility());
		assertTrue(MainActivity.m_AnimProgressBar.isRunning());
		assertEquals(1, MainActivity.m_sShow);

		PlatformUtil.hideProgressAnim();
		assertEquals(View.INVISIBLE, MainActivity.m_FrameLayout.getVisibility());
		assertFalse(MainActivity.m_AnimProgressBar.isRunning());
		// m_sShow stays 1 after a hide that follows a shown animation.
		assertEquals(1, MainActivity.m_sShow);

		// a quick operation hides it before the spinner's wait ends, so it never shows
		PlatformUtil.showProgressAnim();
		assertFalse(MainActivity.m_AnimProgressBar.isRunning());
		PlatformUtil.hideProgressAnim();
		// A hide before the delayed show has run leaves m_sShow at 3; running that delayed step
		// then sets it back to 1 without showing anything.
		assertEquals(3, MainActivity.m_sShow);
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, MainActivity.m_FrameLayout.getVisibility());
		assertFalse(MainActivity.m_AnimProgressBar.isRunning());
		assertEquals(1, MainActivity.m_sShow);
	}

	@Test
	public void filesAreMadeRenamedAndRemoved() throws Exception {
		String root = activity.getFilesDir().getPath();
		assertTrue(PlatformUtil.CreateDir(root + "/a/b"));
		assertTrue(new File(root, "a/b").isDirectory());
		// A path with no slash is reported as success, yet nothing is created in the working
		// directory.
		assertTrue(PlatformUtil.CreateDir("plain"));
		assertFalse(new File("plain").exists());
		assertTrue(new File(root, "f").createNewFile());
		// Fails when a part of the path is a plain file.
		assertFalse(PlatformUtil.CreateDir(root + "/f/c"));

		assertTrue(PlatformUtil.RenameFile(root + "/f", root + "/g"));
		// Renaming or removing a path that no longer exists returns false rather than throwing.
		assertFalse(PlatformUtil.RenameFile(root + "/f", root + "/h"));
		assertTrue(PlatformUtil.RemoveFile(root + "/g"));
		assertFalse(PlatformUtil.RemoveFile(root + "/g"));

		// proceessFIle creates the whole directory chain c/d.
		FileUtil.proceessFIle(root + "/c/d");
		assertTrue(new File(root, "c/d").isDirectory());
		assertTrue(FileUtil.rename(root + "/c/d", root + "/c/e"));
		assertFalse(FileUtil.rename(root + "/c/d", root + "/c/f"));
		assertTrue(FileUtil.deleFile(root + "/c/e"));
		assertFalse(FileUtil.deleFile(root + "/c/e"));
	}

	@Test
	public void deviceFactsForTheNativeSide() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("00:11:22:33:44:55");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

		// The MAC address is read from the WifiManager's connection info.
		assertEquals("00:11:22:33:44:55", PlatformUtil.getLocalMacAddress());
		assertEquals(Environment.getExternalStorageDirectory().getName(),
				new File(PlatformUtil.getSDCardPath()).getName());
		assertTrue(PlatformUtil.isUsedSDK());
		assertEquals(2, PlatformUtil.getChannel());
	}
}
