/*
 * Calls the private static JniShareHelper.showBlogs by reflection and checks the share chooser it
 * starts, the text it carries and the picture it copies out of the assets.
 */
package com.df.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.df.GameHost;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;

public class ShareTest extends GameHost {

	@Test
	public void showBlogsOffersThePictureAndTheInvitation() throws Exception {
		Method showBlogs = JniShareHelper.class.getDeclaredMethod("showBlogs", String.class, String.class);
		showBlogs.setAccessible(true);
		// Both arguments, the number and the link, must appear in the shared text.
		showBlogs.invoke(null, "10086", "http://example.invalid/game");
		idle();

		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("10086") && text.contains("http://example.invalid/game"));
		File picture = new File(activity.getExternalFilesDir(null), "pic_share.png");
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Here, available() on the asset stream is taken as the asset's full length.
		assertEquals(activity.getAssets().open("ui/pic_share.png").available(), picture.length());
	}
}
