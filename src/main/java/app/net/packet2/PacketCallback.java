/*
 * Receives the outcome of a request: a payload string on success, or a code and message on error.
 */
package app.net.packet2;

public interface PacketCallback {
	public void success(String payload);
	public void error(int retCode, String message);
}
