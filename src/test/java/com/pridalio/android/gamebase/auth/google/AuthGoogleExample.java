/*
 * Runs AuthGoogle once by hand under Robolectric, printing each step to standard output. It builds
 * the provider's configuration from the clientId system property, initializes the provider and
 * starts a login from an activity. It then builds the sign-in screen's answer from signin.* system
 * properties and hands it to onActivityResult. Last it prints the provider's token, user id and
 * profile, and the token again after logout and after withdraw. The answer can only be built after
 * login, because its request code is read from the activity that login started.
 */
package com.pridalio.android.gamebase.auth.google;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.auth.AuthProvider;
import com.pridalio.android.gamebase.base.auth.AuthProviderConfiguration;
import com.pridalio.android.gamebase.base.auth.AuthProviderCredential;
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host SDK's part around {@link AuthGoogle}. The system property clientId is
 * the console's setting; the properties named signin.* are the sign-in screen's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthGoogleExample {

    /**
     * Stripped from each matching property name to give the Intent extra key, so
     * signin.serverAuthCode becomes the extra serverAuthCode.
     */
    private static final String SIGN_IN_PREFIX = "signin.";

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output, including the adapter's lines written through Logger, to
        // the console beside the printed results.
        ShadowLog.stream = System.out;

        JSONObject consoleAuth = new JSONObject();
        // Without the property the clientId key is left out entirely; AuthGoogleTest expects
        // initialize to throw IllegalArgumentException then, which the catch below prints.
        if (System.getProperty("clientId") != null) {
            consoleAuth.put("clientId", System.getProperty("clientId"));
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("gamebase_console_auth", consoleAuth);
        AuthProviderConfiguration configuration = new AuthProviderConfiguration("google", extras);

        // setup() takes the activity through create, start and resume, so login can start the
        // sign-in screen on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthGoogle authGoogle = new AuthGoogle();
        try {
            authGoogle.initialize(activity.getApplicationContext(), configuration);
        } catch (RuntimeException e) {
            System.out.println("initialize failed: " + e.getMessage());
            // Returns without logging in when initialization fails, so nothing after this point is
            // printed.
            return;
        }

        authGoogle.login(activity, null, new AuthProvider.LoginCallback() {
            @Override
            public void onSuccess(AuthProviderCredential credential, AuthProviderProfile profile) {
                System.out.println("login success: " + credential.getAuthorizationCode() + " " + profile);
            }

            @Override
            public void onCancel() {
                System.out.println("login cancelled");
            }

            @Override
            public void onError(GamebaseException exception) {
                String line = "login error " + exception.getCode() + ": " + exception.getMessage();
                // A wrapped sign-in failure carries the sign-in status in its cause;
                // AuthGoogleTest expects, for status 8, outer code 3009 with cause code 8.
                if (exception.getCause() instanceof GamebaseException) {
                    GamebaseException cause = (GamebaseException) exception.getCause();
                    line += " (cause " + cause.getCode() + ": " + cause.getMessage() + ")";
                }
                System.out.println(line);
            }
        });

        // Answers the sign-in screen; no signin.* property means the screen was closed.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Stays null unless some signin.* property exists, and null is passed on unchanged;
        // AuthGoogleTest expects a null answer to end in onCancel.
        Intent answer = null;
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(SIGN_IN_PREFIX)) {
                String key = name.substring(SIGN_IN_PREFIX.length());
                String value = System.getProperty(name);
                // The Intent is created only on the first matching property, so all matching
                // properties go into one answer.
                answer = answer == null ? new Intent() : answer;
                if (key.equals("statusCode")) {
                    // statusCode must be an int extra because the sign-in API reads it with
                    // getIntExtra; a value that is not a number throws NumberFormatException here.
                    answer.putExtra(key, Integer.parseInt(value));
                } else {
                    answer.putExtra(key, value);
                }
            }
        }
        // The result code follows the status: signin.statusCode=12501 gives RESULT_CANCELED, an
        // absent or 0 status gives RESULT_OK, and no signin.* property at all gives
        // RESULT_CANCELED.
        boolean ok = answer != null && answer.getIntExtra("statusCode", 0) == 0;
        // Uses the request code that login actually started with; AuthGoogleTest expects it to be
        // 1000.
        authGoogle.onActivityResult(signIn.requestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);

        System.out.println("provider: " + authGoogle.getProviderName());
        System.out.println("token: " + authGoogle.getAccessToken());
        System.out.println("user id: " + authGoogle.getUserId());
        System.out.println("profile: " + authGoogle.getProfile());

        // AuthGoogleTest expects a null token after logout and again after withdraw, which these
        // two lines print.
        authGoogle.logout();
        System.out.println("token after logout: " + authGoogle.getAccessToken());
        authGoogle.withdraw();
        System.out.println("token after withdraw: " + authGoogle.getAccessToken());
    }
}
