/*
 * Bridges the game's script layer to QuickSDK. Script-side calls map to login, logout, exit, pay
 * and role-info calls, and the SDK's notifiers report results back by evaluating
 * jsbHelper.event.emit strings through jsbhelper.eval. A lazily created singleton keeps the
 * AppActivity in a static field that every SDK call and callback uses, so initWithActivity, which
 * also registers all notifiers, must run first. setData caches the role's creation time and party
 * name, and doPay reuses them when it builds the role for a payment. The protected lifecycle
 * methods forward the activity's events to Sdk.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickService {
	// 按需在QuickSDK官网填写对应的相关信息
	private static final String productCode = "YOUR_PRODUCT_CODE";// 产品编码（mcode）是由QuickSDK统一分配的CP在QuickSDK的产品标识。
	/**
	 * These three constants are sent unchanged in every successful cbLogin event.
	 */
	private static final String productKey = "YOUR_PRODUCT_KEY";// 产品密钥，仅供服务端验证用户信息是否有被篡改过
	private static final String qudao = "legu";// 渠道号
	/**
	 * Static so the notifiers registered in initQuickListener can reach it; it stays null until
	 * initWithActivity runs.
	 */
	private static AppActivity activity;
	private static QuickService instance;

	public static QuickService getInstance() {
		if (instance == null) {
			instance = new QuickService();
		}
		return instance;
	}

	private static final String TAG = "QuickService";
	/**
	 * Written by setData and read by doPay. Until setData runs, payments carry an empty creation
	 * time and the party name 无.
	 */
	private static String crtime = "";
	private static String partyname = "无";

	public void initWithActivity(AppActivity activity) {

		QuickService.activity = activity;

		initQuickListener();

	}

	public void doLogin() {
		User.getInstance().login(activity);
	}

	public void doLogout() {
		User.getInstance().logout(activity);
	}

	/**
	 * When the channel shows its own exit dialog, Sdk.exit handles the exit, and a confirmed exit
	 * arrives through the ExitNotifier, which ends the process. Otherwise the script gets
	 * cbWillExit with state 0 and handles the exit itself.
	 */
	public void doExit() {

		if (QuickSDK.getInstance().isShowExitDialog()) {
			Log.e(TAG, "isShowExitDialog true");
			Sdk.getInstance().exit(activity);
		} else {
			Log.e(TAG, "isShowExitDialog false");
			try {
				JSONObject res = new JSONObject();
				res.put("state", "0");
				String cmd = "jsbHelper.event.emit('cbWillExit'," + res.toString()
						+ ");";
				Log.d("JSB", cmd);
				jsbhelper.eval(activity, cmd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	 /**
	  * Builds the role and the order from the script's parameters and starts a payment. The
	  * outcome arrives only in the PayNotifier, which just logs it.
	  */
	 public void doPay(JSONObject prm) {
	
		 Log.e("AppActivity", "pay:" + prm.toString());
	
	
		 GameRoleInfo gameRole = new GameRoleInfo();// 游戏角色信息
		 gameRole.setServerID(prm.optString("serverId"));
		 gameRole.setServerName(prm.optString("zoneName"));
		 gameRole.setGameRoleName(prm.optString("userName"));
		 gameRole.setGameRoleID(prm.optString("uid"));
		 gameRole.setGameUserLevel(prm.optString("level"));
		 gameRole.setVipLevel(prm.optString("vip"));
		 gameRole.setRoleCreateTime(crtime);
		 gameRole.setPartyName(partyname);
	
		 final OrderInfo orderInfo = new OrderInfo();
		 orderInfo.setCpOrderID(prm.optString("callBackInfo"));
		 // unitPrice is divided by 100 using integer division, so 600 gives 6 and 650 also gives
		 // 6; a missing key gives 0.
		 orderInfo.setAmount(prm.optInt("unitPrice") / 100);
		 orderInfo.setGoodsID(prm.optString("proid"));
	
		 orderInfo.setExtrasParams(prm.optString("callBackInfo"));
		 orderInfo.setGoodsDesc(prm.optString("itemName"));
	
		 // When the product id contains gold, the count is the text before 钻石 in itemName, e.g.
		 // 60钻石 gives 60. If that text is not a number, parseInt throws NumberFormatException out
		 // of doPay. Every other product counts as 1.
		 if (prm.optString("proid").indexOf("gold") != -1) {
			 orderInfo.setGoodsName("钻石");
			 String itemName = prm.optString("itemName");
			 orderInfo.setCount(Integer.parseInt(itemName.split("钻石")[0]));
			 Log.e(TAG, "钻石数量===" + orderInfo.getCount());
		 } else {
			 orderInfo.setGoodsName(prm.optString("itemName"));
			 orderInfo.setCount(1);
		 }
		 Payment.getInstance().pay(activity, orderInfo, gameRole);
	}

	public void setData(JSONObject prm) {
		try {
			// The role arrives as a JSON string under val. If it cannot be parsed, the
			// JSONException is printed and nothing reaches the SDK.
			JSONObject o = new JSONObject(prm.optString("val"));

			GameRoleInfo roleData = new GameRoleInfo();
			roleData.setServerID(o.optString("zoneId"));// 区服
			roleData.setServerName(o.optString("zoneName"));// 区服名
			roleData.setGameRoleName(o.optString("roleName"));// 玩家昵称
			roleData.setGameRoleID(o.optString("gameUid"));// 游戏uid
			roleData.setGameBalance(o.optString("balance"));// 余额
			roleData.setVipLevel(o.optString("vip"));// vip等级
			roleData.setGameUserLevel(o.optString("roleLevel"));// 玩家等级
			roleData.setPartyName(o.optString("partyName"));// 关联帮派
			roleData.setRoleCreateTime(o.optString("roleCTime"));// 角色创建时间
			roleData.setGameRolePower("-1");// 暂不支持

			// Cached for doPay, which receives no creation time or party name of its own.
			crtime = o.optString("roleCTime");
			partyname = o.optString("partyName");

			// 创角请传入true，登入传入false即可
			if (prm.optString("key").equals("createrole")) {
				User.getInstance().setGameRoleInfo(activity, roleData, true);
			} else {
				User.getInstance().setGameRoleInfo(activity, roleData, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 设置监听器
	private void initQuickListener() {

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 初始化结果回调，初始化成功，渠道已准备好登录
				Log.e(TAG, "init success");

			}

			@Override
			public void onFailed(final String message, String trace) {
				// 初始化结果回调，初始化失败，渠道未准备好
				Log.e(TAG, "init fail");
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			/**
			 * 登录成功后的回调
			 * 
			 */
			@Override
			public void onSuccess(UserInfo userInfo) {

				// On success, cbLogin gets state 1, the user's uid and token, the channel type and
				// the three constants. Failure sends cbLogin with state 0, and cancel only logs,
				// so the script hears nothing.
				String uid = userInfo.getUID();
				String token = userInfo.getToken();
				int channel = Extend.getInstance().getChannelType();
				Log.e(TAG, "login success--channel=" + channel);
				try {
					JSONObject res = new JSONObject();
					res.put("state", "1");
					res.put("uid", uid);
					res.put("token", token);
					res.put("channel", channel);
					res.put("qudao", qudao);
					res.put("productCode", productCode);
					res.put("productKey", productKey);
					String cmd = "jsbHelper.event.emit('cbLogin'," + res.toString()
							+ ");";
					jsbhelper.eval(activity, cmd);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			/**
			 * 登录取消后的回调
			 * 
			 */
			@Override
			public void onCancel() {
				Log.e(TAG, "login cancel");
			}

			/**
			 * 登录失败后的回调
			 * 
			 */
			@Override
			public void onFailed(final String message, String trace) {
				Log.e(TAG, "login fail");
				try {
					JSONObject res = new JSONObject();
					res.put("state", "0");
					String cmd = "jsbHelper.event.emit('cbLogin'," + res.toString()
							+ ");";
					Log.d("JSB", cmd);

					jsbhelper.eval(activity, cmd);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			/**
			 * 登出成功后的回调
			 */
			@Override
			public void onSuccess() {
				try {
					JSONObject res = new JSONObject();
					res.put("state", "1");
					String cmd = "jsbHelper.event.emit('cbLogout',"
							+ res.toString() + ");";
					jsbhelper.eval(activity, cmd);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(final String message, String trace) {
				// 登出失败后的回调

			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {
					/**
					 * 切换成功后的回调
					 * 
					 */
					@Override
					public void onSuccess(UserInfo userInfo) {
						// A switch of account reaches the script as cbLogout with state 1, the
						// same event a logout sends, and the new user's info is not passed on.
						try {
							JSONObject res = new JSONObject();
							res.put("state", "1");
							String cmd = "jsbHelper.event.emit('cbLogout',"
									+ res.toString() + ");";
							jsbhelper.eval(activity, cmd);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					/**
					 * 切换取消后的回调
					 * 
					 */
					@Override
					public void onCancel() {

					}

					/**
					 * 切换失败后的回调
					 * 
					 */
					@Override
					public void onFailed(final String message, String trace) {

					}
				});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			/**
			 * 用户支付成功后的回调
			 */
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
				// Pay results are only logged, and the script gets no event for them.
				Log.e(TAG, "pay success");
			}

			/**
			 * 用户取消支付后的回调
			 * 
			 */
			@Override
			public void onCancel(String cpOrderID) {

				Log.e(TAG, "pay cancel");
			}

			/**
			 * 用户支付失败后的回调
			 * 
			 */
			@Override
			public void onFailed(String cpOrderID, String message, String trace) {

				Log.e(TAG, "pay fail");

			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// 游戏退出处理：结束当前进程
				activity.finish();
				// The activity is finished first, then System.exit(0) ends the process.
				System.exit(0);
			}

			@Override
			public void onFailed(final String message, String trace) {
			}
		});

	}

	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle method passes the stored activity to Sdk and reaches the SDK only if the
		// activity calls it from its matching callback; onNewIntent forwards just the intent.
		Sdk.getInstance().onCreate(activity);
	}

	protected void onStart() {
		Sdk.getInstance().onStart(activity);
	}

	protected void onRestart() {
		Sdk.getInstance().onRestart(activity);
	}

	protected void onPause() {
		Sdk.getInstance().onPause(activity);
	}

	protected void onResume() {
		Sdk.getInstance().onResume(activity);
	}

	protected void onStop() {
		Sdk.getInstance().onStop(activity);
	}

	protected void onDestroy() {
		Sdk.getInstance().onDestroy(activity);
	}

	protected void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode,
				data);
	}
}
