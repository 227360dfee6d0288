/*
 * Carries the fields of one push message: a card number, a push type, owner and share mobile
 * numbers, and title and alert text. Fields default to "" and are package-private. The only
 * constructor assigns all six, so nulls passed in are stored as null.
 */
package com.zallevia.mobile.domain;

import java.io.Serializable;

public class PushType implements Serializable {
	// 推送点击直接进入的页面
	 String cardNo = "";
	 
	 String pushType =""; 
	 
	 String ownerMobile = "";
	 
	 String shareMobile = "";
	 
	 String title = "";
	 
	 String alert = "";
	 
	 /**
	  * Parameter order matches field order; all six are Strings, so a swap is not caught at
	  * compile time.
	  */
	 public PushType(String cardNo, String pushType, String ownerMobile,
			String shareMobile,String title,String alert) {
		super();
		this.cardNo = cardNo;
		this.pushType = pushType;
		this.ownerMobile = ownerMobile;
		this.shareMobile = shareMobile;
		this.title = title;
		this.alert = alert;
	 }
	 public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getPushType() {
		return pushType;
	}
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
	public String getOwnerMobile() {
		return ownerMobile;
	}
	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}
	public String getShareMobile() {
		return shareMobile;
	}
	public void setShareMobile(String shareMobile) {
		this.shareMobile = shareMobile;
	}
	
	  public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getAlert() {
			return alert;
		}
		public void setAlert(String alert) {
			this.alert = alert;
		}
}
