/*
 * Keeps the game's LogoutListener in one process-wide instance. logout clears the chosen
 * sub-account and then calls that listener, so setLogoutListener must run before logout.
 */
package com.valnonor.sdk;

import com.valnonor.sdk.domain.LoginCallback;
import com.valnonor.sdk.util.UConstants;

/** The SDK's entry for the game: it holds the listener that the game hands in. */
public class ValnonorSDKManager {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final ValnonorSDKManager instance = new ValnonorSDKManager();
    private LogoutListener logoutListener;

    public static ValnonorSDKManager getInstance() {
        return instance;
    }

    public LogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /** Ends the SDK's session and tells the game. */
    public void logout() {
        // Cleared before the listener runs, so the game's logout handler already sees no
        // sub-account chosen.
        UConstants.SUB_USERNAME = "";
        logoutListener.logout();
    }

    /** The game's side: a switch to another sub-account, or a logout. */
    public interface LogoutListener {
        void switchuser(LoginCallback user);

        void logout();
    }
}
