/*
 * Writes rows through the app's ContentResolver into two provider tables, addressed by the
 * helper's URIs, and reads them back. The second insert into the site table changes only
 * site_name. The later query finds one row holding the new name, so that insert replaced the
 * earlier row instead of adding a second one.
 */
package com.gf.mobile.data.sqlite.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database provider behind content://com.gf.store, as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class GfClientSqliteProviderTest {

    @Test
    public void usedTablesStoreAndReturnRowsAndReplaceOnTheirKey() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues site = new ContentValues();
        site.put("site_from", "add_manual");
        site.put("site_type", 1);
        site.put("site_name", "Local");
        site.put("site_url", "tcp://127.0.0.1:9008");
        // A non-null result means the provider accepted the row and returned its URI.
        assertNotNull(resolver.insert(GfClientSqliteOpenHelper.urlSiteUri, site));
        // site_from, site_type and site_url are kept, so the replaced row is matched on a key that
        // site_name is not part of.
        site.put("site_name", "Local again");
        assertNotNull(resolver.insert(GfClientSqliteOpenHelper.urlSiteUri, site));

        ContentValues probe = new ContentValues();
        probe.put("station", "Quote site 1");
        probe.put("url", "tcp://127.0.0.1:9008");
        probe.put("cost", "12");
        assertNotNull(resolver.insert(GfClientSqliteOpenHelper.preStationUri, probe));

        try (Cursor c = resolver.query(GfClientSqliteOpenHelper.urlSiteUri, new String[]{"site_name"},
                "site_from=?", new String[]{"add_manual"}, null)) {
            // One row for site_from = add_manual, holding the later name, shows the replace.
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("Local again", c.getString(0));
        }
        // A null projection and selection return every column of every row; the single probe row
        // must be there.
        try (Cursor c = resolver.query(GfClientSqliteOpenHelper.preStationUri, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
