package com.valnonor.sdk.domain;

/** A server reply with status a and message b. */
public class Result extends BaseResult {
    private String b;

    public String getB() {
        return b;
    }
}
