/*
 * Plain data holder for one share action: type, mode, title, image, summary, link and id, all kept
 * as strings with no checks in the setters. The five constants are the string codes "1" to "5",
 * and nothing in this class ties them to shareType, so callers decide where they apply.
 */
package com.ixratia.elearning.cc.network.bean;

public class ShareBean {
	public static final String COURSE = "1";
	public static final String ARTICLE= "2";
	public static final String COMBO= "3";
	public static final String LIVE= "4";
	public static final String APP= "5";
	
	
	private String shareType;
	private String shareMode;
	private String shareTitle;
	private String imageUrl;
	private String summary;
	/**
	 * The field name is capitalised, so setWebUrl can assign it without this: its parameter
	 * differs only in the first letter's case.
	 */
	private String WebUrl;
	private String shareId;
	
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getShareId() {
		return shareId;
	}
	
	public String getShareMode() {
		return shareMode;
	}
	
	public String getShareTitle() {
		return shareTitle;
	}
	
	public String getShareType() {
		return shareType;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public String getWebUrl() {
		return WebUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	
	public void setShareMode(String shareMode) {
		this.shareMode = shareMode;
	}
	
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setWebUrl(String webUrl) {
		WebUrl = webUrl;
	}
	
}
