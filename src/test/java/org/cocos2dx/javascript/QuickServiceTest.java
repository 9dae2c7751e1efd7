/*
 * Drives AppActivity under Robolectric with the com.quicksdk classes, calling jsbhelper.call as
 * the script would and reading back what the game was sent. Results reach the game as evalString
 * log lines of the form jsbHelper.event.emit('name',{json});, which emitted parses. The User
 * singleton outlives each test, so start clears its account and role before the activity is built.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game shell's jobs, from AppActivity through the script's entry jsbhelper.call. */
@RunWith(RobolectricTestRunner.class)
public class QuickServiceTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		User.getInstance().account = null;
		User.getInstance().role = null;
		// setup runs create, start and resume, so listeners are registered before any test body
		// runs.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The argument of the last script the game received, which must emit the event. */
	private static JSONObject emitted(String event) throws Exception {
		// Runs queued main-thread work first so the reply has been logged before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> scripts = logs("evalString");
		String cmd = scripts.get(scripts.size() - 1), head = "jsbHelper.event.emit('" + event + "',";
		assertTrue(cmd, cmd.startsWith(head) && cmd.endsWith(");"));
		// Strips the head and the closing ");": jsbHelper.event.emit('cbLogout',{"state":"1"});
		// yields {"state":"1"}.
		return new JSONObject(cmd.substring(head.length(), cmd.length() - 2));
	}

	private static void setData(String key, JSONObject val) throws Exception {
		// val is sent as a JSON string inside the params, not as a nested object:
		// {"key":"enterGame","val":"{\"partyName\":\"龙\"}"}.
		jsbhelper.call("setData", new JSONObject().put("key", key).put("val", val.toString()).toString());
	}

	@Test
	public void startSetsListenersAndReportsInit() {
		assertNotNull(QuickSDK.getInstance().exitNotifier);
		assertTrue(logs("QuickService").contains("init success"));
	}

	@Test
	public void loginEmitsTheAccountOrAFailure() throws Exception {
		User.getInstance().account = new UserInfo("u-42", "tok-42");
		Extend.getInstance().setChannelType(9);
		jsbhelper.call("doLogin", "{}");
		JSONObject res = emitted("cbLogin");
		// A signed-in account gives state 1 with uid, token, the channel type set on Extend and
		// the fixed qudao legu.
		assertEquals("1|u-42|tok-42|9|legu", res.get("state") + "|" + res.get("uid") + "|" + res.get("token")
				+ "|" + res.get("channel") + "|" + res.get("qudao"));
		assertTrue(res.has("productCode") && res.has("productKey"));

		User.getInstance().account = null;
		jsbhelper.call("doLogin", "");
		// With no account the reply holds state 0 and nothing else.
		assertEquals("{\"state\":\"0\"}", emitted("cbLogin").toString());
	}

	@Test
	public void logoutAndChannelSwitchEmitCbLogout() throws Exception {
		jsbhelper.call("doLogout", "");
		assertEquals("1", emitted("cbLogout").get("state"));
		// Cleared so the second check cannot pass on the first cbLogout.
		ShadowLog.reset();
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("u-7", "t"));
		assertEquals("1", emitted("cbLogout").get("state"));
	}

	@Test
	public void payBuildsTheOrderFromTheScriptAndLogsUnpaid() throws Exception {
		setData("enterGame", new JSONObject().put("roleCTime", "1700000000").put("partyName", "龙"));
		jsbhelper.call("doPay", "{\"proid\":\"gold_60\",\"itemName\":\"60钻石\",\"unitPrice\":650,"
				+ "\"callBackInfo\":\"order-1\",\"uid\":\"r1\"}");
		OrderInfo order = Payment.getInstance().order;
		GameRoleInfo role = Payment.getInstance().role;
		// unitPrice 650 becomes amount 6, and itemName 60钻石 splits into count 60 and goodsName 钻石;
		// callBackInfo fills both cpOrderID and extrasParams.
		assertEquals("6|钻石|60|order-1|order-1", order.amount + "|" + order.goodsName + "|" + order.count
				+ "|" + order.cpOrderID + "|" + order.extrasParams);
		// Role fields come from the earlier enterGame data, with uid as gameRoleID.
		assertEquals("1700000000|龙|r1", role.roleCreateTime + "|" + role.partyName + "|" + role.gameRoleID);
		assertTrue(logs("QuickService").contains("pay fail"));

		jsbhelper.call("doPay", "{\"proid\":\"vip_card\",\"itemName\":\"月卡\",\"unitPrice\":3000}");
		order = Payment.getInstance().order;
		// A name without a leading number keeps count 1 and the whole name; 3000 becomes 30.
		assertEquals("月卡|1|30", order.goodsName + "|" + order.count + "|" + order.amount);
	}

	@Test
	public void setDataReportsANewRoleOrALoginAndNothingForBadJson() throws Exception {
		jsbhelper.call("setData", "{\"key\":\"createrole\",\"val\":\"not json\"}");
		// A val that is not JSON leaves no role reported.
		assertNull(User.getInstance().role);

		String[] keys = {"zoneId", "zoneName", "roleName", "gameUid", "balance", "vip", "roleLevel", "partyName", "roleCTime"};
		JSONObject val = new JSONObject();
		for (String key : keys) {
			val.put(key, key);
		}
		setData("createrole", val);
		GameRoleInfo r = User.getInstance().role;
		assertTrue(User.getInstance().roleIsNew);
		// Each script key lands in one GameRoleInfo field, in this order, and createrole marks the
		// role new.
		assertEquals(Arrays.asList(keys), Arrays.asList(r.serverID, r.serverName, r.gameRoleName, r.gameRoleID,
				r.gameBalance, r.vipLevel, r.gameUserLevel, r.partyName, r.roleCreateTime));

		setData("levelup", val);
		// levelup reports the same role as not new.
		assertFalse(User.getInstance().roleIsNew);
	}

	@Test
	public void exitWithoutChannelDialogEmitsCbWillExit() throws Exception {
		jsbhelper.call("doExit", "");
		// Exit with no channel dialog sends cbWillExit with state 0.
		assertEquals("0", emitted("cbWillExit").get("state"));
	}

	@Test
	public void lifecycleEventsReachTheSdk() {
		controller.newIntent(new Intent());
		controller.get().onActivityResult(1, 2, null);
		controller.pause().stop().restart().destroy();
		// All nine lifecycle calls must reach the Sdk log, through AppActivity and QuickService.
		assertTrue(logs("Sdk").containsAll(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent",
				"onActivityResult", "onPause", "onStop", "onRestart", "onDestroy")));
	}
}
