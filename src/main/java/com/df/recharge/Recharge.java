/*
 * Shows purchase feedback and forwards the result code to native code. sendPurchaseResult posts
 * the code to mHandler, whose handleMessage shows a toast for it on the handler's thread and then
 * queues returnRechargeResult onto the Cocos2d-x GL thread. It also keeps a progress dialog,
 * created on first use, bound to the activity given at construction.
 */
package com.df.recharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Recharge {
	public static final String TAG = "Recharge";

	// 充值结果
	/* 充值失败 */
	public final static int RECHARGE_FAIL = 0;
	/* 充值成功 */
	public final static int RECHARGE_SUCCESS = 1;
	/* 网络异常 */
	public final static int RECHARGE_NET_UNNORMAL = 2;
	/* 设备异常 */
	public final static int RECHARGE_DEVICE_UNNORMAL = 3;
	/* 超时 */
	public final static int RECHARGE_TIMEOUT = 4;
	/* 其他 */
	public final static int RECHARGE_OTHER = 5;
	/* 放弃 */
	public final static int RECHARGE_GIVE_OUT = 6;

	// 用户注册返回的参数
	/* 手游平台的编号 */
	public static final String SDK_USER_ID = "sdkUserId";
	/* 手游用户名称 */
	public static final String SDK_USER_NAME = "sdkUserName";
	/* 游戏中的用户ID */
	public static final String APP_USER_ID = "appUserId";

	// 支付用参数
	/* 订单号 */
	public static final String ORDER_ID = "orderId";
	/* 支付金额 */
	public static final String MONEY_AMOUNT = "moneyAmount";

	private Activity activity = null;
	private ProgressDialog mProgressDialog;

	// 响应支付调用的返回结果
	Handler mHandler = new Handler() {

		// The Handler is built with no looper argument, so it runs on the looper of the thread
		// that created this Recharge.
		@Override
		public void handleMessage(Message msg) {
			// Only fail (0) and success (1) get a text; other codes, such as timeout (4), leave
			// the text empty but are still passed on unchanged.
			String resultStr = "";
			switch (msg.what) {
			case RECHARGE_FAIL:
				resultStr = "充值失败";
				break;
			case RECHARGE_SUCCESS:
				resultStr = "充值成功";
				break;
			default:
				break;
			}
			Toast.makeText(activity, resultStr, Toast.LENGTH_SHORT).show();
			// Copied into a final local because the Runnable runs later on another thread, after
			// msg has been handed back to the looper.
			final int iResult = msg.what;
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					JniRechargeHelper.returnRechargeResult(iResult);
				}
			});
		}
	};

	public Recharge(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		// Built once and reused, so repeated calls show the same dialog again instead of stacking
		// new ones.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * 关闭进度条
	 */
	public void dismissProgressDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void sendPurchaseResult(int rechargeResult){
		// The code becomes msg.what, so any thread may call this; for example
		// sendPurchaseResult(1) shows 充值成功 and later passes 1 to native code.
		mHandler.sendEmptyMessage(rechargeResult);
	}
	
	
	public void zhiFuBao(String subject, String body, float price, String orderNo) {
	}

	private String getNewOrderInfo(String subject, String body, float price,
			String orderNo) {
		StringBuilder sb = new StringBuilder();

		return new String(sb);

	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
