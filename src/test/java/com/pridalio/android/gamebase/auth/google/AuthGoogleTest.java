/*
 * Checks AuthGoogle under Robolectric in the host SDK's call order. A provider initialized with
 * clientId client-1 logs in from an activity, then gets onActivityResult with a hand-built Intent
 * whose extras the sign-in API reads as the screen's answer. Each login callback appends to
 * mAnswers, so a test can check how many answers came and what the last one was. The codes
 * expected are 1000 for the sign-in screen's request, 1001 for a connection resolution, and 3009
 * for login errors, with the sign-in or connection code in the cause.
 */
package com.pridalio.android.gamebase.auth.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.auth.AuthProvider;
import com.pridalio.android.gamebase.base.auth.AuthProviderConfiguration;
import com.pridalio.android.gamebase.base.auth.AuthProviderCredential;
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives {@link AuthGoogle} as the host SDK does: initialize, login from an activity, and the
 * sign-in screen's answer handed to onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthGoogleTest {

    /**
     * Rebuilt by setUp before each test; every login starts its activities on it, and the shadow's
     * queue of started activities belongs to it.
     */
    private Activity mActivity;
    private AuthGoogle mAuthGoogle;

    /**
     * What the login callbacks received, in order: "cancel", the credential, or the error.
     */
    private final List<Object> mAnswers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts from a provider with a valid clientId; tests call initialize directly
        // only to check rejection.
        mAuthGoogle = initialize(new JSONObject().put("clientId", "client-1"));
    }

    private AuthGoogle initialize(JSONObject consoleAuth) {
        Map<String, Object> extras = new HashMap<>();
        // A null argument leaves the console entry out entirely, which is the missing-clientId
        // case.
        if (consoleAuth != null) {
            extras.put("gamebase_console_auth", consoleAuth);
        }
        AuthGoogle authGoogle = new AuthGoogle();
        authGoogle.initialize(mActivity.getApplicationContext(), new AuthProviderConfiguration("google", extras));
        return authGoogle;
    }

    /**
     * Logs in and checks that the sign-in screen was started.
     */
    private void startLogin() {
        // The payload is null; each callback only records its answer, so one callback serves all
        // tests.
        mAuthGoogle.login(mActivity, null, new AuthProvider.LoginCallback() {
            @Override
            public void onSuccess(AuthProviderCredential credential, AuthProviderProfile profile) {
                mAnswers.add(credential);
            }

            @Override
            public void onCancel() {
                mAnswers.add("cancel");
            }

            @Override
            public void onError(GamebaseException exception) {
                mAnswers.add(exception);
            }
        });
        // Takes the started sign-in Intent off the shadow's queue, so the next startLogin checks
        // its own start; if login started nothing this fails with a NullPointerException.
        assertEquals(1000, shadowOf(mActivity).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Logs in and answers the sign-in screen with the given Intent.
     */
    private void login(Intent answer) {
        startLogin();
        // Always answers RESULT_OK; cancels and errors come from a null Intent or the Intent's
        // statusCode.
        mAuthGoogle.onActivityResult(1000, Activity.RESULT_OK, answer);
    }

    /**
     * A minimal account whose id 1001 the provider is expected to report as the user id; passing
     * null stores a null serverAuthCode extra.
     */
    private static Intent account(String serverAuthCode) {
        return new Intent().putExtra("id", "1001").putExtra("email", "a@example.com")
                .putExtra("serverAuthCode", serverAuthCode);
    }

    private Object lastAnswer() {
        return mAnswers.get(mAnswers.size() - 1);
    }

    /**
     * Casts the last answer, so this fails with a ClassCastException when the login did not end in
     * an error.
     */
    private void assertError(int causeCode) {
        GamebaseException error = (GamebaseException) lastAnswer();
        assertEquals(3009, error.getCode());
        assertEquals(causeCode, ((GamebaseException) error.getCause()).getCode());
    }

    private static void assertLogged(String start) {
        // Matches by prefix, so a log message with more text after the status still counts.
        assertTrue(ShadowLog.getLogsForTag("AuthGoogle").stream().anyMatch(log -> log.msg.startsWith(start)));
    }

    private void assertLoggedOut() {
        assertNull(mAuthGoogle.getAccessToken());
        assertNull(mAuthGoogle.getUserId());
        assertNull(mAuthGoogle.getProfile());
    }

    @Test
    public void initializeRejectsMissingOrEmptyClientId() throws Exception {
        // initialize(null) leaves out the gamebase_console_auth entry; both a missing clientId and
        // an empty one must throw.
        assertThrows(IllegalArgumentException.class, () -> initialize(null));
        assertThrows(IllegalArgumentException.class, () -> initialize(new JSONObject().put("clientId", "")));
    }

    @Test
    public void loginGivesServerAuthCodeAndProfile() {
        login(account("code-1").putExtra("displayName", "Ann Lee").putExtra("givenName", "Ann")
                .putExtra("familyName", "Lee").putExtra("photoUrl", "https://example.com/a.png"));

        assertEquals("code-1", ((AuthProviderCredential) lastAnswer()).getAuthorizationCode());
        AuthGoogleProfile profile = (AuthGoogleProfile) mAuthGoogle.getProfile();
        assertEquals("Ann Lee", profile.getDisplayName());
        assertEquals("Ann", profile.getGivenName());
        assertEquals("Lee", profile.getFamilyName());
        assertEquals("a@example.com", profile.getEmail());
        assertEquals("https://example.com/a.png", profile.getPhotoUrl());
        assertEquals("code-1", mAuthGoogle.getAccessToken());
        assertEquals("1001", mAuthGoogle.getUserId());
        assertEquals("google", mAuthGoogle.getProviderName());

        // A second login without photoUrl must not keep the first profile's PHOTO_URL, so the
        // profile is expected to be rebuilt on each login.
        login(account("code-2"));
        assertFalse(mAuthGoogle.getProfile().containsKey(AuthGoogleProfile.PHOTO_URL));
    }

    @Test
    public void loginCancelsOrFails() {
        // A null Intent and status 12501 both end in onCancel, while status 8 ends in error 3009
        // with cause code 8.
        login(null);
        assertEquals("cancel", lastAnswer());
        login(new Intent().putExtra("statusCode", 12501));
        assertEquals("cancel", lastAnswer());
        login(new Intent().putExtra("statusCode", 8));
        assertError(8);

        // A successful login is followed by one without a server auth code; the second fails with
        // 3009, yet the first login's token is kept.
        login(account("code-1"));
        login(account(null));
        assertEquals(3009, ((GamebaseException) lastAnswer()).getCode());
        assertEquals("code-1", mAuthGoogle.getAccessToken());
    }

    @Test
    public void loginAnswersOnceAndOnlyItsRequestCode() {
        startLogin();
        // 1001 is not the sign-in screen's request code, so nothing is answered and the login
        // keeps waiting.
        mAuthGoogle.onActivityResult(1001, Activity.RESULT_OK, account("code-1"));
        assertTrue(mAnswers.isEmpty());

        mAuthGoogle.onActivityResult(1000, Activity.RESULT_OK, account("code-1"));
        // A second result for 1000 after the login was answered adds nothing, so mAnswers holds
        // exactly one entry.
        mAuthGoogle.onActivityResult(1000, Activity.RESULT_OK, null);
        assertEquals(1, mAnswers.size());
    }

    @Test
    public void logoutAndWithdrawDropTheLogin() {
        login(account("code-1"));
        mAuthGoogle.logout();
        assertLoggedOut();
        // Status 0 is what the sign-in API's signOut returns, and it is expected in the log under
        // tag AuthGoogle.
        assertLogged("signOut result(0)");

        login(account("code-2"));
        mAuthGoogle.withdraw();
        assertLoggedOut();
        assertLogged("revokeAccess result(0)");
    }

    @Test
    public void connectionFailureDuringLogin() {
        startLogin();
        // With a resolution, hasResolution is true, so the provider is expected to start it on
        // request code 1001 rather than answer the login.
        PendingIntent resolution = PendingIntent.getActivity(mActivity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        mAuthGoogle.onConnectionFailed(new ConnectionResult(4, resolution));
        assertEquals(1001, shadowOf(mActivity).getLastIntentSenderRequest().requestCode);
        assertTrue(mAnswers.isEmpty());
        // Cancelling the resolution ends the login with onCancel.
        mAuthGoogle.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", lastAnswer());

        // A resolved error resumes the login.
        startLogin();
        mAuthGoogle.onConnectionFailed(new ConnectionResult(4, resolution));
        // After RESULT_OK on 1001 the sign-in screen is expected to start again on 1000, and only
        // its account answer completes the login.
        mAuthGoogle.onActivityResult(1001, Activity.RESULT_OK, null);
        assertEquals(1000, shadowOf(mActivity).getNextStartedActivityForResult().requestCode);
        mAuthGoogle.onActivityResult(1000, Activity.RESULT_OK, account("code-1"));
        assertEquals("code-1", ((AuthProviderCredential) lastAnswer()).getAuthorizationCode());

        startLogin();
        // Without a resolution an error dialog is shown and the login ends in error 3009 with
        // cause code 2.
        mAuthGoogle.onConnectionFailed(new ConnectionResult(2));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertError(2);

        // Outside a login there is no activity to start a resolution on.
        mAuthGoogle.logout();
        mAuthGoogle.onConnectionFailed(new ConnectionResult(4, resolution));
        // The three logins gave a cancel, a credential and an error; the resolution after logout
        // adds no fourth answer.
        assertEquals(3, mAnswers.size());
    }
}
