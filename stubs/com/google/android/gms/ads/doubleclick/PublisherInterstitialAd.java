/*
 * Stand-in for Google's ads SDK, which is not served here. Each request loads an ad at once, as
 * a served one would; show() puts it on screen as a short "Ad" toast, uses it up and tells the
 * listener it closed.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
