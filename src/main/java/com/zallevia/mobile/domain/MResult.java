/*
 * Parses a server reply string into public result, data, error and time fields; isSuccess is true
 * only when result equals "success". The constructor URL-decodes the text as UTF-8, wraps it in
 * brackets so that one object or a comma-separated run of objects parses as a JSON array, and
 * copies the known keys, with later objects overwriting earlier ones. On failure it sets errorCode
 * to "100000" and a fixed message instead of throwing.
 */
package com.zallevia.mobile.domain;

import com.zallevia.mobile.util.LogUtils;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MResult {
	public  String result="";
	public  String info="";
	public  String data = "";
	public  String singleData = "";
	public  String[] singleDatas ={"","","","","","",""};
	public  int dataSize=0;
	public  String errorCode = "";
	public  String errorMsg = "";
	public  String time = "" ;
	public boolean page = true;
	public boolean consult =false;
	
	public String currentTime = "";

	public MResult() {
		
	}
	
	
	public MResult(String s) {
		LogUtils.debug("MResult", s);
		// null and the literal text "null" both skip parsing and set a fixed errorMsg while result
		// stays empty, so isSuccess returns false.
		if (s!=null && !s.equals("null")) {
			JSONArray json;
			try {
				// For example, the reply {"result":"success","data":"x"} becomes a one-element
				// array, so result ends up "success" and data ends up "x".
				json = new JSONArray("[" + URLDecoder.decode(s,"utf-8") + "]");

				for (int i=0; i<json.length(); i++){  
					JSONObject jsonObj = json.getJSONObject(i);  
					if (jsonObj.has("result")) {
						result = jsonObj.getString("result");
	                }
					if (jsonObj.has("data")) {
						data = jsonObj.getString("data");
	                }
					if (jsonObj.has("errorCode")) {
						errorCode = jsonObj.getString("errorCode");
	                }
					if (jsonObj.has("errorMsg")) {
						errorMsg = jsonObj.getString("errorMsg");
	                }
					if (jsonObj.has("time")) {
						time = jsonObj.getString("time");
	                }
					if (jsonObj.has("currentTime")) {
						currentTime = jsonObj.getString("currentTime");
	                }
				}
				
			} catch (Exception e) {
				// Any exception from decoding or parsing lands here; fields assigned before the
				// exception keep their values.
				e.printStackTrace();
				errorCode = "100000";
				errorMsg = "您的网络不给力呀~";
			}
			
		}else{
			errorMsg = "不要连续点击操作";
			result = "";
		}
		
	}

	
	
	public boolean isConsult() {
		return consult;
	}
	
	
	public void setConsult(boolean consult) {
		this.consult = consult;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}


	public String getErrorMsg() {
		return errorMsg;
	}


	public boolean isPage() {
		return page;
	}


	public void setPage(boolean page) {
		this.page = page;
	}


	public String getSingleData() {
		return singleData;
	}


	public void setSingleData(String singleData) {
		this.singleData = singleData;
	}


	public boolean isSuccess(){
		return result.equals("success");
	}


	public String getErrorCode() {
		return errorCode;
	}

	public String getData() {
		return data;
	}


	public void setData(String data) {
		this.data = data;
	}


	public String getInfo() {
		return info;
	}


	public void setInfo(String info) {
		this.info = info;
	}


	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
