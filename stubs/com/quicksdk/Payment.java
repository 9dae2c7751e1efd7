package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for QuickSDK's billing, which is not served: it keeps the order and role and answers
 * unpaid unless a test's own call set it paid.
 */
public class Payment {
	private static final Payment instance = new Payment();
	public OrderInfo order;
	public GameRoleInfo role;
	private boolean paid;

	public static Payment getInstance() { return instance; }
	public void setPaid(boolean paid) { this.paid = paid; }

	/**
	 * In this stub, pay answers at once through payNotifier, where QuickSDK's pay opens the
	 * channel's payment flow.
	 */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		this.order = order;
		this.role = role;
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess("sdk-" + order.cpOrderID, order.cpOrderID, order.extrasParams);
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderID, "unpaid", "");
		}
	}
}
