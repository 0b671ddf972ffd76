package com.pridalio.android.gamebase.auth.google;

import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;

/**
 * 구글 로그인 성공 후 프로필 정보
 *
 * <p>로그인이 정상적으로 완료되면 유저에 대한 정보를 담고 있는 프로필 객체가 리턴됩니다.</p>
 */
public class AuthGoogleProfile extends AuthProviderProfile {

    /**
     * userId 필드명
     */
    //@formatter:off
    public static final String ID           = "id";              // Google Auth Id

    /**
     * These keys are the field names that getters read; renaming one changes what callers see in
     * the profile map.
     */
    public static final String DISPLAY_NAME = "display_name";    // Display name
    public static final String GIVEN_NAME   = "given_name";      // Given (first) name
    public static final String FAMILY_NAME  = "family_name";     // Family (last) name
    public static final String EMAIL        = "email";           // Select email address
    public static final String PHOTO_URL    = "photo_url";       // Photo URL

    //@formatter:on

    /**
     * Google Auth Id 값을 반환합니다.
     *
     * @return Google Auth Id 값
     */
    @Override
    public String getUserId() {
        // Values are stored under the keys below in the inherited map; the getter returns null
        // when a key was never set.
        return (String)get(ID);
    }

    /**
     * Setters are package-private so that only this adapter fills in the profile.
     */
    void setUserId(String value) {
        put(ID, value);
    }

    /**
     * Display name 값을 반환합니다.
     *
     * @return Display name 값
     */
    public String getDisplayName() {
        return (String)get(DISPLAY_NAME);
    }

    void setDisplayName(String value) {
        put(DISPLAY_NAME, value);
    }

    /**
     * Given (first) name 값을 반환합니다.
     *
     * @return Given (first) name 값
     */
    public String getGivenName() {
        return (String)get(GIVEN_NAME);
    }

    void setGivenName(String value) {
        put(GIVEN_NAME, value);
    }

    /**
     * Family (last) name 값을 반환합니다.
     *
     * @return Family (last) name 값
     */
    public String getFamilyName() {
        return (String)get(FAMILY_NAME);
    }

    void setFamilyName(String value) {
        put(FAMILY_NAME, value);
    }

    /**
     * Select email address 값을 반환합니다.
     *
     * @return Select email address 값
     */
    public String getEmail() {
        return (String)get(EMAIL);
    }

    void setEmail(String value) {
        put(EMAIL, value);
    }

    /**
     * Photo URL 값을 반환합니다.
     *
     * @return Photo URL 값
     */
    public String getPhotoUrl() {
        return (String)get(PHOTO_URL);
    }

    void setPhotoUrl(String value) {
        put(PHOTO_URL, value);
    }
}
