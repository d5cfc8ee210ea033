package app.push.util;

/**
 * Holds one value, made by create() on the first get() and handed back on every later call.
 */
public abstract class LazyValue<T> {
    private volatile T value;

    protected abstract T create();

    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
