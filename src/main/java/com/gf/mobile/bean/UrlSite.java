package com.gf.mobile.bean;

/**
 * One server site of a site list: its display name, its url (tcp://host:port for quote sites),
 * its mark and its weight.
 */
public class UrlSite {
    private String name;
    private String url;
    private int mark;
    private int wt;

    public UrlSite(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getWt() {
        return wt;
    }

    public void setWt(int wt) {
        this.wt = wt;
    }
}
