/*
 * Drives the app's content provider through a ContentResolver, which Robolectric wires to the
 * provider declared in the manifest. The test fills the favourite-stock table with insert and
 * bulkInsert, renames and deletes rows by selection, and queries with the distinct parameter. It
 * then inserts message rows in one applyBatch. An observer on the base URI collects every change
 * URI, so the last checks can require a notification from each table.
 */
package com.gf.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFGlobalProviderTest {

    /**
     * Every row shares exchange 1 and account u1; only code and sort vary, and those are what the
     * update and delete selections below tell apart.
     */
    private static ContentValues stock(String code, int sort) {
        ContentValues v = new ContentValues();
        v.put("exchange", 1);
        v.put("stock_code", code);
        v.put("sort", sort);
        v.put("account", "u1");
        return v;
    }

    @Test
    public void theManifestProviderServesTheTablesThroughItsUris() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final ArrayList<Uri> changed = new ArrayList<>();
        // notifyForDescendants is true, so a change on any table URI under BASE_URI reaches this
        // observer.
        resolver.registerContentObserver(GFGlobalContract.BASE_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });

        // The test expects the first row of a fresh table to get id 1.
        Uri row = resolver.insert(GFGlobalContract.FavStockTable.CONTENT_URI, stock("00700", 2));
        assertEquals(GFGlobalContract.FavStockTable.buildItemUri(1), row);
        assertEquals(2, resolver.bulkInsert(GFGlobalContract.FavStockTable.CONTENT_URI,
                new ContentValues[]{stock("00005", 1), stock("00700", 3)}));
        ContentValues rename = new ContentValues();
        rename.put("stock_name", "Tencent");
        // Two rows have code 00700 (the single insert and the bulk one with sort 3), so both are
        // renamed.
        assertEquals(2, resolver.update(GFGlobalContract.FavStockTable.CONTENT_URI, rename, "stock_code=?", new String[]{"00700"}));

        // The rows are (00700, Tencent) twice and (00005, null); with distinct=1 they collapse to
        // 2, and ordered by stock_code the last one is 00700, hence Tencent.
        Cursor c = resolver.query(GFGlobalContract.FavStockTable.CONTENT_URI.buildUpon().appendQueryParameter("distinct", "1").build(),
                new String[]{"stock_code", "stock_name"}, "account=?", new String[]{"u1"}, "stock_code");
        assertEquals(2, c.getCount());
        c.moveToLast();
        assertEquals("Tencent", c.getString(1));
        c.close();
        // Only the 00005 row has sort 1.
        assertEquals(1, resolver.delete(GFGlobalContract.FavStockTable.CONTENT_URI, "sort=?", new String[]{"1"}));

        ContentValues message = new ContentValues();
        message.put("msgId", "m1");
        message.put("uid", "u1");
        message.put("time", 5);
        // Both operations carry msgId m1; the count of 1 below requires the provider to keep a
        // single row for it.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(GFGlobalContract.MessageCenterTable.CONTENT_URI).withValues(message).build(),
                ContentProviderOperation.newInsert(GFGlobalContract.MessageCenterTable.CONTENT_URI).withValues(message).build()));
        Uri inserted = resolver.applyBatch(GFGlobalContract.CONTENT_AUTHORITY, ops)[0].uri;
        // Drops a trailing '/<digits>' id, so the result is compared with the table URI whatever
        // id the insert was given.
        assertEquals(GFGlobalContract.MessageCenterTable.CONTENT_URI, Uri.parse(inserted.toString().replaceAll("/\\d+$", "")));
        c = resolver.query(GFGlobalContract.MessageCenterTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
        assertTrue(changed.contains(GFGlobalContract.MessageCenterTable.CONTENT_URI));
        assertTrue(changed.contains(GFGlobalContract.FavStockTable.CONTENT_URI));
    }
}
