/*
 * Growable list of primitive longs backed by an array, avoiding boxing; size counts the used
 * slots, and the array may be longer.
 */
package com.gf.mobile.common.util;

public class LongArrayList {
    transient long[] array;
    int size;
    private long[] EMPTY = new long[0];

    public LongArrayList() {
        this(10);
    }

    public LongArrayList(int desiredCapacity) {
        this.array = desiredCapacity == 0 ? this.EMPTY : new long[desiredCapacity];
        this.size = 0;
    }

    public int append(long e) {
        if (this.array.length == this.size) {
            // Grows by 12 slots while small, otherwise by half: full at 10 gives 15, and a
            // capacity of 0 becomes 12 on the first append.
            long[] newArray = new long[this.size + (this.size < 6 ? 12 : this.size >> 1)];
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }

        this.array[this.size++] = e;
        return this.size;
    }

    public void clear() {
        // Only resets the count; old values stay in the array until later appends overwrite them.
        this.size = 0;
    }

    public long get(int pos) {
        if (pos >= this.size) {
            throw new ArrayIndexOutOfBoundsException("length=" + this.size + ", pos=" + pos);
        } else {
            return this.array[pos];
        }
    }

    public long[] getArray() {
        // Returns the backing array itself, so only the first size() entries are valid.
        return this.array;
    }

    public long set(int pos, long e) {
        if (pos >= this.size) {
            throw new ArrayIndexOutOfBoundsException("length=" + this.size + ", pos=" + pos);
        } else {
            long tre = this.array[pos];
            this.array[pos] = e;
            return tre;
        }
    }

    public int size() {
        return this.size;
    }
}
