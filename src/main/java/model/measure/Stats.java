/*
 * Holds one trade tick as plain mutable fields read and written through getters and setters.
 * Nothing is checked, so zero, negative or unset values are stored and returned as given.
 */
package model.measure;

/**
 * One trade tick.
 */
public class Stats {
    private long id;
    private long time;
    /**
     * An int code. The shown code gives no meaning to its values, so copy it through unchanged.
     */
    private int direct;
    private double price;
    private long volume;
    /**
     * Defaults to 0 when setTick is never called, like every other field here.
     */
    private int tick;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public int getDirect() { return direct; }

    public void setDirect(int direct) { this.direct = direct; }

    public double getPrice() { return price; }

    public void setPrice(double price) { this.price = price; }

    public long getVolume() { return volume; }

    public void setVolume(long volume) { this.volume = volume; }

    public int getTick() { return tick; }

    public void setTick(int tick) { this.tick = tick; }
}
