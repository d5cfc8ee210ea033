/*
 * Event payload; removeStock posts type 1 with an affected group index.
 */
package com.gf.favstock;

public class FavStockChangeEvent {

    public int type;
    public int value;
}
