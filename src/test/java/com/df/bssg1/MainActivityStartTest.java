/*
 * Starts MainActivity once on a fixed 360 by 720 dp screen and checks the view tree it builds,
 * that the game library was copied out of the assets, and that native calls then work.
 */
package com.df.bssg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.df.recharge.JniRechargeHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MainActivityStartTest {

	@Test
	public void startBuildsTheScreenAndLoadsTheGameLibrary() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		FrameLayout bars = (FrameLayout) content.getChildAt(0);
		// The content view holds three children in this order: the frame with the two bar views,
		// the loading overlay and the web layout.
		assertEquals(3, content.getChildCount());
		assertEquals(2, bars.getChildCount());
		assertTrue(bars.getChildAt(0).getBackground() != null && bars.getChildAt(1).getBackground() != null);
		assertEquals(MainActivity.m_FrameLayout, content.getChildAt(1));
		assertEquals(2, MainActivity.m_FrameLayout.getChildCount());
		assertEquals(7, MainActivity.m_AnimProgressBar.getNumberOfFrames());
		assertEquals(activity.m_webLayout, content.getChildAt(2));

		File library = new File(activity.getFilesDir(), "bssgso/libbssggame.so");
		assertTrue(library.length() > 0);
		// native, and reachable only when the start loaded the library
		JniRechargeHelper.returnRechargeResult(-100);
		// The same channel, 2, that PlatformUtilTest expects from PlatformUtil.getChannel.
		assertEquals(2, MainActivity.getChannel());

		// Prints the bar height in pixels and the other checked facts to standard error for the
		// test log; nothing asserts on this output.
		System.err.println("start: frame bars " + bars.getChildAt(0).getLayoutParams().height
				+ "px, loading overlay with " + MainActivity.m_AnimProgressBar.getNumberOfFrames()
				+ " frames, web layout, library " + library + " loaded, channel "
				+ MainActivity.getChannel());
	}
}
