/*
 * Holds one page request: the PageData it concerns, a cache Packet, a priority, a sequence number
 * and a forced flag, each set and read through plain accessors with no checks.
 */
package app.cache.request;

import app.cache.model.PageData;

import com.gf.mobile.model.domain.base.DomainObject;

import model.measure.Packet;

public class PageRequest extends DomainObject {

    private PageData pageData;

    /**
     * Null until setCacheInfo is called.
     */
    private Packet cacheInfo;
    private int priority;
    /**
     * Can be set but has no getter here.
     */
    private int sequence;
    /**
     * False until setForced(true) is called.
     */
    private boolean forced;

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }


    public PageData getPageData() {
        return pageData;
    }

    public boolean isForced() {
        return forced;
    }

    public void setCacheInfo(Packet packet) {
        cacheInfo = packet;
    }

    public Packet getCacheInfo() {
        return cacheInfo;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }
}
