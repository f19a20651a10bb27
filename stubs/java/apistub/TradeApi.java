/*
 * API stand-in, trading, mining and car trains (issue 12).
 */
package apistub;

public class TradeApi {

    public static void register(ApiServer api) {
    }
}
