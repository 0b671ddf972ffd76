/*
 * Stub: a plain stand-in for a Google Play services API key (a sign-in service, not rebuilt here).
 */
package com.google.android.gms.common.api;

/**
 * An API that a client can be built with, taking options of type O.
 */
public final class Api<O> {
}
