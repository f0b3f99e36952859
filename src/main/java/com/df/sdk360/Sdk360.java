/*
 * Wraps the 360 game SDK (Matrix) for login, account switching, payment, quitting, the forum,
 * customer service, real-name registration and anti-addiction queries. Each feature builds a
 * Bundle with a function_code and opens ContainerActivity through Matrix, and the SDK answers with
 * a JSON string to an IDispatcherCallback. Login and switch replies are parsed into mTokenInfo,
 * and their access token is sent with the channel to native code through JniLoginHelper.loginGame.
 * Payment reads that stored token, maps the reply's error code to a result code and passes it on
 * through JniRechargeHelper.returnRechargeResult. Every native call is queued onto the Cocos2d-x
 * GL thread, and the static isAccessTokenValid flag decides whether payment may open.
 */
package com.df.sdk360;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.df.bssg1.MainActivity;
import com.df.bssg1.R;
import com.df.login.JniLoginHelper;
import com.df.recharge.JniRechargeHelper;
import com.df.util.StringUtils;
import com.df.util.UIHelper;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sdk360 {
	private static final String TAG = "Sdk360";
	/**
	 * Static, so every Sdk360 shares it. A payment reply with error 4010201 clears it, and a -2
	 * reply or a parsed login token sets it again. doSdkPay checks it before opening payment.
	 */
	protected static boolean isAccessTokenValid = true;
	protected MainActivity mActivity;
	private QihooUserInfo mQihooUserInfo;
	private QihooUserInfoTask mUserInfoTask;
	/**
	 * Set by onGotTokenInfo after a login or account switch. getQihooPay reads its access token,
	 * so a payment made before any login carries a null token.
	 */
	private TokenInfo mTokenInfo;
	/**
	 * Always false, so doSdkPay always asks for portrait; the other feature methods take the
	 * orientation as a parameter that shadows this field.
	 */
	private final boolean isLandScape = false;// 开启后，屏幕横向
	private ProgressDialog mProgress;
	private static final String ACCESS_TOKEN = "access_token";
	// 充值结果
	/* 充值失败 */
	private final static int RECHARGE_FAIL = 0;
	/* 充值成功 */
	private final static int RECHARGE_SUCCESS = 1;
	/* 网络异常 */
	private final static int RECHARGE_NET_UNNORMAL = 2;
	/* 设备异常 */
	private final static int RECHARGE_DEVICE_UNNORMAL = 3;
	/* 超时 */
	private final static int RECHARGE_TIMEOUT = 4;
	/* 其他 */
	private final static int RECHARGE_OTHER = 5;
	/* 放弃 */
	private final static int RECHARGE_GIVE_UP = 6;

	/**
	 * Handles the reply of the payment screen opened by doSdkPay. An empty reply returns without a
	 * native callback, while every non-empty reply ends with exactly one returnRechargeResult
	 * queued on the GL thread.
	 */
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mPayCallback, data is " + data);
			if (!TextUtils.isEmpty(data)) {
				String resultStr = "";
				// Starts as failure, so a reply that cannot be parsed or carries an unlisted error
				// code reaches native code as RECHARGE_FAIL (0).
				int rechargeResult = RECHARGE_FAIL;
				try {
					JSONObject jsonRes = new JSONObject(data);
					// For example {"error_code":-1} maps to RECHARGE_GIVE_UP (6) with the toast
					// 充值取消, and 0 maps to RECHARGE_SUCCESS (1).
					int errorCode = jsonRes.optInt("error_code");
					switch (errorCode) {
					case 0:
						rechargeResult = RECHARGE_SUCCESS;
						resultStr = "充值成功";
						break;
					case -1:
						rechargeResult = RECHARGE_GIVE_UP;
						resultStr = "充值取消";
						break;
					case 1:
						rechargeResult = RECHARGE_FAIL;
						resultStr = "充值失败";
						break;
					// For -2 and 4010201 the result stays RECHARGE_FAIL and resultStr stays empty,
					// so only the specific toast is shown.
					case -2:
						isAccessTokenValid = true;
						String errorMsg = jsonRes.optString("error_msg");
						// The code and the message are formatted into the pay_callback_toast
						// resource string.
						String text = mActivity.getString(
								R.string.pay_callback_toast, errorCode,
								errorMsg);
						Toast.makeText(mActivity, text, Toast.LENGTH_SHORT)
								.show();
						break;
					case 4010201:
						isAccessTokenValid = false;
						Toast.makeText(mActivity, R.string.access_token_invalid,
								Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (resultStr.length() > 0)
					Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
				// A final copy, because the Runnable reads it later on the GL thread.
				final int iResult = rechargeResult;
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						JniRechargeHelper.returnRechargeResult(iResult);
					}
				});
			}
		}
	};

	/**
	 * Handles the reply of the quit screen opened by doSdkQuit. which defaults to -1 when absent,
	 * and only the value 2 leaves the game; other values do nothing.
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mQuitCallback, data is " + data);
			try {
				JSONObject json = new JSONObject(data);
				int which = json.optInt("which", -1);
				switch (which) {
				case 2:
					// 退出游戏
					UIHelper.exit(mActivity);
					// Matrix.destroy is called only on this path, after UIHelper.exit.
					Matrix.destroy(mActivity);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public Sdk360(MainActivity activity) {
		// The SDK is initialised with the activity before it is stored, so every later Matrix call
		// made by this instance comes after init.
		Matrix.init(activity);
		mActivity = activity;
	}

	// ---------------View controller---------------//

	public TokenInfo getmTokenInfo() {
		return mTokenInfo;
	}

	/**
	 * Lets callers replace the token that getQihooPay later puts into payment intents.
	 */
	public void setmTokenInfo(TokenInfo mTokenInfo) {
		this.mTokenInfo = mTokenInfo;
	}

	public QihooUserInfo getmQihooUserInfo() {
		return mQihooUserInfo;
	}

	public void setmQihooUserInfo(QihooUserInfo mQihooUserInfo) {
		this.mQihooUserInfo = mQihooUserInfo;
	}

	public ProgressDialog getmProgress() {
		return mProgress;
	}

	/*
	 * 获得登录界面的背景图路径
	 * 
	 * @return 登录界面的背景图路径
	 */
	private String getLoginBgPath() {
		// The target is login_bg.png in the Cocos2d-x writable directory, and an earlier copy
		// there is overwritten on each call.
		String strFile = Cocos2dxHelper.getCocos2dxWritablePath();
		strFile += File.separator + "login_bg.png";
		InputStream ins = null;
		OutputStream fop = null;
		AssetManager assetManager = Cocos2dxHelper.getAssetManager();
		try {
			ins = assetManager.open("login_bg.png");
			fop = new FileOutputStream(new File(strFile));
			// a read may give less than the whole picture, so copy until the end
			byte[] buffer = new byte[8192];
			int count;
			while ((count = ins.read(buffer)) > 0) {
				fop.write(buffer, 0, count);
			}
			fop.flush();
			fop.close();
			ins.close();
		} catch (IOException e) {
			// On failure, whichever streams were opened are closed, and the path is still returned
			// below, so the file there may be missing or only partly written.
			try {
				if (fop != null) {
					fop.close();
				}
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return strFile;
	}

	/**
	 * 登录方法
	 * 
	 * @param isLandScape
	 */
	public void doSdkLogin(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 这个背景图可以随意设置，也可以不设置。
		bundle.putBoolean("login_bg_transparent", true);
		// The later put of the same key replaces this empty value, so the SDK gets the copied
		// picture path.
		bundle.putString("ui_background_pictrue", "");
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		// The asset is copied again on every login, before the screen opens.
		bundle.putString("ui_background_pictrue", getLoginBgPath());
		// 调用360SDK登录功能
		bundle.putInt("function_code", 257);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// Both steps run on the same reply: parsing stores mTokenInfo and shows a toast if it
		// fails, then the access token goes to native code whether or not parsing succeeded.
		Matrix.invokeActivity(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d(TAG, "mLoginCallback, data received");
				procGotTokenInfoResult(data); // 获取ACT，自动完成换取AT
				sendAccessTokenToServer(data); // 获取AccessToken，给服务器发请求验证登录
			}
		});
	}

	/**
	 * 账号切换
	 * 
	 * @param isLandScape
	 */
	protected void doSdkSwitchAccount(boolean isLandScape) {
		// Same flow as doSdkLogin but without the background copy, so a successful switch replaces
		// the stored token and sends the new access token to native code.
		Bundle bundle = new Bundle();
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		// 调用360SDK账号切换
		bundle.putInt("function_code", 258);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d(TAG, "mAccountSwitchCallback, data received");
				procGotTokenInfoResult(data); // 获取ACT，自动完成换取AT
				sendAccessTokenToServer(data); // 获取AccessToken，给服务器发请求验证登录
			}
		});
	}

	/**
	 * 如果用户登录成功，上传给服务器验证，才能响应到cocos2d-x
	 * 
	 * @param data
	 *            登录成功后返回的数据
	 */
	private void sendAccessTokenToServer(String data) {
		// Null when the reply is empty, cannot be parsed or has a non-zero error_code; loginGame
		// below is still called then, with a null accessToken entry in the map.
		String access_token = onGotAccessToken(data);
		Map<String, String> map = new HashMap<String, String>();
		map.put("channel", String.valueOf(MainActivity.getChannel()));
		map.put("accessToken", access_token);
		final String content = StringUtils.formStringFromMap(map);
		// The native login is queued onto the GL thread instead of being called from the SDK
		// callback.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				// content: channel{渠道},accessToken
				JniLoginHelper.loginGame(content, "");
			}
		});
	}

	/**
	 * 取得access token
	 * 
	 * @param data
	 * @return
	 */
	private String onGotAccessToken(String data) {
		String accessToken = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonRes = new JSONObject(data);
				// Only error_code 0 carries a token; any other code leaves accessToken null.
				int errCode = jsonRes.optInt("error_code");
				if (errCode == 0) {
					// data is read as text and parsed again, so this works whether the reply nests
					// it as an object or as a JSON string.
					String dataString = jsonRes.optString("data");
					JSONObject dataJsonRes = new JSONObject(dataString);
					// optString returns an empty string, not null, when access_token is missing.
					accessToken = dataJsonRes.optString("access_token");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return accessToken;
	}

	// ---------------Facility methods---------------//
	/**
	 * 调用360SDK支付，固定的金额，相当于计费
	 * 
	 * @param moneyAmount
	 *            支付金额
	 * @param OrderId
	 *            支付的订单号
	 * @param qihooUserId
	 *            用户ID
	 * @param qihooUserName
	 *            用户名称
	 * @param appUserId
	 *            应用的用户ID
	 */
	public void doSdkPay(String moneyAmount, String OrderId, String qihooUserId,
			String qihooUserName, String appUserId) {
		// After a payment has reported an invalid token, only a toast is shown: no payment screen
		// opens, and neither mPayCallback nor native code gets a result.
		if (!isAccessTokenValid) {
			Toast.makeText(mActivity, R.string.access_token_invalid,
					Toast.LENGTH_SHORT).show();
		} else {
			// isFixed is true here, so the game's amount is used as given.
			Intent intent = getPayIntent(isLandScape, true, moneyAmount,
					OrderId, qihooUserId, qihooUserName, appUserId);
			// Added as extras after getPayIntent has filled in the bundle, so they sit beside the
			// payment fields.
			intent.putExtra("function_code", 1025);
			intent.putExtra("ui_background_pictrue", "");
			Matrix.invokeActivity(mActivity, intent, mPayCallback);
		}
	}

	/**
	 * 退出接口
	 * 
	 * @param isLandScape
	 *            游戏是否是横屏
	 */
	public void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// The reply goes to mQuitCallback, which exits only when its which field is 2.
		Matrix.invokeActivity(mActivity, intent, mQuitCallback);
	}

	/**
	 * 360官网论坛
	 * 
	 * @param isLandScape
	 *            true:横屏.false:竖屏
	 */
	protected void doSdkBBS(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2049);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// A null callback, so nothing reads the result of this screen.
		Matrix.invokeActivity(mActivity, intent, null);
	}

	/**
	 * 游戏客服
	 * 
	 * @param isLandScape
	 */
	protected void doSdkCustomerService(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2057);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// Also opened with a null callback, so no result is read.
		Matrix.invokeActivity(mActivity, intent, null);
	}

	/**
	 * 调用360SDK的实名注册
	 * 
	 * @param isLandScape
	 * @param qihooUserId
	 */
	protected void doSdkRealNameRegister(boolean isLandScape, String qihooUserId) {
		Bundle bundle = new Bundle();
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 260);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// The reply is only logged; nothing else reads it.
		Matrix.invokeActivity(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d(TAG, "mRealNameRegisterCallback, data is " + data);
			}
		});
	}

	/**
	 * 调用360SDK的防沉迷系统查询，通过Matrix.execute()调用
	 */
	protected void doSdkAntiAddictionQuery(String accessToken, String qihooUserId) {
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 2052);
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		// The handler shows at most one toast for each non-empty reply: the SDK error message, a
		// status text or the exception text. An empty reply shows nothing.
		Matrix.execute(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d("demo,anti-addiction query result = ", data);
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject resultJson = new JSONObject(data);
						int errorCode = resultJson.optInt("error_code");
						// A non-zero code shows the SDK's own error_msg and stops.
						if (errorCode != 0) {
							String errorMsg = resultJson.optString("error_msg");
							Toast.makeText(mActivity, errorMsg,
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							JSONObject contentData = resultJson
									.getJSONObject("content");
							// getJSONObject throws when content is missing, so that case reaches
							// the catch below and then the exception toast.
							if (contentData != null) {
								JSONArray retData = contentData
										.getJSONArray("ret");
								Log.d(TAG, "ret data = " + retData);
								// Only the first entry's status is read; an empty ret array falls
								// through to the exception toast.
								if (retData != null && retData.length() > 0) {
									int status = retData.getJSONObject(0)
											.optInt("status");
									Log.d(TAG, "status = " + status);
									switch (status) {
									case 0:
										Toast.makeText(
												mActivity,
												mActivity
														.getString(R.string.anti_addiction_query_result_0),
												Toast.LENGTH_LONG).show();
										break;
									case 1:
										Toast.makeText(
												mActivity,
												mActivity
														.getString(R.string.anti_addiction_query_result_1),
												Toast.LENGTH_LONG).show();
										break;
									case 2:
										Toast.makeText(
												mActivity,
												mActivity
														.getString(R.string.anti_addiction_query_result_2),
												Toast.LENGTH_LONG).show();
										break;
									}
									// Returns for any status, so values other than 0, 1 and 2 show
									// no toast.
									return;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Reached after a parse error or an empty ret array.
					String text = mActivity
							.getString(R.string.anti_addiction_query_exception);
					Toast.makeText(mActivity, text, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 调用360SDK支付
	 * 
	 * @param isLandScape
	 *            true:横屏.false:竖屏
	 * @param isFixed
	 *            true:固定金额支付.false:不固定金额支付
	 * @param moneyAmount
	 *            支付金额
	 * @param OrderId
	 *            支付的订单号
	 * @param qihooUserId
	 *            用户ID
	 * @param userName
	 *            用户名称
	 * @return payIntent
	 */
	protected Intent getPayIntent(boolean isLandScape, boolean isFixed,
			String moneyAmount, String OrderId, String qihooUserId,
			String userName, String appUserId) {
		// Each QihooPayInfo field is copied into the bundle under its own key, for example
		// getAppOrderId() under app_order_id and getMoneyAmount() under amount.
		Bundle bundle = new Bundle();
		QihooPayInfo pay = getQihooPayInfo(isFixed, moneyAmount, OrderId,
				qihooUserId, userName, appUserId);
		// 横竖屏设置,true横屏,false竖屏.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("access_token", pay.getAccessToken());
		bundle.putString("qihoo_user_id", pay.getQihooUserId());
		bundle.putString("amount", pay.getMoneyAmount());
		bundle.putString("rate", pay.getExchangeRate());
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());
		bundle.putString("app_user_name", pay.getAppUserName());
		bundle.putString("app_user_id", pay.getAppUserId());
		bundle.putString("app_ext_1", pay.getAppExt1());
		bundle.putString("app_ext_2", pay.getAppExt2());
		bundle.putString("app_order_id", pay.getAppOrderId());
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 获取支付方面的信息
	 * 
	 * @param isFixed
	 *            true:固定金额支付.false:不固定金额支付
	 * @param moneyAmount
	 *            支付金额
	 * @param OrderId
	 *            支付的订单号
	 * @param qihooUserId
	 *            用户ID
	 * @param userName
	 *            用户名称
	 * @return payInfo
	 */
	protected QihooPayInfo getQihooPayInfo(boolean isFixed,
			String moneyAmount, String OrderId, String qihooUserId,
			String userName, String appUserId) {
		QihooPayInfo payInfo;
		// Fixed payments keep the game's amount; otherwise the amount is "0", so
		// getQihooPayInfo(false, "600", ...) still sends "0".
		if (isFixed) {
			payInfo = getQihooPay(moneyAmount, OrderId, qihooUserId, userName,
					appUserId);
		} else {
			payInfo = getQihooPay("0", OrderId, qihooUserId, userName, appUserId);
		}
		return payInfo;
	}

	/**
	 * 获取支付方面的信息
	 * 
	 * @param moneyAmount
	 *            支付金额
	 * @param OrderId
	 *            支付的订单号
	 * @param qihooUserId
	 *            用户ID
	 * @param userName
	 *            用户名称
	 * @param appUserId
	 *            游戏用户ID
	 * @return qihooPay
	 */
	private QihooPayInfo getQihooPay(String moneyAmount, String OrderId,
			String qihooUserId, String userName, String appUserId) {
		QihooPayInfo qihooPay = new QihooPayInfo();
		// Until a login or switch has stored mTokenInfo, the access token, and so the access_token
		// extra, is null.
		qihooPay.setAccessToken(mTokenInfo != null ? mTokenInfo
				.getAccessToken() : null);
		qihooPay.setQihooUserId(qihooUserId); // 360返回
		qihooPay.setMoneyAmount(moneyAmount); // 游戏传过来
		qihooPay.setExchangeRate("1"); // 游戏配置
		// The product name and the app name both come from the app_name resource.
		qihooPay.setProductName(mActivity.getString(R.string.app_name)); // 游戏配置
		qihooPay.setProductId("100"); // 游戏配置
		qihooPay.setNotifyUri("http://203.0.113.42:8080/PayManagers/qihoo/pay_callback"); // 游戏配置
		qihooPay.setAppName(mActivity.getString(R.string.app_name)); // 游戏配置
		qihooPay.setAppUserName(userName); // 360返回的
		qihooPay.setAppUserId(appUserId); // 游戏传过来
		qihooPay.setAppExt1(mActivity.getString(R.string.demo_pay_app_ext1));
		qihooPay.setAppExt2(mActivity.getString(R.string.demo_pay_app_ext2));
		qihooPay.setAppOrderId(OrderId); // 游戏传过来
		return qihooPay;
	}

	// ---------------Helper methods---------------//
	// -------------Processing callback result-------------//
	private void procGotTokenInfoResult(String data) {
		// Stays false unless error_code is 0 and the token parses and is valid. Every other path
		// except -1 ends with the get_token_fail toast, and -1 shows no toast at all.
		boolean isCallbackParseOk = false;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonRes = new JSONObject(data);
				int errorCode = jsonRes.optInt("error_code");
				String dataString = jsonRes.optString("data");
				switch (errorCode) {
				case 0:
					TokenInfo tokenInfo = TokenInfo.parseJson(dataString); // 解析ST结果
					if (tokenInfo != null && tokenInfo.isValid()) {
						isCallbackParseOk = true;
						isAccessTokenValid = true;
						onGotTokenInfo(tokenInfo);
					}
					break;
				case -1:
					// Returns before the failure toast below.
					return;
				default:
					// Other codes show the data text, if there is any, and then the failure toast.
					if (!TextUtils.isEmpty(dataString)) {
						Toast.makeText(mActivity, dataString, Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!isCallbackParseOk) {
			Toast.makeText(mActivity, R.string.get_token_fail,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取token成功后，创建获取用户信息的任务
	 * 
	 * @param tokenInfo
	 */
	public void onGotTokenInfo(TokenInfo tokenInfo) {
		// Stored even when invalid, replacing any earlier token; user info is cleared only for a
		// valid token, so info from the earlier account is not kept.
		mTokenInfo = tokenInfo;
		if (tokenInfo != null && tokenInfo.isValid()) {
			mQihooUserInfo = null;
			mUserInfoTask = QihooUserInfoTask.newInstance();
		} else {
			Toast.makeText(mActivity, R.string.get_token_fail,
					Toast.LENGTH_LONG).show();
		}
	}
}
