/*
 * API stand-in, shop: goods, details, cart, orders and paying, delivery address, my orders.
 * Goods (their pictures made here, one colour each), categories, the express fee, the SNT rate and the payment modes come from the "shop" key
 * of stubs/api-data.json. Carts, addresses and orders are kept per user. Paying in SNT checks the
 * pay password and takes the SNT price off the user's total_snt; paying by WeChat only creates the
 * order unpaid and answers the WeChat pay parameters (the app's WeChat stand-in never pays).
 */
package apistub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {
    /** Order states: 1 unpaid, 2 paid (to ship), 3 shipped, 4 done, 5 cancelled. */
    private static final String[] STATES = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    public static void register(ApiServer api) {
        Map<String, Object> seed = api.seedMap("shop");
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Object item : (List<?>) seed.get("categories")) {
            categories.add(cast(item));
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object item : (List<?>) seed.get("goods")) {
            Map<String, Object> good = cast(item);
            // the pictures are one-colour squares served under uploads/
            String image = art(api, "goods_" + good.get("goods_id"), good.get("colour"));
            String image2 = art(api, "goods_" + good.get("goods_id") + "_2", "EEEEEE");
            good.put("image", image);
            good.put("images", image + "," + image2);
            good.put("imgs_url", List.of(image, image2));
            goods.add(good);
        }
        int pageSize = (int) Double.parseDouble(String.valueOf(seed.get("page_size")));
        BigDecimal express = new BigDecimal(String.valueOf(seed.get("express_price")));
        BigDecimal sntRate = new BigDecimal(String.valueOf(seed.get("snt_rate")));
        Object paymentModes = seed.get("payment_mode");
        // per user id: cart lines (goods_id, spec_sku_id, total_num), address, orders
        Map<String, List<Map<String, Object>>> carts = new HashMap<>();
        Map<String, Map<String, Object>> addresses = new HashMap<>();
        Map<String, List<Map<String, Object>>> orders = new HashMap<>();

        api.on("api/shop/index", call -> {
            String catId = call.get("cat_id");
            String name = call.get("name");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> good : goods) {
                // with createuid, a surname shop's goods (seed "surname_shops"); without, the general goods
                if ((catId.isEmpty() || catId.equals("-1") || catId.equals(good.get("category_id")))
                        && String.valueOf(good.get("goods_name")).contains(name)
                        && call.get("createuid").equals(good.getOrDefault("createuid", ""))) {
                    found.add(good);
                }
            }
            if (call.get("types").equals("price")) {
                found.sort(Comparator.comparing(good -> minPrice(good)));
            } else if (call.get("types").equals("sales")) {
                found.sort(Comparator.comparing((Map<String, Object> good) -> Integer.parseInt(String.valueOf(good.get("sales_actual")))).reversed());
            }
            int page = Math.max(1, call.getInt("page", 1));
            List<Map<String, Object>> listdata = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                listdata.add(listItem(found.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("catlist", categories);
            data.put("listdata", listdata);
            return data;
        });
        api.on("api/shop/goods_detail", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", findGood(goods, call.get("goods_id")));
            int count = 0;
            for (Map<String, Object> line : cart(carts, user)) {
                count += num(line);
            }
            data.put("cart_count", String.valueOf(count));
            return data;
        });
        api.on("api/shop/cart_add_number", call -> {
            Map<String, Object> good = findGood(goods, call.get("goods_id"));
            Map<String, Object> spec = findSpec(good, call.get("goods_sku_id"));
            List<Map<String, Object>> cart = cart(carts, call.user());
            Map<String, Object> line = null;
            for (Map<String, Object> item : cart) {
                if (item.get("goods_id").equals(good.get("goods_id")) && item.get("spec_sku_id").equals(spec.get("spec_sku_id"))) {
                    line = item;
                }
            }
            int total = (line == null ? 0 : num(line)) + call.getInt("goods_num", 0);
            if (total > Integer.parseInt(String.valueOf(spec.get("stock_num")))) {
                throw new ApiServer.ApiError("库存不足");
            }
            if (line == null && total > 0) {
                line = new LinkedHashMap<>();
                line.put("goods_id", good.get("goods_id"));
                line.put("spec_sku_id", spec.get("spec_sku_id"));
                cart.add(line);
            }
            if (line != null) {
                line.put("total_num", String.valueOf(total));
                if (total <= 0) {
                    cart.remove(line);
                }
            }
            return null;
        });
        api.on("api/shop/cart_list", call -> {
            Map<String, Object> user = call.user();
            return orderData(goodsLines(goods, cart(carts, user), null), addresses.get(id(user)), express, sntRate, paymentModes);
        });
        api.on("api/shop/buyNow", call -> {
            Map<String, Object> user = call.user();
            return orderData(buyNowLine(goods, call), addresses.get(id(user)), express, sntRate, paymentModes);
        });
        api.on("api/shop/get_lists", call -> {
            Map<String, Object> user = call.user();
            return orderData(cartLines(goods, carts, user, call.get("ids")), addresses.get(id(user)), express, sntRate, paymentModes);
        });
        api.on("api/shop/buyNow_pay", call -> {
            Map<String, Object> user = call.user();
            return pay(api, user, call, buyNowLine(goods, call), addresses, orders, express, sntRate, null);
        });
        api.on("api/shop/cart_pay", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> lines = cartLines(goods, carts, user, call.get("ids"));
            return pay(api, user, call, lines, addresses, orders, express, sntRate, cart(carts, user));
        });
        api.on("api/shop/address_add", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("address_id", api.newId());
            address.put("user_id", id(user));
            address.put("isdefault", "1");
            address.put("createtime", now());
            fillAddress(address, call);
            addresses.put(id(user), address);
            return null;
        });
        api.on("api/shop/address_edit_post", call -> {
            Map<String, Object> address = addresses.get(id(call.user()));
            if (address == null || !address.get("address_id").equals(call.get("address_id"))) {
                throw new ApiServer.ApiError("地址不存在");
            }
            fillAddress(address, call);
            return null;
        });
        api.on("api/user/my_shop_order", call -> {
            String status = call.get("order_status");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : orders(orders, call.user())) {
                if (status.isEmpty() || status.equals("0") || status.equals(String.valueOf(order.get("order_status")))) {
                    found.add(order);
                }
            }
            int page = Math.max(1, call.getInt("page", 1));
            return new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * pageSize), Math.min(found.size(), page * pageSize)));
        });
        api.on("api/user/my_shop_order_detail", call -> findOrder(orders, call.user(), call.get("id")));
        api.on("api/user/order_cancel", call -> {
            Map<String, Object> order = findOrder(orders, call.user(), call.get("id"));
            if (((Number) order.get("order_status")).intValue() != 1) {
                throw new ApiServer.ApiError("订单不能取消");
            }
            setState(order, 5);
            return null;
        });
        api.on("api/user/order_pay", call -> {
            Map<String, Object> order = findOrder(orders, call.user(), call.get("id"));
            if (((Number) order.get("order_status")).intValue() != 1) {
                throw new ApiServer.ApiError("订单不是待付款状态");
            }
            return wxParams(api, order);
        });
    }

    /**
     * Pays for the lines: pay_type 2 (SNT) needs the pay password and enough total_snt, and marks
     * the order paid; pay_type 1 (WeChat) leaves it unpaid and answers the WeChat pay parameters.
     * Bought cart lines leave the cart.
     */
    private static Object pay(ApiServer api, Map<String, Object> user, ApiServer.Call call, List<Map<String, Object>> lines,
                              Map<String, Map<String, Object>> addresses, Map<String, List<Map<String, Object>>> orders,
                              BigDecimal express, BigDecimal sntRate, List<Map<String, Object>> cart) throws ApiServer.ApiError {
        Map<String, Object> address = addresses.get(id(user));
        if (address == null) {
            throw new ApiServer.ApiError("请先添加收货地址");
        }
        BigDecimal total = total(lines);
        BigDecimal payPrice = total.add(express);
        boolean snt = call.get("pay_type").equals("2");
        if (snt) {
            AccountApi.checkPayPassword(api, user, call.get("password"));
            BigDecimal balance = new BigDecimal(String.valueOf(user.get("total_snt")));
            BigDecimal sntPrice = payPrice.multiply(sntRate).setScale(2, RoundingMode.HALF_UP);
            if (balance.compareTo(sntPrice) < 0) {
                throw new ApiServer.ApiError("SNT余额不足");
            }
            user.put("total_snt", balance.subtract(sntPrice).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", api.newId());
        order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
        order.put("total_price", money(total));
        order.put("pay_price", money(payPrice));
        order.put("express_price", money(express));
        order.put("user_id", id(user));
        order.put("createtime", now());
        order.put("creattime_text", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("address", new LinkedHashMap<>(address));
        List<Map<String, Object>> orderGoods = new ArrayList<>();
        int count = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> spec = cast(((List<?>) line.get("spec")).get(0));
            Map<String, Object> good = new LinkedHashMap<>();
            good.put("id", api.newId());
            good.put("order_id", order.get("id"));
            good.put("goods_id", line.get("goods_id"));
            good.put("goods_name", line.get("goods_name"));
            good.put("spec_sku_id", spec.get("spec_sku_id"));
            good.put("goods_price", spec.get("goods_price"));
            good.put("line_price", spec.get("line_price"));
            good.put("total_num", line.get("total_num"));
            good.put("total_price", money(new BigDecimal(String.valueOf(spec.get("goods_price"))).multiply(new BigDecimal(num(line)))));
            good.put("images", line.get("images"));
            orderGoods.add(good);
            count += num(line);
            if (cart != null) {
                cart.removeIf(item -> item.get("goods_id").equals(line.get("goods_id")));
            }
        }
        order.put("goods", orderGoods);
        order.put("goods_count", String.valueOf(count));
        setState(order, snt ? 2 : 1);
        orders.computeIfAbsent(id(user), key -> new ArrayList<>()).add(0, order);
        return snt ? null : wxParams(api, order);
    }

    /** The parameters the WeChat client would take to pay the order (WXEntity). */
    private static Map<String, Object> wxParams(ApiServer api, Map<String, Object> order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "wx_stand_in");
        data.put("partnerid", "1900000000");
        data.put("prepayid", "wx" + order.get("order_no"));
        data.put("packages", "Sign=WXPay");
        data.put("noncestr", api.newId());
        data.put("timestamp", now());
        // The sign here is only the upper-case hex of order_no's String.hashCode, unlike WeChat
        // Pay, whose app-pay sign is an MD5 or HMAC-SHA256 digest over all the other parameters
        // and the merchant's API key, so the WeChat client would reject it.
        data.put("sign", Integer.toHexString(String.valueOf(order.get("order_no")).hashCode()).toUpperCase());
        order.put("prepayid", data.get("prepayid"));
        return data;
    }

    private static void setState(Map<String, Object> order, int state) {
        order.put("order_status", state);
        order.put("order_status_china", STATES[state]);
        order.put("pay_status", state >= 2 && state <= 4 ? "20" : "10");
        order.put("pay_status_text", state >= 2 && state <= 4 ? "已付款" : "未付款");
        if (state == 2) {
            order.put("pay_time", now());
        }
    }

    /** SurnameShopOrderData: the lines with their prices, the address, the totals and pay modes. */
    private static Map<String, Object> orderData(List<Map<String, Object>> lines, Map<String, Object> address,
                                                 BigDecimal express, BigDecimal sntRate, Object paymentModes) {
        BigDecimal total = total(lines);
        BigDecimal payPrice = total.add(express);
        int count = 0;
        for (Map<String, Object> line : lines) {
            count += num(line);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_total_num", String.valueOf(count));
        data.put("order_total_price", money(total));
        data.put("express_price", money(express));
        data.put("order_pay_price", money(payPrice));
        data.put("snt_pay_price", money(payPrice.multiply(sntRate)));
        data.put("address", address);
        data.put("exist_address", address);
        data.put("goods_list", lines);
        data.put("payment_mode", paymentModes);
        return data;
    }

    /** One good of the list (SurnameShop). */
    private static Map<String, Object> listItem(Map<String, Object> good) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", good.get("goods_id"));
        item.put("goods_id", good.get("goods_id"));
        item.put("goods_name", good.get("goods_name"));
        item.put("image", good.get("image"));
        item.put("goods_min_price", money(minPrice(good)));
        BigDecimal max = BigDecimal.ZERO;
        for (Object spec : (List<?>) good.get("spec")) {
            max = max.max(new BigDecimal(String.valueOf(cast(spec).get("goods_price"))));
        }
        item.put("goods_max_price", money(max));
        item.put("sales_actual", good.get("sales_actual"));
        item.put("goods_sales", good.get("sales_actual"));
        return item;
    }

    /** The goods of the cart lines (all, or those whose goods_id is in ids), each with its count. */
    private static List<Map<String, Object>> goodsLines(List<Map<String, Object>> goods, List<Map<String, Object>> cart, String ids)
            throws ApiServer.ApiError {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<String> wanted = ids == null ? null : List.of(ids.split(","));
        for (Map<String, Object> item : cart) {
            if (wanted == null || wanted.contains(String.valueOf(item.get("goods_id")))) {
                Map<String, Object> good = findGood(goods, String.valueOf(item.get("goods_id")));
                lines.add(line(good, findSpec(good, String.valueOf(item.get("spec_sku_id"))), num(item)));
            }
        }
        return lines;
    }

    private static List<Map<String, Object>> cartLines(List<Map<String, Object>> goods, Map<String, List<Map<String, Object>>> carts,
                                                       Map<String, Object> user, String ids) throws ApiServer.ApiError {
        List<Map<String, Object>> lines = goodsLines(goods, cart(carts, user), ids);
        if (lines.isEmpty()) {
            throw new ApiServer.ApiError("请选择商品");
        }
        return lines;
    }

    private static List<Map<String, Object>> buyNowLine(List<Map<String, Object>> goods, ApiServer.Call call) throws ApiServer.ApiError {
        Map<String, Object> good = findGood(goods, call.get("goods_id"));
        Map<String, Object> spec = findSpec(good, call.get("goods_sku_id"));
        int number = call.getInt("goods_num", 0);
        if (number < 1) {
            throw new ApiServer.ApiError("购买数量不正确");
        }
        if (number > Integer.parseInt(String.valueOf(spec.get("stock_num")))) {
            throw new ApiServer.ApiError("库存不足");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(line(good, spec, number));
        return lines;
    }

    /** A good with only the chosen spec and the count (SurnameShopDetails in an order preview). */
    private static Map<String, Object> line(Map<String, Object> good, Map<String, Object> spec, int number) {
        Map<String, Object> line = new LinkedHashMap<>(good);
        List<Map<String, Object>> specs = new ArrayList<>();
        specs.add(spec);
        line.put("spec", specs);
        line.put("total_num", String.valueOf(number));
        return line;
    }

    private static BigDecimal total(List<Map<String, Object>> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> line : lines) {
            Map<String, Object> spec = cast(((List<?>) line.get("spec")).get(0));
            total = total.add(new BigDecimal(String.valueOf(spec.get("goods_price"))).multiply(new BigDecimal(num(line))));
        }
        return total;
    }

    private static BigDecimal minPrice(Map<String, Object> good) {
        BigDecimal min = null;
        for (Object spec : (List<?>) good.get("spec")) {
            BigDecimal price = new BigDecimal(String.valueOf(cast(spec).get("goods_price")));
            min = min == null ? price : min.min(price);
        }
        return min;
    }

    private static Map<String, Object> findGood(List<Map<String, Object>> goods, String goodsId) throws ApiServer.ApiError {
        for (Map<String, Object> good : goods) {
            if (good.get("goods_id").equals(goodsId)) {
                return good;
            }
        }
        throw new ApiServer.ApiError("商品不存在");
    }

    private static Map<String, Object> findSpec(Map<String, Object> good, String skuId) throws ApiServer.ApiError {
        for (Object spec : (List<?>) good.get("spec")) {
            if (cast(spec).get("spec_sku_id").equals(skuId)) {
                return cast(spec);
            }
        }
        throw new ApiServer.ApiError("商品规格不存在");
    }

    private static Map<String, Object> findOrder(Map<String, List<Map<String, Object>>> orders, Map<String, Object> user, String id)
            throws ApiServer.ApiError {
        for (Map<String, Object> order : orders(orders, user)) {
            if (order.get("id").equals(id)) {
                return order;
            }
        }
        throw new ApiServer.ApiError("订单不存在");
    }

    /** Name, phone, region ("province city region") and street of the address form. */
    private static void fillAddress(Map<String, Object> address, ApiServer.Call call) throws ApiServer.ApiError {
        address.put("name", call.require("name", "请输入收货人"));
        address.put("phone", call.require("phone", "请输入手机号"));
        // an edit with no region keeps the one the address has
        if (!address.containsKey("Area") || !call.get("region").trim().isEmpty()) {
            String[] region = call.require("region", "请输入所在地区").trim().split("[\\s,]+");
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("province", region[0]);
            area.put("city", region.length > 1 ? region[1] : "");
            area.put("region", region.length > 2 ? region[2] : "");
            address.put("Area", area);
        }
        address.put("detail", call.require("detail", "请输入详细地址"));
        address.put("updatetime", now());
    }

    private static List<Map<String, Object>> cart(Map<String, List<Map<String, Object>>> carts, Map<String, Object> user) {
        return carts.computeIfAbsent(id(user), key -> new ArrayList<>());
    }

    private static List<Map<String, Object>> orders(Map<String, List<Map<String, Object>>> orders, Map<String, Object> user) {
        return orders.computeIfAbsent(id(user), key -> new ArrayList<>());
    }

    private static int num(Map<String, Object> line) {
        return Integer.parseInt(String.valueOf(line.get("total_num")));
    }

    private static String id(Map<String, Object> user) {
        return String.valueOf(user.get("id"));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A one-colour square PNG served under uploads/; gives its URL. */
    private static String art(ApiServer api, String name, Object colour) {
        return api.picture(name, Integer.parseInt(String.valueOf(colour), 16));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }
}
