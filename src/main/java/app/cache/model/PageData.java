/*
 * Extends Security with a page entry: three language-specific name strings, security-type,
 * connect-type and digit settings held directly, and a SecurityStatus store that holds the quote
 * detail, offset, name, count, total, limit and label. The store-backed setters and getters write
 * to and read from that store, and the string setters turn null or empty input into "".
 * getDisplayTitle picks a name by the app language with fallbacks, and copyFrom moves exchange,
 * code and the store-backed values from another entry.
 */
package app.cache.model;

import android.text.TextUtils;

import app.security.Security;
import app.security.SecurityStatus;
import app.security.detail.QuoteDetail;

import com.gf.app.config2.AppSettings;

public class PageData extends Security {
    protected String pageKey;
    /**
     * Each instance gets its own store; every store-backed accessor below goes through it.
     */
    protected SecurityStatus store = new SecurityStatus();
    protected String title = "";
    protected String subtitle = "";
    protected String body = "";
    protected int secuType1;
    protected int secuType2;
    protected int secuType3;
    protected int connectType;
    protected int priceDigits;
    protected int volumeDigits;

    /**
     * Leaves exchange, code and all fields at their initializers or defaults.
     */
    public PageData() {

    }

    public PageData(int exchange, String code) {
        this.exchange = exchange;
        this.code = code;
    }

    public void setQuoteDetail(QuoteDetail detail) {
        this.store.setSecurity(detail);
    }

    public void setOffset(int offset) {
        this.store.setOffset(offset);
    }

    public void setName(String name) {
        this.store.setName(name);
    }

    public void setCount(int count) {
        this.store.setCount(count);
    }

    public void setTotal(int total) {
        this.store.setTotal(total);
    }

    public void setLimit(int limit) {
        this.store.setLimit(limit);
    }

    public void setBody(String body) {
        // TextUtils.isEmpty is true for null as well as "", so body is never null after this
        // setter.
        this.body = TextUtils.isEmpty(body) ? "" : body;
    }

    public void setLabel(String label) {
        this.store.setLabel(label);
    }

    public String getPageKey() {
        return pageKey;
    }

    public QuoteDetail getSecurity() {
        return this.store.getSecurity();
    }

    /**
     * zh-HK reads title, en-US reads body and any other language reads subtitle; an empty result
     * falls back to the store's name, then to body. For example, in en-US with body "" and no
     * stored name, body is read twice and "" is returned.
     */
    public String getDisplayTitle() {
        String name;
        if (AppSettings.isZhHk()) {
            name = getTitle();
        } else if (AppSettings.isEnUs()) {
            name = getBody();
        } else {
            name = getSubtitle();
        }

        if (TextUtils.isEmpty(name)) {
            name = store.getName();
            if (TextUtils.isEmpty(name)) {
                name = getBody();
            }
        }

        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    /**
     * The URL is the label kept in the store.
     */
    public String getUrl() {
        return store.getLabel();
    }

    public int getCount() {
        return this.store.getCount();
    }

    public int getTotal() {
        return this.store.getTotal();
    }

    public int getLimit() {
        return this.store.getLimit();
    }

    /**
     * The name copied is the source's display title for the current language, not its raw title,
     * subtitle or body, which stay as they are here, as do pageKey, the security types, connect
     * type and digits; a null source throws NullPointerException.
     */
    public void copyFrom(PageData stockData) {
        setExchange(stockData.getExchange());
        setCode(stockData.getCode());
        setName(stockData.getDisplayTitle());
        setLabel(stockData.getUrl());
        setCount(stockData.getCount());
        setTotal(stockData.getTotal());
        setLimit(stockData.getLimit());
        setQuoteDetail(stockData.getSecurity());
        setOffset(stockData.getOffset());
    }


    /**
     * Stored as given, so pageKey may be null, unlike the normalized strings.
     */
    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setTitle(String title) {
        this.title = TextUtils.isEmpty(title) ? "" : title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = TextUtils.isEmpty(subtitle) ? "" : subtitle;
    }

    public int getOffset() {
        return this.store.getOffset();
    }

    public int getSecuType1() {
        return secuType1;
    }

    public void setSecuType1(int secuType1) {
        this.secuType1 = secuType1;
    }

    public int getSecuType2() {
        return secuType2;
    }

    public void setSecuType2(int secuType2) {
        this.secuType2 = secuType2;
    }

    public int getSecuType3() {
        return secuType3;
    }

    public void setSecuType3(int secuType3) {
        this.secuType3 = secuType3;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getPriceDigits() {
        return priceDigits;
    }

    public void setPriceDigits(int priceDigits) {
        this.priceDigits = priceDigits;
    }

    public int getVolumeDigits() {
        return volumeDigits;
    }

    public void setVolumeDigits(int volumeDigits) {
        this.volumeDigits = volumeDigits;
    }
}
