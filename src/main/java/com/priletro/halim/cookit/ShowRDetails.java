/*
 * Shows the full details of one recipe. onCreate reads the recipe name passed under the "selector"
 * extra, fetches the matching rows through CookitDBHelper.SelectSingleData, and hands them to the
 * inner adapter. The adapter fills one row view per match with the cached picture, name, cook
 * time, serves, ingredients and method. The helper is closed as soon as the rows are copied into
 * arrData, so the adapter works only from that array. A banner ad is requested after the list is
 * set up.
 */
package com.priletro.halim.cookit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShowRDetails extends Activity {
    /**
     * Rows from SelectSingleData. The adapter reads columns 1, 3, 4, 5, 6 and 7, where 7 holds the
     * picture's file name in the cache folder.
     */
    String[][] arrData;
    TextView ing_t ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recipesdetails);
        ing_t=this.findViewById(R.id.ing_t);
        CookitDBHelper myDb = new CookitDBHelper(this);

        //---get the data passed in from the main activity---
        Intent intent = getIntent();
        // This is the exact recipe name that ShowRecipes puts in the extra when a row is tapped.
        // SelectSingleData matches it with Name=?, so it must equal the stored name.
        String recipeName = intent.getExtras().getString("selector");

        this.arrData = myDb.SelectSingleData(recipeName);
        // Closing here leaves the screen working, because SelectSingleData has already copied
        // every value it reads into plain strings in arrData.
        myDb.close();

        ListView lView2 = this.findViewById(R.id.listView2);

        //---use the custom adapter---
        lView2.setAdapter(new ImageAdapter(this, arrData));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Adapter over the detail rows: each position is one row of lis2, and getItem and getItemId
     * both return the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private String[][] lis2;




        public ImageAdapter(Context c, String[][] li)
        {
            context = c;
            this.lis2=li;
        }

        // ---returns the number of rows---
        public int getCount() {
            return this.lis2.length;
        }

        // ---returns the position of an item---
        public Object getItem(int position) {
            return position;
        }

        // ---returns the ID of an item---
        public long getItemId(int position) {
            return position;
        }

        // ---returns the row view---
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {  // if it's not recycled, initialize some attributes
                // A view is inflated only when the list offers none for reuse; a reused one is
                // refilled by the same steps below.
                convertView = inflater.inflate(R.layout.itemsdetails, null);
            }


            // Column 7 is a picture file name. CookitDBHelper copies every listed picture into the
            // cache folder, so the file is read from there and not from assets.
            String strPath = context.getCacheDir() + "/" + (lis2[position][7].toString());




            ImageView imgPhoto = convertView.findViewById(R.id.imageView6);


            imgPhoto.setPadding(0, 0, 0, 0);


            Bitmap realImage = BitmapFactory.decodeFile(strPath);
            // The decoded picture is stretched to a fixed 550 by 300 pixels, whatever its own
            // aspect ratio.
            Bitmap resized = Bitmap.createScaledBitmap(realImage, 550, 300, true);

            // ---set the bitmap---
            imgPhoto.setImageBitmap(resized);




            TextView Name;
            Name = convertView.findViewById(R.id.details_name);
            Name.setPadding(10, 0, 0, 0);
            Name.setText(lis2[position][1].toString());

            TextView cooktime;
            cooktime = convertView.findViewById(R.id.details_cookt);

            cooktime.setText(lis2[position][3].toString());

            TextView serves;
            serves = convertView.findViewById(R.id.details_serves);
            serves.setText(lis2[position][4].toString());

            TextView ing;
            ing = convertView.findViewById(R.id.ing);
            ing.setText(lis2[position][5].toString());
            // ScrollingMovementMethod lets the long ingredients text scroll inside its own
            // TextView; the method text below is set up the same way.
            ing.setMovementMethod(new ScrollingMovementMethod());
            
            TextView method;
            method = convertView.findViewById(R.id.method);
            method.setText(lis2[position][6].toString());
            method.setMovementMethod(new ScrollingMovementMethod());



            return convertView;
        }
    }
}
