/*
 * Tracks the device's network type and SIM operator in static fields, which GetNetworkState
 * refreshes whenever a broadcast reaches onReceive or a caller asks directly. The type comes from
 * the active NetworkInfo, with mobile subtypes mapped to finer names, and is cached in sNetType
 * for GetNetType. The operator is re-read only when that type changes. When a connection exists
 * and the caller requests it, a "check" event is sent to PnsService.
 */
package cn.com.gf.push.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import gf.push.base.util.StringUtils;

/**
 * network status
 * 
 * 
 */
public class NetStatus extends BroadcastReceiver {

	static public String GetNetType() {
		return sNetType;
	}

	/**
	 * Returns false only when the derived type is "none", meaning no active network or one that is
	 * neither connected nor connecting; bUpdateNetType only decides whether the "check" event is
	 * sent.
	 */
	static public boolean GetNetworkState(Context ctx, boolean bUpdateNetType) {
		String netType = "";
		boolean bNetworkConnected = true;

		// get activenetworkinfo
		ConnectivityManager connectMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = null;
		if (null != connectMgr) {
			activeNetworkInfo = connectMgr.getActiveNetworkInfo();
		}

		// get active network type
		if (activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting()) {
			int activeNetype = activeNetworkInfo.getType();

			// A connected network reporting type -1 is still recorded as "none" and so counts as
			// disconnected.
			if (activeNetype == -1) {
				netType = "none";
			} else if (activeNetype == ConnectivityManager.TYPE_WIFI) {
				netType = "wifi";
			} else if (activeNetype == ConnectivityManager.TYPE_MOBILE) {
				switch (activeNetworkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					netType = "1xrtt";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					netType = "cdma";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					netType = "edge";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					netType = "evdo_0";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					netType = "evdo_a";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					netType = "evdo_b";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					netType = "gprs";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					netType = "hsdpa";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					netType = "hspa";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					netType = "hsupa";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					netType = "umts";
					break;
				// Numeric subtypes without a named constant here are mapped directly; for example,
				// subtype 13 yields "lte" and 20 yields "nr".
				case 13:  
					netType = "lte";
					break;
                // Subtype 15 shares the "hspa" name with the HSPA constant above.
                case 15:  
                	netType = "hspa";
                	break;
				case 11:
					netType = "iden";
					break;
				case 14:
					netType = "ehrpd";
					break;
				case 17:
				    netType = "td_scdma";
				    break;
				case 20:
					netType = "nr";
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				default:
					netType = "unknown";
					break;
				}
			} else {
				// Connected networks other than wifi or mobile get "unknown".
				netType = "unknown";
			}
		} else {
			netType = "none";
		}

		bNetworkConnected = !netType.equals("none");

		if (StringUtils.isChanged(sNetType, netType)) {
			sNetType = netType;

			// Errors while reading the operator are swallowed, which leaves the previous operator
			// in place.
			try {
				TelephonyManager manager = (TelephonyManager) ctx
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (manager != null) {
					sOperator = manager.getSimOperator();
				}
			} catch (Exception e) {
			}
		}

		if (bNetworkConnected && bUpdateNetType) {
			PnsService.sendEvent(ctx, "check");
		}
		
		return bNetworkConnected;
	}

	static public String GetOperator() {
		// A null or empty operator falls back to "00000", the same as the initial value.
		return sOperator == null || sOperator.length() == 0 ? "00000"
				: sOperator;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null)
			return;

		// Every broadcast both refreshes the cached state and, if a connection exists, sends the
		// "check" event.
		GetNetworkState(context, true);
	}

	static private String sNetType = "unknown";
	static private String sOperator = "00000";
}
