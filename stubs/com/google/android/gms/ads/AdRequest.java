/*
 * Stand-in for Google's ads SDK, which is not served here: an ad request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
