/*
 * Watches device tilt and, on entering a sideways band, returns orientation control to the sensor
 * if system auto-rotate is on.
 */
package com.gf.mobile.module.quote.stock.land;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.gf.app.util.DeviceInfo;

class OrientationListener extends OrientationEventListener {
  final StockQuotationLandActivity activity;

  OrientationListener(StockQuotationLandActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    // The bands are 31 to 149 and 211 to 329 degrees. autoRotated latches, so
    // setRequestedOrientation runs once per entry, and it resets outside the bands, including for
    // the -1 reported when the orientation is unknown.
    if ((orientation > 30 && orientation < 150) || (orientation > 210 && orientation < 330)) {
      if (!activity.autoRotated && DeviceInfo.isAutoRotateEnabled()) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      }
      activity.autoRotated = true;
    } else {
      activity.autoRotated = false;
    }
  }
}
