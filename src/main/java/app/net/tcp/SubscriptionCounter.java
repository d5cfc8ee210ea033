/*
 * Keeps a reference count per instrument. sub increments and returns the new count; unsub
 * decrements, returns what remains and removes the entry when it reaches zero.
 */
package app.net.tcp;

import com.gf.mobile.model.adapter.packet.quote.SubscribeMode;

import java.util.HashMap;

public class SubscriptionCounter {

	private HashMap<String, Integer> counts = new HashMap<String, Integer>();

	private synchronized int increment(String key) {
		int val = 1;
		if (counts.containsKey(key)) {
			val += counts.get(key);
		}
		counts.put(key, val);
		return val;
	}

	private synchronized int decrement(String key) {
		// Unsubscribing an unknown key returns 0 without creating an entry, so counts never go
		// negative. For example, two subs and then three unsubs return 1, 2, 1, 0, 0.
		int val = 0;
		if (counts.containsKey(key)) {
			val = counts.get(key) - 1;
			if (val <= 0) {
				counts.remove(key);
			} else {
				counts.put(key, val);
			}
			return val;
		}
		return val;
	}


	public int updateSubscription(String instrument, SubscribeMode mode) {
		if (instrument == null) {
			return 0;
		}
		if (mode == SubscribeMode.sub) {
			return increment(instrument);
		}

		if (mode == SubscribeMode.unsub) {
			return decrement(instrument);
		}
		// A null instrument, or a mode other than sub or unsub, leaves the counts unchanged and
		// returns 0.
		return 0;
	}
}
