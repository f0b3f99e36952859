/*
 * Drives a Recharge built directly on the test activity: each purchase result becomes a toast plus
 * a result code for the game, and its progress dialog opens at most once.
 */
package com.df.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.df.GameHost;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends GameHost {

	@Test
	public void purchaseResultsAreToastedAndReachTheGame() {
		Recharge recharge = new Recharge(activity);
		recharge.sendPurchaseResult(Recharge.RECHARGE_SUCCESS);
		// idle lets anything sendPurchaseResult posted run before the toast is read.
		idle();
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		recharge.sendPurchaseResult(Recharge.RECHARGE_FAIL);
		idle();
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
		recharge.sendPurchaseResult(Recharge.RECHARGE_TIMEOUT);
		idle();
		assertEquals("", ShadowToast.getTextOfLatestToast());
		// SUCCESS, FAIL and TIMEOUT reach the game as 1, 0 and 4; the TIMEOUT toast has empty
		// text.
		assertEquals(Arrays.asList(1, 0, 4), ShadowJniRechargeHelper.results);
	}

	@Test
	public void progressDialogIsShownOnce() {
		Recharge recharge = new Recharge(activity);
		recharge.showProgressDialog();
		// A second show while the dialog is up opens no new dialog.
		recharge.showProgressDialog();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		recharge.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}
}
