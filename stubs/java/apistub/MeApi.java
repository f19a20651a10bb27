/*
 * API stand-in, the me tab: account, nickname, sign-in, real-name check, friends, downloads, services.
 * The daily sign-in keeps its day in the user map ("sign_date"); sign_day says whether that day is
 * today ("1") or not ("0") whenever the user is answered (AccountApi.userData). The real-name check
 * moves authentication_status from 0 (none) or 3 (refused) to 2 (under review); 1 is passed. The
 * images of the seed (download QR code, service avatars) are served under uploads/. The first-level
 * friends and the count are FamilyTreeApi's, the second level beside them.
 */
package apistub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeApi {

    @SuppressWarnings("unchecked")
    public static void register(ApiServer api) {
        Map<String, Object> me = api.seedMap("me");
        for (Map.Entry<String, Object> image : ((Map<String, Object>) me.get("images")).entrySet()) {
            api.uploads.put(image.getKey(), Base64.getDecoder().decode(String.valueOf(image.getValue())));
        }
        api.pages.put("about.html", "<html><head><meta charset=\"utf-8\"><title>关于我们</title></head>"
                + "<body><h2>关于我们</h2><p>" + me.get("about") + "</p></body></html>");

        api.on("api/user/about", call -> me.get("about"));
        api.on("api/user/download_url", call -> api.baseUrl() + "uploads/" + me.get("download_image"));
        api.on("api/user/online_service", call -> {
            List<Map<String, Object>> services = (List<Map<String, Object>>) api.seedMap("me").get("services");
            for (Map<String, Object> service : services) {
                service.put("image", api.baseUrl() + "uploads/" + service.get("image"));
                service.put("qrcode", api.baseUrl() + "uploads/" + service.get("qrcode"));
            }
            return services;
        });
        api.on("api/user/sign_day", call -> {
            Map<String, Object> user = call.user();
            String today = LocalDate.now().toString();
            if (today.equals(user.get("sign_date"))) {
                throw new ApiServer.ApiError("今天已经签到过了");
            }
            user.put("sign_date", today);
            user.put("sign_day", "1");
            return null;
        });
        api.on("api/user/profile", call -> {
            Map<String, Object> user = call.user();
            if (call.params.containsKey("nickname")) {
                user.put("nickname", call.require("nickname", "昵称不能为空"));
            }
            for (String key : new String[]{"avatar", "birthday", "profession"}) {
                if (call.params.containsKey(key)) {
                    user.put(key, call.get(key));
                }
            }
            if (call.params.containsKey("gender")) {
                user.put("gender", call.getInt("gender", 0));
            }
            return AccountApi.userData(user);
        });
        api.on("api/user/authentication", call -> {
            Map<String, Object> user = call.user();
            checkAuthenticationOpen(user);
            String turename = call.require("turename", "请填写真实姓名");
            String idcard = call.require("idcard", "请填写身份证号码");
            for (String key : new String[]{"sfz_a", "sfz_b", "sfz_c"}) {
                user.put(key, call.require(key, "请上传身份证图片"));
            }
            user.put("turename", turename);
            user.put("idcard", idcard);
            user.put("authentication_status", 2);
            return refreshSignDay(user);
        });
        api.on("api/user/alipay_authentication", call -> {
            Map<String, Object> user = call.user();
            checkAuthenticationOpen(user);
            String turename = call.require("turename", "请填写真实姓名");
            String idcard = call.require("idcard", "请填写身份证号码");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("alipay_str", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&target_id=" + user.get("id") + "&auth_type=AUTHACCOUNT"
                    + "&cert_name=" + URLEncoder.encode(turename, StandardCharsets.UTF_8) + "&cert_no=" + idcard);
            return data;
        });
    }

    /** A user already passed or under review can't send the check again. */
    private static void checkAuthenticationOpen(Map<String, Object> user) throws ApiServer.ApiError {
        Object status = user.get("authentication_status");
        int value = status instanceof Number ? ((Number) status).intValue() : 0;
        if (value == 1) {
            throw new ApiServer.ApiError("认证已通过");
        }
        if (value == 2) {
            throw new ApiServer.ApiError("认证审核中，请耐心等待");
        }
    }

    /** sign_day is "1" when the user's sign-in day is today, "0" from the next day on. */
    public static Map<String, Object> refreshSignDay(Map<String, Object> user) {
        user.put("sign_day", LocalDate.now().toString().equals(user.get("sign_date")) ? "1" : "0");
        return user;
    }
}
