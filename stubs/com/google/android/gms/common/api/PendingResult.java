/*
 * Stub: a plain stand-in for Google Play services' pending result (a sign-in service, not rebuilt
 * here). The stand-in's calls finish at once, so the callback is answered when it is set.
 */
package com.google.android.gms.common.api;

/**
 * The result of a call, handed to a callback.
 */
public class PendingResult<R> {

    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(mResult);
    }
}
