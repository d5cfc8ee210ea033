/*
 * Orders a favorite-stock list by market and computes integer ranks for a security from its
 * exchange code and its CodeListDbHelper record. sortStocks splits items into US, Hong Kong and
 * remaining buckets, then picks the bucket order with isOffHours, which reads the device clock.
 * The rank methods skip the lookup where the exchange alone decides the result. Otherwise they
 * classify the record through SecuTypes or its type fields, and return -1 when no rule applies.
 */
package com.gf.favstock.sort;

import com.gf.favstock.item.FavStockItem;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import app.cache.model.PageData;
import app.broker.CodeListDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StockSorter {

    public static List<FavStockItem> sortStocks(List<FavStockItem> favStockList) {
        List<FavStockItem> ahStockList = new ArrayList<>();
        List<FavStockItem> hkStockList = new ArrayList<>();
        List<FavStockItem> usStockList = new ArrayList<>();
        // Items keep their input order inside each bucket; the US test runs first, so an item that
        // is both US and Hong Kong lands in the US bucket.
        for (FavStockItem stockItem : favStockList) {
            if (stockItem.isUsMarket()){
                usStockList.add(stockItem);
            } else if (stockItem.isHongKong()) {
                hkStockList.add(stockItem);
            } else {
                ahStockList.add(stockItem);
            }
        }
        List<FavStockItem> fullStockList = new ArrayList<>();
        // Outside 08:00 to 20:00 US stocks lead; otherwise Hong Kong leads and US goes last. An
        // empty input yields an empty new list.
        if (isOffHours()) {
            fullStockList.addAll(usStockList);
            fullStockList.addAll(hkStockList);
            fullStockList.addAll(ahStockList);
        } else {
            fullStockList.addAll(hkStockList);
            fullStockList.addAll(ahStockList);
            fullStockList.addAll(usStockList);
        }
        return fullStockList;
    }

    public static int getRankByFlag1(int code, String value) {
        // US exchanges get -1 without a database lookup.
        if(code == Exchange.NYSE.getValue() || code == Exchange.NASDAQ.getValue() || code == Exchange.GIDS.getValue() || code == Exchange.DOWJONES.getValue()) {
            return -1;
        }
        PageData info = CodeListDbHelper.queryStock(code, value);
        if(info != null) {
            if (SecuTypes.hasRestrictedFlag(info)) {
                return 5;
            }
        }
        // A missing record, or one without flag bit 1 or 4, also gives -1.
        return -1;
    }

    public static int getRankByFlag2(int code, String value) {
        if(code == Exchange.NYSE.getValue() || code == Exchange.NASDAQ.getValue() || code == Exchange.GIDS.getValue() || code == Exchange.DOWJONES.getValue()) {
            return -1;
        }
        PageData info = CodeListDbHelper.queryStock(code, value);
        if(info != null) {
            if (SecuTypes.hasFlagSet28(info)) {
                return 6;
            }
        } else {
            // With no record, SZSE code 000776 still ranks 6.
            if(code == Exchange.SZSE.getValue() && value.equals("000776")) {
                return 6;
            }
        }
        return -1;
    }

    public static boolean isOffHours(){
        int openHour = 8;
        int closeHour = 20;
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);

        // Uses the device's default time zone; hours 7 and 20 are off hours, hours 8 and 19 are
        // not.
        if (hour < openHour) {
            return true;
        }
        return hour >= closeHour;
    }

    public static int getMarketRank(int code, String cObjectId) {
        // The Hong Kong rank (3) and the US rank (4) come from the exchange code alone; other
        // exchanges need the stored record.
        if(code == Exchange.HKEX.getValue() || code == Exchange.HKSECT.getValue()) {
            return 3;
        } else if(code == Exchange.NYSE.getValue() || code == Exchange.NASDAQ.getValue() || code == Exchange.GIDS.getValue() || code == Exchange.DOWJONES.getValue())  {
            return 4;
        }
        PageData stockInfo = CodeListDbHelper.queryStock(code, cObjectId);
        if (stockInfo != null) {
            if (stockInfo.getSecuType2() == SecuType2.ST_B_SHARE.getValue()) {
                return 2;
            } else if(stockInfo.getSecuType2() == SecuType2.ST_A_SHARE.getValue()) {
                return 1;
            } else if(stockInfo.getSecuType1() == SecuType1.ST_INDEX.getValue()) {
                if (cObjectId.equals("399108") || cObjectId.equals("000003")) {
                    // SZSE B: 399108, SSE B: 000003
                    return 2;
                } else {
                    return 1;
                }
            }
        } else if(code == Exchange.SZSE.getValue() && cObjectId.equals("000776") || cObjectId.equals("000001")) {
            return 1;
        }
        // Records of other types, and missing records not matched above, end here with -1.
        return -1;
    }

}
