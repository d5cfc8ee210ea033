package app.tech.config;

public abstract class BaseConfig {
    protected boolean changed;
    protected final String name;

    // Subclasses prepare their state in beforeLoad() and read their stored values in load().
    public BaseConfig(String name) {
        this.name = name;
        // These run inside this constructor, before any subclass constructor body, so fields they
        // set must have no initializers.
        beforeLoad();
        load();
    }

    public String getName() {
        return this.name;
    }

    protected abstract void load();

    protected void beforeLoad() {
    }

    protected abstract void parseJson(String str);
}
