/*
 * API stand-in, families: create, switch, view and edit a family, generation names, inviting.
 * A family is one map in JiazuHome's fields (without is_default, which is per user). A user's
 * families are the ones they created and the ones they are bound to as a member (FamilyTreeApi);
 * the user's current family is the one they created or chose last, else their first. Its members
 * are FamilyTreeApi's: a new family gets its creator as first member. The family tab's index adds
 * the user's genealogy committees (HomeApi), the first one's charity (MemorialApi) and the surname shop.
 */
package apistub;

import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FamilyApi {
    private static final int PAGE_SIZE = 10;
    /** Families by id, the current family id by user id, generation names by family id. */
    private static final Map<ApiServer, Map<String, Map<String, Object>>> FAMILIES = new WeakHashMap<>();
    private static final Map<ApiServer, Map<String, String>> CURRENT = new WeakHashMap<>();
    private static final Map<ApiServer, Map<String, List<Map<String, Object>>>> ZI_BEI = new WeakHashMap<>();

    public static void register(ApiServer api) {
        FAMILIES.put(api, new LinkedHashMap<>());
        CURRENT.put(api, new HashMap<>());
        ZI_BEI.put(api, new HashMap<>());

        Map<?, ?> surnameShops = (Map<?, ?>) api.seedMap("shop").get("surname_shops");
        api.on("api/family/index", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> list = userFamilies(api, user);
            Map<String, Object> current = current(api, user);
            data.put("family_list", list);
            data.put("domain", api.baseUrl());
            // The surname the clan hall and the shop are named after: the current family's first character.
            String surname = current == null ? "" : String.valueOf(current.get("name")).substring(0, 1);
            data.put("short_from", surname);
            data.put("short_id", surnameShops.containsKey(surname) ? surnameShops.get(surname) : "0");
            // The genealogy committees the user belongs to; the powers and the donation account are the first one's.
            List<Map<String, Object>> clans = HomeApi.clanFamilies(api, String.valueOf(user.get("id")));
            data.put("clan_family_list", clans);
            String zid = clans.isEmpty() ? "" : String.valueOf(clans.get(0).get("id"));
            data.put("clan_power", clans.isEmpty() ? 0 : clans.get(0).get("power"));
            data.put("editdonation_power", MemorialApi.editsDonation(api, zid, String.valueOf(user.get("id"))) ? 1 : 0);
            data.put("donation_account", clans.isEmpty() ? "" : MemorialApi.charity(api, zid).account);
            return data;
        });
        // The genealogy pages: a family's (jia_pu_url) and a committee's, its members' families.
        for (String path : new String[]{"family/tree.html", "jiapu.html"}) {
            api.livePages.put(path, params -> FamilyTreeApi.genealogyPage(api, familyIds(api, params.getOrDefault("id", ""))));
        }
        api.on("api/family/create_family", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> family = asMap(api.seedMap("families").get("new_family"));
            String category = call.get("category");
            if (!asMap(api.seedMap("families").get("categories")).containsKey(category)) {
                throw new ApiServer.ApiError("请选择家族类型");
            }
            write(family, call);
            String id = api.newId();
            family.put("id", id);
            family.put("uid", String.valueOf(user.get("id")));
            family.put("category", category);
            family.put("ranking", call.get("ranking"));
            family.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            family.put("addtime_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            family.put("jia_pu_url", api.baseUrl() + "family/tree.html?id=" + id);
            FAMILIES.get(api).put(id, family);
            FamilyTreeApi.firstMember(api, id, user);
            setCurrent(api, user, id);
            return List.of(createF(family));
        });
        api.on("api/family/family_edit", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> family = own(api, user, call.require("id", "家族id不能为空"));
            write(family, call);
            for (String key : new String[]{"category", "ranking"}) {
                if (!call.get(key).isEmpty()) {
                    family.put(key, call.get(key));
                }
            }
            setCurrent(api, user, String.valueOf(current(api, user).get("id")));
            return List.of(createF(family));
        });
        api.on("api/family/family_set_default", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> family = mine(api, user, call.require("id", "家族id不能为空"));
            setCurrent(api, user, String.valueOf(family.get("id")));
            return userFamilies(api, user);
        });
        api.on("api/family/family_info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> family = own(api, user, call.require("id", "家族id不能为空"));
            String type = call.get("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiServer.ApiError("类型错误");
            }
            family.put(type.equals("1") ? "content" : "precepts", call.require("content", "内容不能为空"));
            return view(api, user, family);
        });
        api.on("api/family/family_member", call -> {
            Map<String, Object> user = call.user();
            String fid = String.valueOf(mine(api, user, call.require("id", "家族id不能为空")).get("id"));
            FamilyTreeApi.firstMember(api, fid, user);
            List<Map<String, Object>> members = FamilyTreeApi.members(api, fid);
            List<Map<String, Object>> page = new ArrayList<>();
            int from = Math.max(0, (call.getInt("page", 1) - 1) * PAGE_SIZE);
            for (int i = from; i < Math.min(from + PAGE_SIZE, members.size()); i++) {
                page.add(familyMember(members.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", String.valueOf(members.size()));
            data.put("data", page);
            return data;
        });

        api.on("api/family/family_zi_bei", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> family : userFamilies(api, user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"id", "name", "addtime_text"}) {
                    item.put(key, family.get(key));
                }
                list.add(item);
            }
            return list;
        });
        api.on("api/family/family_zi_bei_lst", call -> {
            Map<String, Object> user = call.user();
            return ziBei(api, String.valueOf(mine(api, user, call.require("id", "家族id不能为空")).get("id")));
        });
        api.on("api/family/family_zi_bei_add", call -> {
            Map<String, Object> user = call.user();
            String fid = String.valueOf(mine(api, user, call.require("fid", "家族id不能为空")).get("id"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", api.newId());
            entry.put("uid", String.valueOf(user.get("id")));
            entry.put("fid", fid);
            writeZiBei(api, fid, entry, call);
            ziBei(api, fid).add(entry);
            return ziBei(api, fid);
        });
        api.on("api/family/family_zi_bei_edit_post", call -> {
            Map<String, Object> user = call.user();
            String fid = String.valueOf(mine(api, user, call.require("fid", "家族id不能为空")).get("id"));
            writeZiBei(api, fid, findZiBei(api, fid, call.require("id", "字辈id不能为空")), call);
            return ziBei(api, fid);
        });
        api.on("api/family/family_zi_bei_del", call -> {
            Map<String, Object> user = call.user();
            String fid = String.valueOf(mine(api, user, call.require("fid", "家族id不能为空")).get("id"));
            ziBei(api, fid).remove(findZiBei(api, fid, call.require("id", "字辈id不能为空")));
            return ziBei(api, fid);
        });

        api.on("api/user/share_friends", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> invite = asMap(api.seedMap("families").get("invite"));
            String code = String.valueOf(user.get("id"));
            invite.put("small_pic", api.picture(String.valueOf(invite.get("small_pic")).replace(".png", ""), 0xB7322C));
            invite.put("go_url", api.baseUrl() + "register.html?invite_code=" + code);
            invite.put("invite_code", code);
            invite.put("qrcode_url", api.baseUrl() + "uploads/" + qrCode(api, code));
            invite.put("domain", api.baseUrl());
            return invite;
        });
    }

    /** A family by id, for the areas that show one (memorials, home); null when there is none. */
    public static Map<String, Object> family(ApiServer api, String id) {
        return FAMILIES.get(api).get(id);
    }

    /** The family of this id, or for a genealogy committee's id the families its members belong to. */
    public static List<String> familyIds(ApiServer api, String id) {
        if (FAMILIES.get(api).containsKey(id)) {
            return List.of(id);
        }
        List<String> ids = new ArrayList<>();
        Map<String, Integer> members = HomeApi.state(api).members.getOrDefault(id, Map.of());
        for (Map<String, Object> family : FAMILIES.get(api).values()) {
            for (String userId : members.keySet()) {
                if (isMine(api, Map.<String, Object>of("id", userId), family) && !ids.contains(String.valueOf(family.get("id")))) {
                    ids.add(String.valueOf(family.get("id")));
                }
            }
        }
        return ids;
    }

    /** The user's families in JiazuHome's shape, the current one marked is_default 1. */
    private static List<Map<String, Object>> userFamilies(ApiServer api, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> family : FAMILIES.get(api).values()) {
            if (isMine(api, user, family)) {
                list.add(view(api, user, family));
            }
        }
        return list;
    }

    private static boolean isMine(ApiServer api, Map<String, Object> user, Map<String, Object> family) {
        String userId = String.valueOf(user.get("id"));
        if (userId.equals(family.get("uid"))) {
            return true;
        }
        for (Map<String, Object> member : FamilyTreeApi.members(api, String.valueOf(family.get("id")))) {
            if (userId.equals(String.valueOf(member.get("userid")))) {
                return true;
            }
        }
        return false;
    }

    /** The user's current family: the one set last, else the first of theirs; null when they have none. */
    private static Map<String, Object> current(ApiServer api, Map<String, Object> user) {
        Map<String, Object> chosen = FAMILIES.get(api).get(CURRENT.get(api).get(String.valueOf(user.get("id"))));
        if (chosen != null && isMine(api, user, chosen)) {
            return chosen;
        }
        for (Map<String, Object> family : FAMILIES.get(api).values()) {
            if (isMine(api, user, family)) {
                return family;
            }
        }
        return null;
    }

    /** Makes the family the user's current one and keeps the user's default_family_list in step. */
    private static void setCurrent(ApiServer api, Map<String, Object> user, String familyId) {
        CURRENT.get(api).put(String.valueOf(user.get("id")), familyId);
        user.put("default_family_list", view(api, user, FAMILIES.get(api).get(familyId)));
    }

    private static Map<String, Object> view(ApiServer api, Map<String, Object> user, Map<String, Object> family) {
        Map<String, Object> view = new LinkedHashMap<>(family);
        Map<String, Object> current = current(api, user);
        view.put("is_default", current != null && current.get("id").equals(family.get("id")) ? 1 : 0);
        return view;
    }

    /** One of the user's families, or an error. */
    private static Map<String, Object> mine(ApiServer api, Map<String, Object> user, String id) throws ApiServer.ApiError {
        Map<String, Object> family = FAMILIES.get(api).get(id);
        if (family == null || !isMine(api, user, family)) {
            throw new ApiServer.ApiError("家族不存在");
        }
        return family;
    }

    /** A family the user created: only its creator edits it. */
    private static Map<String, Object> own(ApiServer api, Map<String, Object> user, String id) throws ApiServer.ApiError {
        Map<String, Object> family = mine(api, user, id);
        if (!String.valueOf(user.get("id")).equals(family.get("uid"))) {
            throw new ApiServer.ApiError("只有创建人可以修改家族信息");
        }
        return family;
    }

    /** Writes the fields of the create and edit forms, all required, and the region's names. */
    private static void write(Map<String, Object> family, ApiServer.Call call) throws ApiServer.ApiError {
        String[][] fields = {{"thumbnail_image", "家族头像不能为空"}, {"name", "请输入家族名称"}, {"creater", "请输入创建人姓名"},
                {"province", "请选择省市区"}, {"city", "请选择省市区"}, {"area", "请选择省市区"}, {"address", "请输入详细地址"}};
        Map<String, String> values = new HashMap<>();
        for (String[] field : fields) {
            values.put(field[0], call.require(field[0], field[1]));
        }
        family.putAll(values);
        family.put("china_address", FamilyTreeApi.regionName(values.get("province")) + " "
                + FamilyTreeApi.regionName(values.get("city")) + " " + FamilyTreeApi.regionName(values.get("area")));
    }

    private static Map<String, Object> createF(Map<String, Object> family) {
        Map<String, Object> created = new LinkedHashMap<>();
        for (String key : new String[]{"addtime_text", "id", "name"}) {
            created.put(key, family.get(key));
        }
        return created;
    }

    /** A FamilyTreeApi member in SurnameFamilyMember's shape. */
    private static Map<String, Object> familyMember(Map<String, Object> member) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("memberId", member.get("id"));
        item.put("memberName", member.get("name"));
        item.put("memberImg", member.get("avatar"));
        item.put("birthday", member.get("birthday"));
        item.put("die_time_text", member.get("die_time_text"));
        item.put("sex", String.valueOf(member.get("sex")));
        item.put("level", member.get("level"));
        item.put("fatherId", member.get("parent_id"));
        item.put("parent_id", member.get("parent_id"));
        item.put("motherId", member.get("mother_id"));
        item.put("spouseId", member.get("mate_id"));
        item.put("mate_id", member.get("mate_id"));
        item.put("call", member.get("family_type"));
        return item;
    }

    private static List<Map<String, Object>> ziBei(ApiServer api, String familyId) {
        return ZI_BEI.get(api).computeIfAbsent(familyId, key -> new ArrayList<>());
    }

    private static Map<String, Object> findZiBei(ApiServer api, String familyId, String id) throws ApiServer.ApiError {
        for (Map<String, Object> entry : ziBei(api, familyId)) {
            if (id.equals(entry.get("id"))) {
                return entry;
            }
        }
        throw new ApiServer.ApiError("字辈不存在");
    }

    /** A generation name: its text, unique in the family, and its number of characters (at least 1). */
    private static void writeZiBei(ApiServer api, String familyId, Map<String, Object> entry, ApiServer.Call call) throws ApiServer.ApiError {
        String name = call.require("name", "请输入字辈");
        int characters = call.getInt("characters", 0);
        if (characters < 1) {
            throw new ApiServer.ApiError("字数至少为1");
        }
        for (Map<String, Object> other : ziBei(api, familyId)) {
            if (other != entry && name.equals(other.get("name"))) {
                throw new ApiServer.ApiError("该字辈已存在");
            }
        }
        entry.put("name", name);
        entry.put("characters", characters);
    }

    /** The user's invitation QR code: a placeholder image stored with the uploads; its file name. */
    private static String qrCode(ApiServer api, String code) throws ApiServer.ApiError {
        String name = "qrcode_" + code + ".png";
        if (!api.uploads.containsKey(name)) {
            BufferedImage image = new BufferedImage(21, 21, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 21; x++) {
                for (int y = 0; y < 21; y++) {
                    boolean dark = ((x * 31 + y * 17 + code.hashCode()) & 4) != 0 || (x < 7 && y < 7);
                    image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
                }
            }
            api.serveImage(name, image);
        }
        return name;
    }

    /** A seed object as a new map, whole numbers as Integers. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        Map<String, Object> map = new LinkedHashMap<>((Map<String, Object>) value);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof Double) {
                entry.setValue(((Double) entry.getValue()).intValue());
            }
        }
        return map;
    }
}
