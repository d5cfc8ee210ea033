/*
 * Defines and maintains the local SQLite schema for stock code lists, per-slot code list
 * properties, broker records and broker version entries. One shared helper creates all four tables
 * when the database file is first made. On any upgrade from an older schema version it drops all
 * four tables and rebuilds them through the same creation path, so existing rows are discarded
 * rather than migrated. Every create statement uses "if not exists", so the creation steps also
 * work on a database where some tables still remain.
 */
package app.broker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gf.app.util.Logger;

/**
 * sqlite数据库创建类
 */
public class StockSqliteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and that
	 * wipes and recreates every table here.
	 */
	private static final int DATABASE_CURRENT_VERSION = 13;
	private static StockSqliteOpenHelper instance = null;

	private StockSqliteOpenHelper(Context context) {
		super(context, "gf_client_stock.db", null, DATABASE_CURRENT_VERSION);
	}

	/**
	 * Returns the same helper on every later call, so the context passed on the first call is the
	 * one kept and later contexts are ignored.
	 */
	public static StockSqliteOpenHelper getInstance(Context context) {
		if (instance == null) {
			Logger.logVerbose("StockSqliteOpenHelper", "createInstance");
			instance = new StockSqliteOpenHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.logVerbose("StockSqliteOpenHelper", "onCreate");
		createCodeListPropTable(db);
		createCodeListTable(db);
		createBrokerTable(db);
		createBrokerVersionTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.logVerbose("StockSqliteOpenHelper", "oldVersion: " + oldVersion
				+ " newVersion: " + newVersion);
		// Any older version triggers a full drop and recreate, with no per-version migration, so
		// all stored rows are lost.
		if (oldVersion < DATABASE_CURRENT_VERSION) {
			dropAllTables(db);
		}
	}

	private void dropAllTables(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS codelist");
		db.execSQL("DROP TABLE IF EXISTS codelist_prop");
		db.execSQL("DROP TABLE IF EXISTS gf_broker");
		db.execSQL("DROP TABLE IF EXISTS gf_broker_version");
		// Recreating through onCreate makes an upgraded database end up with the same schema as a
		// fresh install.
		onCreate(db);
	}

	private void createCodeListPropTable(SQLiteDatabase db) {
		Logger.logVerbose("StockSqliteOpenHelper", "createCodeListPropTable");
		StringBuilder tableSb = new StringBuilder(100);
		tableSb.append("create table if not exists ");
		tableSb.append("codelist_prop");
		tableSb.append("(");
		tableSb.append("exchange INTEGER,");
		tableSb.append("slot_id INTEGER,");
		tableSb.append("hash INTEGER,");
		// This is a composite key, so there is one hash row per exchange and slot pair, and
		// inserting the same pair again conflicts.
		tableSb.append("primary key (exchange, slot_id)");
		tableSb.append(")");
		Logger.logVerbose("StockSqliteOpenHelper", "tableSb length = "
				+ tableSb.length());
		db.execSQL(tableSb.toString());
	}

	private void createCodeListTable(SQLiteDatabase db) {
		Logger.logVerbose("StockSqliteOpenHelper", "createCodeListPropTable");
		StringBuilder tableSb = new StringBuilder(200);
		tableSb.append("create table if not exists ");
		tableSb.append("codelist");
		tableSb.append("(");
		tableSb.append("exchange INTEGER,");
		tableSb.append("code TEXT,");
		tableSb.append("name TEXT,");
		tableSb.append("pinyin TEXT,");
		tableSb.append("type1 INTEGER,");
		tableSb.append("type2 INTEGER,");
		tableSb.append("type3 INTEGER,");
		tableSb.append("slot_id INTEGER,");
		tableSb.append("connect_type INTEGER,");
		tableSb.append("name_chn TEXT,");
		tableSb.append("name_chi TEXT,");
		tableSb.append("name_eng TEXT,");
		tableSb.append("extname TEXT,");
		// A code is unique only within its exchange, so the same code under two exchanges gives
		// two separate rows.
		tableSb.append("primary key (exchange, code)");
		tableSb.append(")");
		Logger.logVerbose("StockSqliteOpenHelper", "tableSb length = "
				+ tableSb.length());
		db.execSQL(tableSb.toString());
	}

	private void createBrokerTable(SQLiteDatabase db) {
		// broker_no is the primary key, so each broker number can be stored only once.
		db.execSQL("create table if not exists gf_broker(broker_no TEXT PRIMARY KEY,participant_id TEXT,version TEXT,short_name_hk TEXT,short_name TEXT,participant_name_chinese TEXT,participant_name TEXT)");
	}

	private void createBrokerVersionTable(SQLiteDatabase db) {
		// The table holds one version string per broker_name.
		db.execSQL("create table if not exists gf_broker_version(broker_name TEXT PRIMARY KEY,broker_version TEXT)");
	}

}
