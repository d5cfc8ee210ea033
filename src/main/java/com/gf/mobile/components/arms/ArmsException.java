package com.gf.mobile.components.arms;

/**
 * A failed plugin step, with the numeric code the steps use (10001 unsupported plugin, 2000x
 * network, 3000x data, 40003 download, 5000x files).
 */
public class ArmsException extends RuntimeException {

    private final int id;

    public ArmsException(int id, String msg) {
        super(msg);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
