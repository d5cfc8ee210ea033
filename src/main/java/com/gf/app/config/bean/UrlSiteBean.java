/*
 * Holds one named URL entry with two integer attributes, filled by Gson from each element of a URL
 * table array, where JSON property names match the field names.
 */
package com.gf.app.config.bean;

/**
 * 地址数据bean
 */
public class UrlSiteBean {
    private String name;
    private String url;
    /**
     * Both int fields stay 0 when the JSON element leaves them out.
     */
    private int wt;
    private int mark;

    public int getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getWt() {
        return wt;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWt(int wt) {
        this.wt = wt;
    }

    public UrlSiteBean() {
        super();
    }

    public UrlSiteBean(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
