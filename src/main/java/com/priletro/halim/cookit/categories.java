/*
 * Category menu. Each of the eight image buttons opens ShowRecipes with the same WHERE clause,
 * "Category LIKE ?", and one fixed category name as its only argument. Before the buttons are
 * wired, onCreate opens the database read-only through CookitDBHelper.openDataBase and closes it
 * at once. The selector field is shared by all the listeners, and each click sets it to the same
 * text.
 */
package com.priletro.halim.cookit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class categories extends Activity {
    /**
     * Holds the WHERE clause for the latest click. Every listener writes the same value into it
     * before using it.
     */
    public String selector;
    ImageButton salads;
    ImageButton chicken;
    ImageButton drinks;
    ImageButton desserts;
    ImageButton fish;
    ImageButton meat;
    ImageButton soups;
    ImageButton vegetables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.categories);
        CookitDBHelper myDbHelper = new CookitDBHelper(this);
        // openDataBase opens the file at the helper's path read-only, and SQLiteDatabase throws
        // when it cannot open that file. So the copied database must already be in place when this
        // screen starts.
        myDbHelper.openDataBase();
        myDbHelper.close();

        // The fields are assigned before any listener is set, because each setOnClickListener call
        // below dereferences them.
        this.salads = this.findViewById(R.id.salads);
        this.chicken = this.findViewById(R.id.chicken);
        this.drinks = this.findViewById(R.id.drinks);
        this.desserts  = this.findViewById(R.id.desserts);
        this.fish = this.findViewById(R.id.fish);
        this.meat = this.findViewById(R.id.meat);
        this.soups = this.findViewById(R.id.soups);
        this.vegetables = this.findViewById(R.id.vegetables);





        salads.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no wildcards, LIKE matches the whole value, so Category must equal "Salads"
                // apart from letter case; SQLite's LIKE ignores ASCII case.
                selector = "Category LIKE ?";
                // The name is bound to the ?, so it needs no quoting in the clause.
                String selector2[] = {"Salads"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);

                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                // ShowRecipes opens on top of this menu, so going back returns here. The extra
                // keys must match the "selector" and "selector2" that ShowRecipes reads.
                startActivity(intent);
            }
        });


     // The chicken, meat, soups, drinks, vegetables, desserts and fish buttons repeat the salads
     // listener and change only the category string.
     chicken.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Chicken"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });
       meat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Meat"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });

       soups.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Soups"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });

      drinks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Drinks"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });

        vegetables.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Vegetables"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });

       desserts.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Desserts"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });
      // This string must match the Category values in the database up to ASCII case. Otherwise
      // SelectAllData returns null, and ShowRecipes shows its no-results toast.
      fish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selector = "Category LIKE ?";
                String selector2[] = {"Fish"};
                Intent intent = new Intent(categories.this, ShowRecipes.class);
                intent.putExtra("selector", selector);
                intent.putExtra("selector2", selector2);
                startActivity(intent);
            }
        });
    }




}
