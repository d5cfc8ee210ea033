/*
 * Mutable host, port and display name for one server entry; lastPing starts at 0 and this class
 * never sets it.
 */
package app.grpc.client;

public class ServerAddress {
    public String host;
    public int port;
    public String name;
    public long lastPing;

    public ServerAddress(String host, int port, String name) {
        this.host = host;
        this.port = port;
        this.name = name;
    }
}
