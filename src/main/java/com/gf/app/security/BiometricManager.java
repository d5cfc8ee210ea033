/*
 * A lazily created singleton on the application context. It reports fingerprint hardware and
 * enrolment status, shows the fingerprint dialog and stores per-user secrets. Secrets go to the
 * private BIO_ preferences under "key-" or "tee-" plus the user id. Each value is encrypted by a
 * lazily initialised KeystoreManager before writing and decrypted after reading. saveKey must run
 * before saveTee for the same user, because saveTee unwraps its input with the key saveKey stored.
 * A device flagged as blocked at construction reports UNAVAILABLE and gets an empty tee key.
 */
package com.gf.app.security;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.security.fingerprint.FingerprintUtils;
import com.gf.app.security.fingerprint.auth.FingerprintDialog;
import com.gf.app.security.fingerprint.auth.FingerprintSecretStore;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.Logger;

public class BiometricManager {

    private static BiometricManager instance;
    private static String PREFIX = "BIO_";
    /**
     * Static and public, so it is shared by every caller; getKeystoreManager fills it on first
     * use.
     */
    public static KeystoreManager keystoreManager;
    private Context context;

    private BiometricManager(Context context) {
        this.context = context;
        // Read once, so this instance never sees later changes to the device flag.
        blocked = DeviceInfo.isBiometricBlocked();
    }


    public static BiometricManager getInstance() {
        if (instance == null) {
            instance = new BiometricManager(AppContext.application);
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return AppContext.application.getSharedPreferences(
                PREFIX, Context.MODE_PRIVATE);
    }

    public KeystoreManager getKeystoreManager() {
        if (keystoreManager == null) {
            KeystoreManager.init(this.context);
            keystoreManager = KeystoreManager.getInstance();
        }
        return keystoreManager;
    }

    private boolean blocked;

    /**
     * Returns AVAILABLE with hardware, 0 without it, and UNAVAILABLE whenever blocked, whatever
     * the hardware.
     */
    public int getAvailability() {
        int result = (FingerprintUtils.isHardwareDetected2(this.context)) ? BioConstants.AVAILABLE : 0;
        if (blocked) {
            result = BioConstants.UNAVAILABLE;
        }
        return result;
    }

    public int getEnrolledStatus() {
        // Needs both hardware and at least one enrolled fingerprint; unlike getAvailability it
        // ignores the blocked flag.
        if (FingerprintUtils.isHardwareDetected2(this.context) && FingerprintUtils.hasEnrolledFingerprints2(this.context)) {
            return BioConstants.AVAILABLE;
        }
        return 0;
    }

    public void clear() {
        // Touches only FingerprintSecretStore, not the BIO_ preferences written by setSecretKey.
        FingerprintSecretStore.getInstance().clear(AppContext.application);
    }

    public void authenticate(Activity activity, BiometricCallback callback) {
        String title = AppSettings.isZhHk() ? "驗證指紋" : "验证指纹";
        FingerprintDialog mBottomSheetDialog = new FingerprintDialog(activity);
        mBottomSheetDialog.setTitle(title);
        // One retry and not cancellable; the adapter passes the result on to the callback.
        mBottomSheetDialog.setRetryCount(1);
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.setListener(new FingerprintListenerAdapter(this, callback));
        mBottomSheetDialog.show();
    }

    public void saveTee(String userId, String outter) {
        try {
            // The inner key stored by saveKey is the CryptoManager key for unwrapping outter.
            String inner = this.loadKey(userId);
            // CryptoManager.decrypt returns null rather than throwing, and that null is passed on
            // to setSecretKey.
            String secretKey = CryptoManager.getInstance().decrypt(outter, inner);
            this.setSecretKey("tee-" + userId, secretKey);
        } catch (Exception ex) {
            Logger.logVerbose("BioManager", "teeSave error" + ex.toString());
        }
    }

    public String getTeeKey(String userId) {
        // A blocked device always gets an empty string, even if a tee key was saved.
        return !blocked ? this.getSecretKey("tee-" + userId) : "";
    }

    public String loadKey(String userId) {
        return this.getSecretKey("key-" + userId);
    }

    public void saveKey(String userId, String outter, String outterSalt) {
        try {
            // outterSalt is the CryptoManager key here, so it must be exactly 16 characters or the
            // result is null.
            String inner = CryptoManager.getInstance().decrypt(outter, outterSalt);
            this.setSecretKey("key-" + userId, inner);
        } catch (Exception ex) {
            Logger.logVerbose("BioManager", "keySave error" + ex.toString());
        }
    }


    /**
     * Failures are only logged, so callers cannot tell whether the value was stored.
     */
    public void setSecretKey(String key, String value) {
        try {
            value = this.getKeystoreManager().encrypt(value);
            // apply() writes to disk asynchronously, but the new value is readable from the
            // preferences at once.
            this.getPrefs().edit().putString(key, value).apply();
        } catch (Exception ex) {
            Logger.logVerbose("BioManager", "setEcretKeyByReferenceKey error" + ex.toString());
        }
    }

    public String getSecretKey(String key) {
        String value = "";
        try {
            // A missing entry gives an empty string, which is still passed to decrypt.
            value = this.getPrefs().getString(key, "");
            return this.getKeystoreManager().decrypt(value);
        } catch (Exception ex) {
            Logger.logVerbose("BioManager", "getSecretKeyByReferenceKey error" + ex.toString());
        }
        // Any exception also yields an empty string, indistinguishable from a missing entry.
        return "";
    }


}
