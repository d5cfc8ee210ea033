/*
 * Holds the content authority, the base content URI and, for each of five tables, its SQLite table
 * name and the URI path a caller uses to reach it. The database helper reads the TABLE_NAME
 * constants to build its schema, and the provider registers the same path strings in its
 * UriMatcher. A path here and its registration there must stay identical character for character,
 * or requests to that URI are rejected as unknown. Each table class gets the _ID column name from
 * BaseColumns.
 */
package com.gf.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class GFGlobalContract {
	public static final String CONTENT_AUTHORITY = "com.gf.global";
	/**
	 * Every CONTENT_URI below is built from this base, so changing the authority moves every
	 * table's URI with it.
	 */
	public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

	public interface FavStockSchema {
	}

	public static class FavStockTable implements BaseColumns, FavStockSchema {
		public static final String TABLE_NAME = "work_fav_stock";
		public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("fav_stocks").build();

		public static Uri buildItemUri(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
	}

	public interface FavStockGroupSchema {
	}

	public static class FavStockGroupTable implements BaseColumns, FavStockGroupSchema {
		public static final String TABLE_NAME = "work_fav_stock_group";
		public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("fav_stocks_group").build();

		public static Uri buildItemUri(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
	}
	
	public interface FavStockOperationSchema {
	}
	
	
	public static class FavStockOperationTable implements BaseColumns, FavStockOperationSchema {
		public static final String TABLE_NAME = "work_fav_stock_operation";
		/**
		 * The path segment is spelled "fav_stocks_opertaion", exactly as the provider's matcher
		 * registers it, so the two must change together.
		 */
		public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("fav_stocks_opertaion").build();

		public static Uri buildItemUri(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
	}

	public interface MessageCenterSchema{
	}
	public static class MessageCenterTable implements BaseColumns, MessageCenterSchema {
		public static final String TABLE_NAME = "message_center";
		public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("message_center").build();

	}
	public interface MessageGroupSchema{
	}
	public static class MessageGroupTable implements BaseColumns, MessageGroupSchema {
		public static final String TABLE_NAME = "message_group";
		public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("message_group").build();
	}
}
