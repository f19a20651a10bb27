/*
 * API stand-in, families: create, switch, view and edit a family, generation names, inviting (issue 10).
 */
package apistub;

public class FamilyApi {

    public static void register(ApiServer api) {
    }
}
