/*
 * Holds a Handler and exposes hooks for unsubscribe, reset, heartbeat, received packets, text
 * messages and stop. unSubscribe only writes a log line, and the other methods take no action.
 */
package app.quote.domain;

import android.os.Handler;

import com.gf.app.util.Logger;
import com.gf.mobile.model.adapter.packet.quote.PushInPacket;

import java.util.List;

final class PushStatistics {

    private Handler handler;

    public PushStatistics(Handler handler) {
        this.handler = handler;
    }
    
    public synchronized void unSubscribe(List<String> topics) {
    	Logger.logVerbose("PushStatistics", "unSubscribe");
    }

    public synchronized void reset() {
    }

    public void onHeartbeat() {
    }

    public void onPacketReceived(PushInPacket packet) {
    }

    public void onMessage(String text) {
    }

    public void stop() {
    }

}
