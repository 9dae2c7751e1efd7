/*
 * Example game screen: on creation it registers a LogoutListener that only logs what it receives,
 * under the tag GameActivity, then shows the sub-account window over itself.
 */
package com.valnonor.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginCallback;
import com.valnonor.sdk.window.TrumpetWindow;

/**
 * The SDK's example: a game activity that hands in its logout listener and opens the sub-account
 * window, whose requests go to the server that the valnonor.server setting names.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the window is shown, so a switch or logout made in the window always finds a
        // listener.
        ValnonorSDKManager.getInstance().setLogoutListener(new ValnonorSDKManager.LogoutListener() {
            @Override
            public void switchuser(LoginCallback user) {
                // TrumpetWindowTest reads this line to check the switched account's username,
                // sign, login time and authType.
                Log.i("GameActivity", "switchuser " + user.username + " " + user.sign + " "
                        + user.loginTime + " " + user.authType);
            }

            @Override
            public void logout() {
                Log.i("GameActivity", "logout");
            }
        });
        new TrumpetWindow(this).show();
    }
}
