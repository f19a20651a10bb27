/*
 * Persists app state in one private SharedPreferences file, using the key constants declared here.
 * Objects are stored as Gson JSON strings and read back by class. Strings, booleans and ints are
 * stored as typed entries. Every accessor opens the same named file from the application context,
 * so a value written by one method can be read by the others under the same key. getMobileCode
 * creates a lasting identifier on first use, and onPageStart/onPageEnd keep the last entered page
 * under KEY_UM_PAGE.
 */
package com.velderex.adapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velderex.adapp.SealApp;

import java.util.ArrayList;
import java.util.UUID;

public class SharedPreferenceUtil {

    public final static String KEY_LOGIN = "isHave";//有没有登陆
    public final static String KEY_JIAZU = "jiazu_conf";
    public final static String KEY_JIAZU2 = "jiazu_conf2";
    public final static String KEY_USER = "user";//用户信息
    public final static String KEY_NEW = "isNew";//新版
    public final static String KEY_WALLET = "wallet";//钱包信息
    public final static String KEY_MASK_电子钱包 = "mask_电子钱包";//电子钱包遮罩
    public final static String KEY_MASK_机票 = "mask_机票";//机票遮罩
    public final static String KEY_MASK_推荐商家 = "mask_推荐商家";//推荐商家遮罩

    public final static String KEY_MASK_SHOP_搜索 = "mask_shop_搜索";//搜索遮罩
    public final static String KEY_MASK_小程序 = "mask_小程序";
    public final static String KEY_MASK_农庄 = "mask_农庄";
    public final static String KEY_MobileCode  = "MobileCode" ;//手机唯一标识码
    public final static String KEY_LAUNCHER_AD = "KEY_LAUNCHER_AD";//首页广告
    public final static String KEY_IM_LOGIN_INFO  = "IM_LOGIN_INFO" ;//上次IM登录信息
    public final static String KEY_IM_TOKEN  = "IM_TOKEN" ;// IM token
    public final static String KEY_Secret_free  = "Secret_free" ;// 开启小额免密
    public final static String KEY_SEARCH_RECORD  = "SearchRecord" ;// 搜索记录
    public final static String KEY_SEARCH_RECORD_票券中心  = "SearchRecord__票券中心" ;// 票券中心搜索记录
    public final static String KEY_CONF = "ucha_conf";
    public final static String KEY_LOCALE_US = "locale_us_en";
    public final static String KEY_UM_PAGE = "UM_PAGE";



    /**
     * Name of the single preferences file that every method here reads and writes; changing it
     * leaves values already stored in the old file behind.
     */
    public static final String SP_NAME = "spName";
    public static SharedPreferences getSP(){
        return  SealApp.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null obj removes the key instead of storing "null", so a later getObject or getList for
     * that key returns null. apply() writes to disk asynchronously, unlike the commit() used by
     * the typed setters below.
     */
    public static void saveObject(String key, @Nullable Object obj){
        SharedPreferences sharedPreferences = SealApp.getApplication().getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        if (obj == null) {
            sharedPreferences.edit().remove(key).apply();
        }else {
            String s = GsonUtil.getInstance().getGson().toJson(obj);
            sharedPreferences.edit().putString(key,s).apply();
        }
    }


    /**
     * Returns null when the key was never saved or was removed by saveObject(key, null); otherwise
     * parses the stored JSON into cla, which must match the type that was saved.
     */
    @Nullable
    public static<T> T getObject(String key, Class<T> cla){
        SharedPreferences sharedPreferences = SealApp.getApplication().getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        String s = sharedPreferences.getString(key,null);
        if (s == null) {
            return null;
        }
        return GsonUtil.getInstance().getGson().fromJson(s,cla);
    }
    /**
     * Same lookup as getObject, but the stored JSON is handed to GsonUtil.fromJsonList to build a
     * list of cla elements.
     */
    @Nullable
    public static<T> ArrayList<T> getList(String key, Class<T> cla){
        SharedPreferences sharedPreferences = SealApp.getApplication().getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        String s = sharedPreferences.getString(key,null);
        if (s == null) {
            return null;
        }
        return GsonUtil.getInstance().fromJsonList(s,cla);
    }
    public static final void saveString(String key, String value) {
        SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * A missing key yields "" rather than null, so callers cannot tell an absent key from a saved
     * empty string.
     */
    public static final String getString(String key) {
        SharedPreferences sp = SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            return sp.getString(key, "");
        }
        return "";
    }


    public static final void saveBoolean(String key, boolean value) {
        SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * An absent key returns defaltvalue; a key stored with a non-boolean type makes
     * SharedPreferences.getBoolean throw ClassCastException.
     */
    public static final Boolean getBoolean(String key, boolean defaltvalue) {
        SharedPreferences sp = SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            return sp.getBoolean(key, defaltvalue);
        }
        return defaltvalue;
    }

    public static final void saveInt(String key, int value) {
        SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static final int getInt(String key, int defaultValue) {
        SharedPreferences sp = SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            return sp.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns a 32-character hex identifier, which is a random UUID with its four hyphens removed
     * (36 - 4 = 32). Each call generates a fresh UUID as the default, but it is saved only when
     * the key is absent, so after the first call the stored value is returned.
     */
    public static final String getMobileCode() {
        SharedPreferences sp = SealApp.getApplication().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        String key = KEY_MobileCode;
        String value = sp.getString(key,  UUID.randomUUID().toString().replace("-", ""));
        if (!sp.contains(key)) {
            saveString(key,value);
        }
        return value;
    }
    /**
     * 记录在哪个页面退出
     */
    public static final void onPageStart(String page) {
        saveString(KEY_UM_PAGE,page);
    }

    /**
     * Clears the recorded page by writing "" rather than removing the key, and skips the write
     * when the value is already empty.
     */
    public static final void onPageEnd() {
        if (TextUtils.isEmpty(getString(KEY_UM_PAGE))){
            return;
        }
        saveString(KEY_UM_PAGE,"");
    }

}
