/*
 * API stand-in, tasks: the task tab, task lists, details, taking and publishing tasks, my tasks (issue 5).
 */
package apistub;

public class TaskApi {

    public static void register(ApiServer api) {
    }
}
