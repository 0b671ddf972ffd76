/*
 * Stub: a plain stand-in for Google Sign-In's result (a sign-in service, not rebuilt here). Only
 * the members that the adapter calls.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * The sign-in screen's answer: a status and, on success, the account.
 */
public class GoogleSignInResult {

    private final GoogleSignInAccount mAccount;
    private final Status mStatus;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        mAccount = account;
        mStatus = status;
    }

    public boolean isSuccess() {
        return mStatus.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }

    public Status getStatus() {
        return mStatus;
    }
}
