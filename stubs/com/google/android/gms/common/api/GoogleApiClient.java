/*
 * Stub: a plain stand-in for Google Play services' API client (a sign-in service, not rebuilt
 * here). Only the members that the adapter calls: connect() succeeds at once and calls each
 * connection callback.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of Google Play services.
 */
public class GoogleApiClient {

    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private boolean mConnected;

    private GoogleApiClient(List<ConnectionCallbacks> connectionCallbacks) {
        mConnectionCallbacks = connectionCallbacks;
    }

    /**
     * Connects at once and calls onConnected before returning, unlike Play services, which
     * connects asynchronously and may fail.
     */
    public void connect() {
        mConnected = true;
        for (ConnectionCallbacks callbacks : mConnectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Told when the client connects or is suspended.
     */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /**
     * Told when the client fails to connect; the stand-in never does.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Builds a client.
     */
    public static final class Builder {

        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mConnectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mConnectionCallbacks);
        }
    }
}
