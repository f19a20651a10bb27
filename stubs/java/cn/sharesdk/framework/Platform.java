/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry here serves: a
 * sign-in platform by name. showUser answers later on the main thread with the user set on
 * ShareSDK (onComplete with ACTION_USER_INFOR, the user in getDb()), or onCancel when none is set.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the signed-in user; account is not used (null means the user's own profile).
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerShowUser();
            }
        });
    }

    private void answerShowUser() {
        if (listener == null) {
            return;
        }
        ShareSDK.Identity identity = ShareSDK.identityOf(name);
        if (identity == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        db.setUser(identity.userId, identity.userName, identity.icon, identity.gender);
        HashMap<String, Object> result = new HashMap<>(identity.extra);
        if (Wechat.NAME.equals(name) && !result.containsKey("unionid")) {
            result.put("unionid", identity.userId);
        }
        listener.onComplete(this, ACTION_USER_INFOR, result);
    }

    @Override
    public String toString() {
        return name;
    }
}
