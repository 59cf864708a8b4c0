/*
 * Prepares the recipe database once through CookitDBHelper, then wires two buttons that each start
 * another screen by explicit Intent.
 */
package com.priletro.halim.cookit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

/**
 * Launcher. Copies the shipped database and pictures on first run, then leads to the category
 * menu and the search screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        CookitDBHelper myDbHelper = new CookitDBHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            // An IOException is rethrown as an unchecked Error, so a failed setup stops the
            // launcher before any button is wired.
            throw new Error("Unable to create database");
        }
        // The helper is used here only for createDataBase, so it is closed right after.
        myDbHelper.close();

        findViewById(R.id.btn_categories).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, categories.class));
            }
        });
        findViewById(R.id.btn_whattocook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WhatToCook.class));
            }
        });
    }
}
