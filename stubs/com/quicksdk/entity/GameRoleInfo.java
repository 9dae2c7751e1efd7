package com.quicksdk.entity;

/** Stand-in for QuickSDK, a sign-in and billing service that is not served: the game's role. */
public class GameRoleInfo {
	public String serverID, serverName, gameRoleName, gameRoleID, gameUserLevel, vipLevel,
			roleCreateTime, partyName, gameBalance, gameRolePower;

	public void setServerID(String serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
	public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
	public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
	public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
	public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
}
