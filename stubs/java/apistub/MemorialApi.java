/*
 * API stand-in, memorials and charity: cemeteries, memorial pages, offerings, ancestral hall, donations, notices (issue 7).
 */
package apistub;

public class MemorialApi {

    public static void register(ApiServer api) {
    }
}
