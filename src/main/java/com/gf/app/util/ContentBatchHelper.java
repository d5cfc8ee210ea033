/*
 * Runs a batch of content provider operations on the given authority through the application's
 * ContentResolver, discarding per-operation results and reporting success as a boolean.
 */
package com.gf.app.util;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.gf.app.base.AppContext;

import java.util.ArrayList;

public class ContentBatchHelper {

	public static boolean applyBatch2(String authority, ArrayList<ContentProviderOperation> operations, String tag) {
		try {
			AppContext.application.getContentResolver().applyBatch(authority, operations);
			return true;

		} catch (RemoteException e) {
			Logger.error(tag, "RemoteException while applying content provider operations.");
		} catch (OperationApplicationException e) {
			Logger.error(tag, "OperationApplicationException while applying content provider operations.");
		}

		return false;
	}


}
