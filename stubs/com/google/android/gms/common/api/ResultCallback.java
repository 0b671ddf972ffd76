/*
 * Stub: a plain stand-in for Google Play services' result callback (a sign-in service, not rebuilt
 * here).
 */
package com.google.android.gms.common.api;

/**
 * Receives the result of a call.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
