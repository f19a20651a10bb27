/*
 * API stand-in, family tree and members: the tree, adding, editing, inviting and deleting members.
 * Members live per family id (the id the screens send; families themselves are FamilyApi's). A
 * member is kept as one map in SurnameMemberInfo's fields, plus mother_id beside parent_id
 * (father) and mate_id (spouse); the tree gives them in FamilyBean's shape. A member's generation
 * counts from the member it was added to; "level" numbers the generations from the eldest. Friends are the users
 * whose "pid" (the inviter, set at registration from the invite code) is the caller.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FamilyTreeApi {
    private static final int PAGE_SIZE = 10;
    /** Members by family id, one map per running stand-in. */
    private static final Map<ApiServer, Map<String, List<Map<String, Object>>>> MEMBERS = new WeakHashMap<>();

    public static void register(ApiServer api) {
        MEMBERS.put(api, new LinkedHashMap<>());

        api.on("api/family/family_member_list", call -> {
            Map<String, Object> user = call.user();
            String fid = call.require("id", "家族id不能为空");
            Map<String, Object> current = firstMember(api, fid, user);
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Map<String, Object> member : members(api, fid)) {
                beans.add(familyBean(member));
            }
            Map<String, Object> tree = new LinkedHashMap<>();
            tree.put("data", beans);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", tree);
            data.put("current_memberId", current.get("id"));
            return data;
        });
        api.on("api/family/add_member", call -> {
            Map<String, Object> user = call.user();
            String fid = call.require("fid", "家族id异常");
            String name = call.require("name", "姓名不能为空");
            int relation = call.getInt("relation", 0);
            if (relation < 1 || relation > 6) {
                throw new ApiServer.ApiError("请选择关系");
            }
            List<Map<String, Object>> members = members(api, fid);
            if (members.isEmpty()) {
                firstMember(api, fid, user);
            }
            Map<String, Object> clicked = call.get("click_id").isEmpty() ? members.get(0) : find(api, fid, call.get("click_id"));
            Map<String, Object> member = newMember(api);
            member.put("fid", fid);
            member.put("uid", user.get("id"));
            member.put("name", name);
            member.put("relation", relation);
            member.put("family_type", relation == 4 ? "2" : "1");
            update(api, fid, member, call);
            link(members, clicked, member, relation);
            // a father or mother stands one generation above the member added to, a child one below
            member.put("generation", generation(clicked) + (relation <= 2 ? -1 : relation == 3 ? 1 : 0));
            members.add(member);
            renumber(members);
            return member.get("id");
        });
        api.on("api/family/edit_member", call -> {
            call.user();
            Map<String, Object> member = find(api, call.get("fid"), call.require("id", "成员id不能为空"));
            call.require("name", "姓名不能为空");
            update(api, String.valueOf(member.get("fid")), member, call);
            return null;
        });
        api.on("api/family/family_member_info", call -> {
            call.user();
            Map<String, Object> info = new LinkedHashMap<>(find(api, call.get("fid"), call.require("id", "成员id不能为空")));
            info.remove("mother_id");
            info.remove("family_type");
            return info;
        });
        api.on("api/family/family_member_update_profile", call -> {
            call.user();
            Map<String, Object> member = find(api, call.get("fid"), call.require("id", "成员id不能为空"));
            member.put("profile", call.require("profile", "内容不能为空"));
            return null;
        });
        api.on("api/family/family_member_del", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> member = find(api, call.get("fid"), call.require("id", "成员id不能为空"));
            if (String.valueOf(user.get("id")).equals(String.valueOf(member.get("userid")))) {
                throw new ApiServer.ApiError("不能删除自己");
            }
            List<Map<String, Object>> members = members(api, String.valueOf(member.get("fid")));
            members.remove(member);
            for (Map<String, Object> other : members) {
                for (String key : new String[]{"parent_id", "mother_id", "mate_id"}) {
                    if (member.get("id").equals(other.get(key))) {
                        other.put(key, "");
                    }
                }
            }
            renumber(members);
            return null;
        });

        // Friends the user invited (first level); the count and the second level count their friends too.
        api.on("api/user/first_friend", call -> {
            Map<String, Object> user = call.user();
            String keyword = call.get("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> friend : friends(api, user)) {
                if (keyword.isEmpty() || String.valueOf(friend.get("nickname")).contains(keyword)
                        || String.valueOf(friend.get("mobile")).contains(keyword)) {
                    found.add(friendInfo(friend));
                }
            }
            int from = Math.max(0, (call.getInt("page", 1) - 1) * PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()))));
            return data;
        });
        // Friends of those friends (second level).
        api.on("api/user/second_friend", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> friend : friends(api, user)) {
                for (Map<String, Object> second : friends(api, friend)) {
                    found.add(friendInfo(second));
                }
            }
            int from = Math.max(0, (call.getInt("page", 1) - 1) * PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()))));
            return data;
        });
        api.on("api/user/my_friend_count", call -> {
            Map<String, Object> user = call.user();
            int count = 0;
            for (Map<String, Object> friend : friends(api, user)) {
                count += 1 + friends(api, friend).size();
            }
            return String.valueOf(count);
        });
    }

    /**
     * The user's member in the family; a family with no members yet gets the user as its first
     * member. For a family the user isn't in, its first member. FamilyApi calls this when it
     * creates a family.
     */
    public static Map<String, Object> firstMember(ApiServer api, String familyId, Map<String, Object> user) {
        List<Map<String, Object>> members = members(api, familyId);
        for (Map<String, Object> member : members) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(member.get("userid")))) {
                return member;
            }
        }
        if (!members.isEmpty()) {
            return members.get(0);
        }
        Map<String, Object> member = newMember(api);
        member.put("fid", familyId);
        member.put("uid", user.get("id"));
        member.put("name", String.valueOf(user.get("nickname")));
        member.put("sex", Integer.valueOf(2).equals(user.get("gender")) ? 2 : 1);
        member.put("avatar", user.get("avatar"));
        member.put("userid", Integer.valueOf(String.valueOf(user.get("id"))));
        member.put("userid_name", user.get("nickname"));
        // The first member stands as a child of the family line, ranked first.
        member.put("relation", 3);
        member.put("ranking", 1);
        member.put("family_type", "1");
        members.add(member);
        return member;
    }

    private static int generation(Map<String, Object> member) {
        Object generation = member.get("generation");
        return generation == null ? 0 : (Integer) generation;
    }

    /** Numbers the generations ("level") from the family's eldest, who is the 1st. */
    private static void renumber(List<Map<String, Object>> members) {
        int eldest = 0;
        for (Map<String, Object> member : members) {
            eldest = Math.min(eldest, generation(member));
        }
        for (Map<String, Object> member : members) {
            member.put("level", String.valueOf(generation(member) - eldest + 1));
        }
    }

    /** A plain page of each family's members by generation: the genealogy pages the family tab opens. */
    static String genealogyPage(ApiServer api, List<String> familyIds) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>家谱</title></head><body>");
        for (String familyId : familyIds) {
            html.append("<h3>").append(FamilyApi.family(api, familyId).get("name")).append("</h3>");
            Map<Integer, List<String>> byLevel = new TreeMap<>();
            for (Map<String, Object> member : members(api, familyId)) {
                byLevel.computeIfAbsent(Integer.valueOf(String.valueOf(member.get("level"))), key -> new ArrayList<>())
                        .add(String.valueOf(member.get("name")));
            }
            byLevel.forEach((level, names) -> html.append("<p>第").append(level).append("代：")
                    .append(String.join("、", names)).append("</p>"));
        }
        return html.append("</body></html>").toString();
    }

    static List<Map<String, Object>> members(ApiServer api, String familyId) {
        return MEMBERS.get(api).computeIfAbsent(familyId, key -> new ArrayList<>());
    }

    /** A member by id: in the family given, or in any family when that family is not known. */
    private static Map<String, Object> find(ApiServer api, String familyId, String id) throws ApiServer.ApiError {
        List<Map<String, Object>> family = MEMBERS.get(api).get(familyId);
        for (List<Map<String, Object>> members : family != null ? List.of(family) : MEMBERS.get(api).values()) {
            for (Map<String, Object> member : members) {
                if (id.equals(member.get("id"))) {
                    return member;
                }
            }
        }
        throw new ApiServer.ApiError("成员不存在");
    }

    /** Links a new member to the member it was added from, by relation code (1 父亲 ... 6 姐妹). */
    private static void link(List<Map<String, Object>> members, Map<String, Object> clicked, Map<String, Object> member,
                             int relation) throws ApiServer.ApiError {
        String id = String.valueOf(member.get("id"));
        switch (relation) {
            case 1:
            case 2:
                String key = relation == 1 ? "parent_id" : "mother_id";
                String other = relation == 1 ? "mother_id" : "parent_id";
                if (!String.valueOf(clicked.get(key)).isEmpty()) {
                    throw new ApiServer.ApiError(relation == 1 ? "该成员已有父亲" : "该成员已有母亲");
                }
                member.put("sex", relation);
                for (Map<String, Object> sibling : siblingsOf(members, clicked)) {
                    sibling.put(key, id);
                }
                clicked.put(key, id);
                String spouse = String.valueOf(clicked.get(other));
                if (!spouse.isEmpty()) {
                    member.put("mate_id", spouse);
                    for (Map<String, Object> m : members) {
                        if (spouse.equals(m.get("id")) && String.valueOf(m.get("mate_id")).isEmpty()) {
                            m.put("mate_id", id);
                        }
                    }
                }
                break;
            case 3:
                boolean father = Integer.valueOf(1).equals(clicked.get("sex"));
                member.put(father ? "parent_id" : "mother_id", clicked.get("id"));
                member.put(father ? "mother_id" : "parent_id", clicked.get("mate_id"));
                break;
            case 4:
                if (!String.valueOf(clicked.get("mate_id")).isEmpty()) {
                    throw new ApiServer.ApiError("该成员已有配偶");
                }
                member.put("mate_id", clicked.get("id"));
                clicked.put("mate_id", id);
                String parentKey = Integer.valueOf(1).equals(member.get("sex")) ? "parent_id" : "mother_id";
                for (Map<String, Object> child : members) {
                    if (clicked.get("id").equals(child.get("parent_id")) || clicked.get("id").equals(child.get("mother_id"))) {
                        if (String.valueOf(child.get(parentKey)).isEmpty()) {
                            child.put(parentKey, id);
                        }
                    }
                }
                break;
            default:
                if (String.valueOf(clicked.get("parent_id")).isEmpty() && String.valueOf(clicked.get("mother_id")).isEmpty()) {
                    throw new ApiServer.ApiError("请先添加父母");
                }
                member.put("parent_id", clicked.get("parent_id"));
                member.put("mother_id", clicked.get("mother_id"));
                break;
        }
    }

    private static List<Map<String, Object>> siblingsOf(List<Map<String, Object>> members, Map<String, Object> member) {
        List<Map<String, Object>> siblings = new ArrayList<>();
        for (Map<String, Object> m : members) {
            if (m != member && ((!String.valueOf(member.get("parent_id")).isEmpty() && member.get("parent_id").equals(m.get("parent_id")))
                    || (!String.valueOf(member.get("mother_id")).isEmpty() && member.get("mother_id").equals(m.get("mother_id"))))) {
                siblings.add(m);
            }
        }
        return siblings;
    }

    /** Writes the fields of an add or edit form that the call carries. */
    private static void update(ApiServer api, String familyId, Map<String, Object> member, ApiServer.Call call) throws ApiServer.ApiError {
        for (String key : new String[]{"name", "avatar", "birthday", "remark", "die_time", "martyr_remark", "lingyuan_name",
                "lingyuan_province", "lingyuan_city", "lingyuan_area", "lingyuan_address"}) {
            if (call.params.containsKey(key)) {
                member.put(key, call.get(key));
            }
        }
        for (String key : new String[]{"sex", "relation", "ranking", "is_die", "martyr"}) {
            if (call.params.containsKey(key)) {
                member.put(key, call.getInt(key, 0));
            }
        }
        member.put("die_time_text", member.get("die_time"));
        member.put("province_name", regionName(String.valueOf(member.get("lingyuan_province"))));
        member.put("city_name", regionName(String.valueOf(member.get("lingyuan_city"))));
        member.put("area_name", regionName(String.valueOf(member.get("lingyuan_area"))));
        if (!call.get("userid").isEmpty() && !call.get("userid").equals(String.valueOf(member.get("userid")))) {
            Map<String, Object> bound = null;
            for (Map<String, Object> user : api.usersByMobile.values()) {
                if (call.get("userid").equals(String.valueOf(user.get("id")))) {
                    bound = user;
                }
            }
            if (bound == null) {
                throw new ApiServer.ApiError("用户不存在");
            }
            for (Map<String, Object> other : members(api, familyId)) {
                if (call.get("userid").equals(String.valueOf(other.get("userid")))) {
                    throw new ApiServer.ApiError("该好友已在家谱中");
                }
            }
            member.put("userid", Integer.valueOf(call.get("userid")));
            member.put("userid_name", bound.get("nickname"));
        }
    }

    /** The name of a province, city or area id in the app's region list (assets/province.json). */
    static String regionName(String id) {
        try (Reader reader = new InputStreamReader(new FileInputStream("src/main/assets/province.json"),
                StandardCharsets.UTF_8)) {
            ArrayDeque<JsonElement> todo = new ArrayDeque<>();
            todo.add(JsonParser.parseReader(reader));
            while (!todo.isEmpty()) {
                JsonElement element = todo.poll();
                if (element.isJsonArray()) {
                    element.getAsJsonArray().forEach(todo::add);
                } else if (element.isJsonObject()) {
                    JsonObject region = element.getAsJsonObject();
                    if (region.has("id") && id.equals(region.get("id").getAsString())) {
                        return region.get("name").getAsString();
                    }
                    for (String key : new String[]{"city", "area"}) {
                        if (region.has(key)) {
                            todo.add(region.get(key));
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
        return "";
    }

    /** A member in FamilyBean's shape. */
    private static Map<String, Object> familyBean(Map<String, Object> member) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("memberId", member.get("id"));
        bean.put("memberName", member.get("name"));
        bean.put("memberImg", member.get("avatar"));
        bean.put("sex", member.get("sex"));
        bean.put("birthday", member.get("birthday"));
        bean.put("ranking", member.get("ranking"));
        bean.put("fatherId", member.get("parent_id"));
        bean.put("motherId", member.get("mother_id"));
        bean.put("spouseId", member.get("mate_id"));
        bean.put("familyId", member.get("fid"));
        bean.put("userId", member.get("userid") == null ? "" : String.valueOf(member.get("userid")));
        bean.put("call", member.get("family_type"));
        return bean;
    }

    private static List<Map<String, Object>> friends(ApiServer api, Map<String, Object> user) {
        List<Map<String, Object>> friends = new ArrayList<>();
        for (Map<String, Object> other : api.usersByMobile.values()) {
            if (String.valueOf(user.get("id")).equals(other.get("pid"))) {
                friends.add(other);
            }
        }
        return friends;
    }

    /** A user in SurnameFriendInfo's shape. */
    private static Map<String, Object> friendInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "username", "nickname", "mobile", "avatar", "group_name"}) {
            info.put(key, user.get(key));
        }
        String createtime = String.valueOf(user.get("createtime"));
        info.put("jointime", createtime);
        info.put("jointime_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(createtime) * 1000)));
        return info;
    }

    /** A member from the seed's template, with a new id and whole numbers as Integers. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> newMember(ApiServer api) {
        Map<String, Object> member = new LinkedHashMap<>((Map<String, Object>) api.seedMap("family_tree").get("new_member"));
        for (Map.Entry<String, Object> entry : member.entrySet()) {
            if (entry.getValue() instanceof Double) {
                entry.setValue(((Double) entry.getValue()).intValue());
            }
        }
        member.put("id", api.newId());
        return member;
    }
}
