/*
 * Stub: a plain stand-in for Google Sign-In's entry point (a sign-in service, not rebuilt here).
 * Only the members that the adapter calls. The sign-in screen answers with an Intent whose extras
 * are the result: the int "statusCode" (0, success, when absent) and the account's String fields.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in API and its calls.
 */
public final class Auth {

    /**
     * Action of the sign-in screen's Intent.
     */
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    /**
     * Sign-in calls on a connected client.
     */
    public static final class SignInApi {

        private SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Reads the sign-in screen's answer; null when the screen gave no Intent.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            Status status = new Status(data.getIntExtra("statusCode", Status.SUCCESS));
            return new GoogleSignInResult(status.isSuccess() ? new GoogleSignInAccount(data) : null, status);
        }

        /**
         * signOut and revokeAccess ignore the client and give success at once, unlike Google
         * Sign-In, which works over the connection.
         */
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(Status.SUCCESS));
        }

        public PendingResult<Status> revokeAccess(GoogleApiClient client) {
            return new PendingResult<>(new Status(Status.SUCCESS));
        }
    }
}
