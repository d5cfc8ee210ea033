/*
 * Mutable bean holding a named site URL plus two integers, mark and wt. getUrlSite converts it
 * into the UrlSite type used elsewhere.
 */
package com.gf.mobile.common.config.bean;

import com.gf.mobile.bean.UrlSite;

public class UrlSiteBean {
	
	
	public UrlSiteBean(){
		
	}
	public UrlSiteBean(String name,String url) {
		this.name=name;
		this.url=url;
	}
	private String name;
	private String url;
	private int mark;
	private int wt;
	
	public int getMark() {
		return mark;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * Builds a fresh UrlSite on every call from the current name, url, mark and wt.
	 */
	public UrlSite getUrlSite() {
		UrlSite urlSite=new UrlSite(name, url);
		urlSite.setMark(mark);
		urlSite.setWt(wt);
		return urlSite;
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
	
	
}
