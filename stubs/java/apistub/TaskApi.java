/*
 * API stand-in, tasks: the task tab, task lists, details, taking and publishing tasks, my tasks.
 */
package apistub;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskApi {
    private static final int PAGE_SIZE = 10;

    public static void register(ApiServer api) {
        Map<String, List<Map<String, Object>>> seed = api.seedCopy("tasks", new TypeToken<Map<String, List<Map<String, Object>>>>() {});
        List<Map<String, Object>> cats = seed.get("categories");
        List<Map<String, Object>> tasks = seed.get("tasks");
        // seeded entries without a picture get a one-colour one served by the stand-in
        for (Map<String, Object> cat : cats) {
            placeholder(api, cat, "image", "task_cat_" + cat.get("id"));
        }
        for (Map<String, Object> task : tasks) {
            placeholder(api, task, "thumbnail_image", "task_" + task.get("id"));
        }
        // who took which task: id, uid, task_id, receive_images, receive_time, receive_status
        List<Map<String, Object>> received = new ArrayList<>();
        Map<String, Map<String, Object>> takers = new LinkedHashMap<>();

        api.on("api/task/index", call -> {
            Map<String, Object> user = userOrNull(api, call);
            List<Map<String, Object>> list = new ArrayList<>(tasks);
            list.sort(order("addtime"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> task : list.subList(0, Math.min(PAGE_SIZE, list.size()))) {
                out.add(view(task, user, received));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cat_list", cats);
            data.put("task_list", out);
            data.put("domain", api.baseUrl());
            return data;
        });
        api.on("api/task/category_list", call -> {
            Map<String, Object> user = userOrNull(api, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : tasks) {
                if (call.get("cat_id").isEmpty() || call.get("cat_id").equals(task.get("cat_id"))) {
                    list.add(task);
                }
            }
            list.sort(order(call.get("types")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page(list, call.getInt("pageNumber", 1), task -> view(task, user, received)));
            return data;
        });
        api.on("api/task/task_detail", call -> view(find(tasks, call.get("id")), userOrNull(api, call), received));
        api.on("api/task/receive_task", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> task = find(tasks, call.get("id"));
            if (user.get("id").equals(task.get("uid"))) {
                throw new ApiServer.ApiError("不能领取自己发布的任务");
            }
            if (recordOf(received, task, user) != null) {
                throw new ApiServer.ApiError("您已领取过该任务");
            }
            if (takenCount(received, task) >= number(task.get("quantity"))) {
                throw new ApiServer.ApiError("任务已被领完");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", api.newId());
            record.put("uid", user.get("id"));
            record.put("task_id", task.get("id"));
            record.put("receive_images", "");
            record.put("receive_time", now());
            record.put("receive_time_text", text(now()));
            record.put("receive_status", 0);
            received.add(record);
            takers.put(String.valueOf(user.get("id")), user);
            return null;
        });

        api.on("api/user/my_task", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : received) {
                if (user.get("id").equals(record.get("uid")) && call.get("status").equals(String.valueOf(record.get("receive_status")))) {
                    list.add(record);
                }
            }
            Collections.reverse(list);
            return page(list, call.getInt("page", 1), record -> {
                Map<String, Object> row = view(find(tasks, String.valueOf(record.get("task_id"))), user, received);
                row.putAll(record);
                return row;
            });
        });
        api.on("api/user/my_task_detail", call -> {
            Map<String, Object> record = myRecord(received, call.user(), call.get("id"));
            Map<String, Object> data = new LinkedHashMap<>(record);
            data.put("task", view(find(tasks, String.valueOf(record.get("task_id"))), call.user(), received));
            return data;
        });
        api.on("api/user/my_task_submit", call -> {
            Map<String, Object> record = myRecord(received, call.user(), call.get("id"));
            String images = call.require("receive_images", "请上传任务图片");
            if (!Integer.valueOf(0).equals(record.get("receive_status"))) {
                throw new ApiServer.ApiError("任务已提交");
            }
            record.put("receive_images", images);
            record.put("receive_status", 1);
            return null;
        });

        api.on("api/user/my_push_task", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", api.newId());
            task.put("uid", user.get("id"));
            fill(task, call, cats);
            task.put("addtime", now());
            task.put("starttime", now());
            task.put("endtime", String.valueOf(Long.parseLong(now()) + 30L * 24 * 3600));
            tasks.add(task);
            return null;
        });
        api.on("api/user/my_push_task_edit", call -> {
            Map<String, Object> task = myTask(tasks, call.user(), call.get("id"));
            fill(task, call, cats);
            return null;
        });
        api.on("api/user/my_push_task_list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : tasks) {
                if (user.get("id").equals(task.get("uid")) && call.get("status").equals(String.valueOf(task.get("status")))) {
                    list.add(task);
                }
            }
            list.sort(order("addtime"));
            return page(list, call.getInt("page", 1), task -> published(task, user, received, takers));
        });
        api.on("api/user/my_push_task_detail", call -> {
            Map<String, Object> user = call.user();
            return published(myTask(tasks, user, call.get("id")), user, received, takers);
        });
    }

    /** Puts a one-colour picture served under uploads/ as name.png in the field when it is empty. */
    private static void placeholder(ApiServer api, Map<String, Object> item, String field, String name) {
        if (String.valueOf(item.get(field)).isEmpty()) {
            item.put(field, api.picture(name));
        }
    }

    /** The fields of the publish and edit forms; a task waits for review (status 0) after either. */
    private static void fill(Map<String, Object> task, ApiServer.Call call, List<Map<String, Object>> cats) throws ApiServer.ApiError {
        String catId = call.require("cat_id", "请选择类型");
        if (cats.stream().noneMatch(cat -> catId.equals(cat.get("id")))) {
            throw new ApiServer.ApiError("分类不存在");
        }
        String name = call.require("name", "请输入任务标题");
        if (number(call.get("quantity")) <= 0 || number(call.get("reward")) <= 0) {
            throw new ApiServer.ApiError("任务数量和SNC数量须大于0");
        }
        task.put("cat_id", catId);
        task.put("name", name);
        task.put("thumbnail_image", call.require("thumbnail_image", "请上传缩略图"));
        task.put("example_images", call.require("example_images", "请上示例图"));
        task.put("description", call.get("description"));
        task.put("content", call.get("content"));
        task.put("reward", call.get("reward"));
        task.put("quantity", call.get("quantity"));
        task.put("status", 0);
    }

    /** A task as the screens read it (SurnameTask), with what the user has to do with it. */
    private static Map<String, Object> view(Map<String, Object> task, Map<String, Object> user, List<Map<String, Object>> received) {
        Map<String, Object> row = new LinkedHashMap<>(task);
        row.put("starttime_text", text(task.get("starttime")));
        row.put("endtime_text", text(task.get("endtime")));
        row.put("addtime_text", text(task.get("addtime")));
        row.put("user_task_count", String.valueOf(takenCount(received, task)));
        row.put("user_task_status", user != null && recordOf(received, task, user) != null ? 1 : 0);
        return row;
    }

    /** A task as its publisher sees it: its review status as receive_status, who took it as user_task. */
    private static Map<String, Object> published(Map<String, Object> task, Map<String, Object> user,
                                                 List<Map<String, Object>> received, Map<String, Map<String, Object>> takers) {
        Map<String, Object> row = view(task, user, received);
        row.put("receive_status", task.get("status"));
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> record : received) {
            if (task.get("id").equals(record.get("task_id"))) {
                Map<String, Object> taker = takers.get(String.valueOf(record.get("uid")));
                Map<String, Object> person = new LinkedHashMap<>();
                person.put("avatar", taker.get("avatar"));
                person.put("nickname", taker.get("nickname"));
                people.add(person);
            }
        }
        row.put("user_task", people);
        return row;
    }

    private interface Row {
        Map<String, Object> of(Map<String, Object> item) throws ApiServer.ApiError;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, int page, Row row) throws ApiServer.ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = Math.max(0, page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            out.add(row.of(list.get(i)));
        }
        return out;
    }

    /** addtime: newest first; endtime: ending soonest first; reward: highest first. */
    private static Comparator<Map<String, Object>> order(String types) {
        if ("endtime".equals(types)) {
            return Comparator.comparingDouble(task -> number(task.get("endtime")));
        }
        String key = "reward".equals(types) ? "reward" : "addtime";
        return Comparator.comparingDouble((Map<String, Object> task) -> number(task.get(key))).reversed();
    }

    private static Map<String, Object> find(List<Map<String, Object>> tasks, String id) throws ApiServer.ApiError {
        for (Map<String, Object> task : tasks) {
            if (task.get("id").equals(id)) {
                return task;
            }
        }
        throw new ApiServer.ApiError("任务不存在");
    }

    private static Map<String, Object> myTask(List<Map<String, Object>> tasks, Map<String, Object> user, String id) throws ApiServer.ApiError {
        Map<String, Object> task = find(tasks, id);
        if (!user.get("id").equals(task.get("uid"))) {
            throw new ApiServer.ApiError("任务不存在");
        }
        return task;
    }

    private static Map<String, Object> myRecord(List<Map<String, Object>> received, Map<String, Object> user, String id) throws ApiServer.ApiError {
        for (Map<String, Object> record : received) {
            if (record.get("id").equals(id) && user.get("id").equals(record.get("uid"))) {
                return record;
            }
        }
        throw new ApiServer.ApiError("任务不存在");
    }

    private static Map<String, Object> recordOf(List<Map<String, Object>> received, Map<String, Object> task, Map<String, Object> user) {
        for (Map<String, Object> record : received) {
            if (task.get("id").equals(record.get("task_id")) && user.get("id").equals(record.get("uid"))) {
                return record;
            }
        }
        return null;
    }

    private static int takenCount(List<Map<String, Object>> received, Map<String, Object> task) {
        int count = 0;
        for (Map<String, Object> record : received) {
            if (task.get("id").equals(record.get("task_id"))) {
                count++;
            }
        }
        return count;
    }

    /** The user of the call's token, or null: the task lists are open to visitors too. */
    private static Map<String, Object> userOrNull(ApiServer api, ApiServer.Call call) {
        return call.token == null ? null : api.usersByToken.get(call.token);
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String text(Object seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) number(seconds) * 1000));
    }
}
