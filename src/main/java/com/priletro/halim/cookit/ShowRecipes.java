/*
 * Lists the recipes that match a search built by another screen. onCreate takes a WHERE clause
 * from the "selector" extra and its arguments from "selector2", runs them through
 * CookitDBHelper.SelectAllData, and shows a toast instead of a list when no rows come back. The
 * inner adapter draws each row with a 100 by 100 thumbnail from the cache folder, the name, the
 * cook time and the serves. Tapping a row opens ShowRDetails with that row's name, and the details
 * screen looks the recipe up again by an exact match.
 */
package com.priletro.halim.cookit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class ShowRecipes extends Activity {
    /**
     * Null when nothing matched or the query failed; otherwise one row per recipe. The adapter
     * reads it as lis, and the click handler reads it directly.
     */
    String[][] arrData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recipes);
        CookitDBHelper myDb = new CookitDBHelper(this);

        //---get the data passed in from the main activity---
        Intent intent = getIntent();
        String selector = intent.getExtras().getString("selector");
        String[] selector2 = intent.getExtras().getStringArray("selector2");

        // For example, the categories screen sends "Category LIKE ?" with {"Salads"}, and the
        // search screen sends "Name LIKE ?" with {"%text%"}.
        this.arrData = myDb.SelectAllData(selector, selector2);
        myDb.close();
        // SelectAllData returns null both for no rows and for an error, so both cases show the
        // same message, and the list gets no adapter.
        if (arrData == null){
            Toast.makeText(this, "Sorry, no results found", Toast.LENGTH_LONG).show();

        }else {
            ListView lView1 = this.findViewById(R.id.listView);

            //---use the custom adapter---
            lView1.setAdapter(new ImageAdapter(this, arrData));
        }
    }

    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private String[][] lis;

        public ImageAdapter(Context c, String[][] li) {
            context = c;
            this.lis = li;
        }

        // ---returns the number of rows---
        public int getCount() {
            return this.lis.length;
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
                convertView = inflater.inflate(R.layout.items, null);
            }


            // Each time a row is drawn, the click listener is set again on the whole list. Every
            // call installs an equivalent listener, so whichever was set last handles taps.
            ListView lView1 = ShowRecipes.this.findViewById(R.id.listView);
            lView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    // Here position is the click callback's own parameter, meaning the tapped row,
                    // not the row being drawn. Column 1 is the recipe name; ShowRDetails matches
                    // it with Name=?.
                    String recipeName =arrData[position][1].toString();

                    Intent intent = new Intent(ShowRecipes.this, ShowRDetails.class);
                    intent.putExtra("selector", recipeName);
                    startActivity(intent);
                }
            });


            // Column 7 is the picture's file name in the cache folder, where CookitDBHelper copies
            // the pictures.
            String strPath = context.getCacheDir() + "/" + (lis[position][7].toString());


            ImageView imgPhoto = convertView.findViewById(R.id.imageView2);


            imgPhoto.setPadding(0, 0, 0, 0);


            Bitmap realImage = BitmapFactory.decodeFile(strPath);
            // Thumbnails are scaled to exactly 100 by 100 pixels, so pictures that are not square
            // get distorted.
            Bitmap resized = Bitmap.createScaledBitmap(realImage, 100, 100, true);

            // ---set the bitmap---
            imgPhoto.setImageBitmap(resized);


            TextView Name;
            Name = convertView.findViewById(R.id.recipe_name);
            Name.setPadding(10, 0, 0, 0);
            Name.setText(lis[position][1].toString());

            TextView cooktime;
            cooktime = convertView.findViewById(R.id.recipe_cookt);

            cooktime.setText(lis[position][3].toString());

            TextView serves;
            serves = convertView.findViewById(R.id.recipes_serves);
            serves.setText(lis[position][4].toString());


            return convertView;
        }
    }
}
