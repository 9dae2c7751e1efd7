package com.quicksdk.notifier;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served. */
public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String message, String trace);
}
