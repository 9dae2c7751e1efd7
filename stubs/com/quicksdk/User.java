package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for QuickSDK, a sign-in and billing service that is not served: login signs in the
 * account that a run set, and fails when none is set.
 */
public class User {
	private static final User instance = new User();
	public UserInfo account;
	public GameRoleInfo role;
	public boolean roleIsNew;

	public static User getInstance() { return instance; }

	/**
	 * In this stub, login uses the preset account at once, where QuickSDK's login opens the
	 * channel's sign-in.
	 */
	public void login(Activity activity) {
		if (account == null) {
			QuickSDK.getInstance().loginNotifier.onFailed("no account", "");
		} else {
			QuickSDK.getInstance().loginNotifier.onSuccess(account);
		}
	}

	public void logout(Activity activity) { QuickSDK.getInstance().logoutNotifier.onSuccess(); }

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isNew) {
		this.role = role;
		this.roleIsNew = isNew;
	}
}
