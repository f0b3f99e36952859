/*
 * Checks JniRechargeHelper.recharge from the content string to the pay request sent to the SDK,
 * and from each SDK answer to the toast and the result code handed to the game. It also checks the
 * lock that an invalid-token answer puts on paying.
 */
package com.df.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.df.GameHost;
import com.df.bssg1.R;
import com.df.login.JniLoginHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameHost {
	/**
	 * Entries are key#value, each ended by a comma; moneyAmount 6 goes out as amount 600, a factor
	 * of 100.
	 */
	private static final String CONTENT = "moneyAmount#6,orderId#A1,sdkUserId#7,sdkUserName#li,appUserId#9,";

	private Intent pay() {
		JniRechargeHelper.recharge(CONTENT);
		idle();
		// Null when recharge started no intent, as when paying is blocked.
		return nextStarted();
	}

	private void login() {
		JniLoginHelper.loginSdk();
		idle();
		// Takes the login request off the queue, so the next nextStarted returns the pay request.
		nextStarted();
	}

	@Test
	public void rechargeSendsThePayRequestAndReturnsTheResult() throws Exception {
		login();

		Intent request = pay();
		assertEquals(1025, request.getIntExtra("function_code", 0));
		assertEquals("600", request.getStringExtra("amount"));
		assertEquals("A1", request.getStringExtra("app_order_id"));
		assertEquals("7", request.getStringExtra("qihoo_user_id"));
		assertEquals("li", request.getStringExtra("app_user_name"));
		assertEquals("9", request.getStringExtra("app_user_id"));
		assertEquals(sdk360().getmTokenInfo().getAccessToken(), request.getStringExtra("access_token"));
		// Matrix.execute answers pay with error_code 1, which gives the toast that RechargeTest
		// ties to RECHARGE_FAIL and result 0.
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0), ShadowJniRechargeHelper.results);
	}

	@Test
	public void payResultCodesReachTheGame() {
		ShadowMatrix.answer = "{\"error_code\":0}";
		pay();
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		ShadowMatrix.answer = "{\"error_code\":-1}";
		pay();
		assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
		ShadowMatrix.answer = "{\"error_code\":-2,\"error_msg\":\"超时\"}";
		pay();
		// Codes 0, -1 and -2 give results 1, 6 and 0 in turn.
		assertEquals(Arrays.asList(1, 6, 0), ShadowJniRechargeHelper.results);
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.pay_callback_toast, -2, "超时")));

		ShadowToast.reset();
		// An empty answer shows nothing and sends no result, so the list stays at three.
		ShadowMatrix.answer = "";
		pay();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(3, ShadowJniRechargeHelper.results.size());
	}

	@Test
	public void invalidTokenStopsPayUntilAValidLogin() {
		ShadowMatrix.answer = "{\"error_code\":4010201}";
		pay();
		String invalid = activity.getString(R.string.access_token_invalid);
		assertTrue(ShadowToast.showedToast(invalid));

		ShadowToast.reset();
		// After the invalid-token answer, pay starts no request, only repeats the toast, and sends
		// no result.
		assertNull(pay());
		assertEquals(invalid, ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0), ShadowJniRechargeHelper.results);

		ShadowMatrix.answer = null;
		login();
		assertEquals(1025, pay().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList(0, 0), ShadowJniRechargeHelper.results);
	}
}
