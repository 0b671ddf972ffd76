/*
 * Stub: a small working replacement for the host SDK's auth plug-in interface (the host SDK cannot
 * be had here). Only the members that the adapter implements.
 */
package com.pridalio.android.gamebase.base.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridalio.android.gamebase.base.GamebaseException;

import java.util.Map;

/**
 * An auth plug-in that the host SDK creates, initializes and calls.
 */
public interface AuthProvider {

    void initialize(Context applicationContext, AuthProviderConfiguration authProviderInfo);

    void login(Activity activity, Map<String, Object> payload, LoginCallback callback);

    void logout();

    void withdraw();

    String getProviderName();

    String getAccessToken();

    String getUserId();

    AuthProviderProfile getProfile();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Answers one login: success, cancel or error.
     */
    interface LoginCallback {
        void onSuccess(AuthProviderCredential credential, AuthProviderProfile profile);

        void onCancel();

        void onError(GamebaseException exception);
    }
}
