/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves. There is no
 * WeChat or QQ here, so the user a platform signs in is set beforehand: by setIdentity (a test
 * hook), or for every platform by the system property sharesdk.identity, "userId,userName", read
 * when this class loads. Platform.showUser answers with that user, or cancels when none is set.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Identity> identities = new HashMap<>();
    private static Identity anyPlatform = fromProperty(System.getProperty("sharesdk.identity"));

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * Sets the user that showUser answers for the named platform, or for every platform without
     * its own when platformName is null. A null userId removes it. extra goes into the result map
     * of onComplete (for WeChat, "unionid" defaults to the userId).
     */
    public static synchronized void setIdentity(String platformName, String userId, String userName,
            String icon, String gender, HashMap<String, Object> extra) {
        Identity identity = userId == null ? null : new Identity(userId, userName, icon, gender, extra);
        if (platformName == null) {
            anyPlatform = identity;
        } else if (identity == null) {
            identities.remove(platformName);
        } else {
            identities.put(platformName, identity);
        }
    }

    /**
     * Removes every user set so far, the one from sharesdk.identity too.
     */
    public static synchronized void clearIdentities() {
        identities.clear();
        anyPlatform = null;
    }

    static synchronized Identity identityOf(String platformName) {
        Identity identity = identities.get(platformName);
        return identity != null ? identity : anyPlatform;
    }

    private static Identity fromProperty(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 2);
        String userName = parts.length > 1 ? parts[1].trim() : parts[0].trim();
        return new Identity(parts[0].trim(), userName, "", "", null);
    }

    static class Identity {
        final String userId;
        final String userName;
        final String icon;
        final String gender;
        final HashMap<String, Object> extra;

        Identity(String userId, String userName, String icon, String gender, HashMap<String, Object> extra) {
            this.userId = userId;
            this.userName = userName;
            this.icon = icon;
            this.gender = gender;
            this.extra = extra != null ? new HashMap<>(extra) : new HashMap<String, Object>();
        }
    }
}
