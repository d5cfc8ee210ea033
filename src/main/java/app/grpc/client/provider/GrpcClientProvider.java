/*
 * LazyValue whose create builds a new GrpcClientImpl; it is package-private, so only code in this
 * package, such as GrpcClientFactory, can reach it.
 */
package app.grpc.client.provider;

import app.grpc.client.GrpcClient;
import app.grpc.client.GrpcClientImpl;
import app.push.util.LazyValue;

final class GrpcClientProvider extends LazyValue<GrpcClient> {
    @Override
    protected GrpcClient create() {
        return new GrpcClientImpl();
    }
}
