package com.pridalio.android.gamebase.auth.google;

/**
 * Auth Google에 대한 플러그인 버전 정보
 */
public class AuthAdapterVersion {
    /**
     * Plugin version string; initialize() writes it to the debug log next to the Google Play
     * services version.
     */
    public static final String BUILD = "1.9.0";
}
