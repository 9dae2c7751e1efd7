package com.quicksdk.notifier;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served. */
public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
