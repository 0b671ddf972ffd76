/*
 * Stub: a small working replacement for the host SDK's argument checks (the host SDK cannot be had
 * here). Only the members that the adapter calls.
 */
package com.pridalio.android.gamebase.base;

/**
 * Argument checks that fail with an IllegalArgumentException naming the value.
 */
public final class Validate {

    private Validate() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null");
        }
    }

    public static void notNullOrEmpty(String value, String name) {
        notNull(value, name);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(name + " is empty");
        }
    }
}
