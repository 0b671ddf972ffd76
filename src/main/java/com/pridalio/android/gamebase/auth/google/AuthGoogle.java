/*
 * Adapts Google Sign-In from Google Play services to the AuthProvider interface. initialize must
 * run first, because it builds the GoogleApiClient that every other path uses. login, logout and
 * withdraw each record their action in mOperatingState, then run it at once if the client is
 * connected or call connect() if not; onConnected then replays the recorded action. A connection
 * failure either starts a resolution, whose result comes back through onActivityResult, or is
 * reported as an error. The sign-in result becomes a credential holding the server auth code plus
 * an AuthGoogleProfile, handed to the stored LoginCallback.
 */
package com.pridalio.android.gamebase.auth.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.pridalio.android.gamebase.base.GamebaseError;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.Validate;
import com.pridalio.android.gamebase.base.auth.AuthProvider;
import com.pridalio.android.gamebase.base.auth.AuthProviderConfiguration;
import com.pridalio.android.gamebase.base.auth.AuthProviderCredential;
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;
import com.pridalio.android.gamebase.base.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auth Google 인증 처리를 담당하는 모듈
 */
public class AuthGoogle implements AuthProvider, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = AuthGoogle.class.getSimpleName();
    /**
     * Fully qualified class name, used as the domain of every GamebaseError and GamebaseException
     * built in this class.
     */
    private static final String DOMAIN = AuthGoogle.class.getCanonicalName();

    /**
     * Request code for google sign in
     */
    private static final int RC_SIGN_IN = 1000;

    /**
     * Request code for resolving connection errors
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;

    /**
     * Google Auth 내부 동작 상태
     */
    private enum OperatingState {
        /**
         * 특별한 동작을 하고 있지 않은 상태
         */
        NONE,

        /**
         * Google Auth 로그인하는 상태
         */
        LOGIN,

        /**
         * Google Auth 로그아웃하는 상태
         */
        LOGOUT,

        /**
         * Google Auth 계정 연결 끊기 상태
         */
        WITHDRAW
    }

    /**
     * Set only after a successful sign-in and cleared by logout and withdraw; getAccessToken
     * returns the server auth code kept inside it.
     */
    private AuthProviderCredential mCredential;
    private AuthGoogleProfile mProfile;

    private String mProviderName;
    /**
     * Pending action, kept across an asynchronous connect so onConnected can replay it. It goes
     * back to NONE when a sign-out or revoke result arrives, when the sign-in result is handled,
     * or when a connection fails without a resolution.
     */
    private OperatingState mOperatingState;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Held from login() until its outcome: it launches the sign-in and resolution activities, and
     * each of the three outcome helpers clears it.
     */
    private Activity mActivity;
    /**
     * Nullable; each outcome helper calls it once and then nulls it, so a later failure finds
     * nothing left to notify.
     */
    private LoginCallback mLoginCallback;

    @Override
    public void initialize(Context applicationContext, AuthProviderConfiguration authProviderInfo) {
        Logger.d(TAG, "initialize()");

        Validate.notNull(applicationContext, "applicationContext");
        Validate.notNull(authProviderInfo, "authProviderInfo");

        // Read only to be logged beside the adapter build string.
        final int googlePlayServiceVersion = applicationContext.getResources().getInteger(R.integer.google_play_services_version);
        Logger.d(TAG, "Auth Google Adapter Version: " + AuthAdapterVersion.BUILD);
        Logger.d(TAG, "Google Play Service Version: " + googlePlayServiceVersion);

        mProviderName = authProviderInfo.getProviderName();

        // A missing extra, a non-JSONObject extra or a bad key all land in the catch blocks,
        // leaving clientId null for the check below.
        String clientId = null;
        try {
            JSONObject gamebaseConsoleAuthJSONData = (JSONObject)authProviderInfo.getExtra("gamebase_console_auth");
            if (gamebaseConsoleAuthJSONData.has("clientId")) {
                clientId = gamebaseConsoleAuthJSONData.getString("clientId");
            }
        } catch (JSONException e) {
            Logger.w(TAG, "JSONException: " + e);
        } catch (Exception e) {
            Logger.w(TAG, "Exception: " + e);
        }

        Validate.notNullOrEmpty(clientId, "clientId");
        // The same clientId requests both the ID token and the server auth code; only the server
        // auth code is later kept as the credential.
        Logger.i(TAG, "clientId: " + clientId);

        //@formatter:off
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .build();
        //@formatter:on

        //@formatter:off
        mGoogleApiClient = new GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        //@formatter:on

        mOperatingState = OperatingState.NONE;
    }

    @Override
    public void login(Activity activity, Map<String, Object> payload, @Nullable LoginCallback callback) {
        Logger.d(TAG, "login()");

        // Stored before the call because the sign-in may start later, from onConnected, after an
        // asynchronous connect.
        mActivity = activity;
        mLoginCallback = callback;

        invokeSignInApiByState(OperatingState.LOGIN);
    }

    @Override
    public void logout() {
        Logger.d(TAG, "logout()");

        invokeSignInApiByState(OperatingState.LOGOUT);

        // Local credential and profile are dropped at once, without waiting for the asynchronous
        // sign-out result.
        mCredential = null;
        mProfile = null;
    }

    @Override
    public void withdraw() {
        Logger.d(TAG, "withdraw()");

        invokeSignInApiByState(OperatingState.WITHDRAW);

        mCredential = null;
        mProfile = null;
    }

    @Override
    public String getProviderName() {
        return mProviderName;
    }

    @Override
    public String getAccessToken() {
        if (mCredential == null) {
            return null;
        }

        return mCredential.getAuthorizationCode();
    }

    @Override
    public String getUserId() {
        if (mProfile == null) {
            return null;
        }

        return mProfile.getUserId();
    }

    @Override
    public AuthProviderProfile getProfile() {
        return mProfile;
    }

    /**
     * The state is recorded first so that, when disconnected, connect() leads to onConnected,
     * which calls back here with the stored state and now reaches the switch. Example: login()
     * while disconnected stores LOGIN and connects; onConnected calls this with LOGIN, which then
     * runs signIn(). NONE matches no case and does nothing.
     */
    private void invokeSignInApiByState(OperatingState operatingState) {
        Logger.d(TAG, "invokeSignInApiByState(" + operatingState + ")");

        mOperatingState = operatingState;

        if (!isConnected()) {
            connect();
        } else {
            switch (operatingState) {
                case LOGIN: {
                    signIn();
                    break;
                }
                case LOGOUT: {
                    signOut();
                    break;
                }
                case WITHDRAW: {
                    revokeAccess();
                    break;
                }
            }
        }
    }

    private void connect() {
        Logger.d(TAG, "connect()");

        mGoogleApiClient.connect();
    }

    private boolean isConnected() {
        return mGoogleApiClient.isConnected();
    }

    private void signIn() {
        Logger.d(TAG, "signIn()");

        // If the client dropped after the earlier check, nothing is launched and the state stays
        // LOGIN.
        if (isConnected()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result returns through onActivityResult under RC_SIGN_IN, where
            // handleSignInResult processes it.
            mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    private void signOut() {
        Logger.d(TAG, "signOut()");

        if (isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    Logger.d(TAG, "signOut result(" + status.getStatusCode() + "): " + status.getStatusMessage());
                    // The reset happens only in this callback, so the state stays LOGOUT until
                    // Play services answers.
                    mOperatingState = OperatingState.NONE;
                }
            });
        }
    }

    private void revokeAccess() {
        Logger.d(TAG, "revokeAccess()");

        if (isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    Logger.d(TAG, "revokeAccess result(" + status.getStatusCode() + "): " + status.getStatusMessage());
                    mOperatingState = OperatingState.NONE;
                }
            });
        }
    }

    /**
     * Three outcomes: a null result cancels; a success yields a credential and profile, or an
     * error if no server auth code came back; a failure cancels for status 12501 and otherwise
     * reports error 3009 wrapping the status. In every case the state returns to NONE at the end.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Logger.d(TAG, "handleSignInResult: " + (result == null? "null" : result.isSuccess()));

        if (result == null) {
            onLoginCancel();
        } else if (result.isSuccess()) {
            Logger.v(TAG, "Signed in successfully.");
            GoogleSignInAccount acct = result.getSignInAccount();

            Validate.notNull(acct, "acct");

            //@formatter:off
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            Uri personPhoto = acct.getPhotoUrl();

            String idToken = acct.getIdToken();
            String serverAuthCode = acct.getServerAuthCode();
            //@formatter:on

            Logger.i(TAG, "personName: " + personName);
            Logger.i(TAG, "personGivenName: " + personGivenName);
            Logger.i(TAG, "personFamilyName: " + personFamilyName);
            Logger.i(TAG, "personEmail: " + personEmail);
            Logger.i(TAG, "personId: " + personId);
            Logger.i(TAG, "personPhoto: " + personPhoto);
            // Tokens are secrets; only their presence is logged.
            Logger.i(TAG, "idToken: " + (idToken == null ? "null" : "(present)"));
            Logger.i(TAG, "serverAuthCode: " + (serverAuthCode == null ? "null" : "(present)"));

            // The server auth code is required because it becomes the credential's authorization
            // code; the ID token is only checked for presence in the log and is not stored.
            if (serverAuthCode == null) {
                String errorMessage = "Google serverAuthCode is null";
                Logger.w(TAG, errorMessage);
                onLoginError(GamebaseError.newErrorWithAppendMessage(DOMAIN, 3009, errorMessage));
            } else {
                mCredential = new AuthProviderCredential(mProviderName, serverAuthCode);

                mProfile = new AuthGoogleProfile();
                mProfile.setDisplayName(personName);
                mProfile.setGivenName(personGivenName);
                mProfile.setFamilyName(personFamilyName);
                mProfile.setEmail(personEmail);
                mProfile.setUserId(personId);

                // With no photo, the PHOTO_URL key is simply left unset in the profile.
                if (personPhoto != null) {
                    mProfile.setPhotoUrl(personPhoto.toString());
                }

                onLoginSuccess(mCredential, mProfile);
            }
        } else {
            Logger.v(TAG, "Signed out.");

            int resultStatusCode = result.getStatus().getStatusCode();
            String resultStatusMessage = result.getStatus().getStatusMessage();
            Logger.v(TAG, "resultStatusCode: " + resultStatusCode);
            Logger.v(TAG, "resultStatusMessage: " + resultStatusMessage);

            // The code treats status 12501 as a user cancel; any other failing status keeps its
            // own code and message as the origin exception.
            if (resultStatusCode == 12501) {
                onLoginCancel();
            } else {
                GamebaseException originException = new GamebaseException(DOMAIN, result.getStatus().getStatusCode(), result.getStatus().getStatusMessage());
                onLoginError(GamebaseError.newError(DOMAIN, 3009, originException));
            }
        }

        // Runs after every branch, so a new login, logout or withdraw starts from NONE.
        mOperatingState = OperatingState.NONE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult() - RequestCode: " + requestCode + ", ResultCode: " + resultCode);

        if (requestCode == RC_SIGN_IN) {
            // A null result is handled as a cancel in handleSignInResult.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == REQUEST_RESOLVE_ERROR) {
            // Once the connection error is resolved, reconnecting resumes the pending action;
            // a resolution the user leaves cancels the login.
            if (resultCode == Activity.RESULT_OK) {
                connect();
            } else {
                mOperatingState = OperatingState.NONE;
                onLoginCancel();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Logger.d(TAG, "onConnected()");

        // Replays whatever action was recorded before connect(); with NONE stored, nothing
        // happens.
        invokeSignInApiByState(mOperatingState);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The pending state is kept, so a later reconnect can still run it.
        Logger.d(TAG, "onConnectionSuspended()");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.d(TAG, "onConnectionFailed()");

        // A resolution needs an Activity, which is held only between login() and its outcome;
        // without one, the failure is reported directly.
        if (connectionResult.hasResolution() && mActivity != null) {
            try {
                Logger.v(TAG, "Start resolution for result.");
                connectionResult.startResolutionForResult(mActivity, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                Logger.v(TAG, "There was an error with the resolution intent. Try again.");
                // There was an error with the resolution intent. Try again.
                mGoogleApiClient.connect();
            }
        } else {
            // The dialog is shown only for a login, and it uses REQUEST_RESOLVE_ERROR, so its
            // result also comes back through onActivityResult.
            if (mOperatingState == OperatingState.LOGIN) {
                Logger.v(TAG, "Show dialog using GoogleApiAvailability.getErrorDialog().");
                showErrorDialog(connectionResult.getErrorCode());
            }

            // The error goes to any callback still held, whatever the current state.
            if (mLoginCallback != null) {
                GamebaseException originException = new GamebaseException(DOMAIN, connectionResult.getErrorCode(), connectionResult.getErrorMessage());
                onLoginError(GamebaseError.newError(DOMAIN, 3009, originException));
            }

            // Not reset after starting a resolution, so the reconnect that follows it performs the
            // pending action.
            mOperatingState = OperatingState.NONE;
        }
    }

    private void showErrorDialog(int errorCode) {
        if (mActivity != null) {
            GoogleApiAvailability.getInstance().getErrorDialog(mActivity, errorCode, REQUEST_RESOLVE_ERROR).show();
        }
    }

    /**
     * The activity is released whether or not a callback was waiting; the same holds for the
     * cancel and error helpers below.
     */
    private void onLoginSuccess(AuthProviderCredential credential, AuthProviderProfile profile) {
        if (mLoginCallback != null) {
            mLoginCallback.onSuccess(credential, profile);
            mLoginCallback = null;
        }
        mActivity = null;
    }

    private void onLoginCancel() {
        if (mLoginCallback != null) {
            mLoginCallback.onCancel();
            mLoginCallback = null;
        }
        mActivity = null;
    }

    private void onLoginError(GamebaseException exception) {
        if (mLoginCallback != null) {
            mLoginCallback.onError(exception);
            mLoginCallback = null;
        }
        mActivity = null;
    }
}
