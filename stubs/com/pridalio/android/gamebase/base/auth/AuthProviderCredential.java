/*
 * Stub: a small working replacement for the host SDK's credential (the host SDK cannot be had
 * here). Only the members that the adapter and the example call.
 */
package com.pridalio.android.gamebase.base.auth;

/**
 * What a login hands to the host: the provider's name and its authorization code.
 */
public class AuthProviderCredential {

    private final String mProviderName;
    private final String mAuthorizationCode;

    public AuthProviderCredential(String providerName, String authorizationCode) {
        mProviderName = providerName;
        mAuthorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return mAuthorizationCode;
    }
}
