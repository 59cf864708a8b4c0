/*
 * Stand-in for Google's ads SDK, which is not served here: what an ad tells the app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
