/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * the game calls. With no ad network it serves blank ads, reported on the main looper.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
