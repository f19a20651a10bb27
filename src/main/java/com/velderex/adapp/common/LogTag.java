/*
 * Holds the tag strings that label log output by area: API, IM, database, file and common.
 */
package com.velderex.adapp.common;

public class LogTag {
	public static String API = "Api";     //打印消息tag
	public static String IM = "IM";       //即时通讯
	public static String DB = "DB";       //数据库
	public static String FILE = "file";       //文件存储
	public static String COMMON = "Common";       //公共
	
}
