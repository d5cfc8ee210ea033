/*
 * Logs the outcome of a stats upload, either the error code with its message or the raw response,
 * and does nothing else.
 */
package com.gf.gfglobal.report;

import com.gf.app.http.HttpCallback;
import com.gf.app.util.Logger;

final class ReportLogCallback implements HttpCallback{
  private static final String TAG = "ContentValues";

  @Override
  public void onError(int code, String errorMsg) {
    Logger.info(TAG, code+":"+errorMsg);
  }

  @Override
  public void onSuccess(String response) {
    Logger.info(TAG, response);
  }
}
