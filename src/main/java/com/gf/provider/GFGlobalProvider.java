/*
 * Serves the five tables over content URIs. UriMatcher turns the URI into a code, and
 * createQueryBuilder or createWriteBuilder turns that code into a table name on a
 * TableQueryBuilder, which runs the selection. Insert uses its own switch and calls SQLiteDatabase
 * directly. Every write notifies observers of the request URI, and query cursors register for
 * notification on the URI they were read from, so open cursors learn of later writes to the same
 * URI. applyBatch and bulkInsert wrap many writes in one transaction on the helper's writable
 * database.
 */
package com.gf.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.gf.app.util.Logger;

import java.util.ArrayList;

public class GFGlobalProvider extends ContentProvider {
	private GFGlobalDatabaseHelper dbHelper;

	private static final int FAV_STOCK = 200, FAV_STOCK_GROUP = 201,FAV_STOCK_OPERTATION = 202;
	private static final int MESSAGE_GROUP = 300, MESSAGE_CENTER = 301;
	/**
	 * Only the five collection paths are registered, so an item URI such as .../fav_stocks/5
	 * returns NO_MATCH and every operation given it throws UnsupportedOperationException.
	 */
	private static final UriMatcher uriMatcher = buildUriMatcher();

	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(GFGlobalContract.CONTENT_AUTHORITY, "fav_stocks",FAV_STOCK);
		matcher.addURI(GFGlobalContract.CONTENT_AUTHORITY, "fav_stocks_group",FAV_STOCK_GROUP);
		matcher.addURI(GFGlobalContract.CONTENT_AUTHORITY, "fav_stocks_opertaion",FAV_STOCK_OPERTATION);
		matcher.addURI(GFGlobalContract.CONTENT_AUTHORITY, "message_group",MESSAGE_GROUP);
		matcher.addURI(GFGlobalContract.CONTENT_AUTHORITY, "message_center",MESSAGE_CENTER);
		return matcher;
	}
	
	/**
	 * getContext is non-null once the provider is attached, which happens before any CRUD call
	 * reaches this method.
	 */
	private void notifyUriChanged(Uri uri){
		Context contex = getContext();
		ContentResolver resolver = contex.getContentResolver();
		resolver.notifyChange(uri, null);
	}
	
	@Override
	public boolean onCreate() {
		// Constructing the helper does not open the file. The database is opened and created or
		// migrated on the first getReadableDatabase or getWritableDatabase call.
		dbHelper = new GFGlobalDatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// Returns null for every URI, so no MIME type is reported for any table.
		return null;
	}
	
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All operations share this transaction: if any apply throws, setTransactionSuccessful is
        // never reached and endTransaction rolls back everything since the last yield.
        db.beginTransaction();
        try {

            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];
            final int MAX_OPERATIONS_PER_YIELD_POINT = 3000;
            int opCount = 0;
            int yieldCount = 0;
            boolean needsYieldPoint = false;
            for (int i = 0; i < size; i++) {
                // opCount is reset only at a yield point, so it reaches 3000 only when no
                // yield-allowed operation arrives for that long. It then logs on every further
                // operation until a yield resets it.
                if (++opCount >= MAX_OPERATIONS_PER_YIELD_POINT) {
                	Logger.error("GFGlobalProvider", " MAX_OPERATIONS_PER_YIELD_POINT:"+yieldCount);
                }
                ContentProviderOperation operation = operations.get(i);
                // 每300条yield一次
                if (i % 300 == 0 && i > 0) {
                    needsYieldPoint = true;
                }
                if (needsYieldPoint && operation.isYieldAllowed()) {
                    boolean yielded = false;
                    try {
                        // Yielding commits the work done so far and briefly lets other threads use
                        // the database, then opens a new transaction. A later failure therefore
                        // rolls back only the operations after the last yield.
                        yielded = db.yieldIfContendedSafely();
                    } catch (RuntimeException e) {
                        throw e;
                    }
                    if (yielded) {
                        yieldCount++;
                    }
                    opCount = 0;
                    needsYieldPoint = false;
                }
                // The results array is passed in so an operation can use the results of earlier
                // operations in the same batch through back-references.
                results[i] = operation.apply(this,results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Each value goes back through the ContentResolver. When that lands in this provider's
			// insert on the same thread, it uses the same connection and so joins this
			// transaction. Each insert also sends its own change notification.
			for (ContentValues value : values) {
				getContext().getContentResolver().insert(uri, value);
			}
			db.setTransactionSuccessful();
			// The count is the array length, not rows confirmed. An insert that throws escapes
			// before this line, and the whole batch is rolled back.
			return values.length;
		} finally {
			db.endTransaction();
		}
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// An unmatched URI throws here, before the database is touched.
		final TableQueryBuilder builder = createWriteBuilder(uri);
		builder.where(selection, selectionArgs);
		int ret =  builder.delete( db);
		// Observers are notified even when no rows were deleted.
		notifyUriChanged(uri);
		return ret;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		final int match = uriMatcher.match(uri);
		switch (match) {
		case FAV_STOCK:{
			// insertOrThrow raises SQLException on a constraint failure instead of returning -1,
			// so the returned URI always carries a real row id.
			final long mId = db.insertOrThrow(GFGlobalContract.FavStockTable.TABLE_NAME, null, values);
			notifyUriChanged(uri);
			return GFGlobalContract.FavStockTable.buildItemUri(mId);
		}
		case FAV_STOCK_GROUP:{
			final long mId = db.insertOrThrow(GFGlobalContract.FavStockGroupTable.TABLE_NAME, null, values);
			notifyUriChanged(uri);
			return GFGlobalContract.FavStockGroupTable.buildItemUri(mId);
		}
		case FAV_STOCK_OPERTATION:{
			final long mId = db.insertOrThrow(GFGlobalContract.FavStockOperationTable.TABLE_NAME, null, values);
			notifyUriChanged(uri);
			return GFGlobalContract.FavStockOperationTable.buildItemUri(mId);
		}

		case MESSAGE_GROUP:{
			final long mId = db.insertOrThrow(GFGlobalContract.MessageGroupTable.TABLE_NAME, null, values);
			notifyUriChanged(uri);
			// ContentUris.withAppendedId gives the same /id form as buildItemUri. For
			// message_center, a conflict replacement yields the new row's id.
			return ContentUris.withAppendedId(GFGlobalContract.MessageGroupTable.CONTENT_URI, mId);
		}
		case MESSAGE_CENTER:{
			final long mId = db.insertOrThrow(GFGlobalContract.MessageCenterTable.TABLE_NAME, null, values);
			notifyUriChanged(uri);
			return ContentUris.withAppendedId(GFGlobalContract.MessageCenterTable.CONTENT_URI, mId);
		}
		
			
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		final int match = uriMatcher.match(uri);
		String groupBy = null;
		boolean distinct = !TextUtils.isEmpty(uri.getQueryParameter("distinct"));
		final TableQueryBuilder builder = createQueryBuilder(uri, match);
		builder.where( selection, selectionArgs);
		final Cursor cursor = builder.query( db, distinct,projection,sortOrder,groupBy);
		final Context context = getContext();
        if (context != null) {
        	// Registering the request URI means a write to that same URI, which calls
        	// notifyUriChanged, tells this cursor's observers to reload.
        	cursor.setNotificationUri(context.getContentResolver(), uri);
        }
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		final int match = uriMatcher.match(uri);
		final TableQueryBuilder builder = createWriteBuilder(uri);
		builder.where( selection, selectionArgs);
		// The builder does the update. The match computed above is not used, because
		// createWriteBuilder matches the URI again itself.
		int ret =  builder.update( db,values);
		notifyUriChanged(uri);

		return ret;
	}
	
	/**
	 * Takes a match code already computed by the caller, while createWriteBuilder matches the URI
	 * itself. The two map the same five codes to the same tables.
	 */
	private TableQueryBuilder createQueryBuilder(Uri uri, int match){
		TableQueryBuilder builder = new TableQueryBuilder();
		switch (match) {
		case FAV_STOCK:
			builder.table(GFGlobalContract.FavStockTable.TABLE_NAME);
			break;
		case FAV_STOCK_GROUP:
			builder.table(GFGlobalContract.FavStockGroupTable.TABLE_NAME);
			break;
		case FAV_STOCK_OPERTATION:
			builder.table(GFGlobalContract.FavStockOperationTable.TABLE_NAME);
			break;
			
		case MESSAGE_GROUP:
			builder.table(GFGlobalContract.MessageGroupTable.TABLE_NAME);
			break;
		case MESSAGE_CENTER:
			builder.table(GFGlobalContract.MessageCenterTable.TABLE_NAME);
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		return builder;
	}
	
	private TableQueryBuilder createWriteBuilder(Uri uri){
		TableQueryBuilder builder = new TableQueryBuilder();
		final int match = uriMatcher.match(uri);
		switch (match) {
		case FAV_STOCK:
			builder.table(GFGlobalContract.FavStockTable.TABLE_NAME);
			break;
		case FAV_STOCK_GROUP:
			builder.table(GFGlobalContract.FavStockGroupTable.TABLE_NAME);
			break;
		case FAV_STOCK_OPERTATION:
			builder.table(GFGlobalContract.FavStockOperationTable.TABLE_NAME);
			break;			
		case MESSAGE_GROUP:
			builder.table(GFGlobalContract.MessageGroupTable.TABLE_NAME);
			break;
		case MESSAGE_CENTER:
			builder.table(GFGlobalContract.MessageCenterTable.TABLE_NAME);
			break;
		default:
			throw new UnsupportedOperationException( "Unknown uri for " + match + ": " + uri);
		}
		return builder;
	}
}
