/*
 * Adds the reply's msg field to BaseResult's code; Gson fills both.
 */
package com.valnonor.sdk.domain;

/** A server reply with status code and message. */
public class Result extends BaseResult {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
