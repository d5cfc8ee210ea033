/*
 * Handles a notification click that carries an encrypted payload. For five known channel values it
 * recovers a DES key by RSA-decrypting the Base64 "key" extra with the embedded public key. It
 * then decrypts the Base64 "message" extra with that DES key and forwards the plaintext to
 * PnsService as a "click" action. The activity does no other work and finishes at the end of
 * onCreate.
 */
package cn.com.gf.push.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import util.log.Logger;

/**
 * Decrypts the message of a clicked vendor notification and passes it on to PnsService.
 */
public class HelperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = this.getIntent();
			String channel = intent.getStringExtra("channel");
			String key = intent.getStringExtra("key");
			String msg = intent.getStringExtra("message");

			// Any other channel, including a null one, skips decryption and the activity just
			// finishes.
			if ("oppo".equals(channel) || "hw".equals(channel)
					|| "mz".equals(channel) || "vivo".equals(channel)
					|| "xm".equals(channel))
			{
				byte[] key2 = Base64.decode(key, Base64.DEFAULT);
				byte[] message2 = Base64.decode(msg, Base64.DEFAULT);

				// the DES key is RSA-encrypted, the message itself DES-encrypted
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
				X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
				KeyFactory factory = KeyFactory.getInstance("RSA");
				PublicKey pk = factory.generatePublic(spec);
				cipher.init(Cipher.DECRYPT_MODE, pk);
				byte[] decrypted = cipher.doFinal(key2);
				// DESKeySpec reads the first 8 bytes of the RSA output, so the decrypted key must
				// be at least 8 bytes long or key creation throws.
				DESKeySpec desKeySpec = new DESKeySpec(decrypted);
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

				Cipher cipher2 = Cipher.getInstance("DES");
				cipher2.init(Cipher.DECRYPT_MODE, secretKey);
				byte[] text = cipher2.doFinal(message2);

				// The plaintext bytes are turned into a String with the platform default charset.
				PnsService.sendAction(this, "click", channel, new String(text));
			}
		}
		catch (Exception e) {
			// A failure in decoding, key setup or decryption is logged here and nothing is
			// forwarded.
			Logger.warn(TAG, "exception: %s", e.getMessage());
			Logger.error(e);
		}
		// Runs after success and failure alike, so the activity never stays open.
		finish();
	}

	static final String PUBLIC_KEY = ""; // 部分推送公钥

	static final String TAG = HelperActivity.class.getSimpleName();
}
