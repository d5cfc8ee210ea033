/*
 * Static helpers around the support-library fingerprint manager: one opens the system security
 * settings screen, and two report whether fingerprint hardware is present and whether any
 * fingerprint is enrolled.
 */
package com.gf.app.security.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintUtils {

   public static void openSecuritySettings(Context context) {
         try {
                       context.startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
               } catch (Exception e) {
                       context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
               }
   }

   public static boolean hasEnrolledFingerprints2(Context context) {
         return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
   }

   public static boolean isHardwareDetected2(Context context) {
         return FingerprintManagerCompat.from(context).isHardwareDetected();
   }
}
