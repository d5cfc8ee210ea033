/*
 * Reads and writes the broker tables in the app's SQLite database and fills the shared map on
 * BrokerManager. loadAllBrokers rebuilds that map from stored rows, getBrokerVersion reads the
 * version saved with the last batch, and saveBrokers writes a batch and its version in one
 * transaction. All three hold the BrokerDao.class lock, so they never overlap.
 */
package app.broker;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

import java.util.HashMap;
import java.util.List;

public class BrokerDao {
	/**
	 * Expects the columns in the order broker_no, short_name, short_name_hk, as loadAllBrokers
	 * requests them; a later row with the same broker number overwrites the earlier map entry.
	 */
	public static void addBrokerFromCursor(Cursor cursor){ 
		BrokerEntry brokerEntry = new BrokerEntry();
		brokerEntry.brokerNo = cursor.getString(0);
		brokerEntry.shortName = cursor.getString(1);
		brokerEntry.shortNameHk = cursor.getString(2);
		BrokerManager.brokersByNo.put(brokerEntry.brokerNo, brokerEntry);
	}

	public static void loadAllBrokers() {
		synchronized (BrokerDao.class) {
			// A new map replaces the old one, so brokers no longer in the table drop out of
			// memory; if the query fails, the map holds only the rows read before the failure.
			BrokerManager.brokersByNo = new HashMap<>();
			Logger.logVerbose("BrokerDBHelper", "queryAll begin");
			Cursor cursor = null;
			try {
				SQLiteOpenHelper dbHelper = StockSqliteOpenHelper
						.getInstance(AppContext.application);
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				cursor =  db.query("gf_broker",
						new String[] { "broker_no", "short_name", "short_name_hk" },
						null, null, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						addBrokerFromCursor(cursor);
					}
					cursor.close();
				}
			} catch (Exception e) {
				Logger.error("BrokerDBHelper", "初始化经纪人席位异常：" + e.toString());
			}
		} // 结束同步块 end
	}

	public static String getBrokerVersion() {
		synchronized (BrokerDao.class) { // 同步块 begin
			// "0" is returned when no version row exists or the read fails.
			String brokerVersion = "0";
			Cursor cursor = null;
			try {
				SQLiteOpenHelper dbHelper = StockSqliteOpenHelper
						.getInstance(AppContext.application);
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				cursor = db.query("gf_broker_version", null, "broker_name=?",
						new String[] { "broker_key" }, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						// Reads the second column, so this depends on the table's column order; if
						// several rows match, the last one wins.
						brokerVersion = cursor.getString(1);
					}
					cursor.close();
				}
			} catch (Exception e) {
				Logger.logVerbose("BrokerDBHelper",
						"股票查找异常：" + e.toString());
			}
			return brokerVersion;
		} // 结束同步块 end
	}

	public synchronized static boolean saveBrokers(List<BrokerEntry> entries,
			String newBrokerVer) {
		// Besides the BrokerDao.class lock taken by synchronized, this also excludes any code that
		// locks StockSqliteOpenHelper.class.
		synchronized (StockSqliteOpenHelper.class) { // 同步块 begin
			SQLiteOpenHelper dbHelper = StockSqliteOpenHelper
					.getInstance(AppContext.application);
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				Logger.logVerbose("BrokerDBHelper", "经济人写入数据开始时间："
						+ System.currentTimeMillis());
				Logger.logVerbose("BrokerDBHelper",
						"代码链数据 market num：" + entries.size());
				for (int i = 0; i < entries.size(); i++) {
					BrokerEntry entry = entries.get(i);
					Logger.info("BrokerDBHelper", "更新市场 broker = "+entry.brokerNo+" short_name = "+entry.shortName);
					ContentValues values = new ContentValues();
					values.put("broker_no", entry.brokerNo);
					values.put("participant_id", entry.participantId);
					values.put("participant_name", entry.participantName);
					values.put("participant_name_chinese",
							entry.participantNameChinese);
					values.put("short_name", entry.shortName);
					values.put("version", entry.version);
					values.put("short_name_hk", entry.shortNameHk);
					// CONFLICT_REPLACE replaces a row that clashes on a unique constraint, so
					// re-sent brokers update in place rather than failing the batch.
					db.insertWithOnConflict("gf_broker", "", values,
							SQLiteDatabase.CONFLICT_REPLACE);
				} // for end
				// The version row is written in the same transaction, so the stored version only
				// advances when every entry was written; an empty list still stores the new
				// version and returns true.
				ContentValues values2 = new ContentValues();
				values2.put("broker_name", "broker_key");
				values2.put("broker_version", newBrokerVer);
				db.insertWithOnConflict("gf_broker_version", "", values2, SQLiteDatabase.CONFLICT_REPLACE);
				db.setTransactionSuccessful();
				db.endTransaction();
				Logger.info("BrokerDBHelper", "经济人队列写入数量：" + 0);
				Logger.info("BrokerDBHelper",
						"经纪人队列写入数据完成时间：" + System.currentTimeMillis()
								+ "\n\n");
				return true;
			} catch (Exception e) {
				// Ending the transaction without setTransactionSuccessful rolls back both the
				// entries and the version.
				Logger.error("BrokerDBHelper", "经济人写入异常：" + e.toString());
				try {
					if (db != null)
						db.endTransaction();
				} catch (Exception exception) {
				}
			} 
		} // 结束同步块 end
		return false;
	}
}
