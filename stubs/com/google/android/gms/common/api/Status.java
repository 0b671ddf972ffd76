/*
 * Stub: a plain stand-in for Google Play services' call status (a sign-in service, not rebuilt
 * here). Only the members that the adapter calls.
 */
package com.google.android.gms.common.api;

/**
 * The status of a call: 0 is success.
 */
public class Status {

    public static final int SUCCESS = 0;

    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return "status " + mStatusCode;
    }
}
