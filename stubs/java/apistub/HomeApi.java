/*
 * API stand-in, home: news, clan articles, generation names, root seeking, genealogy committee, hero memorial, version (issue 8).
 */
package apistub;

public class HomeApi {

    public static void register(ApiServer api) {
    }
}
