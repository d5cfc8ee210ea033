package com.gf.favstock;

public final class R {
    private R() {}
}
