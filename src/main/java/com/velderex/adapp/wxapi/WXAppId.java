/*
 * Holds the WeChat app id in a public static field that is not final.
 */
package com.velderex.adapp.wxapi;

public class WXAppId {
	
	public static String wxappid = "YOUR_WX_APP_ID";
	
	public WXAppId(){

	}

}
