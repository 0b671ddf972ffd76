/*
 * Stub: a small working replacement for the host SDK's provider settings (the host SDK cannot be
 * had here). Only the members that the adapter and the example call.
 */
package com.pridalio.android.gamebase.base.auth;

import java.util.Map;

/**
 * The provider's name and the extras that the console gives it.
 */
public class AuthProviderConfiguration {

    private final String mProviderName;
    private final Map<String, Object> mExtras;

    public AuthProviderConfiguration(String providerName, Map<String, Object> extras) {
        mProviderName = providerName;
        mExtras = extras;
    }

    public String getProviderName() {
        return mProviderName;
    }

    public Object getExtra(String name) {
        return mExtras.get(name);
    }
}
