package com.gf.gf_proto_quote;

public final class R {

    private R() {
    }
}
