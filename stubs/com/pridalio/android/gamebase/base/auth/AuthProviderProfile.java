/*
 * Stub: a small working replacement for the host SDK's profile (the host SDK cannot be had here).
 * Only the members that the adapter calls.
 */
package com.pridalio.android.gamebase.base.auth;

import java.util.HashMap;

/**
 * A user's profile: a map of fields that each provider fills in.
 */
public abstract class AuthProviderProfile extends HashMap<String, Object> {

    public abstract String getUserId();
}
