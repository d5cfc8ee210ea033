package app.push.core;

/**
 * What a push bind call asks the gateway: tie the device to the user (LOGIN) or untie it (LOGOUT).
 * The value goes out as the bind type.
 */
public enum PushAction {
    LOGIN(1),
    LOGOUT(0);

    public final int value;

    PushAction(int value) {
        this.value = value;
    }
}
