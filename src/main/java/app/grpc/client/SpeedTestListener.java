/*
 * Callback handed to SpeedTestTask by setListener; testspeed receives a list of server entries.
 */
package app.grpc.client;

import java.util.ArrayList;

public interface SpeedTestListener {
    void testspeed(ArrayList<ServerAddress> servers);
}
