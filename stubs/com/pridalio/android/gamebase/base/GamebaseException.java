/*
 * Stub: a small working replacement for the host SDK's error type (the host SDK cannot be had here).
 * Only the members that the adapter and the example call.
 */
package com.pridalio.android.gamebase.base;

/**
 * An error with a domain, a code, a message and an optional cause.
 */
public class GamebaseException extends Exception {

    private final String mDomain;
    private final int mCode;

    public GamebaseException(String domain, int code, String message) {
        this(domain, code, message, null);
    }

    public GamebaseException(String domain, int code, String message, Throwable cause) {
        super(message, cause);
        mDomain = domain;
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
