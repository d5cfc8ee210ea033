/*
 * Makes sure the bundled SQLite database is present and current before the rest of startup runs.
 * startLoad copies it when the file cannot be opened, or when the version stored in preferences is
 * below currVersion. The copy unzips a gzip raw resource into the app's databases folder. It then
 * records the new version and calls CodeListDbHelper.queryAll. Whatever happens, onLoadEnd hands
 * control to the next loader.
 */
package com.gf.gfglobal.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.broker.CodeListDbHelper;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;
import com.gf.app.util.PrefsUtils;
import com.gf.favstock.FavStockManager;
import com.gf.gfglobal.R;
import com.gf.mobile.common.util.FileUtil;
import com.gf.mobile.common.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabasePrepareLoader extends Loader {
  private static final String TAG = "DatabasePrepareTask";

  public static String DB_NAME = "gf_client_stock.db";

  /**
   * This is static and set by each constructor call, for example ".../databases/". It ends with a
   * separator so DB_NAME can be appended directly.
   */
  private static String dbDir;
  private Context context;

  public DatabasePrepareLoader(LauncherModel launcher) {
    super(launcher);
    Logger.logVerbose(TAG, "new DatabasePrepareTask");
    context = launcher.context;
    dbDir = context.getDatabasePath(DB_NAME).getParent() + File.separator;
  }

  private boolean databaseExists() {
    Logger.info(TAG, "checkDataBaseExist");
    SQLiteDatabase checkDB = null;
    try {
      String myPath = dbDir + DB_NAME;
      // A failed read-only open is taken to mean the file is missing or unusable; the exception is
      // swallowed and checkDB stays null.
      checkDB = SQLiteDatabase.openDatabase(myPath, null,
                                            SQLiteDatabase.OPEN_READONLY);
    } catch (SQLiteException e) {
    }
    if (checkDB != null) {
      checkDB.close();
    }

    boolean result = checkDB == null ? false : true;
    Logger.info(TAG, "checkDataBaseExist result = " + result);
    return result;
  }

  // Unpacks the bundled gzip database into the app's databases folder.
  private void copyDatabase() throws IOException{
    Logger.info(TAG, "copyDataBase begin");
    String name = dbDir + DB_NAME;
    File file = new File(dbDir);
    // An existing database file is deleted before the new one is written.
    if (!file.exists()) {
      file.mkdir();
      Logger.info(TAG, "mkdir");
    } else {
      Logger.info(TAG, "deleteDatabase");
      FileUtil.deleteFile(name);
    }

    FileOutputStream myOutput = null;
    InputStream myInput = null;
    try {
      myOutput = new FileOutputStream(name);

      myInput = context.getResources().openRawResource(R.raw.sys_data);
      byte[] result = Utils.unGZip(myInput);
      // If unzipping returns null, nothing is written and the new file stays empty.
      if (result != null) {
        myOutput.write(result);
        myOutput.flush();
      }
    } catch (FileNotFoundException e) {
      Logger.error(TAG, e.toString());
      e.printStackTrace();
    } finally {
    try {
      if (myInput != null)
        myInput.close();
      if (myOutput != null)
        myOutput.close();
    } catch (IOException e) {
      Logger.error(TAG, e.toString());
      e.printStackTrace();
    }
    }
    Logger.logVerbose(TAG, "copyDataBase end");
  }

  private void initFavStock() {
    FavStockManager.checkAddFavTestFlag();
  }

  /**
   * Raising this makes every install with a lower stored version recopy the bundled database on
   * its next start.
   */
  private static int currVersion = 2;

  private void saveDbVersion() {
    PrefsUtils.putInt4(PrefKeys.codelistDbVersionKey, currVersion);
  }

  @Override
  public void startLoad() {
    super.startLoad();
    Logger.logVerbose(TAG, "startLoad");

    // For example, a fresh install reads preVersion 0, and 0 < 2, so the copy runs. Afterwards 2
    // is stored, and later starts skip the copy as long as the file opens.
    if (!databaseExists() || needUpdate()) {
      try {
        copyDatabase();
        initFavStock();
        saveDbVersion();
        CodeListDbHelper.queryAll();
      } catch (IOException e) {
        e.printStackTrace();
        Logger.info(TAG, "error copying database " + e.toString());
      } catch (Throwable e) {
        Logger.info(TAG, "error copying database " + e.toString());
      }
    }
    onLoadEnd();
  }

  public boolean needUpdate() {
    int preVersion = PrefsUtils.getInt2(PrefKeys.codelistDbVersionKey, 0);
    Logger.info(TAG, "needUpdate preVersion " + preVersion + " currVersion " +
        currVersion);
    if (preVersion < currVersion) {
      return true;
    }
    return false;
  }

  @Override
  public String loaderName() {
    return TAG;
  }
}
