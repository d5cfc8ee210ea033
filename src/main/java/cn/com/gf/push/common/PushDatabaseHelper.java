/*
 * Persists push messages, tag key/value pairs and configuration entries in a local SQLite database
 * made of three tables: message2, tag2 and config2. Each public method opens the helper's
 * database, runs its query or write, and closes the cursor and the database in its finally block,
 * so no connection is held between calls. Tags carry a dirty marker and a dirty_id that let a
 * caller change or delete a tag locally, collect the pending changes with getDirtyTags, and then
 * settle them with clearDirtyTag, removeDeletedTag or purgeDeletedTags. Saved messages are capped
 * by trimming the oldest rows whenever saveMessage sees MESSAGE_MAX_COUNT rows. Most failures are
 * printed or logged and turned into a null, zero or no-op result rather than thrown; onUpgrade is
 * the only method that rethrows.
 */
package cn.com.gf.push.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.log.Logger;
import push.base.core.util.ConfigSource;
import cn.com.gf.push.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Read methods return null for both an empty result and a failure, so callers cannot tell the two
 * apart. Write methods return nothing and never report whether a row was actually touched.
 */
public class PushDatabaseHelper extends SQLiteOpenHelper{
	
	public PushDatabaseHelper(Context paramContext) {
		// Schema version 2 is what decides whether onUpgrade or onDowngrade runs, based on the
		// version stored in the database file.
		super(paramContext, "Message.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		
		// The mid, tag and key primary keys make each of them unique, and saveMessage and the tag
		// and config upserts depend on that. The IF NOT EXISTS clauses let onUpgrade repeat these
		// same statements after dropping the tables.
		paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS message2 (mid TEXT PRIMARY KEY, channel TEXT, recvAt INTEGER, clickAt INTEGER, notifyid INTEGER, ack INTEGER, click INTEGER, remove INTEGER, data TEXT)");
		paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tag2 (tag TEXT PRIMARY KEY, value TEXT, dirty INTEGER, dirty_id INTEGER)");
		paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS config2 (key TEXT PRIMARY KEY, value TEXT)");
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade goes through the same branches as an upgrade. Opening a database stored at
		// version 3 or higher with this version-2 helper reaches the oldVer > 2 branch, which
		// recreates all three tables empty.
		this.onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVer, int newVer) {
		Logger.log("PnsStore", "upgradeing from %d to %d", new Object[] { Integer.valueOf(oldVer), Integer.valueOf(newVer)  });
		try {
			
			// Only the exact step from 1 to 2 keeps data. Any other pair with oldVer of 2 or lower
			// matches neither branch and leaves the tables as they are.
			if((oldVer == 1) && (newVer == 2))
			{
				paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS message2");
				paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS tag2");
				paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS config2");
				paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS message2 (mid TEXT PRIMARY KEY, channel TEXT, recvAt INTEGER, clickAt INTEGER, notifyid INTEGER, ack INTEGER, click INTEGER, remove INTEGER, data TEXT)");
				paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tag2 (tag TEXT PRIMARY KEY, value TEXT, dirty INTEGER, dirty_id INTEGER)");
				paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS config2 (key TEXT PRIMARY KEY, value TEXT)");
				// Maps the old pushmessage columns by position: pushAt becomes recvAt and the old
				// click becomes clickAt. The notifyid, ack, click and remove columns all start at
				// 0, so none of the migrated messages show up in getPendingMessages.
				paramSQLiteDatabase.execSQL("INSERT INTO message2 SELECT mid,channel,pushAt,click,0,0,0,0,data FROM pushmessage");
				paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS pushmessage");
			}
			else
			{
				// Drops the old pushmessage table too, in case it is still there, before
				// rebuilding the three current tables with no rows.
				if( oldVer>2 )
				{
					paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS pushmessage");

					paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS message2");
					paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS tag2");
					paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS config2");

					paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS message2 (mid TEXT PRIMARY KEY, channel TEXT, recvAt INTEGER, clickAt INTEGER, notifyid INTEGER, ack INTEGER, click INTEGER, remove INTEGER, data TEXT)");
					paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tag2 (tag TEXT PRIMARY KEY, value TEXT, dirty INTEGER, dirty_id INTEGER)");
					paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS config2 (key TEXT PRIMARY KEY, value TEXT)");
				}
			}
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
			// Rethrowing lets the open fail instead of leaving a half-migrated schema quietly in
			// use.
			throw e;
		}
		
		
	}
	
	// ----------------------------------------------------------------
	// Tag & Config methods
	// ----------------------------------------------------------------
	
	public String getConfig( String paramString )
	{
		// The cursor is held as an Object and cast at each use, and the finally block closes it
		// only if query returned one.
		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		try{
			localSQLiteDatabase = getReadableDatabase();
			localObject1 = localSQLiteDatabase.query("config2", new String[]{"value"}, "key = ?", new String[]{ paramString }, null, null, null);
			
			// A returning try still runs the finally block, so the cursor and database are closed
			// after the value has been read.
			if (((Cursor)localObject1).getCount() > 0){
				
				((Cursor)localObject1).moveToFirst();
				return ((Cursor)localObject1).getString(0);
			}
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
		// Reached when the key has no row or when the query threw.
		return null;
	}
	
	public Map<String,String> getConfigMap(){
		
		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		// Stays null unless at least one row exists, so an empty config2 table gives null, not an
		// empty map.
		Map<String,String> config = null;
		
		try{
			localSQLiteDatabase = getReadableDatabase();
			localObject1 = localSQLiteDatabase.query("config2", new String[]{"key", "value"}, null, null, null, null, null);
			
			if(((Cursor)localObject1).getCount() > 0){
				
				config = new HashMap<String, String>();
				
				((Cursor)localObject1).moveToFirst();
				
				// Walks the rows in the order SQLite returns them. Keys are unique in config2, so
				// put never overwrites an entry.
				while(!((Cursor)localObject1).isAfterLast()){
					
					String k = ((Cursor)localObject1).getString(0);
					String v = ((Cursor)localObject1).getString(1);
					
					config.put(k, v);
					
					((Cursor)localObject1).moveToNext();
				}
				return config;
				
			}
		}catch(Exception e){
			
			e.printStackTrace();
			
		}finally{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
				
			}
		}
		return config;
	}
	
	public Map<String,String> getTagMap(){
		
		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		
		try{
			localSQLiteDatabase = getReadableDatabase();
			// Leaves out rows marked -1, meaning deleted locally and not yet purged. Both clean
			// tags (0) and pending tags (1) are returned, so the map shows the state as the app
			// sees it.
			localObject1 = localSQLiteDatabase.query("tag2", new String[]{"tag", "value"}, "dirty >= '0'", null, null, null, null);
			
			if(((Cursor)localObject1).getCount() > 0){
				
				Map<String,String> tags = new HashMap<String, String>();
				
				((Cursor)localObject1).moveToFirst();
				
				while(!((Cursor)localObject1).isAfterLast()){
					
					String k = ((Cursor)localObject1).getString(0);
					String v = ((Cursor)localObject1).getString(1);
					
					tags.put(k, v);
					
					((Cursor)localObject1).moveToNext();
				}
				
				// Unlike the other readers, this method swallows the exception without printing
				// it. An error or an empty selection both return null.
				return tags;
				
			}
		}catch(Exception e){
		}finally{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
		return null;
	}
	
	public List<TagEntry> getDirtyTags()
	{
		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		List<TagEntry> localArrayList = null;
		
		try{
			localSQLiteDatabase = getReadableDatabase();
			// Picks every pending change: dirty 1 for a set tag and -1 for a deleted one. TagEntry
			// reads the four columns by position, so their order here must match its constructor.
			localObject1 = localSQLiteDatabase.query("tag2", new String[]{"tag", "value", "dirty", "dirty_id"}, "dirty != '0'", null, null, null, null);
			
			if (((Cursor)localObject1).getCount() > 0){
				
				localArrayList = new ArrayList<>();
				
				((Cursor)localObject1).moveToFirst();
				
				while(!((Cursor)localObject1).isAfterLast())
				{
					TagEntry localTagEntry = new TagEntry((Cursor)localObject1);
					localArrayList.add(localTagEntry);
					((Cursor)localObject1).moveToNext();
				}
				
				return localArrayList;
			}
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
				
			}
		}
		
		// Null when no tag is dirty or the query failed.
		return localArrayList;
	}
	
	public void saveTag( String tag , String value  , long dirtyId){

		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		
		try{
			
			localSQLiteDatabase = getWritableDatabase();
			String[] columns = new String[] { "tag" };
			String[] args = new String[] { tag };
			
			// Checks whether the tag exists and then chooses update or insert. Both paths leave
			// the row with dirty 1 and the given dirty_id, which turns a row that was marked
			// deleted (-1) back into a pending set.
			localObject1 = localSQLiteDatabase.query("tag2", columns, "tag = ?", args, null, null, null);
			
			if (((Cursor)localObject1).getCount() > 0)
			{
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("value", value);
				// Marks the value as unsent. It stays 1 until clearDirtyTag resets it or
				// markTagDeleted changes it to -1.
				localContentValues.put("dirty", Integer.valueOf(1));
				
				localContentValues.put("dirty_id", dirtyId);
				localSQLiteDatabase.update("tag2", localContentValues, "tag = ?", args);
			}
			else
			{
				// First write for this tag. The row is created already dirty, so the next
				// getDirtyTags call picks it up.
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("tag", tag);
				localContentValues.put("value", value);
				localContentValues.put("dirty", Integer.valueOf(1));
				localContentValues.put("dirty_id", dirtyId);
				localSQLiteDatabase.insert("tag2", null, localContentValues);
			}
			
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally
		{
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
				
			}
		}
		
	}

	public void clearDirtyTag(String tag){

		SQLiteDatabase localSQLiteDatabase = null;

		try {

			localSQLiteDatabase = getWritableDatabase();
			String[] args = new String[]{ tag };
			ContentValues localContentValues = new ContentValues();
			// Resetting dirty_id to 0 as well detaches the row from any batch id given earlier.
			localContentValues.put("dirty", 0);
			
			localContentValues.put("dirty_id", 0);

			// The dirty = 1 condition leaves a tag alone if it was marked deleted (-1) in the
			// meantime, so that deletion is still pending. A tag that is already clean is also
			// left unchanged.
			localSQLiteDatabase.update("tag2", localContentValues, "tag = ? AND "+"dirty"+"='1'", args);

		} catch (Exception e) {
			
		} finally {
			try{
				if (localSQLiteDatabase != null)
					localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public void markTagDeleted( String tag , long dirtyId)
	{
		SQLiteDatabase localSQLiteDatabase = null;
		try
		{
			
			localSQLiteDatabase = getWritableDatabase();
			String[] localObject1 = new String[] { tag };
			ContentValues localContentValues = new ContentValues();
			// Overwrites whatever state the tag had. If no row exists for the tag, the update
			// matches nothing and no deletion marker is stored.
			localContentValues.put("dirty", Integer.valueOf(-1));
			
			localContentValues.put("dirty_id", dirtyId);
			localSQLiteDatabase.update("tag2", localContentValues, "tag = ?", localObject1);
			
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
		
	}

	public void removeDeletedTag(String paramString) {
		
		SQLiteDatabase localSQLiteDatabase = null;
		try	{
			
			localSQLiteDatabase = getWritableDatabase();
			// Only deletes the row while it is still marked -1. If saveTag revived the tag after
			// it was marked, the row survives.
			localSQLiteDatabase.delete("tag2", "tag = ? AND dirty='-1'", new String[]{ paramString });
		
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public void purgeDeletedTags(long dirtyId)
	{
		SQLiteDatabase localSQLiteDatabase = null;
		try{
			localSQLiteDatabase = getWritableDatabase();
			// Removes every deleted tag that shares this dirty_id in one statement. For example,
			// after markTagDeleted("a", 7) and markTagDeleted("b", 7), purgeDeletedTags(7) removes
			// both rows, while a tag deleted under id 8 stays.
			localSQLiteDatabase.delete("tag2", "dirty='-1' AND dirty_id = ?", new String[]{ String.valueOf(dirtyId ) });
			
		}catch(Exception localPushException){
			localPushException.printStackTrace();
		}finally{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public void updateTagDirtyId( String tag, long dirtyId)
	{
		SQLiteDatabase localSQLiteDatabase = null;
		
		try
		{
			localSQLiteDatabase = getWritableDatabase();
			String[] arrayOfString = new String[] { tag };
			ContentValues localContentValues = new ContentValues();
			
			localContentValues.put("dirty_id", dirtyId );
			// Only rows with pending sets (dirty 1) get the new id. Deleted rows keep the id they
			// were marked with.
			localSQLiteDatabase.update("tag2", localContentValues, "tag = ? AND dirty='1'", arrayOfString);
		}
		catch (Exception localPushException)
		{
			localPushException.printStackTrace();
		}
		finally
		{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public void syncConfig( ConfigSource paramPushConfigSource)
	{
		// A null map from the source ends the sync before the database is opened.
		Map<String,String> configObject = paramPushConfigSource.getConfigMap();
		// Keys missing from the source map are not touched, so config2 can still hold entries that
		// the source no longer lists.
		if(configObject == null)return;
		
		Object localObject1 = null;
		String[] arrayOfString = new String[1];
		Object localObject6 = "key";
		arrayOfString[0] = ((String)localObject6);
		SQLiteDatabase localSQLiteDatabase = null;

		try{
			localSQLiteDatabase = getWritableDatabase();
			Iterator<String> localIterator = configObject.keySet().iterator();

			while(localIterator.hasNext()){
				
				String k = localIterator.next();
				
				String v = configObject.get(k);
				// This existence check decides between update, insert or delete below. It is run
				// once per key, and its cursor is closed at the end of each pass.
				localObject1 = localSQLiteDatabase.query("config2", arrayOfString, "key = ?", new String[]{ k }, null, null, null);
				
				// a null value removes the key, otherwise it is updated or inserted
				if(v != null)
				{
					if (((Cursor)localObject1).getCount() > 0){
						ContentValues localContentValues = new ContentValues();
						localContentValues.put("value", v);
						localSQLiteDatabase.update("config2", localContentValues, "key = ?", new String[]{ k });
					}
					else
					{
						ContentValues localContentValues = new ContentValues();
						localContentValues.put("key", k);
						localContentValues.put("value", v);
						localSQLiteDatabase.insert("config2", null, localContentValues);
					}
				}
				else if (((Cursor)localObject1).getCount() > 0)localSQLiteDatabase.delete("config2", "key = ?", new String[]{ k });
				
				
				((Cursor)localObject1).close();
			}
			
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			try{
				// Closes the last cursor again. That is harmless after the loop, and if an
				// exception broke the loop early it closes the one still open.
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public String getTagValue(String tag){

		Cursor localSQLiteDatabase = null;
		SQLiteDatabase localSQLiteDatabase1 = null;
		String value = null;
		
		try{

			localSQLiteDatabase1 = getReadableDatabase();
			String[] columns = new String[] { "value" };
			String[] args = new String[] { tag };
			// Returns a value only for tags that are not marked deleted, which matches getTagMap.
			localSQLiteDatabase = localSQLiteDatabase1.query("tag2", columns, "tag = ? AND dirty >= '0'", args, null, null, null);
			
			if (localSQLiteDatabase.getCount() > 0){
				
				localSQLiteDatabase.moveToFirst();

				value = localSQLiteDatabase.getString(0);
			}

		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
			
		}finally{
			
			try{
				if(localSQLiteDatabase != null )localSQLiteDatabase.close();
				if (localSQLiteDatabase1 != null)localSQLiteDatabase1.close();
			}catch(Exception e){
				
			}
		}
		// Null when the tag is missing or marked deleted, or when the query failed.
		return value;
	}

	// ----------------------------------------------------------------
	// message2 methods
	// ----------------------------------------------------------------
	
	public void saveMessage( PnsMessage pmessage)
	{
		Cursor cursor = null;
		SQLiteDatabase database = null;
		try{
			database = getWritableDatabase();
			ContentValues localContentValues = new ContentValues();
			
			localContentValues.put("mid", pmessage.getMid());
			localContentValues.put("channel", pmessage.getChannel());
			localContentValues.put("recvAt", pmessage.getRecvAt());
			localContentValues.put("clickAt", pmessage.getClickAt());
			localContentValues.put("notifyid", pmessage.getNotifyid());
			localContentValues.put("ack", pmessage.getAck() );
			localContentValues.put("click", pmessage.getClick());
			localContentValues.put("remove", pmessage.getRemove());
			localContentValues.put("data", pmessage.getDataRaw());

			// With CONFLICT_REPLACE, saving a mid that already exists replaces the whole row,
			// including its ack, click and remove values, with the ones held by pmessage.
			database.insertWithOnConflict("message2", null, localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
			
			String[] columns = { "recvAt" };
			String query = "recvAt DESC";
			// Asks for at most MESSAGE_MAX_COUNT newest receive times, so getCount never goes
			// above that cap and only equals it once the table has at least that many rows.
			String limit =Integer.toString(MESSAGE_MAX_COUNT);
			cursor = database.query("message2", columns, null, null, null, null, query, limit);
			Long lastKeptValue = null;
			
			// once the limit is reached, drop everything from the 1001st newest message on
			if (cursor.getCount() >= MESSAGE_MAX_COUNT){
				// Index 1000 is the 1001st newest message. Its recvAt becomes the cut-off for the
				// delete below.
				cursor.moveToPosition(1000);
				lastKeptValue = Long.valueOf(cursor.getLong(0));
				cursor.close();
				cursor = null;
			}
			
			// The delete runs only when a cut-off was read and it is above 10000, so rows with
			// small recvAt values are never used to trim.
			if ((lastKeptValue != null) && (lastKeptValue.longValue() > 10000L)){
				String arg = Long.toString(lastKeptValue.longValue());
				
				// The comparison is <=, so every message with the same recvAt as the cut-off row
				// goes as well. For example, with 1200 rows, if rows 999 to 1001 share recvAt
				// 5000, all three are deleted and 999 rows remain.
				database.delete("message2", "recvAt <= ?", new String[]{ arg });
			}
			
		}catch (Exception e){
			
			Logger.logException(e);
		}finally{
			try{
				if (cursor != null)cursor.close();
				if (database != null)database.close();
			}catch(Exception e){
			}
		}

		
	}

	public void updateClickInfo(String mid, long clickAt, long click)
	{
		SQLiteDatabase localSQLiteDatabase = null;
		try
		{
			localSQLiteDatabase = getWritableDatabase();
			ContentValues localContentValues = new ContentValues();
			// A clickAt of 0 or less keeps the stored click time and updates only the other
			// fields.
			if (clickAt > 0){
				localContentValues.put("clickAt", Long.valueOf(clickAt));
				
			}
			localContentValues.put("click", Long.valueOf(click));
			// Recording a click also clears the remove flag and the notification id, so the
			// message no longer refers to a notification.
			localContentValues.put("remove", Integer.valueOf(0));
			localContentValues.put("notifyid", Integer.valueOf(0));
			localSQLiteDatabase.update("message2", localContentValues, "mid = ?", new String[] { mid });
		}
		catch (Exception localPushException)
		{
			Logger.logException(localPushException);
		}
		finally
		{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public void updateAck(String mid, long ack)
	{
		SQLiteDatabase localSQLiteDatabase = null;
		try
		{
			localSQLiteDatabase = getWritableDatabase();
			ContentValues localContentValues = new ContentValues();
			
			localContentValues.put("ack", Long.valueOf(ack));
			// An unknown mid matches no row and nothing is written.
			localSQLiteDatabase.update("message2", localContentValues, "mid = ?", new String[] { mid });
			
		}
		catch (Exception localPushException)
		{
			Logger.logException(localPushException);
		}
		finally
		{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
		
	}

	public void resetMessageClick(String mid, long clickAt, long remove) {
		
		SQLiteDatabase localSQLiteDatabase = null;
		
		try{
			localSQLiteDatabase = getWritableDatabase();
			ContentValues localContentValues = new ContentValues();
			
			// As in updateClickInfo, a time of 0 or less leaves clickAt as it is.
			if (clickAt > 0){
				localContentValues.put("clickAt", Long.valueOf(clickAt));
			}
			
			localContentValues.put("click", Integer.valueOf(0));
			// Clears click and stores remove instead. Together with updateClickInfo, this means a
			// message keeps whichever state was written last.
			localContentValues.put("remove", Long.valueOf(remove));
			localContentValues.put("notifyid", Integer.valueOf(0));
			localSQLiteDatabase.update("message2", localContentValues, "mid = ?", new String[] { mid });
			
		}catch (Exception localPushException){
			
			Logger.logException(localPushException);
			
		}finally{
			try{
				if (localSQLiteDatabase != null)
			        localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
	}

	public List<MessageRecord> getPendingMessages(){
		
		Cursor localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		List<MessageRecord> localArrayList = null;
		try	{
			localSQLiteDatabase = getReadableDatabase();
			String[] columns = new String[] { "mid", "channel", "recvAt", "clickAt", "ack", "click", "remove" };
			// A message is pending when any of its ack, click or remove flags is non-zero.
			// MessageRecord reads these seven columns by position.
			String where = "ack != '0' OR click != '0' OR remove != '0'";
			localObject1 = localSQLiteDatabase.query("message2", columns, where, null, null, null, null);
			
			int count = ((Cursor)localObject1).getCount();
			
			if (count > 0){
				
				// The list is sized to the row count because every row is turned into a
				// MessageRecord.
				localArrayList = new ArrayList<>(count);
				((Cursor)localObject1).moveToFirst();
				
				while(!((Cursor)localObject1).isAfterLast()){
					
					MessageRecord localMessageRecord = new MessageRecord((Cursor)localObject1);
					localArrayList.add(localMessageRecord);
					((Cursor)localObject1).moveToNext();
				}
				
				return localArrayList;
			}

		}catch(Exception localPushException){
			Logger.logException(localPushException);
		}finally
		{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
			}
		}
		// Null when there are no pending messages or the query failed.
		return localArrayList;
	}

	public int countUnclicked(){

		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		int i = 0;
		try{
			
			localSQLiteDatabase = getReadableDatabase();
			
			localSQLiteDatabase = getReadableDatabase();
			String[] columns = new String[] { "mid" };
			// Counts messages whose clickAt is exactly 0, meaning no positive click time was ever
			// stored by updateClickInfo or resetMessageClick.
			String selection = "clickAt = ?";
			String[] selectionArgs = new String[1];
			selectionArgs[0] = "0";
			
			localObject1 = localSQLiteDatabase.query("message2", columns, selection, selectionArgs, null, null, null);
			// getCount is the number of matching rows, which gives the count without reading any
			// columns.
			i = ((Cursor)localObject1).getCount();
		}catch (Exception localPushException){

			localPushException.printStackTrace();
			
		} finally {
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase != null)localSQLiteDatabase.close();
			}catch(Exception e){
				
			}
		}
		return i;
	}

	public List<PushMessage> loadMessages( int offset , int limit)
	{
		SQLiteDatabase localSQLiteDatabase1 = null;
		List<PushMessage> localArrayList1 = null;
		Object localObject1 = null;
		PnsMessage localPnsMessage = new PnsMessage();
		try{
			
			localSQLiteDatabase1 = getReadableDatabase();
			String[] columns = new String[] { "mid", "channel", "recvAt", "clickAt", "ack", "click", "remove", "data" };
			String query = "recvAt DESC";
			// Loads every message newest first and then skips to the requested page on the cursor,
			// instead of using LIMIT and OFFSET in SQL.
			localObject1 = localSQLiteDatabase1.query("message2", columns, null, null, null, null, query);
			int count = ((Cursor)localObject1).getCount();
			
			// An offset at or past the end returns null instead of an empty list. For example,
			// with 5 messages and offset 5, nothing is read.
			if ((count <= 0) || (count <= offset)){
				
				localArrayList1 = null;
			}
			else{
				// The capacity is the number of rows left after the offset, capped by limit. For
				// example, with 10 rows, offset 8 and limit 5, it is min(5, 2) = 2.
				List<PushMessage> localArrayList = new ArrayList<>(Math.min(limit, count - offset));
				localArrayList1 = localArrayList;
				((Cursor)localObject1).move(offset + 1);
				
				while(!((Cursor)localObject1).isAfterLast()){
					
					// The same PnsMessage instance is filled again for each row before being
					// passed to the PushMessage constructor.
					localPnsMessage.setMid(((Cursor)localObject1).getString(0));
					localPnsMessage.setChannel(((Cursor)localObject1).getString(1));
					localPnsMessage.setRecvAt(((Cursor)localObject1).getLong(2));
					localPnsMessage.setClickAt(((Cursor)localObject1).getLong(3));
					localPnsMessage.setAck(((Cursor)localObject1).getInt(4));
					localPnsMessage.setClick(((Cursor)localObject1).getInt(5));
					localPnsMessage.setRemove(((Cursor)localObject1).getInt(6));
					localPnsMessage.setData(((Cursor)localObject1).getString(7));
					localArrayList.add(new PushMessage(localPnsMessage));
					((Cursor)localObject1).moveToNext();
					
					// The size check runs after each add, so a page that is not empty always holds
					// at least one message. For example, with 10 rows, offset 3 and limit 4,
					// positions 3 to 6 are returned.
					if (localArrayList.size() >= limit){
						break;
					}
				}
				return localArrayList;
			}

		}catch(Exception localPushException){
			localPushException.printStackTrace();
		}finally
		{
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase1 != null)localSQLiteDatabase1.close();
			}catch(Exception e){
			}
		}
		return localArrayList1;
	}

	public List<PushMessage> loadUnclickedMessages(int offset, int limit)
	{
		SQLiteDatabase localSQLiteDatabase1 = null;
		List<PushMessage> localArrayList1 = null;
		Object localObject1 = null;
		PnsMessage localPnsMessage = new PnsMessage();
		try
		{
			localSQLiteDatabase1 = getReadableDatabase();
			String[] columns = new String[] { "mid", "channel", "recvAt", "clickAt", "ack", "click", "remove", "data" };
			String selection = "clickAt = ?";
			String[] selectionArgs = new String[1];
			selectionArgs[0] = "0";
			String query = "recvAt DESC";
			// Paging works as in loadMessages, but only over messages whose clickAt is 0.
			localObject1 = localSQLiteDatabase1.query("message2", columns, selection, selectionArgs, null, null, query);
			int count = ((Cursor)localObject1).getCount();
			
			if ((count <= 0) || (count <= offset)){
				
				localArrayList1 = null;
			}
			else
			{
				List<PushMessage> localArrayList = new ArrayList<>(Math.min(limit, count - offset));
				localArrayList1 = localArrayList;
				((Cursor)localObject1).move(offset + 1);
				
				while(!((Cursor)localObject1).isAfterLast()){
					
					localPnsMessage.setMid(((Cursor)localObject1).getString(0));
					localPnsMessage.setChannel(((Cursor)localObject1).getString(1));
					localPnsMessage.setRecvAt(((Cursor)localObject1).getLong(2));
					localPnsMessage.setClickAt(((Cursor)localObject1).getLong(3));
					localPnsMessage.setAck(((Cursor)localObject1).getInt(4));
					localPnsMessage.setClick(((Cursor)localObject1).getInt(5));
					localPnsMessage.setRemove(((Cursor)localObject1).getInt(6));
					localPnsMessage.setData(((Cursor)localObject1).getString(7));
					// Forces click and clickAt to 0 on the returned copy, whatever click value the
					// row holds. clickAt is already 0 because of the selection.
					localPnsMessage.setClick(0L);
					localPnsMessage.setClickAt(0L);
					localArrayList.add(new PushMessage(localPnsMessage));
					((Cursor)localObject1).moveToNext();
					// Paging stops at limit here as in loadMessages.
					if (localArrayList.size() >= limit){
						break;
					}
				}
				return localArrayList;
			}
		}catch (Exception localPushException){
			localPushException.printStackTrace();
		}finally	{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase1 != null)localSQLiteDatabase1.close();
			}catch(Exception e){
			}
		}
		return localArrayList1;
	}
	
	public PnsMessage getMessage( String mid)
	{
		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase1 = null;
		
		PnsMessage localPnsMessage = null;
		
		try	{
			
			localSQLiteDatabase1 = getReadableDatabase();
			String[] columns = new String[] { "mid", "channel", "recvAt", "clickAt", "ack", "click", "remove", "data" };
			String selection = "mid = ?";
			String[] selectionArgs = new String[1];
			
			selectionArgs[0] = mid;
			String query = "recvAt DESC";
			// mid is the primary key, so at most one row matches and the recvAt ordering has no
			// effect.
			localObject1 = localSQLiteDatabase1.query("message2", columns, selection, selectionArgs, null, null, query);
			
			if (((Cursor)localObject1).getCount() > 0)
			{
				((Cursor)localObject1).moveToFirst();
				localPnsMessage = new PnsMessage();
				localPnsMessage.setMid(((Cursor)localObject1).getString(0));
				localPnsMessage.setChannel(((Cursor)localObject1).getString(1));
				localPnsMessage.setRecvAt(((Cursor)localObject1).getLong(2));
				localPnsMessage.setClickAt(((Cursor)localObject1).getLong(3));
				localPnsMessage.setAck(((Cursor)localObject1).getInt(4));
				localPnsMessage.setClick(((Cursor)localObject1).getInt(5));
				localPnsMessage.setRemove(((Cursor)localObject1).getInt(6));
				localPnsMessage.setData(((Cursor)localObject1).getString(7));
				return localPnsMessage;
			}
			
		}catch(Exception localPushException){
			
			localPushException.printStackTrace();
		}finally{
			
			try{
				if (localObject1 != null)((Cursor)localObject1).close();
				if (localSQLiteDatabase1 != null)localSQLiteDatabase1.close();
			}catch(Exception e){
			
			}
		}
		
		// Null when no message has this mid or the query failed.
		return localPnsMessage;
	}

	public int countMessages(){

		Object localObject1 = null;
		SQLiteDatabase localSQLiteDatabase = null;
		int localObject2 = 0;
		try {

			localSQLiteDatabase = getReadableDatabase();
			String[] columns = new String[] { "mid" };
			localObject1 = localSQLiteDatabase.query("message2", columns, null, null, null, null, null);
			// Reads the total number of rows, which saveMessage keeps near its trimming threshold.
			localObject2 = ((Cursor)localObject1).getCount();
		} catch (Exception localPushException) {
			
			localPushException.printStackTrace();
		} finally {

			try {
				if (localObject1 != null)
					((Cursor) localObject1).close();
				if (localSQLiteDatabase != null)
					localSQLiteDatabase.close();
			} catch (Exception e) {
				
			}
		}
		// Returns 0 if the query failed.
		return ((Integer) localObject2).intValue();
	}

	
	/**
	 * A snapshot of a message's delivery state without its data. It is built from a cursor whose
	 * columns are, in order, mid, channel, recvAt, clickAt, ack, click and remove, as
	 * getPendingMessages selects them.
	 */
	public static class MessageRecord
	{
		public String mid;
		public long click;
		public long clickAt;
		public String channel;
		public long recvAt;
		public long remove;
		public long ack;

		/**
		 * Reads the current row only. The caller must have moved the cursor onto a row first and
		 * is responsible for moving it on.
		 */
		public MessageRecord(Cursor cursor){
			this.mid = cursor.getString(0);
			this.channel = cursor.getString(1);
			this.recvAt = cursor.getLong(2);
			this.clickAt = cursor.getLong(3);
			this.ack = cursor.getLong(4);
			this.click = cursor.getLong(5);
			this.remove = cursor.getLong(6);
		}
	}
	
	/**
	 * A tag row as returned by getDirtyTags. dirty is 1 for a pending set and -1 for a pending
	 * deletion, and dirtyId is the batch id that was given when that change was recorded.
	 */
	public static class TagEntry{
		
		public int dirty;

		public long dirtyId;
		public String tag;
		public String value;

		/**
		 * Columns are read by position, so the cursor must select tag, value, dirty and dirty_id
		 * in that order.
		 */
		public TagEntry(Cursor paramCursor){
			this.tag = paramCursor.getString(0);
			this.value = paramCursor.getString(1);
			this.dirty = paramCursor.getInt(2);

			this.dirtyId = paramCursor.getLong(3);
		}
	}
	
	/**
	 * Used as the query limit and the trim trigger in saveMessage. That method reads row position
	 * 1000 once the cap is reached, so trimming only works while this value is above 1000.
	 */
	public static int MESSAGE_MAX_COUNT = 1200;
}
