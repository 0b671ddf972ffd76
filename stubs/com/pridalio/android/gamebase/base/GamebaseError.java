/*
 * Stub: a small working replacement for the host SDK's error factory (the host SDK cannot be had
 * here). Only the members that the adapter calls.
 */
package com.pridalio.android.gamebase.base;

/**
 * Makes the errors that the adapter hands to the host.
 */
public final class GamebaseError {

    private GamebaseError() {
    }

    /**
     * An error with the given code, caused by another; it takes the cause's message.
     */
    public static GamebaseException newError(String domain, int code, GamebaseException cause) {
        return new GamebaseException(domain, code, cause.getMessage(), cause);
    }

    /**
     * An error with the given code and message.
     */
    public static GamebaseException newErrorWithAppendMessage(String domain, int code, String message) {
        return new GamebaseException(domain, code, message);
    }
}
