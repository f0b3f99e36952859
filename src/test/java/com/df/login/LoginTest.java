/*
 * Checks the SDK login path from JniLoginHelper.loginSdk to the call that hands the game its login
 * content: for a successful answer, for three kinds of failed answer, and after a pause and
 * resume.
 */
package com.df.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.df.GameHost;
import com.df.bssg1.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameHost {

	@Test
	public void loginSdkHandsTheSdkTokenToTheGame() throws Exception {
		JniLoginHelper.loginSdk();
		// idle runs whatever loginSdk posted to the main looper before anything is checked.
		idle();

		Intent request = nextStarted();
		assertEquals(257, request.getIntExtra("function_code", 0));
		File background = new File(activity.getFilesDir(), "login_bg.png");
		assertEquals(background.getPath(), request.getStringExtra("ui_background_pictrue"));
		assertTrue(background.length() > 0);

		// The token held in Sdk360's TokenInfo after login is the one placed in the content sent
		// to the game.
		String token = sdk360().getmTokenInfo().getAccessToken();
		assertTrue(token.length() > 0);
		String content = ShadowJniLoginHelper.logins.get(0);
		assertTrue(content, content.contains("channel#2,"));
		assertTrue(content, content.contains("accessToken#" + token + ","));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void failedLoginsToastAndSendNoToken() {
		List<String> answers = Arrays.asList("{\"error_code\":-1}",
				"{\"error_code\":5,\"data\":\"账号已冻结\"}", "not json");
		// Expected toast counts: error_code -1 shows none; error_code 5 shows its data text and
		// the token-fail text; text that is not JSON shows only the token-fail text.
		List<Integer> toasts = Arrays.asList(0, 2, 1);
		String tokenFail = activity.getString(R.string.get_token_fail);
		for (int i = 0; i < answers.size(); i++) {
			ShadowToast.reset();
			ShadowMatrix.answer = answers.get(i);
			JniLoginHelper.loginSdk();
			idle();

			assertEquals(answers.get(i), (int) toasts.get(i), ShadowToast.shownToastCount());
			assertEquals(i > 0, ShadowToast.showedToast(tokenFail));
			// logins is cleared only before each test, so attempt i sits at index i; every failed
			// attempt still reaches the game, with a null token.
			assertTrue(ShadowJniLoginHelper.logins.get(i).contains("accessToken#null,"));
			if (i == 1) {
				assertTrue(ShadowToast.showedToast("账号已冻结"));
			}
		}
	}

	@Test
	public void pausedAndResumedGameLogsInOnce() {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		JniLoginHelper.loginSdk();
		idle();

		assertEquals(257, nextStarted().getIntExtra("function_code", 0));
		assertNull(nextStarted());
		assertEquals(1, ShadowJniLoginHelper.logins.size());
	}
}
