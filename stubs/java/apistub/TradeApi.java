/*
 * API stand-in, trading, mining and car trains.
 * Balances are the user's fields, as the wallets use them: LNC is "money", SNT is "total_snt".
 * C2C: SNT sold for money paid outside the app. A sell order holds the seller's SNT from the
 * moment it is published or sold into a buy order; the buyer gets it when the seller confirms the
 * payment. Order status: 0 open, 1 taken (buyer pays), 2 screenshot handed in (seller confirms),
 * 4 done, 5 cancelled. Mining: machines bought with SNT; starting a machine for the day credits
 * its day's yield, once a day. Car trains: a ticket costs LNC and the car's SNT per LNC; some cars first lock
 * LNC. Machines, cars and the C2C limits come from the "trade" seed.
 */
package apistub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TradeApi {
    private static final int PAGE_SIZE = 10;

    /** One C2C order: its NeiPanResult fields and who stands on each side. */
    private static class Order {
        final Map<String, Object> fields = new LinkedHashMap<>();
        /** 1 a buy order, 2 a sell order. */
        int type;
        Map<String, Object> owner;
        Map<String, Object> taker;
        BigDecimal amount;

        Map<String, Object> buyer() {
            return type == 1 ? owner : taker;
        }

        Map<String, Object> seller() {
            return type == 2 ? owner : taker;
        }

        int status() {
            return (Integer) fields.get("status");
        }
    }

    public static void register(ApiServer api) {
        Map<String, Object> seed = api.seedMap("trade");
        @SuppressWarnings("unchecked")
        Map<String, Object> c2c = (Map<String, Object>) seed.get("c2c");
        BigDecimal minPrice = amount(c2c.get("min_unitprice"));
        BigDecimal maxPrice = amount(c2c.get("max_unitprice"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> miners = (List<Map<String, Object>>) seed.get("miners");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> cars = (List<Map<String, Object>>) seed.get("car_trains");
        for (Map<String, Object> miner : miners) {
            miner.put("thumbnail_image", api.picture("miner_" + miner.get("id"), 0xE0A030));
        }

        List<Order> orders = new ArrayList<>();
        Map<String, List<Map<String, Object>>> myMiners = new HashMap<>();
        Map<String, List<Map<String, Object>>> rides = new HashMap<>();
        Set<String> locks = new HashSet<>();

        // a seeded trader's open orders, so that the market is not empty
        @SuppressWarnings("unchecked")
        Map<String, Object> trader = (Map<String, Object>) c2c.get("trader");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> seeded = (List<Map<String, Object>>) c2c.get("orders");
        for (Map<String, Object> entry : seeded) {
            orders.add(0, order(api, trader, ((Number) entry.get("order_type")).intValue(),
                    amount(entry.get("amount")), amount(entry.get("unitprice"))));
        }

        // C2C market: the open orders of one kind (1 buy, 2 sell), newest first
        api.on("api/c2c/index", call -> {
            call.user();
            int type = call.getInt("order_type", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : orders) {
                if (order.type == type && order.status() == 0) {
                    rows.add(order.fields);
                }
            }
            return page(rows, call.getInt("page", 1));
        });
        api.on("api/c2c/mysellout", call -> {
            Map<String, Object> user = call.user();
            BigDecimal amount = positive(call.get("mysellout_amount"), "请输入正确的卖出数量");
            BigDecimal price = price(call.get("mysellout_unitprice"), minPrice, maxPrice);
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, "total_snt", amount, "SNT余额不足");
            orders.add(0, order(api, user, 2, amount, price));
            return "挂单成功";
        });
        api.on("api/c2c/mybuy", call -> {
            Map<String, Object> user = call.user();
            BigDecimal amount = positive(call.get("mybuy_amount"), "请输入正确的购买数量");
            BigDecimal price = price(call.get("mybuy_unitprice"), minPrice, maxPrice);
            orders.add(0, order(api, user, 1, amount, price));
            return "挂单成功";
        });
        // sell into a buy order: the seller's SNT is held until the payment is confirmed
        api.on("api/c2c/public_sellout", call -> {
            Map<String, Object> user = call.user();
            Order order = open(orders, call, 1, user);
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, "total_snt", order.amount, "SNT余额不足");
            take(order, user);
            return "出售成功，请等待买家付款";
        });
        // buy from a sell order (its SNT is held since it was published)
        api.on("api/c2c/public_buy", call -> {
            Map<String, Object> user = call.user();
            take(open(orders, call, 2, user), user);
            return "买入成功，请向卖家付款";
        });
        // my orders as buyer (1) or seller (2); status -1 all, 0 in progress (0-3), else exactly
        api.on("api/c2c/buy_order_list", call -> {
            Map<String, Object> user = call.user();
            int side = call.getInt("order_type", 1);
            int status = call.getInt("status", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : orders) {
                if ((side == 1 ? order.buyer() : order.seller()) != user) {
                    continue;
                }
                int now = order.status();
                if (status == -1 || (status == 0 ? now < 4 : now == status)) {
                    Map<String, Object> row = new LinkedHashMap<>(order.fields);
                    Map<String, Object> other = order.owner == user ? order.taker : order.owner;
                    row.put("p_user_id", other == null ? "" : String.valueOf(other.get("id")));
                    row.put("p_user_name", other == null ? "" : name(other));
                    rows.add(row);
                }
            }
            return page(rows, call.getInt("page", 1));
        });
        api.on("api/c2c/upload_pay_buy", call -> {
            Order order = find(orders, call);
            if (order.buyer() != call.user() || order.status() != 1) {
                throw new ApiServer.ApiError("订单状态错误");
            }
            order.fields.put("p_pay_photo", call.require("p_pay_photo", "请上传付款截图"));
            order.fields.put("status", 2);
            return "上传成功，请等待卖家确认";
        });
        api.on("api/c2c/confirm_pay", call -> {
            Order order = find(orders, call);
            if (order.seller() != call.user() || order.status() != 2) {
                throw new ApiServer.ApiError("订单状态错误");
            }
            Map<String, Object> buyer = order.buyer();
            buyer.put("total_snt", text(amount(buyer.get("total_snt")).add(order.amount)));
            finish(order, 4);
            return "交易完成";
        });
        // only an open order, by its owner; a sell order gives the held SNT back
        api.on("api/c2c/cancel_order", call -> {
            Order order = find(orders, call);
            if (order.owner != call.user() || order.status() != 0) {
                throw new ApiServer.ApiError("该订单不能撤销");
            }
            if (order.type == 2) {
                order.owner.put("total_snt", text(amount(order.owner.get("total_snt")).add(order.amount)));
            }
            finish(order, 5);
            return "撤单成功";
        });

        // mining: machines on offer, exchanging SNT for one, my machines, starting one for the day
        api.on("api/machinery/index", call -> {
            call.user();
            return page(miners, call.getInt("page", 1));
        });
        api.on("api/machinery/exchange_miner", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> miner = null;
            for (Map<String, Object> offer : miners) {
                if (call.get("id").equals(offer.get("id"))) {
                    miner = offer;
                }
            }
            if (miner == null) {
                throw new ApiServer.ApiError("矿机不存在");
            }
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, "total_snt", amount(miner.get("price")), "SNT余额不足");
            Map<String, Object> mine = new LinkedHashMap<>(miner);
            long now = System.currentTimeMillis();
            int days = ((Number) miner.get("days")).intValue();
            mine.put("id", api.newId());
            mine.put("order_no", "KJ" + now + mine.get("id"));
            mine.put("boarding_time", time(now));
            mine.put("end_time", time(now + days * 86400000L));
            mine.put("validity", days + "天");
            mine.put("day_status", 0);
            mine.put("day_snt", "0.00");
            mine.put("snt", "0.00");
            myMiners.computeIfAbsent(String.valueOf(user.get("id")), key -> new ArrayList<>()).add(0, mine);
            return "兑换成功";
        });
        api.on("api/machinery/my_miner", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> mine = myMiners.getOrDefault(String.valueOf(user.get("id")), new ArrayList<>());
            for (Map<String, Object> owned : mine) {
                newDay(owned);
            }
            return page(mine, call.getInt("page", 1));
        });
        api.on("api/machinery/go_mining", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> mine = null;
            for (Map<String, Object> owned : myMiners.getOrDefault(String.valueOf(user.get("id")), new ArrayList<>())) {
                if (call.get("id").equals(owned.get("id"))) {
                    mine = owned;
                }
            }
            if (mine == null) {
                throw new ApiServer.ApiError("矿机不存在");
            }
            newDay(mine);
            if (((Number) mine.get("day_status")).intValue() == 1) {
                throw new ApiServer.ApiError("今日已开始挖矿");
            }
            BigDecimal yield = amount(mine.get("yield"));
            mine.put("day_status", 1);
            mine.put("mined_on", time(System.currentTimeMillis()).substring(0, 10));
            mine.put("day_snt", text(yield));
            mine.put("snt", text(amount(mine.get("snt")).add(yield)));
            user.put("total_snt", text(amount(user.get("total_snt")).add(yield)));
            return "开始挖矿";
        });

        // car trains
        api.on("api/car/index", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lnc", text(amount(user.get("money"))));
            data.put("snt", text(amount(user.get("total_snt"))));
            return data;
        });
        api.on("api/car/equivalence_train", call -> trains(call, cars, "1"));
        api.on("api/car/equivalent_train", call -> trains(call, cars, "2"));
        // the check before buying: is the car boarding, and must LNC be locked first
        api.on("api/car/buy_car", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> car = boarding(cars, call);
            Map<String, Object> setting = setting(car);
            BigDecimal lock = amount(setting.get("lnc"));
            Map<String, Object> data = new LinkedHashMap<>();
            boolean mustLock = lock.signum() > 0 && !locks.contains(user.get("id") + "/" + car.get("id"));
            data.put("lock_lnc", mustLock ? 1 : 0);
            data.put("lock_msg", mustLock ? "乘坐" + car.get("car_name") + "需先锁定" + text(lock) + " LNC，锁定" + setting.get("driving_days") + "天" : "");
            return data;
        });
        api.on("api/car/lock_lnc", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> car = boarding(cars, call);
            String key = user.get("id") + "/" + car.get("id");
            if (locks.contains(key)) {
                throw new ApiServer.ApiError("已锁定");
            }
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, "money", amount(setting(car).get("lnc")), "LNC余额不足");
            locks.add(key);
            return "锁定成功";
        });
        api.on("api/car/buy_tickets", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> car = boarding(cars, call);
            Map<String, Object> setting = setting(car);
            if (amount(setting.get("lnc")).signum() > 0 && !locks.contains(user.get("id") + "/" + car.get("id"))) {
                throw new ApiServer.ApiError("请先锁定LNC");
            }
            BigDecimal lnc = positive(call.get("lnc"), "请输入正确的lnc数量");
            BigDecimal snt = lnc.multiply(amount(setting.get("snt"))).setScale(2, RoundingMode.HALF_UP);
            AccountApi.checkPayPassword(api, user, call.get("password"));
            if (amount(user.get("total_snt")).compareTo(snt) < 0) {
                throw new ApiServer.ApiError("SNT余额不足");
            }
            spend(user, "money", lnc, "LNC余额不足");
            spend(user, "total_snt", snt, "SNT余额不足");
            car.put("partake_number", String.valueOf(Integer.parseInt(String.valueOf(car.get("partake_number"))) + 1));
            Map<String, Object> ride = new LinkedHashMap<>();
            ride.put("id", api.newId());
            ride.put("order_no", "CT" + System.currentTimeMillis() + ride.get("id"));
            ride.put("uid", String.valueOf(user.get("id")));
            ride.put("car_id", car.get("id"));
            ride.put("setting_id", setting.get("id"));
            ride.put("car_name", car.get("car_name"));
            ride.put("description", car.get("description"));
            ride.put("train_type", Integer.parseInt(String.valueOf(car.get("car_train_type"))));
            ride.put("travel_status", car.get("travel_status"));
            ride.put("boarding_time", time(System.currentTimeMillis()));
            ride.put("departure_time", car.get("departure_time_text"));
            ride.put("arrival_time", car.get("arrival_time_text"));
            ride.put("lnc", text(lnc));
            ride.put("snt", text(snt));
            ride.put("income", "0");
            rides.computeIfAbsent(String.valueOf(user.get("id")), key -> new ArrayList<>()).add(0, ride);
            return "购票成功";
        });
        api.on("api/car/my_equivalence", call -> myRides(call, rides, 1));
        api.on("api/car/my_equivalent", call -> myRides(call, rides, 2));
    }

    private static Order order(ApiServer api, Map<String, Object> owner, int type, BigDecimal amount, BigDecimal price) {
        Order order = new Order();
        order.type = type;
        order.owner = owner;
        order.amount = amount;
        long now = System.currentTimeMillis();
        order.fields.put("order_id", api.newId());
        order.fields.put("order_sn", (type == 1 ? "B" : "S") + now + order.fields.get("order_id"));
        order.fields.put("amount", text(amount));
        order.fields.put("unitprice", text(price));
        order.fields.put("totalprice", text(amount.multiply(price)));
        order.fields.put("status", 0);
        order.fields.put("add_time_text", time(now));
        order.fields.put("endtime_text", "");
        order.fields.put("p_user_id", "");
        order.fields.put("p_user_name", "");
        order.fields.put("p_pay_photo", "");
        return order;
    }

    private static Order find(List<Order> orders, ApiServer.Call call) throws ApiServer.ApiError {
        for (Order order : orders) {
            if (call.get("order_id").equals(order.fields.get("order_id"))) {
                return order;
            }
        }
        throw new ApiServer.ApiError("订单不存在");
    }

    /** An open order of the given kind that the user may take. */
    private static Order open(List<Order> orders, ApiServer.Call call, int type, Map<String, Object> user) throws ApiServer.ApiError {
        Order order = find(orders, call);
        if (order.type != type || order.status() != 0) {
            throw new ApiServer.ApiError("该订单已被交易");
        }
        if (order.owner == user) {
            throw new ApiServer.ApiError("不能交易自己的订单");
        }
        return order;
    }

    private static void take(Order order, Map<String, Object> user) {
        order.taker = user;
        order.fields.put("status", 1);
    }

    private static void finish(Order order, int status) {
        order.fields.put("status", status);
        order.fields.put("endtime_text", time(System.currentTimeMillis()));
    }

    /** A machine started on an earlier day may be started again. */
    private static void newDay(Map<String, Object> mine) {
        if (!time(System.currentTimeMillis()).substring(0, 10).equals(mine.get("mined_on"))) {
            mine.put("day_status", 0);
            mine.put("day_snt", "0.00");
        }
    }

    private static Object trains(ApiServer.Call call, List<Map<String, Object>> cars, String type) throws ApiServer.ApiError {
        call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            if (type.equals(String.valueOf(car.get("car_train_type")))) {
                rows.add(car);
            }
        }
        return rows;
    }

    /** The car of car_id, which must be checking tickets (travel_status 1) and not full. */
    private static Map<String, Object> boarding(List<Map<String, Object>> cars, ApiServer.Call call) throws ApiServer.ApiError {
        for (Map<String, Object> car : cars) {
            if (call.get("car_id").equals(car.get("id"))) {
                if (((Number) car.get("travel_status")).intValue() != 1) {
                    throw new ApiServer.ApiError("该列车当前不在检票");
                }
                if (Integer.parseInt(String.valueOf(car.get("partake_number"))) >= Integer.parseInt(String.valueOf(car.get("total_number")))) {
                    throw new ApiServer.ApiError("该列车已满员");
                }
                return car;
            }
        }
        throw new ApiServer.ApiError("列车不存在");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> setting(Map<String, Object> car) {
        return (Map<String, Object>) car.get("carsetting");
    }

    private static Object myRides(ApiServer.Call call, Map<String, List<Map<String, Object>>> rides, int type) throws ApiServer.ApiError {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> ride : rides.getOrDefault(String.valueOf(user.get("id")), new ArrayList<>())) {
            if ((Integer) ride.get("train_type") == type) {
                rows.add(ride);
            }
        }
        return page(rows, call.getInt("page", 1));
    }

    private static void spend(Map<String, Object> user, String field, BigDecimal amount, String msg) throws ApiServer.ApiError {
        BigDecimal balance = amount(user.get(field));
        if (balance.compareTo(amount) < 0) {
            throw new ApiServer.ApiError(msg);
        }
        user.put(field, text(balance.subtract(amount)));
    }

    private static BigDecimal positive(String value, String msg) throws ApiServer.ApiError {
        BigDecimal amount = amount(value);
        if (amount.signum() <= 0) {
            throw new ApiServer.ApiError(msg);
        }
        return amount;
    }

    private static BigDecimal price(String value, BigDecimal min, BigDecimal max) throws ApiServer.ApiError {
        BigDecimal price = amount(value);
        if (price.compareTo(min) < 0 || price.compareTo(max) > 0) {
            throw new ApiServer.ApiError("单价需在" + text(min) + "到" + text(max) + "之间");
        }
        return price;
    }

    private static String name(Map<String, Object> user) {
        Object nickname = user.get("nickname");
        return nickname == null || String.valueOf(nickname).isEmpty() ? String.valueOf(user.get("id")) : String.valueOf(nickname);
    }


    private static BigDecimal amount(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }
}
