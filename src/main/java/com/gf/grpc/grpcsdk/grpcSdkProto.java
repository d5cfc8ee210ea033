/*
 * Holder class that cannot be instantiated; registerAllExtensions registers nothing.
 */
package com.gf.grpc.grpcsdk;

public final class grpcSdkProto {
    private grpcSdkProto() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

}
