/*
 * Sends GET requests to the SDK's server. Each public method builds a path with URL-encoded query
 * values and hands it to request. request fetches server/path on a new thread, parses the JSON
 * with Gson into the given type and posts onSuccess or onFailure to the main thread. A reply whose
 * code is not 1 still reaches onSuccess, so callers check getCode.
 */
package com.valnonor.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valnonor.sdk.domain.BaseResult;
import com.valnonor.sdk.domain.Result;
import com.valnonor.sdk.domain.SupListResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the SDK's server. Each runs off the main thread; its JSON reply is parsed into the
 * result type and the callback runs on the main thread, onFailure on any network or reply error.
 */
public class WFSDKReques {
    /** The setting that names the server: the system property valnonor.server, else this machine. */
    public static final String SERVER_PROPERTY = "valnonor.server";
    private static final WFSDKReques instance = new WFSDKReques();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WFSDKReques getInstance() {
        return instance;
    }

    public void getSubUserList(UHttpCallback<SupListResult> callback) {
        request("list", SupListResult.class, callback);
    }

    /** Adds a sub-account whose nickname is the title. */
    public void addTrumpet(String title, UHttpCallback<SupListResult> callback) {
        request("add?title=" + encode(title), SupListResult.class, callback);
    }

    public void bindNickname(String username, String nickname, UHttpCallback<Result> callback) {
        request("nickname?username=" + encode(username) + "&nickname=" + encode(nickname), Result.class, callback);
    }

    /** Switches to the sub-account UConstants.SUB_USERNAME. */
    public void switchAccount(UHttpCallback<BaseResult> callback) {
        // SUB_USERNAME is read and encoded when switchAccount is called, not when the request
        // runs, so a later change does not affect this request.
        request("switch?username=" + encode(UConstants.SUB_USERNAME), BaseResult.class, callback);
    }

    /**
     * URLEncoder uses form encoding: "a b&c" becomes "a+b%26c", so & or = inside a value stay part
     * of that value.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> void request(final String path, final Class<T> type, final UHttpCallback<T> callback) {
        new Thread(() -> {
            // Read on every request, so a test can point the SDK at another server by setting the
            // property first.
            String server = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8765");
            try (Reader reader = new InputStreamReader(new URL(server + "/" + path).openStream(), "UTF-8")) {
                T result = new Gson().fromJson(reader, type);
                // Gson returns null for an empty body, which would otherwise reach onSuccess as
                // null.
                if (result == null) {
                    throw new IOException("empty reply to " + path);
                }
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
