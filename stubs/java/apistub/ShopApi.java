/*
 * API stand-in, shop: goods, details, cart, orders and paying, delivery address, my orders (issue 6).
 */
package apistub;

public class ShopApi {

    public static void register(ApiServer api) {
    }
}
