package com.valnonor.sdk.domain;

/** A server reply that carries only its status a (1 = done). */
public class BaseResult {
    private int a;

    public int getA() {
        return a;
    }
}
