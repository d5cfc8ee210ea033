/*
 * Empty abstract root shared by the response and stream callback types.
 */
package app.grpc.callback;

public abstract class BaseCallback {
}
