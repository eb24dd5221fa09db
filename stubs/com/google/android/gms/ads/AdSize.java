/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * the game calls. With no ad network it serves blank ads, reported on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A smart banner: the width it is offered, and a height by the screen's height. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    /** 32 dp on screens up to 400 dp high, 50 dp up to 720 dp and 90 dp above, in pixels. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels / metrics.density;
        int height = screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
        return Math.round(height * metrics.density);
    }
}
