/*
 * Builds the common properties and passes them to the Sensors Data SDK instance for the
 * application, then logs the result of its j() call; any exception is logged, not thrown.
 */
package com.gf.app.tracking;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SensorsInitializer {
	public static void init() {
		try {
			JSONObject jsonObject = CommonProperties.build();
			SensorsDataAPI.a(AppContext.application).a(jsonObject);
			Logger.logVerbose("SensorHelper", "initApp " + SensorsDataAPI.a(AppContext.application).j());
		} catch (Exception exception) {
            Logger.logVerbose("SensorHelper", "" + exception.toString());
		}
	}
	
}
