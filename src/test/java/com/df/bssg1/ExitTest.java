/*
 * Checks what MainActivity.exit does on the SDK channel and on channel 0, through the quit answer
 * ShadowMatrix returns and the home intent and dialog that follow.
 */
package com.df.bssg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.df.GameHost;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends GameHost {

	private void assertWentHome() {
		Intent home = nextStarted();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void exitOnTheSdkChannelQuitsThroughTheSdk() {
		MainActivity.exit();

		assertWentHome();
		// Home comes first and the quit request with function_code 2050 second, since nextStarted
		// takes intents in start order.
		assertEquals(2050, nextStarted().getIntExtra("function_code", 0));
		assertEquals(1, ShadowMatrix.destroyed);
	}

	@Test
	public void quitAnswersOtherThanExitKeepTheGame() {
		ShadowMatrix.answer = "{\"which\":1}";
		MainActivity.exit();
		ShadowMatrix.answer = "not json";
		MainActivity.exit();

		// Exactly two intents start over both calls, and no destroy happens, both for an answer
		// whose which is 1 and for one that is not JSON.
		nextStarted();
		nextStarted();
		assertNull(nextStarted());
		assertEquals(0, ShadowMatrix.destroyed);
	}

	@Test
	public void exitOnTheDefaultChannelAsksFirst() throws Exception {
		Field channel = MainActivity.class.getDeclaredField("mChannel");
		channel.setAccessible(true);
		// Writing 0 into the static mChannel sends exit down the confirm-dialog path.
		channel.setInt(null, 0);
		MainActivity.exit();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.confirm_exit_title),
				shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertWentHome();
	}
}
