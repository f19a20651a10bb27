/*
 * API stand-in, the me tab: account, nickname, sign-in, real-name check, friends, downloads, services (issue 13).
 */
package apistub;

public class MeApi {

    public static void register(ApiServer api) {
    }
}
