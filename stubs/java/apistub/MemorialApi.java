/*
 * API stand-in, memorials and charity: cemeteries, memorial pages, offerings, ancestral hall, donations, notices.
 * Cemeteries belong to a family ("fid" / "id"), or to a clan's families: their people are the
 * deceased members of the family tree (FamilyTreeApi), each with its memorial. Offerings and donations are paid in
 * LNC, the user's "money", with the pay password. Charity (merit list, account, notices) is kept
 * per clan ("zid"); its president and treasurer edit its donation account. Art (people, offerings, backgrounds) is served as small PNGs under uploads/.
 */
package apistub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MemorialApi {
    private static final int PAGE_SIZE = 10;
    /** A memorial page has this many offering places (new_gp_0 .. new_gp_44). */
    private static final int PLACES = 45;
    private static final Map<ApiServer, State> STATES = new WeakHashMap<>();

    /** One person's memorial: the person (SurnameCemetery fields), music, messages, offerings. */
    public static class Memorial {
        public final Map<String, Object> person = new LinkedHashMap<>();
        public int music = 1;
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** Placed offerings: id, img_url, X, Y (SurnameLp fields), in the order they were placed. */
        public final List<Map<String, Object>> places = new ArrayList<>();
        /** Who gave what (SurnameOblationGist fields), newest first. */
        public final List<Map<String, Object>> gists = new ArrayList<>();
    }

    /** A family's ancestral hall. */
    public static class Hall {
        public int lamps;
        public final Set<String> worshipers = new HashSet<>();
        public final List<Map<String, Object>> tributes = new ArrayList<>();
    }

    /** A clan's charity: donation account, donations and notices. */
    public static class Charity {
        public String account = "";
        public String remark = "";
        public final List<Map<String, Object>> donations = new ArrayList<>();
        public final List<Map<String, Object>> notices = new ArrayList<>();
    }

    /** The memorial state of one stand-in; the family area may read it (the donation account). */
    public static class State {
        public final Map<String, Memorial> memorials = new HashMap<>();
        public final Map<String, Hall> halls = new HashMap<>();
        public final Map<String, Charity> charities = new HashMap<>();
    }

    public static State state(ApiServer api) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(api, key -> new State());
        }
    }

    /** The clan's charity, made on first use. */
    public static Charity charity(ApiServer api, String zid) {
        return state(api).charities.computeIfAbsent(zid, key -> new Charity());
    }

    @SuppressWarnings("unchecked")
    public static void register(ApiServer api) {
        State state = state(api);
        Map<String, Object> seed = api.seedMap("memorials");
        int rowSize = ((Number) seed.get("row_size")).intValue();
        Map<String, Object> share = (Map<String, Object>) seed.get("share");
        Map<String, Object> pictures = new LinkedHashMap<>();
        ((Map<String, Object>) seed.get("pictures")).forEach((key, colour) -> pictures.put(key, art(api, key, colour)));
        List<Map<String, Object>> oblations = products(api, seed, "oblations");
        List<Map<String, Object>> hallOblations = products(api, seed, "hall_oblations");
        List<Map<String, Object>> lamps = products(api, seed, "lamp_products");

        api.on("api/family/getCemeter", call -> {
            call.user();
            List<String> ids = family(api, state, call.require("id", "请先加入家族"));
            List<List<Map<String, Object>>> rows = new ArrayList<>();
            if (call.getInt("page", 1) > 1) {
                return rows;
            }
            String keyword = call.get("keyword");
            List<Map<String, Object>> row = null;
            for (String id : ids) {
                Map<String, Object> person = state.memorials.get(id).person;
                if (!String.valueOf(person.get("name")).contains(keyword)) {
                    continue;
                }
                if (row == null || row.size() == rowSize) {
                    row = new ArrayList<>();
                    rows.add(row);
                }
                row.add(person);
            }
            return rows;
        });
        api.on("api/family/family_cemetery_info", call -> {
            call.user();
            Memorial memorial = memorial(state, call.get("id"));
            Map<String, Object> info = new LinkedHashMap<>(memorial.person);
            info.putAll(pictures);
            String name = String.valueOf(info.get("name"));
            info.put("music", memorial.music);
            info.put("share_title", String.format(String.valueOf(share.get("share_title")), name));
            info.put("share_description", String.format(String.valueOf(share.get("share_description")), name));
            info.put("share_go_url", api.baseUrl() + String.format(String.valueOf(share.get("share_go_url")), info.get("id")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("die_info", info);
            data.put("gist_list", memorial.gists);
            data.put("message_list", memorial.messages);
            for (int i = 0; i < memorial.places.size() && i < PLACES; i++) {
                data.put("new_gp_" + i, memorial.places.get(i));
            }
            data.put("oblation_list", oblations);
            data.put("tribute_list", memorial.gists);
            return data;
        });
        api.on("api/family/family_cemetery_info_message", call -> {
            Map<String, Object> user = call.user();
            Memorial memorial = memorial(state, call.get("mid"));
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("content", call.require("content", "请输入留言内容"));
            message.put("nickname", user.get("nickname"));
            message.put("add_time", now());
            memorial.messages.add(0, message);
            return null;
        });
        api.on("api/family/family_cemetery_set_music", call -> {
            call.user();
            Memorial memorial = memorial(state, call.get("mid"));
            int music = call.getInt("music", 0);
            if (music != 1 && music != 2) {
                throw new ApiServer.ApiError("没有这首音乐");
            }
            memorial.music = music;
            return null;
        });
        api.on("api/family/family_member_position", call -> {
            call.user();
            Memorial memorial = memorial(state, call.get("die_id"));
            for (Map<String, Object> place : memorial.places) {
                if (place.get("id").equals(call.get("ob_id"))) {
                    place.put("X", call.getInt("x", 0));
                    place.put("Y", call.getInt("y", 0));
                    return null;
                }
            }
            throw new ApiServer.ApiError("祭品不存在");
        });
        api.on("api/family/Buy_Oblation", call -> {
            Map<String, Object> user = call.user();
            Memorial memorial = memorial(state, call.get("mid"));
            Map<String, Object> oblation = find(oblations, call.get("id"));
            int number = pay(api, call, user, oblation);
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("id", api.newId());
            place.put("img_url", oblation.get("image"));
            place.put("X", 0);
            place.put("Y", 0);
            memorial.places.add(place);
            memorial.gists.add(0, gist(user, oblation, number));
            return null;
        });
        api.on("api/family/family_ancestral_hall", call -> {
            call.user();
            String fid = call.require("id", "请先加入家族");
            List<String> ids = family(api, state, fid);
            Hall hall = state.halls.computeIfAbsent(fid, key -> new Hall());
            List<List<Map<String, Object>>> rows = new ArrayList<>();
            List<Map<String, Object>> row = null;
            for (String id : ids) {
                if (row == null || row.size() == rowSize) {
                    row = new ArrayList<>();
                    rows.add(row);
                }
                row.add(state.memorials.get(id).person);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bright_lamp_count", String.valueOf(hall.lamps));
            data.put("worshipers_count", String.valueOf(hall.worshipers.size()));
            data.put("memberInfo", rows);
            data.put("oblation", hallOblations);
            data.put("tribute_list", hall.tributes);
            data.put("lamp_products", lamps);
            return data;
        });
        api.on("api/family/family_ancestral_hall_buy_oblation", call -> {
            Map<String, Object> user = call.user();
            String fid = call.require("fid", "请先加入家族");
            if (!state.halls.containsKey(fid)) {
                throw new ApiServer.ApiError("祠堂不存在");
            }
            Hall hall = state.halls.get(fid);
            Map<String, Object> lamp = lamps.stream().filter(p -> p.get("id").equals(call.get("id"))).findFirst().orElse(null);
            Map<String, Object> product = lamp != null ? lamp : find(hallOblations, call.get("id"));
            int number = pay(api, call, user, product);
            if (lamp != null) {
                hall.lamps += number;
            } else {
                hall.tributes.add(0, gist(user, product, number));
            }
            hall.worshipers.add(String.valueOf(user.get("id")));
            return null;
        });

        api.on("api/clan/family_committee_contribute", call -> {
            call.user();
            Charity charity = charity(api, call.require("zid", "请先加入宗族"));
            List<Map<String, Object>> ranked = new ArrayList<>(charity.donations);
            ranked.sort((a, b) -> amount(b.get("lnc")).compareTo(amount(a.get("lnc"))));
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < ranked.size(); i++) {
                Map<String, Object> row = new LinkedHashMap<>(ranked.get(i));
                row.put("rank", i + 1);
                ranked.set(i, row);
                sum = sum.add(amount(row.get("lnc")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lnc_sum", sum.toPlainString());
            data.put("contribute_list", page(ranked, call.getInt("page", 1)));
            return data;
        });
        api.on("api/clan/family_committee_contribute_add", call -> {
            Map<String, Object> user = call.user();
            Charity charity = charity(api, call.require("zid", "请先加入宗族"));
            BigDecimal lnc;
            try {
                lnc = new BigDecimal(call.require("lnc", "请输入捐赠数量"));
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiError("捐赠数量不正确");
            }
            if (lnc.signum() <= 0) {
                throw new ApiServer.ApiError("捐赠数量不正确");
            }
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, lnc);
            Map<String, Object> donation = new LinkedHashMap<>();
            donation.put("add_time", now());
            donation.put("avatar", user.get("avatar"));
            donation.put("username", user.get("nickname"));
            donation.put("lnc", lnc.toPlainString());
            donation.put("remark", call.get("remark"));
            charity.donations.add(0, donation);
            return null;
        });
        api.on("api/clan/edit_donation_account", call -> {
            Map<String, Object> user = call.user();
            String zid = call.require("zid", "请先加入宗族");
            if (!editsDonation(api, zid, String.valueOf(user.get("id")))) {
                throw new ApiServer.ApiError("无权限");
            }
            Charity charity = charity(api, zid);
            charity.account = call.require("donation_account", "请输入帐号");
            charity.remark = call.get("donation_remark");
            return null;
        });
        api.on("api/clan/family_committee_notice", call -> {
            call.user();
            String zid = call.require("zid", "请先加入宗族");
            Charity charity = charity(api, zid);
            if (charity.notices.isEmpty()) {
                for (Map<String, Object> seeded : (List<Map<String, Object>>) seed.get("notices")) {
                    charity.notices.add(notice(api, zid, "", String.valueOf(seeded.get("title")), String.valueOf(seeded.get("content"))));
                }
            }
            return page(charity.notices, call.getInt("page", 1));
        });
        api.on("api/clan/family_committee_notice_add", call -> {
            Map<String, Object> user = call.user();
            String zid = call.require("zid", "请先加入宗族");
            String title = call.require("title", "请输入标题");
            String content = call.require("content", "请输入内容");
            charity(api, zid).notices.add(0, notice(api, zid, String.valueOf(user.get("id")), title, content));
            return null;
        });
    }

    /** Who may edit a clan's donation account: its president and its treasurer (committee powers 1 and 3). */
    public static boolean editsDonation(ApiServer api, String zid, String userId) {
        Integer power = HomeApi.state(api).members.getOrDefault(zid, Map.of()).get(userId);
        return power != null && (power == 1 || power == 3);
    }

    /**
     * The cemetery ids of a family, or of a clan's families: their deceased members in the family
     * tree (FamilyTreeApi), each memorial's person kept in step with its member.
     */
    private static List<String> family(ApiServer api, State state, String id) {
        List<String> ids = new ArrayList<>();
        for (String fid : FamilyApi.familyIds(api, id)) {
            for (Map<String, Object> member : FamilyTreeApi.members(api, fid)) {
                if (!Integer.valueOf(1).equals(member.get("is_die"))) {
                    continue;
                }
                String memberId = String.valueOf(member.get("id"));
                Map<String, Object> person = state.memorials.computeIfAbsent(memberId, key -> new Memorial()).person;
                for (String key : new String[]{"id", "fid", "name", "level", "birthday", "die_time", "die_time_text", "martyr_remark", "avatar"}) {
                    person.put(key, String.valueOf(member.get(key)));
                }
                person.put("sex", String.valueOf(member.get("sex")));
                person.put("is_die", "1");
                person.put("birthday_year", String.valueOf(member.get("birthday")).replaceFirst("^(\\d{4}).*", "$1"));
                ids.add(memberId);
            }
        }
        return ids;
    }

    private static Memorial memorial(State state, String id) throws ApiServer.ApiError {
        Memorial memorial = state.memorials.get(id);
        if (memorial == null) {
            throw new ApiServer.ApiError("纪念对象不存在");
        }
        return memorial;
    }

    private static Map<String, Object> find(List<Map<String, Object>> products, String id) throws ApiServer.ApiError {
        for (Map<String, Object> product : products) {
            if (product.get("id").equals(id)) {
                return product;
            }
        }
        throw new ApiServer.ApiError("祭品不存在");
    }

    /** Checks the pay password and takes price x number from the user's LNC; gives the number. */
    private static int pay(ApiServer api, ApiServer.Call call, Map<String, Object> user, Map<String, Object> product) throws ApiServer.ApiError {
        int number = call.getInt("number", 0);
        if (number < 1) {
            throw new ApiServer.ApiError("购买数量不正确");
        }
        AccountApi.checkPayPassword(api, user, call.get("password"));
        spend(user, amount(product.get("price")).multiply(BigDecimal.valueOf(number)));
        return number;
    }

    private static void spend(Map<String, Object> user, BigDecimal amount) throws ApiServer.ApiError {
        BigDecimal money = amount(user.get("money"));
        if (money.compareTo(amount) < 0) {
            throw new ApiServer.ApiError("LNC余额不足");
        }
        user.put("money", money.subtract(amount).toPlainString());
    }

    private static Map<String, Object> gist(Map<String, Object> user, Map<String, Object> product, int number) {
        Map<String, Object> gist = new LinkedHashMap<>();
        gist.put("nickname", user.get("nickname"));
        gist.put("quantity", String.valueOf(number));
        gist.put("name", product.get("name"));
        gist.put("image", product.get("image"));
        return gist;
    }

    private static Map<String, Object> notice(ApiServer api, String zid, String uid, String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", api.newId());
        notice.put("fid", zid);
        notice.put("uid", uid);
        notice.put("status", "1");
        notice.put("title", title);
        notice.put("content", content);
        notice.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        notice.put("add_time_text", now());
        return notice;
    }

    /** A seed list of products (SurnameOblation fields), each with its picture. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> products(ApiServer api, Map<String, Object> seed, String key) {
        List<Map<String, Object>> products = (List<Map<String, Object>>) seed.get(key);
        for (Map<String, Object> product : products) {
            product.put("image", art(api, "oblation_" + product.get("id"), product.remove("colour")));
            product.put("status", "1");
        }
        return products;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    private static BigDecimal amount(Object text) {
        try {
            return new BigDecimal(String.valueOf(text));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A one-colour square PNG served under uploads/; gives its URL. */
    private static String art(ApiServer api, String name, Object colour) {
        return api.picture(name, Integer.parseInt(String.valueOf(colour), 16));
    }
}
