/*
 * Stub: a plain stand-in for Google Sign-In's account (a sign-in service, not rebuilt here). Only
 * the members that the adapter calls; the fields are read from the sign-in screen's answer.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

/**
 * The signed-in account.
 */
public class GoogleSignInAccount {

    private final Intent mData;

    public GoogleSignInAccount(Intent data) {
        mData = data;
    }

    public String getId() {
        return mData.getStringExtra("id");
    }

    public String getEmail() {
        return mData.getStringExtra("email");
    }

    public String getDisplayName() {
        return mData.getStringExtra("displayName");
    }

    public String getGivenName() {
        return mData.getStringExtra("givenName");
    }

    public String getFamilyName() {
        return mData.getStringExtra("familyName");
    }

    public Uri getPhotoUrl() {
        String photoUrl = mData.getStringExtra("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getIdToken() {
        return mData.getStringExtra("idToken");
    }

    public String getServerAuthCode() {
        return mData.getStringExtra("serverAuthCode");
    }
}
