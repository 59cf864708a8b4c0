/*
 * Robolectric tests that walk the app the way a user would, starting from a fresh MainActivity
 * built before each test. The helpers click a view, take the Intent that the click queued, check
 * its target class and build that activity from the Intent, so each screen runs with the extras
 * the previous one set. The tests cover the files copied at launch, browsing by category, list
 * rows, details, search by name and by ingredients, and the interstitial ad flow. They also query
 * CookitDBHelper directly.
 */
package com.priletro.halim.cookit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** The jobs of CookiT, driven from the launcher the way the app joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class CookiTTest {

    private MainActivity launcher;

    @Before
    public void startLauncher() {
        // setup() runs create, start and resume, so createDataBase has finished before any test
        // body runs.
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view and returns the activity that the click started, built from its Intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        // The click must come first, because start reads the Intent that the click queued.
        from.findViewById(id).performClick();
        return start(from, expected);
    }

    private static <T extends Activity> T start(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the Intent is null and getComponent throws, which also fails the
        // test.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the Intent hands the new activity the extras its caller set, such as
        // selector and selector2.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The file that the picture shown in an ImageView was decoded from, before scaling. */
    private static String picturePath(View row, int id) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
        // Robolectric records that the shown bitmap was scaled from another bitmap, and that this
        // one was decoded from a file path, so going two steps back gives that path.
        return shadowOf(shadowOf(shown).getCreatedFromBitmap()).getCreatedFromPath();
    }

    private ShowRecipes searchByName(String name) {
        WhatToCook search = open(launcher, R.id.btn_whattocook, WhatToCook.class);
        ((TextView) search.findViewById(R.id.rec_txt)).setText(name);
        return open(search, R.id.btn_rec, ShowRecipes.class);
    }

    private Set<String> names(ShowRecipes recipes) {
        Set<String> names = new HashSet<String>();
        // Index 1 of each arrData row is taken as the recipe name; the Set ignores order and drops
        // duplicates.
        for (String[] row : recipes.arrData) {
            names.add(row[1]);
        }
        return names;
    }

    // 1. Start

    @Test
    public void launcherCopiesDatabaseAndPicturesAndLeadsToBothScreens() {
        assertTrue(launcher.getDatabasePath("CookiT").isFile());
        // The cache must hold exactly 80 files, so one missing or extra file fails the test.
        assertEquals(80, launcher.getCacheDir().list().length);
        assertTrue(new File(launcher.getCacheDir(), "adeni_tea_or_arabic_shai.png").isFile());
        open(launcher, R.id.btn_categories, categories.class);
        open(launcher, R.id.btn_whattocook, WhatToCook.class);
    }

    @Test
    public void secondStartCopiesAgainOnlyWhenTheCacheLostPictures() throws IOException {
        File kept = new File(launcher.getCacheDir(), "mango_lassi.jpg");
        // Truncates one copied picture to zero bytes while the rest of the cache stays full.
        new FileOutputStream(kept).close();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The file is still empty, so the second launch did not copy again while pictures were
        // present.
        assertEquals(0, kept.length());

        for (File picture : launcher.getCacheDir().listFiles()) {
            assertTrue(picture.delete());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the cache emptied, a third launch restores all 80 files.
        assertEquals(80, launcher.getCacheDir().list().length);
        // The truncated picture is overwritten with real content again.
        assertTrue(kept.length() > 0);
    }

    // 2. Browse by category

    @Test
    public void eachCategoryButtonListsItsOwnTwoRecipes() {
        categories menu = open(launcher, R.id.btn_categories, categories.class);
        // The buttons and words arrays are paired by index, so their orders must match.
        int[] buttons = {R.id.salads, R.id.chicken, R.id.drinks, R.id.desserts, R.id.fish, R.id.meat,
                R.id.soups, R.id.vegetables};
        String[] words = {"Salads", "Chicken", "Drinks", "Desserts", "Fish", "Meat", "Soups", "Vegetables"};
        Set<String> all = new HashSet<String>();
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // peek leaves the Intent queued, so start below can still take it.
            Intent intent = shadowOf(menu).peekNextStartedActivity();
            // selector carries the where clause and selector2 its single argument, the category
            // word.
            assertEquals("Category LIKE ?", intent.getStringExtra("selector"));
            assertArrayEquals(new String[] {words[i]}, intent.getStringArrayExtra("selector2"));
            ShowRecipes recipes = start(menu, ShowRecipes.class);
            assertEquals(2, list(recipes, R.id.listView).getAdapter().getCount());
            all.addAll(names(recipes));
        }
        // Eight categories of two recipes each give 16 names only when no category shares a name
        // with another.
        assertEquals(16, all.size());
    }

    // 3. Recipe list

    @Test
    public void listRowShowsThumbnailNameTimeServesAndOpensDetails() {
        categories menu = open(launcher, R.id.btn_categories, categories.class);
        ShowRecipes recipes = open(menu, R.id.fish, ShowRecipes.class);
        ListView listView = list(recipes, R.id.listView);
        // A null convertView makes the adapter inflate a fresh row.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Maple Salmon", text(row, R.id.recipe_name));
        assertEquals("25 min", text(row, R.id.recipe_cookt));
        assertEquals("4", text(row, R.id.recipes_serves));
        assertEquals(new File(recipes.getCacheDir(), "maple_salmon.jpg").getPath(),
                picturePath(row, R.id.imageView2));

        // Clicking position 0 should queue a details Intent whose selector is the clicked recipe's
        // name.
        listView.performItemClick(row, 0, 0);
        Intent intent = shadowOf(recipes).getNextStartedActivity();
        assertEquals(ShowRDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("Maple Salmon", intent.getStringExtra("selector"));
    }

    @Test
    public void noMatchShowsSorryAndNoList() {
        // searchByName already checks that ShowRecipes starts even when nothing matches.
        ShowRecipes recipes = searchByName("no such dish");
        assertEquals("Sorry, no results found", ShadowToast.getTextOfLatestToast());
        // A null adapter shows the list was never filled.
        assertNull(list(recipes, R.id.listView).getAdapter());
    }

    // 4. Recipe details

    @Test
    public void detailsShowPictureTextsScrollingAndBanner() {
        ShowRecipes recipes = open(open(launcher, R.id.btn_categories, categories.class), R.id.drinks,
                ShowRecipes.class);
        ListView listView = list(recipes, R.id.listView);
        View listRow = listView.getAdapter().getView(0, null, listView);
        listView.performItemClick(listRow, 0, 0);
        // The first drinks row, Mango Lassi, is opened here.
        ShowRDetails details = start(recipes, ShowRDetails.class);

        ListView detailsList = list(details, R.id.listView2);
        // The details list holds exactly one row, the chosen recipe.
        assertEquals(1, detailsList.getAdapter().getCount());
        View row = detailsList.getAdapter().getView(0, null, detailsList);
        assertEquals("Mango Lassi", text(row, R.id.details_name));
        assertEquals("5 min", text(row, R.id.details_cookt));
        assertEquals("2", text(row, R.id.details_serves));
        assertEquals("mango, yogurt, milk, sugar", text(row, R.id.ing));
        assertTrue(text(row, R.id.method).startsWith("Blend the mango"));
        // Both long texts get ScrollingMovementMethod so they scroll inside the row.
        assertTrue(((TextView) row.findViewById(R.id.ing)).getMovementMethod() instanceof ScrollingMovementMethod);
        assertTrue(((TextView) row.findViewById(R.id.method)).getMovementMethod() instanceof ScrollingMovementMethod);
        assertEquals(new File(details.getCacheDir(), "mango_lassi.jpg").getPath(),
                picturePath(row, R.id.imageView6));
        // The banner is looked up on the whole window; loadAd on the banner sets the text "Ad".
        assertEquals("Ad", text(details.getWindow().getDecorView(), R.id.adView));
    }

    // 5. Search by name

    @Test
    public void nameSearchMatchesAnywhereInAnyCase() {
        Set<String> expected = new HashSet<String>();
        expected.add("Perfect Roast Chicken");
        expected.add("Lemon Grilled Chicken Breasts");
        expected.add("Chicken Soup");
        // The mixed-case query still finds "Chicken" at the start, middle and end of names.
        assertEquals(expected, names(searchByName("cHICKEN")));
    }

    @Test
    public void emptyNameBoxMatchesEveryRecipe() {
        // An empty name box matches every recipe, all 16.
        assertEquals(16, names(searchByName("")).size());
    }

    // 6. Search by ingredients

    @Test
    public void ingredientSearchNeedsAllGivenAndIgnoresEmptyBoxes() {
        WhatToCook search = open(launcher, R.id.btn_whattocook, WhatToCook.class);
        ((TextView) search.findViewById(R.id.ing1_txt)).setText("lemon");
        ((TextView) search.findViewById(R.id.ing3_txt)).setText("garlic");
        // The second ingredient box stays empty and must not narrow the search.
        ShowRecipes recipes = open(search, R.id.btn_ing, ShowRecipes.class);
        Set<String> expected = new HashSet<String>();
        expected.add("Perfect Roast Chicken");
        expected.add("Lemon Grilled Chicken Breasts");
        // Only recipes that contain both lemon and garlic are listed.
        assertEquals(expected, names(recipes));
    }

    // 7. Interstitial ad

    @Test
    public void interstitialShowsOnSecondClickAndIsRequestedAgain() {
        WhatToCook search = open(launcher, R.id.btn_whattocook, WhatToCook.class);
        search.findViewById(R.id.btn_rec).performClick();
        // The first click shows no ad.
        assertNull(ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.btn_rec).performClick();
        // The second click shows the interstitial as an "Ad" toast.
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        // show() clears the loaded flag, so isLoaded being true means a new ad was requested after
        // the close.
        assertTrue(search.mPublisherInterstitialAd.isLoaded());
        // The search screen stays open, and the search still starts after the ad.
        assertFalse(search.isFinishing());
        start(search, ShowRecipes.class);
    }

    @Test
    public void withNoAdLoadedSearchScreenStaysAndSearchStarts() {
        WhatToCook search = open(launcher, R.id.btn_whattocook, WhatToCook.class);
        // A fresh ad that has never been asked to load reports isLoaded as false.
        search.mPublisherInterstitialAd = new PublisherInterstitialAd(search);
        search.findViewById(R.id.btn_ing).performClick();
        assertFalse(search.isFinishing());
        search.findViewById(R.id.btn_ing).performClick();
        // Two clicks with no loaded ad neither finish the screen nor throw.
        assertFalse(search.isFinishing());
        // With no ingredients given, every recipe matches.
        assertEquals(16, start(search, ShowRecipes.class).arrData.length);
    }

    // 8. The database helper

    @Test
    public void helperQueriesTheCopiedDatabase() {
        CookitDBHelper helper = new CookitDBHelper(launcher);
        helper.openDataBase();
        // SQLite's LIKE ignores case for ASCII, so "fish" finds the Fish rows.
        Cursor cursor = helper.query("ignored", null, "Category LIKE ?", new String[] {"fish"}, null, null, null);
        assertEquals(2, cursor.getCount());
        cursor.close();

        // No match yields null rather than an empty array.
        assertNull(helper.SelectAllData("Name LIKE ?", new String[] {"nothing"}));
        // A query on an unknown column also yields null instead of an exception.
        assertNull(helper.SelectAllData("Nome = ?", new String[] {"x"}));
        // Row 0, column 5 holds the ingredient list of the named recipe.
        assertEquals("salmon, maple syrup, soy sauce, garlic", helper.SelectSingleData("Maple Salmon")[0][5]);
        // SelectSingleData needs the full name, so a partial name returns null.
        assertNull(helper.SelectSingleData("Maple"));
        helper.close();
    }
}
