/*
 * Maps internal market keys to Chinese display labels for all, A-share, B-share and Hong Kong
 * markets; any other key is returned unchanged.
 */
package com.gf.favstock.market;

public class MarketNames {
    public static String getMarketDisplayName(String name) {
        switch (name) {
            case "$ALL":
                return "全部";
            case "$A":
                return "A股";
            case "$B":
                return "B股";
            case "$H":
                return "港股";
        }
        return name;
    }
}
