/*
 * Checks BiometricManager's availability rules, its encrypted key storage and its fingerprint scan
 * flow, all on Robolectric's shadow fingerprint manager. The manager and its key store are
 * singletons, reset before each test and again whenever the device model is changed. Scan results
 * reach a recording callback, and some only arrive after the main looper is idled.
 */
package com.gf.app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BiometricManagerTest {

    /**
     * Shadow of the system fingerprint service; the tests use it to set hardware and enrolled
     * prints and to play scan outcomes.
     */
    private ShadowFingerprintManager fingerprints;
    /**
     * Callback outcomes in arrival order, which the scan test reads by index.
     */
    private final List<String> results = new ArrayList<>();

    private final BiometricCallback callback = new BiometricCallback() {
        @Override public void onSuccess(String token) { results.add("success " + token); }
        @Override public void onError(int code, String detail) { results.add("error " + code + " " + detail); }
        @Override public void onFailure() { results.add("failure"); }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Both singletons are cleared so each test builds a fresh manager and key store.
        ReflectionHelpers.setStaticField(BiometricManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BiometricManager.class, "keystoreManager", null);
        // Reports a fingerprint sensor; the tests then set hardware detection themselves through
        // the shadow.
        shadowOf(AppContext.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints = org.robolectric.shadow.api.Shadow.extract(AppContext.application.getSystemService(FingerprintManager.class));
    }

    /**
     * Moves the main looper's clock forward so that posted and delayed work runs before results
     * are read.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void availabilityFollowsHardwareEnrolmentAndBlockList() {
        fingerprints.setIsHardwareDetected(false);
        // With no hardware detected, availability is 0.
        assertEquals(0, BiometricManager.getInstance().getAvailability());
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(0);
        // Availability follows the hardware only; with none enrolled, the enrolment status alone
        // is 0.
        assertEquals(BioConstants.AVAILABLE, BiometricManager.getInstance().getAvailability());
        assertEquals(0, BiometricManager.getInstance().getEnrolledStatus());
        fingerprints.setDefaultFingerprints(1);
        assertEquals(BioConstants.AVAILABLE, BiometricManager.getInstance().getEnrolledStatus());

        // On this model availability is UNAVAILABLE even though hardware is present; the instance
        // is reset first so the check runs on a freshly built manager.
        ShadowBuild.setModel("Android SDK built for x86");
        ReflectionHelpers.setStaticField(BiometricManager.class, "instance", null);
        assertEquals(BioConstants.UNAVAILABLE, BiometricManager.getInstance().getAvailability());
    }

    @Test
    public void keysAreSavedEncryptedLoadedAndTheTeeKeyIsBlockedOnListedDevices() throws Exception {
        String inner = "0123456789abcdef";
        String salt = "fedcba9876543210";
        BiometricManager manager = BiometricManager.getInstance();
        // The inner key is saved encrypted with the salt, and the salt is saved beside it.
        manager.saveKey("u1", CryptoManager.getInstance().encrypt(inner, salt), salt);
        // The trade password is encrypted with the inner key, so getTeeKey can only return it in
        // plain text by decrypting with the key saved for u1.
        manager.saveTee("u1", CryptoManager.getInstance().encrypt("trade-password", inner));

        assertEquals(inner, manager.loadKey("u1"));
        assertEquals("trade-password", manager.getTeeKey("u1"));
        // The stored value sits in the "BIO_" preferences under "tee-" plus the user id, and it
        // holds no plain password.
        String stored = AppContext.application.getSharedPreferences("BIO_", Context.MODE_PRIVATE).getString("tee-u1", "");
        assertTrue(!stored.isEmpty() && !stored.contains("trade-password"));
        // A salt that is not 16 characters decrypts nothing, so nothing is saved.
        manager.saveKey("u2", CryptoManager.getInstance().encrypt(inner, salt), "short");
        assertEquals("", manager.loadKey("u2"));

        // Although the value is still stored, getTeeKey returns "" on this model.
        ShadowBuild.setModel("sdk_gphone64_arm64");
        ReflectionHelpers.setStaticField(BiometricManager.class, "instance", null);
        assertEquals("", BiometricManager.getInstance().getTeeKey("u1"));
    }

    @Test
    public void scanGivesTheStoredTokenAFingerprintChangeGivesErrorUntilCleared() {
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        GFBaseActivity activity = Robolectric.buildActivity(GFBaseActivity.class).setup().get();

        BiometricManager.getInstance().authenticate(activity, callback);
        // The mismatch is recorded as "failure", results[0].
        fingerprints.authenticationFails();
        // One mismatch ends the session: no scan is listened to any more.
        assertThrows(IllegalStateException.class, fingerprints::authenticationSucceeds);
        BiometricManager.getInstance().authenticate(activity, callback);
        fingerprints.authenticationSucceeds();
        // The second authenticate ends in success; its token is read only after idling.
        idle(1000);
        assertEquals("failure", results.get(0));
        assertTrue(results.get(1).startsWith("success "));
        String token = results.get(1);

        // The enrolled fingerprints changed: the key manager remembered it.
        AppContext.application.getSharedPreferences("BIO_", Context.MODE_PRIVATE).edit()
                .putBoolean("fingerprint_changed", true).commit();
        BiometricManager.getInstance().authenticate(activity, callback);
        idle(300);
        // With the flag set, authenticate reports error -1000 without any scan taking place.
        assertEquals("error -1000 " + BioConstants.MSG_FINGERPRINT_CHANGED, results.get(2));

        BiometricManager.getInstance().clear();
        BiometricManager.getInstance().authenticate(activity, callback);
        fingerprints.authenticationSucceeds();
        idle(1000);
        assertTrue(results.get(3).startsWith("success "));
        // Clearing dropped the old token, so a new one is handed out.
        assertNotEquals(token, results.get(3));
    }
}
