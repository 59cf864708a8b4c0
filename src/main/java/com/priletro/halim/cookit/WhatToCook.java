/*
 * Search screen with two buttons: one searches recipe names for the typed text, the other finds
 * recipes whose ingredients contain all three typed words. Both pass a WHERE clause and its
 * arguments to ShowRecipes as the "selector" and "selector2" extras. An interstitial ad is loaded
 * at start and reloaded each time one is closed. Each button shows the ad on every third press,
 * but only if it has finished loading.
 */
package com.priletro.halim.cookit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class WhatToCook extends Activity {

    PublisherInterstitialAd mPublisherInterstitialAd;
    /**
     * Press counters for the two buttons. Each starts at 1 and gains one before the check, so the
     * ad is due on the 2nd, 5th, 8th press and so on.
     */
    int recp = 1;
    int ingr = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.whattocook);

        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading the next ad on close lets isLoaded become true again for a later press.
                requestNewInterstitial();
            }
        });
        //----------------------------------------------------------------


        requestNewInterstitial();

        Button btn_rec = findViewById(R.id.btn_rec);
        Button btn_ing = findViewById(R.id.btn_ing);
        final TextView rec_txt = findViewById(R.id.rec_txt);
        final TextView ing1 = findViewById(R.id.ing1_txt);
        final TextView ing2 = findViewById(R.id.ing2_txt);
        final TextView ing3 = findViewById(R.id.ing3_txt);

        btn_rec.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                recp++;
                if (recp % 3 == 0) {
                    // With no ad loaded, the search below starts at once.
                    if(mPublisherInterstitialAd.isLoaded()) {
                        mPublisherInterstitialAd.show();
                    }
                }
                String recipe_txt = rec_txt.getText().toString();
                String selector = "Name LIKE ?";
                // Wrapping the text in % lets LIKE find it anywhere in the name. Because it is a
                // bound argument, any % or _ the user types still acts as a wildcard.
                String selector2[] = {"%"+recipe_txt+"%"};
                        Intent intent = new Intent(WhatToCook.this, ShowRecipes.class);
                        intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                        startActivity(intent);
            }
        });
       btn_ing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ingr++;
                // Same every-third-press rule as the name button, counted separately in ingr.
                if (ingr % 3 == 0) {
                    if(mPublisherInterstitialAd.isLoaded()) {
                        mPublisherInterstitialAd.show();
                    }
                }
                String ingredient1 = ing1.getText().toString();
                String ingredient2 = ing2.getText().toString();
                String ingredient3 = ing3.getText().toString();

                // All three conditions must hold. A blank field becomes "%%", which matches any
                // non-null Ingredients, so only the filled fields narrow the search.
                String selector = "Ingredients LIKE ? AND Ingredients LIKE ? AND Ingredients LIKE ?";
                String selector2[] = {"%"+ingredient1+"%","%"+ingredient2+"%","%"+ingredient3+"%"};

                Intent intent = new Intent(WhatToCook.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);

            }
        });





    }
    /**
     * Builds a request that marks the emulator as a test device and starts loading it. show is
     * called later, and only once isLoaded reports true.
     */
    private void requestNewInterstitial() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mPublisherInterstitialAd.loadAd(adRequest);
    }
}
