/*
 * Each WFSDKReques request calls exactly one of these, once.
 */
package com.valnonor.sdk.util;

/** Answer of a WFSDKReques request, run on the main thread. */
public interface UHttpCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
