/*
 * Keeps app-wide shared state in mutable static fields, and finds a single config entry by id in a
 * list stored in shared preferences under "ucha_conf".
 */
package com.velderex.adapp.common;

import com.velderex.adapp.model.million.MillionCanyuResult;
import com.velderex.adapp.model.uchat.UchatOrePoolHomeResult;
import com.velderex.adapp.model.uchatapp.ChatConfEntity;
import com.velderex.adapp.model.uchatapp.ChatVersionResult;
import com.velderex.adapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ConstantCommunal {
	public static final String INTENT_TITLE = "title_intent";
	public static final String INTENT_TYPE = "type_intent";

	//共享的相关属性
	public static UchatOrePoolHomeResult uchatOrePoolHomeResult=new UchatOrePoolHomeResult();
	//挖矿or矿池
	public static boolean isOrePool=false;
	public static ChatVersionResult chatVersionResult;
	public static List<MillionCanyuResult> millionCanyuResultArrayList=new ArrayList<>();

	// 获取config参数
	public static ChatConfEntity getConfId(String key) {
		// The list is read again on each call. A null or empty list returns null, and so does an
		// id that matches no entry.
		List<ChatConfEntity> list = SharedPreferenceUtil.getList("ucha_conf", ChatConfEntity.class);
		if(null == list || list.size() <= 0) {
			return null;
		}
		for (ChatConfEntity item : list) {
			if(item.id.equals(key)) {
				return item;
			}
		}
		return null;
	}

}
