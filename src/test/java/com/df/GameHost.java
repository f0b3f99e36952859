/*
 * Before each test, clears the static records of its shadows and builds MainActivity through
 * setup, so every test starts from a resumed activity. The shadows turn the two native callbacks
 * into recorders, and let Matrix either run its real execute or answer with a string the test
 * chose. Subclasses drain the main looper with idle and take started intents with nextStarted.
 */
package com.df;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.df.bssg1.MainActivity;
import com.df.bssg1.PlatformSDK;
import com.df.login.JniLoginHelper;
import com.df.recharge.JniRechargeHelper;
import com.df.sdk360.Sdk360;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Starts MainActivity as the game does, and catches what reaches the native side and the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameHost.ShadowJniLoginHelper.class, GameHost.ShadowJniRechargeHelper.class,
		GameHost.ShadowMatrix.class }, instrumentedPackages = { "com.df.login", "com.df.recharge",
		"com.qihoo.gamecenter.sdk.matrix" })
public abstract class GameHost {
	protected MainActivity activity;

	@Before
	public void startGame() {
		// The records are static and outlive each test, so they are cleared before the activity is
		// built: calls made during startup still count, while earlier tests' calls do not.
		ShadowJniLoginHelper.logins.clear();
		ShadowJniRechargeHelper.results.clear();
		ShadowMatrix.answer = null;
		ShadowMatrix.destroyed = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Takes the oldest intent not yet taken, or null when none is left, so tests must take intents
	// in the order they were started.
	protected Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static Sdk360 sdk360() throws Exception {
		// Passing null as the owner needs mPlatformSDK to be a static field; the object it holds
		// then owns the instance field mSdk360.
		return (Sdk360) field(field(null, MainActivity.class, "mPlatformSDK"), PlatformSDK.class, "mSdk360");
	}

	@Implements(JniLoginHelper.class)
	public static class ShadowJniLoginHelper {
		public static final List<String> logins = new ArrayList<String>();

		@Implementation
		protected static void loginGame(String appChannelId, String sdkUserId) {
			// Keeps only the first argument, which tests search for key#value entries such as
			// channel#2; the second argument is dropped.
			logins.add(appChannelId);
		}
	}

	@Implements(JniRechargeHelper.class)
	public static class ShadowJniRechargeHelper {
		public static final List<Integer> results = new ArrayList<Integer>();

		@Implementation
		protected static void returnRechargeResult(int status) {
			results.add(status);
		}
	}

	/** Answers as the stand-in does, unless a test sets the SDK's answer. */
	@Implements(Matrix.class)
	public static class ShadowMatrix {
		public static String answer;
		public static int destroyed;

		@Implementation
		protected static void execute(Context context, Intent intent, IDispatcherCallback callback) {
			if (answer == null) {
				// Direct reaches the unshadowed method; calling Matrix.execute here would come
				// back into this shadow and recurse.
				reflector(MatrixReflector.class).execute(context, intent, callback);
			} else {
				callback.onFinished(answer);
			}
		}

		@Implementation
		protected static void destroy(Context context) {
			destroyed++;
		}
	}

	@ForType(Matrix.class)
	interface MatrixReflector {
		@Static
		@Direct
		void execute(Context context, Intent intent, IDispatcherCallback callback);
	}
}
