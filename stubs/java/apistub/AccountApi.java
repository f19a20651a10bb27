/*
 * API stand-in, accounts: SMS codes, register, log in (password or WeChat/QQ identity), reset the
 * password, the pay password, the user's info, the app config and the home index.
 */
package apistub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountApi {
    private static final Random RANDOM = new Random();

    public static void register(ApiServer api) {
        Map<String, String> passwords = new HashMap<>();
        Map<String, Map<String, Object>> thirdUsers = new HashMap<>();
        // The phone each user (by id) last had a pay_password code texted to while logged in.
        Map<String, String> payPasswordPhones = new HashMap<>();

        api.on("api/sms/send", call -> {
            String mobile = call.require("mobile", "手机号不能为空");
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            api.smsCodes.put(mobile + "/" + call.get("event"), code);
            Map<String, Object> user = call.token == null ? null : api.usersByToken.get(call.token);
            if (user != null && "pay_password".equals(call.get("event"))) {
                payPasswordPhones.put(String.valueOf(user.get("id")), mobile);
            }
            System.out.println("[API stand-in] SMS to " + mobile + " (" + call.get("event") + "): " + code);
            return null;
        });
        api.on("api/user/register", call -> {
            String mobile = call.require("mobile", "手机号不能为空");
            checkCode(api, mobile, "register", call.get("code"));
            if (api.usersByMobile.containsKey(mobile)) {
                throw new ApiServer.ApiError("手机号已注册");
            }
            Map<String, Object> user = newUser(api, mobile, mobile);
            // The invite code is the inviter's id (or mobile): kept as "pid" for the friend lists.
            for (Map<String, Object> inviter : api.usersByMobile.values()) {
                if (inviter != user && (call.get("invite_code").equals(inviter.get("id")) || call.get("invite_code").equals(inviter.get("mobile")))) {
                    user.put("pid", inviter.get("id"));
                }
            }
            setPayPassword(api, user, call.get("pay_password"));
            passwords.put(mobile, call.require("password", "密码不能为空"));
            return userData(login(api, user));
        });
        api.on("api/user/login", call -> {
            String mobile = call.get("account");
            Map<String, Object> user = api.usersByMobile.get(mobile);
            if (user == null || !call.get("password").equals(passwords.get(mobile))) {
                throw new ApiServer.ApiError("账号或密码错误");
            }
            return userData(login(api, user));
        });
        api.on("api/user/third", call -> {
            String key = call.require("platform", "缺少平台") + "/" + call.require("openid", "缺少openid");
            Map<String, Object> user = thirdUsers.get(key);
            if (user == null) {
                user = newUser(api, "", call.get("nickname"));
                // a WeChat/QQ user who brings an avatar keeps it
                if (!call.get("avatar").isEmpty()) {
                    user.put("avatar", call.get("avatar"));
                }
                thirdUsers.put(key, user);
            }
            return userData(login(api, user));
        });
        api.on("api/user/resetpwd", call -> {
            String mobile = call.require("mobile", "手机号不能为空");
            if (!api.usersByMobile.containsKey(mobile)) {
                throw new ApiServer.ApiError("用户不存在");
            }
            checkCode(api, mobile, "resetpwd", call.get("captcha"));
            passwords.put(mobile, call.require("newpassword", "密码不能为空"));
            return null;
        });
        api.on("api/user/set_pay_password", call -> {
            Map<String, Object> user = call.user();
            String password = call.require("password", "支付密码不能为空");
            if (!password.equals(call.get("confirm_password"))) {
                throw new ApiServer.ApiError("两次密码不一致");
            }
            // The app sends only the code. A user with a mobile gets it there; a WeChat/QQ user has
            // none and gets it at the phone typed on the pay password screen.
            String mobile = String.valueOf(user.get("mobile"));
            if (mobile.isEmpty()) {
                mobile = String.valueOf(payPasswordPhones.get(String.valueOf(user.get("id"))));
            }
            checkCode(api, mobile, "pay_password", call.get("code"));
            setPayPassword(api, user, password);
            return null;
        });
        api.on("api/user/get_user_info", call -> userData(call.user()));
        api.on("api/common/upload", call -> {
            call.user();
            if (call.files.isEmpty()) {
                throw new ApiServer.ApiError("没有上传文件");
            }
            Map.Entry<String, byte[]> file = call.files.entrySet().iterator().next();
            String name = api.newId() + "_" + file.getKey();
            api.uploads.put(name, file.getValue());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", api.baseUrl() + "uploads/" + name);
            return data;
        });
        api.on("api/common/agreement", call -> {
            Map<String, Object> config = api.seedMap("config");
            config.replaceAll((name, url) -> api.baseUrl() + url);
            return config;
        });
        api.pages.put("agreement.html", "<html><head><meta charset=\"utf-8\"><title>用户服务协议</title></head>"
                + "<body><h2>用户服务协议</h2><p>注册即表示您同意遵守本平台的用户服务协议与隐私政策。</p></body></html>");
        api.on("api/index/index", call -> {
            call.user();
            Map<String, Object> index = api.seedMap("index");
            HomeApi.fillIndex(api, index);
            return index;
        });
    }

    /** The user's pay_password field only says whether one is set ("1") or not ("0"). */
    private static void setPayPassword(ApiServer api, Map<String, Object> user, String payPassword) {
        api.payPasswords.put(String.valueOf(user.get("id")), payPassword);
        user.put("pay_password", payPassword.isEmpty() ? "0" : "1");
    }

    /** The pay password a request carries must be the user's. */
    public static void checkPayPassword(ApiServer api, Map<String, Object> user, String payPassword) throws ApiServer.ApiError {
        String set = api.payPasswords.get(String.valueOf(user.get("id")));
        if (set == null || set.isEmpty()) {
            throw new ApiServer.ApiError("请先设置支付密码");
        }
        if (!set.equals(payPassword)) {
            throw new ApiServer.ApiError("支付密码错误");
        }
    }

    private static void checkCode(ApiServer api, String mobile, String event, String code) throws ApiServer.ApiError {
        String sent = api.smsCodes.get(mobile + "/" + event);
        if (sent == null || !sent.equals(code)) {
            throw new ApiServer.ApiError("验证码不正确");
        }
        api.smsCodes.remove(mobile + "/" + event);
    }

    private static Map<String, Object> newUser(ApiServer api, String mobile, String nickname) {
        Map<String, Object> user = api.seedMap("new_user");
        String id = api.newId();
        user.put("id", id);
        user.put("user_id", id);
        user.put("username", mobile.isEmpty() ? "u" + id : mobile);
        user.put("nickname", nickname);
        user.put("mobile", mobile);
        // a one-colour avatar served by the stand-in, for the me tab, family home and members
        user.put("avatar", api.picture("avatar_" + id));
        user.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        if (!mobile.isEmpty()) {
            api.usersByMobile.put(mobile, user);
        }
        return user;
    }

    private static Map<String, Object> login(ApiServer api, Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        api.usersByToken.put(token, user);
        return user;
    }

    public static Map<String, Object> userData(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", MeApi.refreshSignDay(user));
        return data;
    }
}
