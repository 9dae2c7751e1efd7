package com.quicksdk;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served. */
public class Extend {
	private static final Extend instance = new Extend();
	private int channelType;

	public static Extend getInstance() { return instance; }

	/** The channel type a run set, 0 until then. */
	public int getChannelType() { return channelType; }
	public void setChannelType(int channelType) { this.channelType = channelType; }
}
