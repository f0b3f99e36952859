/*
 * Checks the UIHelper dialogs and toasts on the test activity: their texts, whether they can be
 * cancelled or shown twice, and which buttons lead to the home screen.
 */
package com.df.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.df.GameHost;
import com.df.bssg1.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UIHelperTest extends GameHost {

	private AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(int which) {
		// idle runs what the click posted before the caller looks for a started intent.
		latest().getButton(which).performClick();
		idle();
	}

	private boolean wentHome() {
		// Takes one intent off the queue, so each call checks only the next started activity.
		Intent intent = nextStarted();
		return intent != null && intent.hasCategory(Intent.CATEGORY_HOME);
	}

	@Test
	public void memoryLessDialogCannotBeCancelled() {
		UIHelper.showMemoryLessDialog(activity);

		assertEquals(activity.getString(R.string.mem_less_title), shadowOf(latest()).getTitle());
		assertEquals(activity.getString(R.string.mem_less_msg), shadowOf(latest()).getMessage());
		// Not cancelable, so back cannot dismiss it.
		assertFalse(shadowOf(latest()).isCancelable());
	}

	@Test
	public void networkErrorDialogIsNeverShownTwice() {
		UIHelper.showNetworkErrorDialog(activity);
		UIHelper.showNetworkErrorDialog(activity);
		// The second call, made while the first dialog is up, adds no dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(activity.getString(R.string.network_error_msg), shadowOf(latest()).getMessage());

		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(wentHome());
		UIHelper.showNetworkErrorDialog(activity);
		// Once the first dialog is closed by a click, a new one can be shown, and both of its
		// buttons lead home.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(wentHome());
	}

	@Test
	public void confirmExitDialogs() {
		UIHelper.showConfirmExitDialog(activity);
		assertEquals(activity.getString(R.string.confirm_exit_title), shadowOf(latest()).getMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		// The negative button of the default confirm dialog only closes it; nothing is started.
		assertNull(nextStarted());

		// An array, since the anonymous listener can only write through a final reference.
		final int[] clicked = { 0 };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				clicked[0] = which;
			}
		};
		UIHelper.showConfirmExitDialog(activity, listener, null);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
		// With a listener passed in, the positive click goes to it and nothing is started.
		assertNull(nextStarted());
	}

	@Test
	public void versionCheckFailedDialogExits() {
		UIHelper.showVersionCheckFialedDialog(activity);
		assertEquals(activity.getString(R.string.check_failed_msg), shadowOf(latest()).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(wentHome());
	}

	@Test
	public void toastsShowTheStringResource() {
		UIHelper.showToastShort(activity, R.string.get_token_fail);
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		UIHelper.showToastLong(activity, R.string.btn_confirm);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(activity.getString(R.string.btn_confirm), ShadowToast.getTextOfLatestToast());
	}
}
