/*
 * Creates and versions the SQLite file behind the provider, which holds three favourite-stock
 * tables and two message tables. SQLiteOpenHelper calls onCreate for a new file, and onUpgrade or
 * onDowngrade when the stored version differs from the one passed to the constructor. Each table
 * builder drops its table before creating it, so calling it on an existing file empties that
 * table. onOpen runs on every open.
 */
package com.gf.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gf.app.util.Logger;

public class GFGlobalDatabaseHelper extends SQLiteOpenHelper {
	public GFGlobalDatabaseHelper(Context context) {
		// The name "gf_global_hk" is the file name on disk, and 3 is the schema version that is
		// compared with the stored one to choose between onUpgrade and onDowngrade.
		super(context, "gf_global_hk", null, 3);
	}

	private void createFavStockTable(SQLiteDatabase db) {
		String tableName = GFGlobalContract.FavStockTable.TABLE_NAME;
		// Dropping first lets onCreate run again on an existing file, as onDowngrade does, without
		// failing on an existing table. The stored rows are lost.
		db.execSQL("DROP TABLE IF EXISTS "+tableName);
		String sql = "CREATE TABLE " + tableName + "("
				+ GFGlobalContract.FavStockTable._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "exchange" + " INTEGER, "
				+ "stock_code" + " TEXT, "
				+ "sort" + " INTEGER, "
				+ "group_id" + " INTEGER, "
				+ "stock_name" + " TEXT, "
				+ "account" + " TEXT "
				+ ")";

		db.execSQL(sql);
	}

	private void createFavStockGroupTable(SQLiteDatabase db) {
		String tableName = GFGlobalContract.FavStockGroupTable.TABLE_NAME;
		db.execSQL("DROP TABLE IF EXISTS "+tableName);

		String sql = "CREATE TABLE " + tableName + "("
				+ GFGlobalContract.FavStockGroupTable._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "group_id" + " INTEGER, "
				+ "version" + " TEXT, "
				+ "group_name" + " TEXT, "
				+ "account" + " TEXT "
				+ ")";
		db.execSQL(sql);
	}
	
	private void createFavStockOperationTable(SQLiteDatabase db) {

		String tableName = GFGlobalContract.FavStockOperationTable.TABLE_NAME;
		db.execSQL("DROP TABLE IF EXISTS "+tableName);
		String sql = "CREATE TABLE " + tableName + "("
				+ GFGlobalContract.FavStockOperationTable._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "group_id" + " INTEGER, "
				+ "group_name" + " TEXT, "
				+ "stock_code" + " TEXT, "
				+ "exchange" + " INTEGER, "
				+ "account" + " TEXT, "
				+ "type" + " INTEGER "
				+ ")";

		db.execSQL(sql);
	}

	private void createMessageCenterTable(SQLiteDatabase db) {
		String tableName = GFGlobalContract.MessageCenterTable.TABLE_NAME;
		db.execSQL("DROP TABLE IF EXISTS "+tableName);
		// Here _ID is a plain INTEGER, not a primary key, so SQLite supplies no value for it, and
		// the row id returned by insert is the hidden rowid.
		String sql = "CREATE TABLE " + tableName + "("
				+ GFGlobalContract.MessageCenterTable._ID +" INTEGER, "
				+"msgId" + " TEXT,  "
				+"uid" + " TEXT, "
				+"ctime" + " TEXT, "
				+"time" + " INTEGER, "
				+"type" + " TEXT, "
				+"ctype" + " TEXT, "
				+"title" + " TEXT, "
				+"content" + " TEXT, "
				+"flag" + " TEXT, "
				+"is_read" + " INTEGER, "
				+"isLocalClicked" + " INTEGER, "
				+"extern"+ " TEXT, "
						+" UNIQUE ("+"msgId"
						+","+"uid"
						+") ON CONFLICT REPLACE)";

		db.execSQL(sql);
	
	}

	private void createMessageGroupTable(SQLiteDatabase db){
		String tableName = GFGlobalContract.MessageGroupTable.TABLE_NAME;
		db.execSQL("DROP TABLE IF EXISTS "+tableName);
		String sql = "CREATE TABLE " + tableName + "("

				+GFGlobalContract.MessageGroupTable._ID +" INTEGER, "
				+"_group" + " TEXT PRIMARY KEY, "
				+"ui_priority" + " INTEGER, "
				+"group_name" + " TEXT, "
				+"group_name_t" + " TEXT, "
				+"pushLock" + " TEXT, "
				+"group_config_ver" + " TEXT, "
				+"latestItemDescrption" + " TEXT, "
				+"latestItemUpdateTime" + " TEXT, "
				+"latestItemTime" + " TEXT, "
				+"ignorePush" + " INTEGER, "
				+"is_read" + " INTEGER "
				+")";

		db.execSQL(sql);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("GFGlobalDatabase", "db create");
		createFavStockTable(db);
		createFavStockGroupTable(db);
		createFavStockOperationTable(db);
		createMessageCenterTable(db);
		createMessageGroupTable(db);
		Logger.error("GFGlobalDatabase", "db init data");
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.info("GFGlobalDatabase", "onDowngrade, old: " + oldVersion + ", new: " + newVersion);
		// Only the favourite-stock table is dropped here, and a failed drop, such as a missing
		// table, is only logged. The onCreate call below then drops and recreates all five tables,
		// so after a downgrade every table is empty.
		String [] dropExecSQL = {GFGlobalContract.FavStockTable.TABLE_NAME };
		for (int i = 0; i < dropExecSQL.length; i++) {
			try {
				db.execSQL("DROP TABLE " + dropExecSQL[i]);
			} catch (Exception e) {
				Logger.warn("GFGlobalDatabase",  "drop table failed:" + dropExecSQL[i]);
			}
		}
		//如果版本回退，再次创建需要使用的表
		onCreate(db);

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if(!db.isReadOnly()){
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 3: Include MessageGroup
		Logger.info("GFGlobalDatabase", "onUpgrade, old: " + oldVersion + ", new: " + newVersion);
		// Versions 1 and 2 lack only message_group, so an upgrade to 3 creates that table and
		// leaves the other four tables and their rows as they are.
		if (oldVersion < 3) {
			createMessageGroupTable(db);
		}
	}

}
