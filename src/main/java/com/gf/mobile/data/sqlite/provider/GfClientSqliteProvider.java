/*
 * Exposes the helper's database tables through a ContentProvider. The first URI path segment is
 * the table name, and an optional second segment is read as a numeric _id. Reads and writes go
 * straight to SQLite, and inserts and updates replace rows that clash on a key. After a change,
 * observers of the URI are notified unless its notify parameter is set to something other than
 * true. Batch calls run inside one transaction.
 */
package com.gf.mobile.data.sqlite.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class GfClientSqliteProvider extends ContentProvider {

	private static final String TAG = GfClientSqliteProvider.class.getSimpleName();
	/**
	 * Set in onCreate; every other method uses it without a null check.
	 */
	private GfClientSqliteOpenHelper dbHelper;

	static class UriInfo {

		public final String tableName, selection;
		public final String[] selectionArgs;

		UriInfo(Uri uri, String selection, String[] selectionArgs) {
			// Table URI: the caller's selection and arguments pass through unchanged.
			if (uri.getPathSegments().size() == 1) {
				this.tableName = uri.getPathSegments().get(0);
				this.selection = selection;
				this.selectionArgs = selectionArgs;
			} else if (uri.getPathSegments().size() == 2) {
				if (!TextUtils.isEmpty(selection)) {
					throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
				}
				this.tableName = uri.getPathSegments().get(0);
				this.selection = ("_id=" + ContentUris.parseId(uri));
				this.selectionArgs = null;
			} else {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
		}

		/**
		 * Insert form: only a bare table URI is accepted.
		 */
		UriInfo(Uri uri) {
			if (uri.getPathSegments().size() == 1) {
				this.tableName = uri.getPathSegments().get(0);
				this.selection = null;
				this.selectionArgs = null;
			} else {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
		}
	}

	private void notifyUriChanged(Uri uri) {
		String notifyQuery = uri.getQueryParameter("notify");
		// A missing notify parameter or exactly "true" sends a notification; ?notify=false, or
		// even "TRUE", stays silent.
		if ((notifyQuery == null) || "true".equals(notifyQuery)) {
			ContentResolver resolver = getContext().getContentResolver();
			resolver.notifyChange(uri, null);
		}
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// super.applyBatch runs each operation through this provider. An exception skips
		// setTransactionSuccessful, so endTransaction rolls the whole batch back.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			ContentProviderResult[] results = super.applyBatch(operations);
			database.setTransactionSuccessful();
			return results;
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// validates the URI before the transaction starts
		new UriInfo(uri);

		// Each insert also notifies its own row URI, and the table URI is notified once more after
		// the commit.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			for (ContentValues value : values) {
				insert(uri, value);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		notifyUriChanged(uri);
		// Returns values.length; an insert that throws rolls back the whole batch.
		return values.length;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		UriInfo info = new UriInfo(uri, selection, selectionArgs);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		int count = database.delete(info.tableName, info.selection, info.selectionArgs);
		Log.v(TAG, "delete count " + count);
		// Observers are notified only when rows were removed.
		if (count > 0) {
			notifyUriChanged(uri);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		UriInfo info = new UriInfo(uri, null, null);
		// Because null is passed in, a selection exists here only for a table/id URI.
		if (TextUtils.isEmpty(info.selection)) {
			return "vnd.android.cursor.dir/" + info.tableName;
		} else {
			return "vnd.android.cursor.item/" + info.tableName;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		UriInfo info = new UriInfo(uri);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			// A row that clashes on a primary or unique key is deleted and replaced. A failed
			// insert gives -1, so null is returned.
			long id = database.insertWithOnConflict(info.tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (id >= 0) {
				Uri insertUri = ContentUris.withAppendedId(uri, id);
				notifyUriChanged(insertUri);
				return insertUri;
			}
		} catch (Exception e) {
			Log.e(TAG, "insert failed " + uri, e);
			// The error is logged and rethrown, so a surrounding bulkInsert transaction rolls
			// back.
			throw e;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = GfClientSqliteOpenHelper.getInstance(getContext());
		dbHelper.setWriteAheadLoggingEnabled(false);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		UriInfo uriInfo = new UriInfo(uri, selection, selectionArgs);
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(uriInfo.tableName);
		Cursor result = builder.query(dbHelper.getReadableDatabase(), projection,
				uriInfo.selection, uriInfo.selectionArgs, null, null, sortOrder);
		// The cursor watches the request URI, so notifyUriChanged on that URI refreshes it.
		result.setNotificationUri(getContext().getContentResolver(), uri);
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		UriInfo info = new UriInfo(uri, selection, selectionArgs);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		// With CONFLICT_REPLACE, an update that collides with another row's key deletes that other
		// row.
		int count = database.updateWithOnConflict(info.tableName, values, info.selection, info.selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
		if (count > 0) {
			notifyUriChanged(uri);
		}
		return count;
	}

}
