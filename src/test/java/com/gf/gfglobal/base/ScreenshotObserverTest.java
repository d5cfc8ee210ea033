/*
 * Checks that ScreenshotObserver shares only a screenshot that has just been added to the media
 * store. An in-memory provider stands in for the media store: inserts append a row and notify the
 * URI, which wakes the observer, and queries return the rows newest first. After both loopers have
 * been idled, the test expects a single ShareActivity start and a shared bitmap that is the
 * screenshot with a footer added below it.
 */
package com.gf.gfglobal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.gf.app.base.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J14: a screenshot just added to the media store is shared with the app's footer under it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotObserverTest {

    /** The media store: the images added so far, newest first. */
    public static class Images extends ContentProvider {
        /**
         * Static, so the rows inserted through the resolver are the ones later queries read; the
         * query arguments are ignored.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.DATA});

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor out = new MatrixCursor(rows.getColumnNames());
            // Walks the rows backwards, so the most recently added row comes first.
            for (int i = rows.getCount() - 1; i >= 0; i--) {
                rows.moveToPosition(i);
                out.addRow(new Object[] {rows.getLong(0), rows.getString(1)});
            }
            return out;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            rows.addRow(new Object[] {v.getAsLong(MediaStore.Images.Media.DATE_ADDED), v.getAsString(MediaStore.Images.ImageColumns.DATA)});
            // This notification is what reaches content observers registered on the URI.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Inserted through the resolver, so it goes to the provider registered for the media
     * authority.
     */
    private static void add(Application app, String path, long addedSeconds) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATE_ADDED, addedSeconds);
        v.put(MediaStore.Images.ImageColumns.DATA, path);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Test
    public void aNewScreenshotIsSharedWithTheFooterOtherImagesAreNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Registered under the "media" authority, the authority of MediaStore URIs, so they
        // resolve to Images.
        Robolectric.setupContentProvider(Images.class, "media");
        File shot = new File(app.getFilesDir(), "Screenshot_1.png");
        // A real 200 × 80 PNG on disk, so the observer can decode the screenshot.
        ImageIO.write(new BufferedImage(200, 80, BufferedImage.TYPE_INT_RGB), "png", shot);
        long now = System.currentTimeMillis() / 1000;
        // Added before observing starts, so it must never trigger a share.
        add(app, "/sdcard/DCIM/old.png", now - 600);
        ScreenshotObserver.startObserving();

        add(app, "/sdcard/DCIM/photo.png", now); // not a screenshot
        add(app, shot.getPath(), now - 60); // not taken just now
        add(app, shot.getPath(), now);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The observer's work can continue on the background handler's looper, so that looper is
        // idled too.
        Shadows.shadowOf(AppContext.getBackgroundHandler().getLooper()).idle();

        assertEquals("com.gf.app.share.ShareActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No second start: the photo, the older screenshot and the earlier image were all skipped.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // Read by reflection from the static field ShareActivity uses for the shared image.
        Field shared = Class.forName("com.gf.app.share.ShareActivity").getDeclaredField("sharedBitmap");
        shared.setAccessible(true);
        Bitmap image = (Bitmap) shared.get(null);
        assertEquals(200, image.getWidth());
        // The width stays 200; the height is 80 from the screenshot plus 68 pixels of footer, 148
        // in all.
        assertEquals(80 + 68, image.getHeight());
        ScreenshotObserver.stopObserving();
    }
}
