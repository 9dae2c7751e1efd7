/*
 * Plain public fields that the game reads in LogoutListener.switchuser; nothing here fills or
 * checks them.
 */
package com.valnonor.sdk.domain;

/** The account handed to the game when the player switches to it. */
public class LoginCallback {
    public String username;
    public String sign;
    public String loginTime;
    public int authType;
}
