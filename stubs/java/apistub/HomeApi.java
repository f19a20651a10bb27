/*
 * API stand-in, home: news, clan articles, generation names, root seeking, genealogy committee, hero memorial, version.
 */
package apistub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HomeApi {
    /** Committee powers as the manage screen sends them: 1 president ... 5 visitor. */
    private static final String[] POWER_LISTS = {"hz", "msz", "cw", "wy", "fk"};

    /** The home state of one stand-in. */
    public static class State {
        public final List<Map<String, Object>> news;
        public final List<Map<String, Object>> articles;
        /** Genealogy committees (SurnameGuWenDetail shape; zid is the committee's id). */
        public final List<Map<String, Object>> genealogies;
        public final List<Map<String, Object>> surnames;
        public final List<Map<String, Object>> generationNames;
        public final List<Map<String, Object>> seekRoots;
        public final List<Map<String, Object>> heroes;
        /** The newest version the stand-in offers (SurnameVersion shape). */
        public final Map<String, Object> version;
        /** Committee members by zid: user id -> power (1..5), in joining order. */
        public final Map<String, Map<String, Integer>> members = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        State(Map<String, Object> seed) {
            news = (List<Map<String, Object>>) seed.get("news");
            articles = (List<Map<String, Object>>) seed.get("articles");
            genealogies = (List<Map<String, Object>>) seed.get("genealogies");
            surnames = (List<Map<String, Object>>) seed.get("surnames");
            generationNames = (List<Map<String, Object>>) seed.get("generation_names");
            seekRoots = (List<Map<String, Object>>) seed.get("seek_roots");
            heroes = (List<Map<String, Object>>) seed.get("heroes");
            version = (Map<String, Object>) seed.get("version");
        }
    }

    private static final Map<ApiServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(ApiServer api) {
        return STATES.get(api);
    }

    public static void register(ApiServer api) {
        State state = new State(api.seedMap("home"));
        STATES.put(api, state);
        // the seed's pictures and pages are served by the stand-in itself
        for (List<Map<String, Object>> list : Arrays.asList(state.news, state.articles, state.genealogies, state.surnames, state.seekRoots, state.heroes)) {
            for (Map<String, Object> item : list) {
                serve(api, item);
            }
        }
        // The file the version check names is served by the stand-in itself.
        String apk = "adapp-" + state.version.get("newversion") + ".apk";
        api.uploads.put(apk, ("stand-in package " + state.version.get("newversion")).getBytes());
        state.version.put("downloadurl", api.baseUrl() + "uploads/" + apk);

        api.on("api/version/index", call -> {
            Map<String, Object> data = new LinkedHashMap<>(state.version);
            String current = call.require("version", "缺少版本号");
            data.put("oldversion", current);
            data.put("isupdate", newer(String.valueOf(state.version.get("newversion")), current) ? 1 : 0);
            return data;
        });
        api.on("api/index/news_list", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : state.news) {
                if (item.get("cat_id").equals(call.get("cat_id"))) {
                    found.add(item);
                }
            }
            return listData(page(found, call.getInt("page", 1), 10), found.size());
        });
        api.on("api/index/gw_list", call -> listData(
                page(state.articles, call.getInt("pageNumber", 1), call.getInt("pageSize", 10)), state.articles.size()));
        api.on("api/index/xp_list", call -> {
            List<Map<String, Object>> found = search(state.genealogies, call.get("keyword"), "title");
            return listData(page(found, call.getInt("pageNumber", 1), call.getInt("pageSize", 10)), found.size());
        });
        api.on("api/index/commonly_zi_bei_list", call -> listData(state.surnames, state.surnames.size()));
        api.on("api/index/commonly_zi_bei_search_list", call -> {
            String keyword = call.require("keyword", "请输入搜索内容");
            return page(search(state.generationNames, keyword, "name", "content"), call.getInt("pageNumber", 1), 10);
        });
        api.on("api/seekroots/index", call -> page(search(state.seekRoots, call.get("keyword"), "title"),
                call.getInt("pageNumber", 1), call.getInt("pageSize", 10)));
        api.on("api/seekroots/create_seek_roots", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> item = detail(api, call);
            AccountApi.checkPayPassword(api, user, call.get("password"));
            charge(user, "seek_roots_snt");
            state.seekRoots.add(0, item);
            return null;
        });
        api.on("api/family/create_committee", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> item = detail(api, call);
            AccountApi.checkPayPassword(api, user, call.get("pay_password"));
            charge(user, "genealogy_snt");
            item.put("zid", item.get("id"));
            state.genealogies.add(0, item);
            Map<String, Integer> members = new LinkedHashMap<>();
            members.put(String.valueOf(user.get("id")), 1);
            state.members.put(String.valueOf(item.get("id")), members);
            return null;
        });
        api.on("api/family/join_committee", call -> {
            Map<String, Object> user = call.user();
            Map<String, Integer> members = state.members.get(call.require("zid", "缺少族谱"));
            if (members == null) {
                throw new ApiServer.ApiError("族谱不存在");
            }
            if (members.containsKey(String.valueOf(user.get("id")))) {
                throw new ApiServer.ApiError("您已加入该族谱");
            }
            AccountApi.checkPayPassword(api, user, call.get("pay_password"));
            charge(user, "join_genealogy_snt");
            members.put(String.valueOf(user.get("id")), 5);
            return null;
        });
        api.on("api/clan/family_committee", call -> committeeData(api, state, call.user(), call.get("id"), false));
        api.on("api/clan/family_committee_update_power", call -> {
            Map<String, Object> user = call.user();
            String zid = call.get("zid");
            Map<String, Integer> members = managed(state, user, zid, call.get("id"));
            int power = call.getInt("power", 0);
            if (power < 1 || power > POWER_LISTS.length) {
                throw new ApiServer.ApiError("权限不正确");
            }
            members.put(call.get("id"), power);
            return committeeData(api, state, user, zid, true);
        });
        api.on("api/clan/family_committee_del_user", call -> {
            Map<String, Object> user = call.user();
            String zid = call.get("zid");
            managed(state, user, zid, call.get("id")).remove(call.get("id"));
            return committeeData(api, state, user, zid, true);
        });
        api.on("api/index/martyr_list", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page(search(state.heroes, call.get("keyword"), "name"), call.getInt("page", 1), 10));
            return data;
        });
    }

    /** The home index's lists as the stand-in holds them now (api/index/index). */
    @SuppressWarnings("unchecked")
    public static void fillIndex(ApiServer api, Map<String, Object> index) {
        // the banners' pictures and the banners' and notices' pages are served by the stand-in
        for (Map<String, Object> banner : (List<Map<String, Object>>) index.get("banner")) {
            int colour = Integer.parseInt(String.valueOf(banner.remove("colour")), 16);
            banner.put("ad_file", api.picture(String.valueOf(banner.get("ad_file")), colour));
            banner.put("ad_url", page(api, banner.get("ad_url"), banner.get("ad_name")));
        }
        for (Map<String, Object> notice : (List<Map<String, Object>>) index.get("notice_list")) {
            notice.put("content_url", page(api, notice.get("content_url"), notice.get("title")));
        }
        State state = state(api);
        index.put("gw_list", page(state.articles, 1, 8));
        index.put("xp_list", page(state.genealogies, 1, 3));
        // the home tab's eight tiles open the first eight root-seeking entries by position
        index.put("seek_roots_list", page(state.seekRoots, 1, 8));
    }

    /** Serves the item's seeded pictures (name.png) and pages (name.html); puts their URLs in their place. */
    private static void serve(ApiServer api, Map<String, Object> item) {
        Object title = item.containsKey("title") ? item.get("title") : item.get("name");
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            String value = String.valueOf(entry.getValue());
            if (value.endsWith(".png")) {
                entry.setValue(api.picture(value.substring(0, value.length() - 4)));
            } else if (value.endsWith(".html")) {
                entry.setValue(page(api, value, title));
            }
        }
    }

    /** A plain page with this title served at this path; gives its URL. */
    private static String page(ApiServer api, Object path, Object title) {
        api.pages.put(String.valueOf(path), "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3></body></html>");
        return api.baseUrl() + path;
    }

    /**
     * The genealogy committees a user belongs to, as families (JiazuHome shape: id, name, content,
     * jia_pu_url), and the user's power in each ("power"), for the family tab.
     */
    public static List<Map<String, Object>> clanFamilies(ApiServer api, String userId) {
        State state = state(api);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : state.genealogies) {
            Map<String, Integer> members = state.members.get(String.valueOf(item.get("zid")));
            if (members != null && members.containsKey(userId)) {
                Map<String, Object> family = new LinkedHashMap<>();
                family.put("id", item.get("zid"));
                family.put("name", item.get("title"));
                family.put("content", item.get("content"));
                family.put("thumbnail_image", item.get("image"));
                family.put("jia_pu_url", api.baseUrl() + "jiapu.html?id=" + item.get("zid"));
                family.put("power", members.get(userId));
                found.add(family);
            }
        }
        return found;
    }

    /** A new entry (SurnameGuWenDetail shape) from the publish form; every field is required. */
    private static Map<String, Object> detail(ApiServer api, ApiServer.Call call) throws ApiServer.ApiError {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("image", call.require("image", "请上传图片"));
        item.put("title", call.require("name", "请输入族谱名称"));
        item.put("contacts", call.require("contacts", "请输入族谱联系人姓名"));
        item.put("contact_number", call.require("contact_number", "请输入族谱联系人电话"));
        item.put("content", call.require("content", "请输入族谱介绍"));
        String id = api.newId();
        item.put("id", id);
        item.put("description", item.get("content"));
        item.put("content_url", api.baseUrl() + "detail.html?id=" + id);
        item.put("status_text", "正常");
        return item;
    }

    /** Takes the price the user's info names from the user's SNT balance. */
    private static void charge(Map<String, Object> user, String priceField) throws ApiServer.ApiError {
        BigDecimal price = new BigDecimal(String.valueOf(user.get(priceField)));
        BigDecimal balance = new BigDecimal(String.valueOf(user.get("total_snt")));
        if (balance.compareTo(price) < 0) {
            throw new ApiServer.ApiError("SNT余额不足");
        }
        user.put("total_snt", balance.subtract(price).setScale(2).toPlainString());
    }

    /** The members of a committee the user presides over, which must hold the member. */
    private static Map<String, Integer> managed(State state, Map<String, Object> user, String zid, String memberId)
            throws ApiServer.ApiError {
        Map<String, Integer> members = state.members.get(zid);
        if (members == null) {
            throw new ApiServer.ApiError("族谱不存在");
        }
        if (!Integer.valueOf(1).equals(members.get(String.valueOf(user.get("id"))))) {
            throw new ApiServer.ApiError("无权限");
        }
        if (!members.containsKey(memberId)) {
            throw new ApiServer.ApiError("成员不存在");
        }
        if (memberId.equals(String.valueOf(user.get("id")))) {
            throw new ApiServer.ApiError("不能修改自己");
        }
        return members;
    }

    /** SurnameZpXsData of one committee: its members by power, the invite code and share card. */
    private static Map<String, Object> committeeData(ApiServer api, State state, Map<String, Object> user, String zid,
                                                     boolean checked) throws ApiServer.ApiError {
        Map<String, Integer> members = state.members.get(zid);
        if (members == null) {
            throw new ApiServer.ApiError("族谱不存在");
        }
        if (!checked && !members.containsKey(String.valueOf(user.get("id")))) {
            throw new ApiServer.ApiError("无权限");
        }
        Map<String, Object> committee = null;
        for (Map<String, Object> item : state.genealogies) {
            if (zid.equals(item.get("zid"))) {
                committee = item;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("invite_code", "ZP" + zid);
        data.put("share_url", api.baseUrl() + "share.html?invite_code=ZP" + zid);
        data.put("share_title", committee.get("title"));
        data.put("share_desc", committee.get("content"));
        data.put("share_img", committee.get("image"));
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        for (String name : POWER_LISTS) {
            lists.put(name, new ArrayList<>());
        }
        for (Map.Entry<String, Integer> member : members.entrySet()) {
            Map<String, Object> memberUser = userById(api, member.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", member.getKey());
            row.put("username", memberUser == null ? "" : memberUser.get("nickname"));
            row.put("avatar", memberUser == null ? "" : memberUser.get("avatar"));
            row.put("power", String.valueOf(member.getValue()));
            lists.get(POWER_LISTS[member.getValue() - 1]).add(row);
            if (member.getValue() == 1 && !data.containsKey("create_user_username")) {
                data.put("create_user_username", row.get("username"));
                data.put("create_user_avatar", row.get("avatar"));
            }
        }
        for (String name : POWER_LISTS) {
            data.put(name + "_count", String.valueOf(lists.get(name).size()));
            data.put(name + "_list", lists.get(name));
        }
        return data;
    }

    private static Map<String, Object> userById(ApiServer api, String id) {
        for (Map<String, Object> user : api.usersByToken.values()) {
            if (id.equals(String.valueOf(user.get("id")))) {
                return user;
            }
        }
        return null;
    }

    /** Entries whose named fields hold the keyword (all of them for an empty keyword). */
    private static List<Map<String, Object>> search(List<Map<String, Object>> list, String keyword, String... fields) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list) {
            boolean match = keyword == null || keyword.isEmpty();
            for (String field : fields) {
                match = match || String.valueOf(item.get(field)).contains(keyword);
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private static Map<String, Object> listData(List<Map<String, Object>> list, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", total);
        data.put("domain", "");
        return data;
    }

    /** Whether version a (dotted numbers) is above version b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
