/*
 * API stand-in, family tree and members: the tree, adding, editing, inviting and deleting members (issue 9).
 */
package apistub;

public class FamilyTreeApi {

    public static void register(ApiServer api) {
    }
}
