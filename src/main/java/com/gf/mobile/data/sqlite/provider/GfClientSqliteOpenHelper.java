/*
 * Opens the app's one SQLite database, gf_global.db, and creates its tables for quote caches, the
 * stock list, the user's stocks, search history and site lists. onCreate runs createTables once
 * for a new file. Each statement uses "if not exists", so running it again leaves existing tables
 * alone. The public URIs share the com.gf.store authority, and their single path segment is the
 * table name the provider writes to directly. A single static instance is handed out.
 */
package com.gf.mobile.data.sqlite.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.gf.app.util.Logger;

public class GfClientSqliteOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "gf_global.db";
	/**
	 * onUpgrade only logs, so raising this number changes no existing table.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * The path segment must match a table name, since the provider uses it as the table with no
	 * mapping.
	 */
	public final static Uri searchHistoryUri = Uri.parse("content://com.gf.store/gf_stock_search_history");
	public final static Uri stocksUri = Uri.parse("content://com.gf.store/stocks");
	public final static Uri userStockUri = Uri.parse("content://com.gf.store/user_stock");
	public final static Uri userStockPropertyUri = Uri.parse("content://com.gf.store/user_stock_property");
	public final static Uri realTimeItemUri = Uri.parse("content://com.gf.store/real_time_item");
	public final static Uri propertyDbUri = Uri.parse("content://com.gf.store/property_db");
	//买卖价格数据
	public final static Uri bidAskQuoteUri = Uri.parse("content://com.gf.store/bid_ask_quote");
	//时系列详细数据
	public final static Uri timeSeriesQuoteStreamUri = Uri.parse("content://com.gf.store/time_series_quote_stream");
	//K线相关详细数据
	public final static Uri candleQuoteStreamUri = Uri.parse("content://com.gf.store/candle_quote_stream");
	public final static Uri urlSiteUri = Uri.parse("content://com.gf.store/url_site");
	public final static Uri preStationUri = Uri.parse("content://com.gf.store/gf_pre_station");
	//消息中心
	public final static Uri messageCenterUri = Uri.parse("content://com.gf.store/message_center");
	//消息分类表
	public final static Uri messageGroupUri = Uri.parse("content://com.gf.store/message_group");

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static GfClientSqliteOpenHelper instance = null;

	private GfClientSqliteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public static GfClientSqliteOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new GfClientSqliteOpenHelper(context);
		}
		Logger.logVerbose("GfSqliteOpenHelper", "GfClientSqliteOpenHelper createInstance " + instance);
		return instance;
	}

	private void createBidAskQuoteTable(SQLiteDatabase db) {
		db.execSQL("create table if not exists bid_ask_quote(" +
				"_id INTEGER," +
				"code TEXT," +
				"market TEXT," +
				"bid FLOAT," +
				"bidsize FLOAT," +
				"ask FLOAT," +
				"asksize FLOAT," +
				"type_ TEXT" +
				")");
		// bid_ask_quote has no primary key, so the provider's replace-on-conflict insert adds rows
		// rather than replacing them. This index covers lookups by code and market.
		db.execSQL("create index if not exists index_table_bid_ask_quote on bid_ask_quote(code, market)");
	}

	private void createCandleQuoteStreamTable(SQLiteDatabase db) {
		db.execSQL("create table if not exists candle_quote_stream(" +
				"_id INTEGER," +
				"period_type INTEGER," +
				"code TEXT," +
				"market TEXT," +
				"content TEXT)");
		db.execSQL("create index if not exists index_table_candle_quote_stream on candle_quote_stream(code, market, period_type)");
	}

	private void createPropertyDbTable(SQLiteDatabase db) {
		// With slot_id as primary key, a replace insert overwrites the hash stored for that slot.
		db.execSQL("create table if not exists property_db(" +
				"slot_id INTEGER primary key," +
				"hash INTEGER)");
	}

	private void createRealTimeItemTable(SQLiteDatabase db) {
		// The primary key (code, market) keeps one row per stock, and a replace insert swaps out
		// the old row.
		String sql = "create table if not exists real_time_item(" +
				"_id INTEGER," +
				"code TEXT," +
				"market TEXT," +
				"time LONG," +
				"pclose FLOAT," +
				"open FLOAT," +
				"now FLOAT," +
				"high FLOAT," +
				"low FLOAT," +
				"volume FLOAT," +
				"amount FLOAT," +
				"quarter FLOAT," +
				"pe FLOAT," +
				"eps FLOAT," +
				"in_ FLOAT," +
				"out FLOAT," +
				"nvaps FLOAT," +
				"total FLOAT," +
				"share FLOAT," +
				"cittdiff INTEGER," +
				"cittthan FLOAT," +
				"handover FLOAT," +
				"stop INTEGER," +
				"change FLOAT," +
				"rise FLOAT," +
				"security_type INTEGER," +
				"primary key (code, market))";

		db.execSQL(sql);
	}

	private void createSearchHistoryTable(SQLiteDatabase db) {
		// Searching the same stock again replaces its row because of the (stock_code, market) key.
		db.execSQL("create table if not exists gf_stock_search_history(" +
				"_id INTEGER," +
				"stock_code TEXT," +
				"market TEXT," +
				"status TEXT," +
				"stock_name TEXT," +
				"primary key (stock_code, market))");

	}

	private void createStocksTable(SQLiteDatabase db) {
		// One row per (exchange, code); a replace insert overwrites the name, pinyin, types and
		// slot.
		db.execSQL("create table if not exists stocks(" +
				"exchange INTEGER," +
				"code TEXT," +
				"name TEXT," +
				"pinyin TEXT," +
				"type1 INTEGER," +
				"type2 INTEGER," +
				"type3 INTEGER," +
				"slot_id INTEGER," +
				"primary key (exchange, code))");
	}

	private void createTables(SQLiteDatabase db) {
		Log.v("GfSqliteOpenHelper", "createTables");
		createCandleQuoteStreamTable(db);
		createTimeSeriesQuoteStreamTable(db);
		createPropertyDbTable(db);
		createRealTimeItemTable(db);
		createUserStockTable(db);
		createStocksTable(db);
		createBidAskQuoteTable(db);
		createSearchHistoryTable(db);
		createUrlSiteTable(db);
		createPreStationTable(db);
		// Called with versions 0 and 0, which only writes a log line.
		onUpgrade(db, 0, 0);
		Log.v("GfSqliteOpenHelper", "createTables end");
	}

	private void createUrlSiteTable(SQLiteDatabase db) {
		// Manual sites (SystemUrl.addSiteToDataBase / loadSiteAddManual); one row per type and url.
		db.execSQL("create table if not exists url_site(" +
				"_id INTEGER," +
				"site_from TEXT," +
				"site_type INTEGER," +
				"site_name TEXT," +
				"site_url TEXT," +
				"primary key (site_type, site_url))");
	}

	/**
	 * Because the key autoincrements, each probe result becomes a new row and nothing is replaced.
	 */
	private void createPreStationTable(SQLiteDatabase db) {
		// Site probe results (ClientSiteManager.addSiteToDataBase).
		db.execSQL("create table if not exists gf_pre_station(" +
				"_id INTEGER primary key autoincrement," +
				"station TEXT," +
				"url TEXT," +
				"cost TEXT)");
	}

	private void createTimeSeriesQuoteStreamTable(SQLiteDatabase db) {
		// There is no primary key, so repeated inserts for one code and market add rows; the index
		// speeds lookups by both.
		db.execSQL("create table if not exists time_series_quote_stream(_id INTEGER,code TEXT,market TEXT,content TEXT)");
		db.execSQL("create index if not exists index_table_time_series_quote_stream on time_series_quote_stream(code, market)");
	}

	private void createUserStockTable(SQLiteDatabase db) {

		// The primary key (exchange, code) keeps each stock once per exchange.
		db.execSQL("create table if not exists user_stock(" +
				"_id INTEGER," +
				"exchange INTEGER," +
				"code TEXT," +
				"name TEXT," +
				"price_more DOUBLE," +
				"price_less DOUBLE," +
				"day_roc DOUBLE," +
				"modifyflag INTEGER," +
				"sort DOUBLE," +
				"primary key (exchange, code))");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.logVerbose("GfSqliteOpenHelper", "onCreate");
		// Runs only when the database file does not exist yet.
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is no migration step, so existing tables and their data stay as they were.
		Logger.logVerbose("GfSqliteOpenHelper", "oldVersion: " + oldVersion + " newVersion: " + newVersion);
	}
}
