package com.priletro.halim.cookit;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt recipe database shipped in the assets folder instead of building tables in
 * onCreate. The file is copied once into the app's databases folder, and the recipe pictures are
 * copied into the cache folder at the same time; both are copied again if the cache loses one.
 */
public class CookitDBHelper extends SQLiteOpenHelper {

    /**
     * DB_NAME is both the asset name and the file name under this folder. copyDataBase reads the
     * asset DB_NAME and writes DB_PATH + DB_NAME, so the two names must stay the same.
     */
    private static String DB_PATH = "/data/data/com.priletro.halim.cookit/databases/";

    private static String DB_NAME = "CookiT";

    private SQLiteDatabase myDataBase;

    private final Context myContext;


    /**
     * Every name here must exist as an asset. copyDataBase opens them in order, and an IOException
     * on one stops the loop at that name. The list adapters build picture paths from column 7 of a
     * Recipes row, so that column is expected to hold one of these names.
     */
    private static String[] imgname = new String[] { "lebanese_tabbouleh.jpg", "arabic_fattoush_salad.jpg", "simple_chopped_salad.jpg", "boston_lettuce_salad_with_herbs_and_toasted_almonds.jpg", "thai_carrot_&_radish_salad.jpg", "watercress_salad_with_beets_and_feta.jpg", "courgette_feta_&_mint_salad.jpg", "spinach_walad_with_warm_onions_and_crispy_salami.jpg", "tomato_carpaccio.jpg", "simple_arabic_salad.jpg", "leek_and_potato_soup.jpg", "mushroom_soup_with_stilton_apple_walnut_croutes.jpg", "thai_chicken_and_sweet_potato_soup.jpg", "speedy_noodle_soup.jpg", "chilled_cucumber_soup.jpg", "chunky_tomato_red_pepper_soup.jpg", "shorbat_adas(middle_eastern_lentil_soup).jpg", "curried_red_lentil_chickpea_and_kale_soup.jpg", "chicken_soup.jpg", "spanish_fish_and_chorizo_soup.jpg", "dj_bbqs_worlds_best_meatloaf.jpg", "grilled_steak_ratatouille_&_saffron_rice.jpg", "steak_and_guacamole_wrap.jpg", "kofta_kebabs.jpg", "little_meat_loaves.jpg", "posh_japanese_inspired_beef_carpaccio.jpg", "meatball_nirvana.jpg", "perfect_roast_beef.jpg", "algerian_beef.jpg", "palestinian_kufta.jpg", "chicken_and_cashews.jpg", "perfect_roast_chicken.jpg", "chicken_breasts_with_tomatoes_and_olives.jpg", "lemon_grilled_chicken_breasts.jpg", "algerian_chicken_and_olive_stew.jpg", "baked_garlic_parmesan_chicken.jpg", "slow_cooker_chicken_and_dumplings.jpg", "food_allergy_mums_chicken_drumsticks.jpg", "golden_chicken_braised_greens_&_potato_gratin.jpg", "lebanese_grilled_chicken_djej_mishwe.jpg", "roasted_vegetables.jpg", "maple_dill_carrots.jpg", "roasted_brussels_sprouts.jpg", "simple_lemony_spring_greens.jpg", "pumpkin_chickpea_&_coconut_curry.jpg", "veggie_enchiladas.jpg", "eggplant_bulgur_pilaf.jpg", "bulgur_&_lentils.jpg", "baba_ganouj.jpg", "classic_ratatouille.jpg", "roasted_trout_and_artichokes_with_almonds,_breadcrumbs_and_mint.jpg", "easy_curried_fish_stew.jpg", "chargrilled_monkfish_kebabs.jpg", "rescue_me_kedgeree.jpg", "fast_salmon_with_a_ginger_glaze.jpg", "maple_salmon.jpg", "tuna_pasta_bake.jpg", "crispy_salmon_with_zucchini_salad.jpg", "spaghetti_marinara.jpg", "crunchy_oven_fried_tilapia.jpg", "best_lemonade_ever.jpg", "amazingly_good_eggnog.jpg", "strawberry_oatmeal_breakfast_smoothie.jpg", "espresso_slushie.jpg", "mango_lassi.jpg", "kiwi_fruit_ginger_and_banana_smoothie.jpg", "arabic_cinnamon_drink_iner.jpg", "cranberry_spritzer.jpg", "adeni_tea_or_arabic_shai.png", "turkish_coffee.jpg", "apple_harvest_pound_cake_with_caramel_glaze.jpg", "autumn_cheesecake.jpg", "too_much_chocolate_cake.jpg", "blueberry-peach_cobbler.jpg", "chocolate_mousse_in_minutes.jpg", "mini_coconut_creme_caramels_(banh_dua_ca_ra_men).jpg", "jools_easy_creamy_rice_pudding.jpg", "eton_mess.jpg", "halwet_el_riz.jpg", "Light-Basbousa-with-Almond.jpg", };

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public CookitDBHelper(Context context) {

        // Version 1 with an empty onCreate and onUpgrade means the helper never creates or
        // migrates tables. The schema comes entirely from the copied file.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // The app's own databases folder, the one getReadableDatabase opens; on a device it is
        // /data/data/com.priletro.halim.cookit/databases/.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // The copy is skipped once a database opens at DB_PATH and every picture is still in the
        // cache folder, which the system may clear; otherwise the file and the pictures are copied
        // again.
        boolean dbExist = checkDataBase();
        boolean imgExist = true;
        for (int i = 0; i < imgname.length; i++) {
            imgExist = imgExist && new File(myContext.getCacheDir(), imgname[i]).exists();
        }

        if (!dbExist || !imgExist) {

            // Opening through the helper first creates the databases folder and an empty file,
            // which copyDataBase then overwrites byte for byte.
            this.getReadableDatabase();

            try {

                copyDataBase();

            } catch (IOException e) {

                // Copy failures surface as an Error, not an IOException, so a caller catching
                // IOException here will not see them.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // The read-only open is only a probe. Any SQLiteException, such as a missing file,
            // leaves checkDB null, which means "not copied yet".
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // The file is copied in 1024-byte chunks. A 2500-byte file takes writes of 1024, 1024 and
        // 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        //coppy the img
        for (int i = 0; i < imgname.length; i++) {
            //Open your local img as the input stream
            InputStream myInputimg = myContext.getAssets().open(imgname[i]);


            // Path to the image in the cache folder
            String outFileNameimg = myContext.getCacheDir() + "/" + imgname[i];

            //Open the cached image as the output stream
            OutputStream myOutputimg = new FileOutputStream(outFileNameimg);

            //transfer bytes from the inputfile to the outputfile
            byte[] bufferimg = new byte[1024];
            int lengthimg;
            // This is the same chunked copy as the database. Each picture lands at the cache path
            // that the adapters rebuild from column 7.
            while ((lengthimg = myInputimg.read(bufferimg)) > 0) {
                myOutputimg.write(bufferimg, 0, lengthimg);
            }

            //Close the streams
            myOutputimg.flush();
            myOutputimg.close();
            myInputimg.close();
        }

    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // The query() method below uses this handle, so openDataBase must run first. SelectAllData
        // and SelectSingleData use getReadableDatabase instead.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    /**
     * Closes the handle from openDataBase as well as the one the helper manages itself.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }
    /**
     * Counts calls to SelectSingleData.
     */
    int selectSingleCalls = 0;

    /**
     * Queries Recipes with selection as the WHERE clause and selectionArgs as its ? arguments. It
     * returns one row per match, or null when nothing matches or the query throws. Only columns 0,
     * 1, 3, 4, 6 and 7 are filled; indexes 2 and 5 stay null.
     */
    public String[][] SelectAllData(String selection, String[] selectionArgs) {
        String[][] results = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query("Recipes", null
                    , selection, selectionArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The array is sized from the cursor, so indexes up to 7 need at least 8
                    // columns. Rows match the count visited by the do-while.
                    results = new String[cursor.getCount()][cursor.getColumnCount()];
                    int i = 0;
                    do {
                        results[i][0] = cursor.getString(0);
                        results[i][1] = cursor.getString(1);
                        results[i][3] = cursor.getString(3);
                        results[i][4] = cursor.getString(4);
                        results[i][6] = cursor.getString(6);
                        results[i][7] = cursor.getString(7);


                        i++;
                    } while (cursor.moveToNext());

                }
            }
            cursor.close();

        } catch (Exception ex) {
            // Any failure, such as a malformed selection, is reported the same way as "no
            // results".
            results = null;
        }
        return results;
    }

    /**
     * Finds recipes whose Name equals recipeName exactly, as passed from the list screen. Unlike
     * SelectAllData, it also fills column 5, which the details view shows. It returns null on no
     * match or on error.
     */
    public String[][] SelectSingleData(String recipeName) {
        selectSingleCalls = selectSingleCalls + 1;

        String[][] results = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Binding the name as an argument means quotes inside a recipe name need no escaping.
            Cursor cursor = db.query("Recipes", null
                    , "Name=?", new String[] { recipeName }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    results = new String[cursor.getCount()][cursor.getColumnCount()];
                    int i = 0;
                    do {
                        results[i][0] = cursor.getString(0);
                        results[i][1] = cursor.getString(1);
                        results[i][3] = cursor.getString(3);
                        results[i][4] = cursor.getString(4);
                        results[i][5] = cursor.getString(5);
                        results[i][6] = cursor.getString(6);
                        results[i][7] = cursor.getString(7);


                        i++;
                    } while (cursor.moveToNext());

                }
            }
            cursor.close();

        } catch (Exception ex) {
            results = null;
        }
        return results;
    }



    /**
     * The table argument is not used; this always queries Recipes on the handle opened by
     * openDataBase.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        return myDataBase.query("Recipes", columns, selection, selectionArgs,
                groupBy, having, orderBy);
    }



}
