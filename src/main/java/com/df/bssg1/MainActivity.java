/*
 * Game activity built on the Cocos2dx activity that lays extra views over the game surface: bars
 * above and below on screens taller than 3:2, a full-screen loading frame with an animated bar,
 * and a fixed-size centered web layout. onCreate reads the channel before it creates the
 * PlatformSDK that every later login, pay and quit call goes through. While the activity is
 * resumed, pay and login broadcasts reach myReceiver, which hands them to payHandler and
 * loginHandler. Share requests arrive at shareHandler through JniShareHelper; it copies a bundled
 * picture to external storage and opens a send chooser.
 */
package com.df.bssg1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.df.share.JniShareHelper;
import com.df.share.ShareMessage;
import com.df.util.BSSConstants;
import com.df.util.PlatformUtil;
import com.df.util.UIHelper;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
	// layout
	public FrameLayout m_webLayout;
	public WebView m_webView;

	// loading ui
	public static FrameLayout m_FrameLayout = null;
	public static AnimationDrawable m_AnimProgressBar = null;
	public static MainActivity m_sInstance = null;
	public static int m_sShow = 1;

	/**
	 * Evaluated once, when the class loads.
	 */
	public static final String sSdcardPath = Environment
			.getExternalStorageDirectory().getPath();

	private static PlatformSDK mPlatformSDK;
	/**
	 * Replaced in onCreate by setChannel before the receiver or any handler can use it.
	 */
	private static int mChannel = BSSConstants.Channel_zhu_shou_360; // default
	private static final String TAG = "bbsMainActivity";

	private static final int SHOW_BLOGS = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Field initializers run before onCreate, so shareHandler already exists when it is handed
		// over here.
		JniShareHelper.init(shareHandler, SHOW_BLOGS);

		setChannel();

		float width = getWindowManager().getDefaultDisplay().getWidth();
		float height = getWindowManager().getDefaultDisplay().getHeight();
		float side = 0;
		// screens taller than 3:2 get decorative bars above and below
		if (height / width > 1.5f) {
			// For a 720x1280 screen the ratio is about 1.78, so side = (1280 - 1080) / 2 = 100.
			side = (height - 1.5f * width) / 2;
		}

		// Screens at or below 3:2 keep side at 0 and get no bars.
		if (side > 0.000006f) {
			ViewGroup.LayoutParams barsParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			FrameLayout bars = new FrameLayout(this);

			// The cast truncates side; with side 100 the bottom bar is 103 pixels high and the top
			// bar 102.
			FrameLayout.LayoutParams downParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) side + 3,
					Gravity.BOTTOM);

			FrameLayout.LayoutParams upParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) side + 2,
					Gravity.TOP);

			FrameLayout barDown = new FrameLayout(this);
			FrameLayout barUp = new FrameLayout(this);
			barDown.setLayoutParams(downParams);
			barUp.setLayoutParams(upParams);
			barDown.setBackgroundResource(R.drawable.ui_frame_down);
			barUp.setBackgroundResource(R.drawable.ui_frame_up);

			bars.addView(barDown);
			bars.addView(barUp);
			// Added before the loading frame and the web layout, so those views draw over the
			// bars.
			addContentView(bars, barsParams);
		}
		Log.e("GAME", Environment.getExternalStorageDirectory().toString());
		// exit() and getMainActivity() read this static reference, so it is only valid after
		// onCreate has run.
		m_sInstance = this;

		ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		m_FrameLayout = new FrameLayout(this);
		m_FrameLayout.setLayoutParams(framelayout_params);

		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.ui_loading_bg);
		ImageView imageViewbar = new ImageView(getContext());
		imageViewbar.setBackgroundResource(R.drawable.progressanimation);
		// The cast only holds if the progressanimation resource is an animation list; the
		// animation is not started here.
		m_AnimProgressBar = (AnimationDrawable) imageViewbar.getBackground();
		FrameLayout.LayoutParams imageviewlayout = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageviewlayout.gravity = Gravity.CENTER;

		m_FrameLayout.addView(imageView, imageviewlayout);
		// Both use the same centered params, and the bar is added second, so it draws over the
		// background image.
		m_FrameLayout.addView(imageViewbar, imageviewlayout);

		this.addContentView(m_FrameLayout, framelayout_params);

		m_webLayout = new FrameLayout(this);
		// Fixed at 300 by 400 pixels, whatever the screen size.
		FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(300, 400);
		lytp.gravity = Gravity.CENTER;
		this.addContentView(m_webLayout, lytp);

		// Created after setChannel, so the SDK wrapper starts with the channel read from data.
		mPlatformSDK = new PlatformSDK(this);

		UpdateSo.setActivity(this);
		UpdateSo.update();

		MobClickCppHelper.init(this);
		UmengUpdateAgent.update(this);
	}

	public static MainActivity getMainActivity() {
		return m_sInstance;
	}

	/**
	 * The default channel asks for confirmation in a dialog; every other channel hands quitting to
	 * the SDK.
	 */
	public static void exit() {
		if (getChannel() == BSSConstants.Channel_Default)
			UIHelper.showConfirmExitDialog(getMainActivity());
		else
			mPlatformSDK.quit(mChannel);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public static int getChannel() {
		return mChannel;
	}

	public void setChannel() {
		mChannel = PlatformUtil.getChannelFromData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 创建一个IntentFilter
		IntentFilter filter = new IntentFilter();
		// These are plain strings, not Android action constants, so senders must use exactly this
		// text.
		filter.addAction("Intent.ACTION_PAY");
		filter.addAction("Intent.ACTION_LOGIN");

		// 注册一个BroadcastReceiver，只收持有本应用签名权限者发来的广播
		registerReceiver(myReceiver, filter, "com.df.bssg1.permission.GAME_BROADCAST", null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 注销广播接收者，与onResume里的注册成对
		unregisterReceiver(myReceiver);
	}

	// 广播接收者，处理ACTION_PAY与ACTION_LOGIN广播
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actionName = intent.getAction();
			// Matching uses endsWith, so any action text ending in these strings also selects a
			// branch.
			if (actionName.endsWith("Intent.ACTION_PAY")) {
				String content = intent.getStringExtra("rechargeContent");
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("rechargeContent", content);
				msg.setData(bundle);
				// The channel travels in msg.what, but both handlers read mChannel directly.
				msg.what = mChannel;
				payHandler.sendMessage(msg);

			} else if (actionName.endsWith("Intent.ACTION_LOGIN")) {
				loginHandler.sendEmptyMessage(mChannel);
			}
		}
	};

	/**
	 * A Handler created without a looper binds to the constructing thread, here the main thread,
	 * so the SDK calls run on it.
	 */
	private Handler loginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mPlatformSDK.login(mChannel);
		}
	};

	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();

			if (bundle != null) {
				String content = bundle.getString("rechargeContent");
				mPlatformSDK.pay(mChannel, content);
			}
		}
	};

	private Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a ShareMessage; its title holds the player ID and its msg the
			// download address placed in the share text.
			ShareMessage tm = (ShareMessage) msg.obj;

			String id = tm.title;
			String addr = tm.msg;
			String content = "今年夏天好热，真郁闷！还好玩了爆爽三国，顿时感觉爽多了！到这里下载"
					+ addr + "在好友邀请里输入我的ID:" + id + "还能获得100元人民币的奖品！一起来玩吧，不想一个人孤单！";
			System.out.println("id:" + id + " ,addr:" + addr);

			String pictureName = "pic_share.png";
			// Copied to the app's external files directory so the receiving app can read it
			// through a file URI.
			File tmpFile = new File(getExternalFilesDir(null), pictureName);

			try {
				// Loaded from the classpath, which inside the APK exposes the assets folder under
				// this path.
				InputStream is = getClass().getResourceAsStream(
						"/assets/ui/" + pictureName);

				// The copy happens once; later shares reuse the existing file.
				if (!tmpFile.exists()) {
					FileOutputStream fos = new FileOutputStream(tmpFile);

					byte[] buffer = new byte[400000];
					int count = 0;

					while (true) {
						count = is.read(buffer);
						// read returns -1 at end of stream, which ends the copy.
						if (count <= 0) {
							break;
						}
						fos.write(buffer, 0, count);
					}
					fos.close();
				}
				is.close();
			} catch (IOException e) {
				// a partial picture is removed, so that the next share writes it again
				tmpFile.delete();
				Log.w("ExternalStorage", "Error writing " + tmpFile, e);
				e.printStackTrace();
			}

			Intent intent = new Intent(Intent.ACTION_SEND);

			intent.setType("image/*");
			Uri uri = Uri.fromFile(tmpFile);
			intent.putExtra(Intent.EXTRA_STREAM, uri);

			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT, content);
			// The chooser is titled with the activity title; the picture and the text go together
			// in one send intent.
			startActivity(Intent.createChooser(intent, getTitle()));
		}
	};


}
