/*
 * Keeps a local SQLite copy of a securities code list and answers searches against it.
 * replaceCodeList writes server market slots into two tables: codelist, with one row per security
 * tagged with exchange and slot id, and codelist_prop, with one hash per exchange and slot.
 * queryCodeListHashes reads those hashes back into a CodeListReq.MarketHash. queryStocks and
 * queryStock turn codelist rows into PageData through readStock. Every method holds the
 * CodeListDbHelper class monitor, so a read waits for a running write; errors are logged and
 * swallowed.
 */
package app.broker;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.tencent.mars.xlog.Log;

import app.cache.model.PageData;

import gf.quote.api.client.CodeListReq;
import gf.quote.api.client.CodeListRsp;
import gf.quote.common.LangType;
import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecurityName;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Only static methods and no fields; each call fetches the StockSqliteOpenHelper instance again
 * rather than caching a database handle.
 */
public class CodeListDbHelper {

    /**
     * Searches the code list by exchange, type and text.
     *
     * @param pageSize       maximum number of results; 0 or less returns all matches
     * @param text           text matched against pinyin, name and code
     * @param continueRegion exchanges to search in, or null for all
     * @param allSector      whether sectors and indices are included
     * @return the matching stocks
     */
    public static List<PageData> queryStocks(int pageSize, String text, int[] continueRegion, boolean allSector) {
        // Same monitor that queryStock's synchronized static modifier and replaceCodeList take, so
        // a search never runs while the code list is being rewritten.
        synchronized (CodeListDbHelper.class) {
            Logger.debug("CodeListDBHelper", "queryStocks  content = " + text);
            List<PageData> stockList = new ArrayList<PageData>();
            try {
                SQLiteOpenHelper helper = StockSqliteOpenHelper.getInstance(AppContext.application);
                SQLiteDatabase db = helper.getReadableDatabase();

                List<String> whereArgs = new ArrayList<String>();
                StringBuilder sb = new StringBuilder();

                // One OR-joined equality test per array element, e.g. {1, 2} gives "(exchange=? or
                // exchange=?)" with args "1", "2"; an empty array is treated like null and adds no
                // exchange filter.
                if (continueRegion != null && continueRegion.length > 0) {
                    sb.append("(exchange=?");
                    whereArgs.add(String.valueOf(continueRegion[0]));
                    for (int i = 1; i < continueRegion.length; i++) {
                        sb.append(" or exchange=?");
                        whereArgs.add(String.valueOf(continueRegion[i]));
                    }
                    sb.append(")");
                }

                // Each later clause is prefixed with " and " only when something is already in the
                // builder, so the clauses combine in any mix without a leading "and".
                if (!allSector) {
                    if (sb.length() > 0) {
                        sb.append(" and ");
                    }
                    sb.append("(type1 != ? and type1 != ?)");

                    whereArgs.add(String.valueOf(SecuType1.ST_SECTOR.getValue()));
                    whereArgs.add(String.valueOf(SecuType1.ST_INDEX.getValue()));
                }

                // Substring match on all three columns; the same "%text%" pattern is added three
                // times because each ? takes its own argument, in clause order.
                if (!TextUtils.isEmpty(text)) {
                    if (sb.length() > 0) {
                        sb.append(" and ");
                    }
                    sb.append("(pinyin like ? or name like ? or code like ?)");
                    whereArgs.add("%" + text + "%");
                    whereArgs.add("%" + text + "%");
                    whereArgs.add("%" + text + "%");
                }

                // With no region, allSector true and empty text, both stay null and the query
                // returns the whole table.
                String whereClause = null;
                if (sb.length() > 0) {
                    whereClause = sb.toString();
                }

                String[] selectArgs = null;
                if (whereArgs.size() > 0) {
                    selectArgs = new String[whereArgs.size()];
                    whereArgs.toArray(selectArgs);
                }
                // No orderBy is given, so rows come in SQLite's own order and a page size keeps
                // the first rows of that order.
                Cursor cursor = db.query("codelist", null, whereClause, selectArgs, null, null, null);
                if (cursor != null) {
                    // count is raised after each row and the cursor only moves on while count is
                    // below pageSize; with pageSize 3 rows one to three are read and the loop
                    // breaks after the third. An empty cursor is already after last and yields an
                    // empty list.
                    if (pageSize > 0) {
                        int count = 0;
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            PageData stock = readStock(cursor);
                            stockList.add(stock);

                            count++;
                            if (pageSize > count) {
                                cursor.moveToNext();
                            } else {
                                break;
                            }
                        }
                    } else {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            PageData stock = readStock(cursor);
                            stockList.add(stock);

                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // The list returned still holds any rows read before the exception.
                Logger.debug("CodeListDBHelper", "股票查找异常：" + e.toString());
            }
            Logger.debug("CodeListDBHelper", "queryStocks end ");
            return stockList;
        }
    }

    /**
     * Returns the first row matching exchange and code, or null when none matches or the query
     * fails.
     */
    public synchronized static PageData queryStock(int exchange, String code) {
        Logger.debug("CodeListDBHelper", "queryStock begin");
        PageData stock = null;
        try {
            SQLiteOpenHelper helper = StockSqliteOpenHelper.getInstance(AppContext.application);
            SQLiteDatabase db = helper.getReadableDatabase();

            String whereClause = "exchange=? and code=?";
            String[] selectArgs = new String[]{String.valueOf(exchange), code};
            Cursor cursor = db.query("codelist", null, whereClause, selectArgs, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();

                // The break makes this loop read at most one row, like an if.
                while (!cursor.isAfterLast()) {
                    stock = readStock(cursor);
                    break;
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.debug("CodeListDBHelper", "股票查找异常：" + e.toString());
        }
        return stock;
    }

    /**
     * Reads every codelist row through readStock and discards the results; nothing is returned or
     * stored.
     */
    public static void queryAll() {
        synchronized (CodeListDbHelper.class) {
            Logger.debug("CodeListDBHelper", "queryAll begin");
            try {
                SQLiteOpenHelper helper = StockSqliteOpenHelper.getInstance(AppContext.application);
                SQLiteDatabase db = helper.getReadableDatabase();

                Cursor cursor = db.query("codelist", null, null, null, null, null, null);
                if (cursor != null) {
                    // Starting from before the first row, moveToNext visits every row, the same
                    // set the moveToFirst and isAfterLast loops cover.
                    while (cursor.moveToNext()) {
                        readStock(cursor);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.debug("CodeListDBHelper", "股票查找异常：" + e.toString());
            }
        }
    }

    /**
     * Maps the current cursor row to PageData without moving the cursor; pinyin goes to label,
     * name_chi to title, name_chn to subtitle, name_eng to body and extname to pageKey. Every
     * named column must be in the cursor.
     */
    private static PageData readStock(Cursor cursor) {
        PageData stock = new PageData();
        stock.setExchange(cursor.getInt(cursor.getColumnIndex("exchange")));
        stock.setCode(cursor.getString(cursor.getColumnIndex("code")));
        stock.setName(cursor.getString(cursor.getColumnIndex("name")));
        stock.setLabel(cursor.getString(cursor.getColumnIndex("pinyin")));

        stock.setSecuType1(cursor.getInt(cursor.getColumnIndex("type1")));
        stock.setSecuType2(cursor.getInt(cursor.getColumnIndex("type2")));
        stock.setSecuType3(cursor.getInt(cursor.getColumnIndex("type3")));

        stock.setConnectType(cursor.getInt(cursor.getColumnIndex("connect_type")));
        stock.setTitle(cursor.getString(cursor.getColumnIndex("name_chi")));
        stock.setSubtitle(cursor.getString(cursor.getColumnIndex("name_chn")));
        stock.setBody(cursor.getString(cursor.getColumnIndex("name_eng")));
        stock.setPageKey(cursor.getString(cursor.getColumnIndex("extname")));

        return stock;
    }

    /**
     * Applies all market slots in one transaction and returns true only after it commits. Any
     * failed insert or exception ends the transaction without marking it successful, so all
     * deletes and inserts of this call are rolled back and false is returned. The two monitors are
     * always taken in this order.
     */
    public static boolean replaceCodeList(List<CodeListRsp.MarketSlot> marketSlotList) {
        synchronized (CodeListDbHelper.class) {
            synchronized (StockSqliteOpenHelper.class) {
                SQLiteOpenHelper helper = StockSqliteOpenHelper.getInstance(AppContext.application);
                // Declared outside the try so the catch can still end the transaction.
                SQLiteDatabase db = null;

                // Compiled lazily once and reused for every market and slot; the finally closes
                // them on every exit path, including the early returns.
                SQLiteStatement stockStatement = null;
                SQLiteStatement slotStatement = null;

                try {
                    int count = 0;
                    db = helper.getWritableDatabase();
                    db.beginTransaction();
                    Logger.debug("CodeListDBHelper", "代码链写入数据开始时间：" + System.currentTimeMillis());
                    Logger.debug("CodeListDBHelper", "代码链数据 market num：" + marketSlotList.size());
                    for (CodeListRsp.MarketSlot marketSlot : marketSlotList) {
                        List<CodeListRsp.Slot> slots = marketSlot.slots;
                        Logger.debug("CodeListDBHelper", "更新市场 Exchange = " + marketSlot.exchange + " slotsize = " + (marketSlot.slots == null ? 0 : marketSlot.slots.size()));
                        int exch = marketSlot.exchange.getValue();

                        String exchg = String.valueOf(marketSlot.exchange.getValue());
                        // override true means a full rebuild: all rows of this exchange in both
                        // tables are deleted first. Null or false means only the slots in the
                        // response are replaced.
                        Boolean needRebuild = marketSlot.override != null && marketSlot.override.booleanValue() ? true : false;

                        if (needRebuild) {
                            Logger.debug("CodeListDBHelper", "codelist table needRebuild exchange=" + marketSlot.exchange);
                            db.delete("codelist", "exchange=?", new String[]{exchg});
                            db.delete("codelist_prop", "exchange=?", new String[]{exchg});
                        }

                        // Skipped after any rebuild delete, so a market with override true and
                        // null slots ends with no rows for that exchange.
                        if (slots == null) {
                            continue;
                        }

                        // Compiled only when the first market with slots arrives; if none has
                        // slots both stay null and the finally skips closing them.
                        if (stockStatement == null) {
                            String sql = "INSERT OR REPLACE INTO codelist(exchange,code,name,pinyin,type1,type2,type3,slot_id,connect_type,name_chn,name_chi,name_eng,extname) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            stockStatement = db.compileStatement(sql);
                        }

                        if (slotStatement == null) {
                            String sql = "INSERT  OR REPLACE INTO codelist_prop(exchange,slot_id,hash) VALUES(?,?,?)";
                            slotStatement = db.compileStatement(sql);
                        }

                        for (CodeListRsp.Slot slot : slots) {
                            // Incremental mode clears only the slots present in the response: with
                            // stored slots 1 to 5 and response slots 2 and 4, rows of 2 and 4 are
                            // replaced and 1, 3 and 5 stay.
                            if (!needRebuild) {
                                db.delete("codelist", "exchange=? and slot_id=?", new String[]{exchg, String.valueOf(slot.id)});
                                db.delete("codelist_prop", "exchange=? and slot_id=?", new String[]{exchg, String.valueOf(slot.id)});
                            }

                            // exchange, slot_id, hash
                            slotStatement.bindLong(1, (long) exch);
                            slotStatement.bindLong(2, (long) slot.id);
                            slotStatement.bindLong(3, (long) slot.hash);

                            // executeInsert returns the new row id or -1 on failure; the slot's
                            // securities are written only after its hash row succeeds.
                            long ret = slotStatement.executeInsert();
                            if (ret >= 0) {
                                if (slot.secus != null) {
                                    // Counts the slot's securities before inserting them; the
                                    // total is used only in the log.
                                    count += slot.secus.size();
                                    for (CodeListRsp.Secu stock : slot.secus) {
                                        // Bindings persist between executions, but all thirteen
                                        // are bound again for each security, so no value leaks
                                        // from the previous row.
                                        stockStatement.bindLong(1, (long) exch);
                                        // Unlike name and pinyin, code has no null guard;
                                        // bindString throws on null, and the catch then rolls back
                                        // and returns false.
                                        stockStatement.bindString(2, stock.code);
                                        // Missing name and pinyin are stored as empty strings
                                        // because bindString does not accept null.
                                        if (stock.name == null) {
                                            stockStatement.bindString(3, "");
                                        } else {
                                            stockStatement.bindString(3, stock.name);
                                        }
                                        if (stock.pinyin == null) {
                                            stockStatement.bindString(4, "");
                                        } else {
                                            stockStatement.bindString(4, stock.pinyin);
                                        }
                                        // Missing type enums and connect type are stored as 0.
                                        long type1Value = 0;
                                        if (stock.type1 != null) {
                                            type1Value = stock.type1.getValue();
                                        }
                                        stockStatement.bindLong(5, type1Value);
                                        long type2Value = 0;
                                        if (stock.type2 != null) {
                                            type2Value = stock.type2.getValue();
                                        }
                                        stockStatement.bindLong(6, type2Value);
                                        long type3Value = 0;
                                        if (stock.type3 != null) {
                                            type3Value = stock.type3.getValue();
                                        }
                                        stockStatement.bindLong(7, type3Value);
                                        stockStatement.bindLong(8, slot.id);
                                        long connectType = 0;
                                        if (stock.connect_type != null) {
                                            connectType = stock.connect_type;
                                        }
                                        stockStatement.bindLong(9, connectType);

                                        // Names in other languages are ignored; if one language
                                        // appears more than once, the last non-empty name wins,
                                        // and a language with none stays "".
                                        String chn = "";
                                        String eng = "";
                                        String chi = "";
                                        String ext_name = "";
                                        List<SecurityName> secu_names = stock.secu_names;
                                        if (secu_names != null) {
                                            for (SecurityName secuName : stock.secu_names) {
                                                if (secuName != null && !TextUtils.isEmpty(secuName.name)) {
                                                    if (secuName.lang.getValue() == LangType.LANG_CHN.getValue()) {
                                                        chn = secuName.name;
                                                    } else if (secuName.lang.getValue() == LangType.LANG_CHI.getValue()) {
                                                        chi = secuName.name;
                                                    } else if (secuName.lang.getValue() == LangType.LANG_ENG.getValue()) {
                                                        eng = secuName.name;
                                                    }
                                                }
                                            }
                                        }

                                        stockStatement.bindString(10, chn);
                                        stockStatement.bindString(11, chi);
                                        stockStatement.bindString(12, eng);

                                        // A null ext_name is stored as an empty string.
                                        if (stock.ext_name != null) {
                                            Log.i("devtest", "extname" + stock.ext_name);
                                            ext_name = stock.ext_name;
                                        }
                                        stockStatement.bindString(13, ext_name);

                                        ret = stockStatement.executeInsert();
                                        if (ret < 0) {
                                            Logger.debug("CodeListDBHelper", "股票插入失败 code = " + stock.code);
                                            // Ending without setTransactionSuccessful discards
                                            // everything done in this call, including deletes and
                                            // inserts of earlier markets.
                                            db.endTransaction();
                                            return false;
                                        }
                                    }
                                }
                            } else {
                                Logger.debug("CodeListDBHelper", "属性插入失败 slotId = " + slot.id);
                                db.endTransaction();
                                return false;
                            }
                        }
                    }
                    // Reached only when every slot and security insert succeeded.
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    Logger.debug("CodeListDBHelper", "代码链写入数量：" + count);
                    Logger.debug("CodeListDBHelper", "代码链写入数据完成时间：" + System.currentTimeMillis() + "\n\n");
                    return true;
                } catch (Exception e) {
                    // Ending the transaction here rolls it back; endTransaction is wrapped because
                    // it may itself throw, and control then falls through to return false.
                    Logger.error("CodeListDBHelper", "代码链写入异常：" + e.toString());
                    if (db != null) {
                        try {
                            db.endTransaction();
                        } catch (Exception ignored) {
                        }
                    }
                } finally {
                    if (slotStatement != null) {
                        slotStatement.close();
                    }
                    if (stockStatement != null) {
                        stockStatement.close();
                    }
                }
                return false;
            }
        }
    }

    /**
     * Returns a MarketHash for the exchange; slot_hash is set only when codelist_prop has rows for
     * it, otherwise only the exchange is set. After an exception the builder is still built with
     * whatever was set.
     */
    public static CodeListReq.MarketHash queryCodeListHashes(Exchange exchange) {
        synchronized (CodeListDbHelper.class) {
            Logger.debug("CodeListDBHelper", "queryCodeListHashs exchange=" + exchange);
            CodeListReq.MarketHash.Builder builder = new CodeListReq.MarketHash.Builder();
            builder.exchange(exchange);

            try {
                TreeMap<Integer, Integer> tree = new TreeMap<Integer, Integer>();
                SQLiteOpenHelper helper = StockSqliteOpenHelper.getInstance(AppContext.application);
                SQLiteDatabase db = helper.getReadableDatabase();

                String whereClause = "exchange=?";
                String[] selectArgs = new String[]{String.valueOf(exchange.getValue())};

                Cursor cursor = db.query("codelist_prop", null, whereClause, selectArgs, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // exch here holds the slot id read from the row.
                        int exch = cursor.getInt(cursor.getColumnIndex("slot_id"));
                        int hash = cursor.getInt(cursor.getColumnIndex("hash"));

                        // The TreeMap keeps slot ids sorted, so the highest id is its last key.
                        tree.put(exch, hash);
                        cursor.moveToNext();
                    }

                    cursor.close();
                }
                Logger.debug("CodeListDBHelper", "queryCodeListHashs db record num=" + tree.size());

                if (tree.size() > 0) {
                    // One hash per slot id from 1 to the highest stored id; missing slots get 0
                    List<Integer> hashList = new ArrayList<Integer>();
                    int maxExch = tree.lastEntry().getKey();
                    // Each slot id i lands at list index i - 1: stored slots {1: 7, 3: 9} give [7,
                    // 0, 9]. Ids below 1 are never included.
                    for (int i = 1; i <= maxExch; i++) {
                        if (tree.get(i) == null) {
                            hashList.add(0);
                        } else {
                            int hash = tree.get(i);
                            hashList.add(hash);
                        }
                    }
                    builder.slot_hash(hashList);
                    Logger.debug("CodeListDBHelper", "queryCodeListHashs hashSize =" + hashList.size());
                }
                Logger.debug("CodeListDBHelper", "\n\n");
            } catch (Exception e) {
                Logger.debug("CodeListDBHelper", "代码链hash查找异常：" + e.toString());
            }
            // Built even after an exception, carrying the exchange and any hashes already set.
            return builder.build();
        }
    }
}
