/*
 * Plain holder for a record's title, content, code and date strings, each filled through its own
 * setter and never read within this class.
 */
package com.gf.gfglobal.model;

public class InfoRecord {

    private String title;
    private String content;
    private String code;
    private String date;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
