/*
 * Runs Robolectric tests for the application's toast helper, the image lookup through the
 * provider's database, the store links and how store pages open, and the full-text search feature
 * names. The image test writes rows straight into the helper's database and reads them back
 * through RepoImages. The opening tests register fake viewer activities one at a time and check
 * which intent each call starts.
 */
package com.sylerel.medical.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;

import com.sylerel.medical.app.application.MyApplication;
import com.sylerel.medical.app.data.RefContentProvider;
import com.sylerel.medical.app.data.models.*;
import com.sylerel.medical.app.utils.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built but not created; it only serves as the context that starts activities, and its shadow
     * records their intents.
     */
    private final Activity about = Robolectric.buildActivity(Activity.class).get();
    private final AppStoreUtils store = AppStoreUtils.INSTANCE;

    @Test
    public void startsAppAndShowsToast() {
        assertTrue(app instanceof MyApplication);
        MyApplication.Companion.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    private String image(int itemCode, int index) {
        ImageInfo info = RepoImages.getImagesInfo4Item(app, itemCode).get(index);
        return info.url + " " + info.source + " " + info.description;
    }

    @Test
    public void imagesOfItem() {
        SQLiteDatabase db = new RefContentProvider.DbHelper(app).getWritableDatabase();
        String insert = "INSERT INTO images (itemId, urlSmall, urlFull, urlDescription) VALUES (?, ?, ?, ?)";
        String asset = "file:///android_asset/m/a";
        // Items are stored under their code plus URL_IAMGE_DELTA, so item 7 is row itemId 100007.
        // The itemId 8 row is unshifted, so a lookup for item 8 (itemId 100008) finds nothing.
        db.execSQL(insert, new Object[]{7 + BuildConfig.URL_IAMGE_DELTA, asset + "_s", asset, "first"});
        db.execSQL(insert, new Object[]{7 + BuildConfig.URL_IAMGE_DELTA, "s2", "f2", "second"});
        db.execSQL(insert, new Object[]{8, "s3", "f3", "unshifted"});
        assertEquals(2, RepoImages.getImagesInfo4Item(app, 7).size());
        // With module_assets false, an asset small URL is rewritten to the https host, here
        // keeping the file name a_s, while source stays the full URL; non-asset URLs such as s2
        // pass through.
        assertEquals("https://appimages.example/buckets253/a_s " + asset + " first", image(7, 0));
        assertEquals("s2 f2 second", image(7, 1));
        assertTrue(RepoImages.getImagesInfo4Item(app, 8).isEmpty());
        // The flag is static, so setting it here makes later lookups return stored asset paths
        // unchanged.
        StaticData.module_assets = true;
        assertEquals(asset + "_s " + asset + " first", image(7, 0));
    }

    @Test
    public void storeLinks() {
        String referrer = "&referrer=utm_source%3Dourapps%26utm_term%3D";
        assertEquals(AppStoreUtils.getAppLink() + referrer + "pdf", AppStoreUtils.getAppLink4Pdf());
        assertEquals(AppStoreUtils.getAppLink() + referrer + "about", store.getAppLink4About());
        assertEquals("https://play.google.com/store/apps/developer?id=Sylerel", store.getPublisherLink(app));
    }

    @Test
    public void opensAppPage() {
        opensWithFallbacks(() -> store.startPlayStoreForAppFromAbout(about), store.getAppLink4About());
    }

    @Test
    public void opensDeveloperPage() {
        opensWithFallbacks(() -> store.startPlayStoreForDeveloper(about), store.getPublisherLink(app));
    }

    private void opensWithFallbacks(Runnable open, String link) {
        // Makes startActivity throw when nothing resolves the intent, so the first call, with no
        // viewer registered, must fall back to the error toast.
        shadowOf(app).checkActivities(true);
        open.run();
        assertEquals("Neither Google Play nor browser installed.", ShadowToast.getTextOfLatestToast());
        // Registers a browser first and then the store. Once the store is present, its intent gets
        // the store package set, while the browser's intent has none.
        for (String viewer : new String[]{"com.example.browser", "com.android.vending"}) {
            ComponentName component = new ComponentName(viewer, viewer + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
            open.run();
            // Takes the intent just started, so each loop pass checks only its own call.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(link, intent.getDataString());
            assertEquals(viewer.equals("com.android.vending") ? viewer : null, intent.getPackage());
        }
    }

    @Test
    public void ftsFeature() {
        String name = app.getString(R.string.fts_feature_name);
        assertEquals(name, FeaturesUtils.INSTANCE.getFtsFeatureName());
        assertTrue(FeaturesUtils.INSTANCE.getFtsModulePackage().endsWith("." + name));
        assertSame(FeaturesUtils.INSTANCE.getManager(), FeaturesUtils.INSTANCE.getManager());
    }
}
