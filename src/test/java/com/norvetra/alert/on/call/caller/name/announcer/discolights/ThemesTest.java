/*
 * Robolectric tests for ThemeActivity's two tabs: downloading a theme GIF through DownloadManager,
 * and listing downloaded GIFs read from MediaStore. A last test checks that CallActivity shows the
 * stored theme. setUp registers MediaStoreProvider under MediaStore's authority, so the app's
 * image queries read its static path list; its query counter and per-row delay let tests see when
 * a query ran and slow it down. The app finishes some work on other threads that post back to the
 * main looper, so waitFor alternates looper idling with short real sleeps. The applied theme is
 * read back through MyPrefHelper's "prefGifTheme" key.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.CallActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewHomeActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.ThemeActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.GifsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Call themes, and the theme background of the call screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /** A 1x1 GIF, as a downloaded theme file would be. */
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0,
            ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    /** The device's MediaStore: the image rows (_id, _data) it holds. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. Tests fill this list
         * before the app queries.
         */
        static final List<String> paths = new ArrayList<>();
        /**
         * volatile so the test thread sees counts made on whichever thread ran the query.
         */
        static volatile int queries;
        /** How long reading each row takes (a large or busy MediaStore). */
        static volatile long rowDelay;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are fixed whatever projection is asked for, and row ids are 1-based list
            // positions.
            MatrixCursor cursor = new MatrixCursor(
                    new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}) {
                @Override
                public boolean onMove(int oldPosition, int newPosition) {
                    // Called on each cursor move, so every row read takes rowDelay ms; for
                    // example, 200 ms per row in the resume test.
                    sleep(rowDelay);
                    return true;
                }
            };
            for (int i = 0; i < paths.size(); i++) {
                cursor.addRow(new Object[] {i + 1L, paths.get(i)});
            }
            queries++;
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a test, so they are cleared before each one.
        MediaStoreProvider.paths.clear();
        MediaStoreProvider.queries = 0;
        MediaStoreProvider.rowDelay = 0;
        // Registered under MediaStore.AUTHORITY so the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void callThemeCardDownloadsThemeAndStoresItsPath() {
        // With the storage permission granted and the app as default dialer, a theme tap opens the
        // download dialog instead of the default-dialer prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        setDefaultDialer(true);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.cvIncomingCallTheme).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), opened.getComponent().getClassName());

        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, opened).setup().get();
        // Lets the theme grid bind, so the view holder at position 0 exists for clickTheme.
        idle();
        TabLayout tabs = themes.findViewById(R.id.tabLayout);
        assertEquals("Themes", tabs.getTabAt(0).getText().toString());
        assertEquals("Downloads", tabs.getTabAt(1).getText().toString());

        clickTheme(themes, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        ShadowDownloadManager downloads = shadowOf(
                (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The request must fetch the first entry of the app's GIF list.
        assertEquals(GifsKt.getGifs().get(0), shadowOf(request).getUri().toString());
        // Request has no getter for allowed networks, so the private field is read through
        // reflection. Both Wi-Fi and mobile must be allowed.
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE,
                (int) ReflectionHelpers.getField(request, "mAllowedNetworkTypes"));
        String path = shadowOf(request).getDestination().getPath();
        // The file goes under Pictures/CallFlashNameAnnouncer/DownloadedThemes, named GIF_
        // followed by digits and underscores, ending in .gif.
        assertTrue(path, path.matches(".*/" + Environment.DIRECTORY_PICTURES
                + "/CallFlashNameAnnouncer/DownloadedThemes/GIF_[0-9_]+\\.gif"));

        // The host completes the download (the app polls its status) and announces it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Sent with the same id 0 used by getRequest(0) above.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The path is stored off the main thread and posted back, so the test waits rather than
        // checking at once.
        waitFor(() -> path.equals(new MyPrefHelper(app).getString("prefGifTheme")));
        assertEquals(app.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast());
        // At this point the latest dialog is the loading dialog, which must now be hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog

        themes.findViewById(R.id.back_arrow).performClick();
        assertTrue(themes.isFinishing());
    }

    @Test
    public void downloadsListAppliesStoredGifOrShowsNoImage() throws IOException {
        setDefaultDialer(true);
        // Written to the same folder that downloads use, and listed in the provider so the
        // Downloads tab finds it.
        String gif = writeGif(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CallFlashNameAnnouncer/DownloadedThemes/GIF_1.gif"));
        MediaStoreProvider.paths.add(gif);
        ThemeActivity themes = openDownloads();
        // no_image stays hidden while the list has entries.
        assertEquals(View.GONE, themes.findViewById(R.id.no_image).getVisibility());
        RecyclerView list = downloadsList(themes);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Apply stores the chosen file's path, the same path that was listed.
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();
        assertEquals(gif, new MyPrefHelper(app).getString("prefGifTheme"));
        assertEquals(app.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast());

        // With the list emptied, a new activity shows no_image and an empty adapter.
        MediaStoreProvider.paths.clear();
        ThemeActivity empty = openDownloads();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_image).getVisibility());
        assertEquals(0, downloadsList(empty).getAdapter().getItemCount());
    }

    @Test
    public void failedDownloadHidesTheLoadingDialogAndSaysSo() {
        setDefaultDialer(true);
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        idle();
        clickTheme(themes, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Only the status changes, with no broadcast, so the app's own poll must notice the
        // failure.
        shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        waitFor(() -> !loading.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed download stores no theme.
        assertNull(new MyPrefHelper(app).getString("prefGifTheme"));
    }

    @Test
    public void leavingBeforeTheFinishedDownloadIsShownDoesNotCrash() {
        setDefaultDialer(true);
        ActivityController<ThemeActivity> themes = Robolectric.buildActivity(ThemeActivity.class).setup();
        idle();
        clickTheme(themes.get(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Real time passes so the poll thread posts its result; the activity is destroyed before
        // that result runs. The test passes if idle() then runs it without an exception.
        sleep(500); // the app's poll sees the finished download and posts to the main thread
        themes.destroy();
        idle();
    }

    @Test
    public void leavingDownloadsBeforeItsListIsSetUpDoesNotCrash() {
        ActivityController<ThemeActivity> themes = Robolectric.buildActivity(ThemeActivity.class).setup();
        ((TabLayout) themes.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment downloads = null;
        // Runs one task at a time, up to 1000, so the page has its view while its list setup is
        // still pending when destroy comes.
        for (int i = 0; i < 1000 && (downloads == null || downloads.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // until the Downloads page has its view
            // "f1" is the tag of the Downloads page, the second tab.
            downloads = themes.get().getSupportFragmentManager().findFragmentByTag("f1");
        }
        assertNotNull(downloads.getView());
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads do not fail a test by themselves, so the default
        // handler collects them. The earlier handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            themes.destroy();
            sleep(300); // the list set-up posts back to the main thread, then ends on IO
            idle();
            sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The message lists any collected crashes.
        assertTrue(String.valueOf(crashes), crashes.isEmpty());
    }

    @Test
    public void resumingAgainWhileTheListLoadsShowsEachThemeOnce() throws IOException {
        setDefaultDialer(true);
        MediaStoreProvider.paths.add(writeGif(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CallFlashNameAnnouncer/DownloadedThemes/GIF_1.gif")));
        ActivityController<ThemeActivity> themes = Robolectric.buildActivity(ThemeActivity.class).setup();
        openDownloads(themes);
        // Each row now takes 200 ms, so the second resume starts its query while the first is
        // still reading.
        MediaStoreProvider.rowDelay = 200;
        int before = MediaStoreProvider.queries;
        themes.pause().resume().pause().resume();
        // Waits for the two queries started by the two resumes, then gives them 600 ms to finish.
        // Two list entries here would mean the one file was added twice.
        waitFor(() -> MediaStoreProvider.queries >= before + 2);
        sleep(600);
        idle();
        assertEquals(1, downloadsList(themes.get()).getAdapter().getItemCount());
    }

    @Test
    public void themeTapWhenNotDefaultDialerPromptsForAnnouncerScreen() {
        setDefaultDialer(false);
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        idle();
        clickTheme(themes, 0);
        // When the app is not the default dialer, the tap shows an AlertDialog with
        // R.string.defauly_dialer instead of the download dialog.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.defauly_dialer),
                shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The positive button opens NewMainActivity on its "announcer" screen, and no download is
        // requested.
        assertEquals("announcer", next.getStringExtra("fragment_hint"));
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequestCount());
    }

    @Test
    public void downloadWhileOfflineOnlyToasts() {
        setDefaultDialer(true);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        idle();
        clickTheme(themes, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        // Offline, the download button only shows the internet_needed toast; it requests nothing
        // and stores no theme.
        assertEquals(app.getString(R.string.internet_needed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequestCount());
        assertNull(new MyPrefHelper(app).getString("prefGifTheme"));
    }

    @Test
    public void callScreenShowsStoredThemeInBackground() throws IOException {
        // Stored before the call screen is built, so CallActivity finds the path when it starts.
        String gif = writeGif(new File(app.getFilesDir(), "theme.gif"));
        new MyPrefHelper(app).setString("prefGifTheme", gif);
        // The tel: number is the one TestContacts answers for.
        CallActivity call = Robolectric.buildActivity(CallActivity.class,
                new Intent(app, CallActivity.class).setData(Uri.parse("tel:5551234"))).setup().get();
        ImageView background = call.findViewById(R.id.imageBackground);
        // Waits until the background ImageView has a drawable, which shows the stored GIF file was
        // loaded.
        waitFor(() -> background.getDrawable() != null);
    }

    // --- helpers ---

    private void setDefaultDialer(boolean isDefault) {
        // The app counts as default dialer only when the default package equals its own package
        // name.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE))
                .setDefaultDialerPackage(isDefault ? app.getPackageName() : "com.android.dialer");
    }

    /** Opens the Downloads tab and waits until its MediaStore query has come back and shown. */
    private ThemeActivity openDownloads() {
        return openDownloads(Robolectric.buildActivity(ThemeActivity.class).setup());
    }

    private ThemeActivity openDownloads(ActivityController<ThemeActivity> controller) {
        ThemeActivity themes = controller.get();
        int before = MediaStoreProvider.queries;
        ((TabLayout) themes.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Waits for a query newer than before and for the list to exist with an adapter.
        waitFor(() -> MediaStoreProvider.queries > before && downloadsList(themes) != null
                && downloadsList(themes).getAdapter() != null);
        sleep(200); // the rest of the query's background work
        idle();
        return themes;
    }

    private static RecyclerView downloadsList(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static void clickTheme(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.gifs_recyclerview);
        // findViewHolderForAdapterPosition returns null for positions not yet laid out, so callers
        // idle first.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String writeGif(File file) throws IOException {
        // Creates missing parent folders so the public Pictures path can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(GIF);
        }
        // Returns the absolute path, the form stored under "prefGifTheme" and compared in
        // assertions.
        return file.getAbsolutePath();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Each call advances the main looper 100 ms and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back). */
    private static void waitFor(BooleanSupplier condition) {
        // A real-time limit of 10 s; past it, the next check fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // The real sleep gives background threads time to progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
