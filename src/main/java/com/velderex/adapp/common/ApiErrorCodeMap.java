/*
 * Turns a failed API call into one app error code by finding a numeric prefix for the request path
 * and adding the server's result code to it. Fixed paths are looked up exactly in one map, and
 * paths that carry an identifier are matched against regular expressions in a second map. The sum
 * is kept only if ErrorCode recognises it; otherwise the generic API_ERR_OTHER code is returned.
 */
package com.velderex.adapp.common;

import android.net.Uri;

import java.util.HashMap;

public class ApiErrorCodeMap {
    /**
     * Keys are paths without a leading slash, the same form as endPath; each value is a prefix
     * that a result code is added to.
     */
    private static final HashMap<String, Integer> FULL_PATH_PREFIX_MAP = new HashMap<String, Integer>() {{
        put("user/login", 100000);
        put("user/get_token", 200000);
        put("user/send_code_yp", 400000);
        put("user/verify_code_yp", 500000);
        put("user/register", 600000);
        put("user/regionlist", 700000);
        put("user/check_phone_available", 800000);
        put("user/reset_password", 900000);
        put("user/get_image_token", 1000000);
        put("group/create", 1100000);
        put("group/add", 1200000);
        put("group/join", 1300000);
        put("group/kick", 1400000);
        put("group/quit", 1500000);
        put("group/dismiss", 1600000);
        put("group/transfer", 1700000);
        put("group/rename", 1800000);
        put("group/set_bulletin", 1900000);
        put("group/get_bulletin", 2000000);
        put("group/set_portrait_uri", 2100000);
        put("group/set_display_name", 2200000);
        put("group/fav", 2500000);
        put("user/favgroups", 2600000);
        put("friendship/all", 2700000);
        put("user/blacklist", 2800000);
        put("user/add_to_blacklist", 2900000);
        put("user/remove_from_blacklist", 3000000);
        put("user/set_nickname", 3100000);
        put("user/set_portrait_uri", 3200000);
        put("friendship/agree", 3300000);
        put("friendship/set_display_name", 3500000);
        put("friendship/invite", 3600000);
        put("friendship/delete", 3700000);
        put("misc/client_version", 3800000);
        put("user/change_password", 3900000);
        put("misc/demo_square", 4000000);
        put("group/remove_manager", 4200000);
        put("group/set_manager", 4300000);
        put("group/copy_group", 5100000);
        put("group/mute_all",  4400000);
        put("group/set_certification",  4500000);
        put("user/set_privacy",4600000);
        put("user/get_privacy",4700000);
        put("misc/get_screen_capture",4800000);
        put("misc/set_screen_capture",4900000);
        put("misc/send_sc_msg",5000000);
    }};

    /**
     * Keys are regular expressions that must match the whole path and start with a slash, because
     * they are tested against queryPath, which keeps its leading slash.
     */
    public static final HashMap<String, Integer> QUERY_PATH_REG_PREFIX_MAP = new HashMap<String, Integer>() {{
        put("/user/[a-zA-Z0-9+=-_]*", 300000);
        put("/group/[a-zA-Z0-9+=-_]*", 2300000);
        put("/group/[a-zA-Z0-9+=-_]*/members", 2400000);
        put("/friendship/[a-zA-Z0-9+=-_]*/profile", 3400000);
        put("/user/find/[a-zA-Z0-9+=-_]*/[a-zA-Z0-9+=-_]*", 4100000);
    }};

    public static int getApiErrorCode(String targetUrl, int resultCode) {
        int code = ErrorCode.API_ERR_OTHER.getCode();
        Uri baseUrl = Uri.parse("http://203.0.113.16/");
        Uri targetUri = Uri.parse(targetUrl);
        String endPath;
        String queryPath;
        // For an absolute URL the base path "/" is stripped, so "/user/login" gives endPath
        // "user/login" for the exact map, while queryPath stays "/user/login" for the patterns.
        if (targetUri.isAbsolute() && targetUri.getPath() != null) {
            queryPath = targetUri.getPath();
            endPath = queryPath.startsWith(baseUrl.getPath())
                    ? queryPath.substring(baseUrl.getPath().length()) : queryPath;
        } else {
            // For a relative target, when the base path plus "/" is not found, indexOf gives -1,
            // the start index becomes 0, and the whole string is used for both paths.
            int startIndex = targetUrl.indexOf(baseUrl.getPath() + "/") + 1;
            endPath = targetUrl.substring(startIndex);
            queryPath = endPath;
        }
        Integer prefixCode = FULL_PATH_PREFIX_MAP.get(endPath);
        if (prefixCode == null) {
            prefixCode = getPrefixFromQueryPath(queryPath);
        }
        if (prefixCode != null) {
            // For example, "user/login" has prefix 100000, so result code 1 gives 100001, which is
            // kept only if ErrorCode.fromCode knows it.
            int errCode = prefixCode + resultCode;
            ErrorCode errorCode = ErrorCode.fromCode(errCode);

            if (errorCode != ErrorCode.UNKNOWN_ERROR) {
                code = errorCode.getCode();
            }
        }
        return code;
    }

    private static Integer getPrefixFromQueryPath(String path) {
        // Returns the code of the first pattern, in HashMap iteration order, that matches the
        // whole path, or null when no pattern matches.
        for (String regexPath : QUERY_PATH_REG_PREFIX_MAP.keySet()) {
            if (path.matches(regexPath)) {
                return QUERY_PATH_REG_PREFIX_MAP.get(regexPath);
            }
        }

        return null;
    }
}
