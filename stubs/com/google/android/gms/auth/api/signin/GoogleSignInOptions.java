/*
 * Stub: a plain stand-in for Google Sign-In's options (a sign-in service, not rebuilt here). Only
 * the members that the adapter calls; the stand-in's sign-in screen does not read them.
 */
package com.google.android.gms.auth.api.signin;

/**
 * What the sign-in asks for.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    /**
     * Builds options from a base.
     */
    public static final class Builder {

        public Builder(GoogleSignInOptions base) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            return this;
        }

        /**
         * Keeps none of the requested settings, unlike Google Sign-In's builder.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
