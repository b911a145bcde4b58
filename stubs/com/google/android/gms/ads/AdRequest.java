/*
 * Stand-in for the Google Mobile Ads AdRequest, built from its Builder, which holds no options.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
    }
}
