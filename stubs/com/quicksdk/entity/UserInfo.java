package com.quicksdk.entity;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served: a signed-in account. */
public class UserInfo {
	private final String uid, token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}
	public String getUID() { return uid; }
	public String getToken() { return token; }
}
