/*
 * Holds one HTTP request's description: the target URL, string parameters, and whether a loading
 * indicator with given text should show.
 */
package com.dalterio.sdk.core.model.bean;

import java.util.HashMap;

public class HttpBean {

	String reqUrl;
	/**
	 * Kept by reference, so later changes to the caller's map show up here.
	 */
	HashMap<String, String> params;
	boolean isLoading;
	String loadingText;
	
	public String getReqUrl() {
		return reqUrl;
	}
	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}
	
	public HashMap<String, String> getParams() {
		return params;
	}
	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	public boolean isLoading() {
		return isLoading;
	}
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	public String getLoadingText() {
		return loadingText;
	}
	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}
	
	
	
}
