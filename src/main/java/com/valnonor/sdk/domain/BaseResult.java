/*
 * Gson fills code from the reply's JSON; it stays 0 when the field is absent.
 */
package com.valnonor.sdk.domain;

/** A server reply that carries only its status code (1 = done). */
public class BaseResult {
    private int code;

    public int getCode() {
        return code;
    }
}
