package com.quicksdk.entity;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served: an order. */
public class OrderInfo {
	public String cpOrderID, goodsID, extrasParams, goodsDesc, goodsName;
	public int amount, count;

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setCount(int count) { this.count = count; }
	public int getCount() { return count; }
}
