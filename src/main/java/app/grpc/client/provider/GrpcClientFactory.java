/*
 * Static access point returning the GrpcClient produced by a GrpcClientProvider, a LazyValue,
 * through its get.
 */
package app.grpc.client.provider;

import app.grpc.client.GrpcClient;
import app.push.util.LazyValue;

public class GrpcClientFactory {
    private static final LazyValue<GrpcClient> provider = new GrpcClientProvider();

    public static GrpcClient getClient() {
        return provider.get();
    }
}
