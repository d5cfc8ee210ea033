/*
 * A fluent holder for one table name and WHERE clause that query, update and delete all reuse, so
 * table and where must be set first; the ? placeholders in the selection are filled in order from
 * selectionArgs.
 */
package com.gf.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the table and selection of one provider call and runs it on the given database.
 */
public class TableQueryBuilder {
	private String table;
	private String selection;
	private String[] selectionArgs;

	public TableQueryBuilder table(String table) {
		this.table = table;
		return this;
	}

	/**
	 * A null selection matches every row, so update or delete after where(null, null) affects the
	 * whole table.
	 */
	public TableQueryBuilder where(String selection, String[] selectionArgs) {
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		return this;
	}

	public Cursor query(SQLiteDatabase db, boolean distinct, String[] projection, String sortOrder, String groupBy) {
		// The having and limit arguments are passed as null, so no HAVING clause or row limit is
		// applied.
		return db.query(distinct, table, projection, selection, selectionArgs, groupBy, null, sortOrder, null);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		return db.update(table, values, selection, selectionArgs);
	}

	public int delete(SQLiteDatabase db) {
		return db.delete(table, selection, selectionArgs);
	}
}
