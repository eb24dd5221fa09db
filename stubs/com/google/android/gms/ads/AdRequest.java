/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * the game calls. With no ad network it serves blank ads, reported on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** No test device is ever registered in a request. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
