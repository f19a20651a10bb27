/*
 * API stand-in, wallets: balances, transfers, chain and off-chain wallets, receiving details.
 * Off-chain balances are the user's fields: LNC is "money", SNT is "total_snt" (what the me tab
 * shows); locked SNT, the chain wallets (words, address, balance per coin), the records and the
 * receiving details live in this class's State. Fees and coin prices come from the "wallets" seed.
 */
package apistub;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class WalletApi {
    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();
    private static final Map<ApiServer, State> STATES = new WeakHashMap<>();

    /** One chain wallet: its words, address and balance per coin. */
    public static class ChainWallet {
        public String name;
        public String words;
        public String address;
        public final Map<String, BigDecimal> balances = new HashMap<>();
        public final List<Map<String, Object>> records = new ArrayList<>();
    }

    /** The wallet state of one stand-in; other areas may read it (the C2C market reads payments). */
    public static class State {
        /** Receiving details (ToUserInfoResult fields) by user id. */
        public final Map<String, Map<String, Object>> payments = new HashMap<>();
        /** Locked SNT by user id. */
        public final Map<String, BigDecimal> lockedSnt = new HashMap<>();
        /** Off-chain records (SurnameLianXiaQianBao fields, newest first) by user id. */
        public final Map<String, List<Map<String, Object>>> records = new HashMap<>();
        /** Chain wallets by address, by words, and the user's one by user id. */
        public final Map<String, ChainWallet> byAddress = new HashMap<>();
        public final Map<String, ChainWallet> byWords = new HashMap<>();
        public final Map<String, ChainWallet> byUser = new HashMap<>();
    }

    public static State state(ApiServer api) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(api, key -> new State());
        }
    }

    public static void register(ApiServer api) {
        State state = state(api);
        Map<String, Object> seed = api.seedMap("wallets");
        @SuppressWarnings("unchecked")
        Map<String, Object> fees = (Map<String, Object>) seed.get("fees");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> coins = (List<Map<String, Object>>) seed.get("coins");
        @SuppressWarnings("unchecked")
        List<String> wordList = (List<String>) seed.get("words");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> seeded = (List<Map<String, Object>>) seed.get("chain_wallets");
        for (Map<String, Object> entry : seeded) {
            ChainWallet wallet = new ChainWallet();
            wallet.name = String.valueOf(entry.get("name"));
            wallet.words = String.valueOf(entry.get("words"));
            wallet.address = String.valueOf(entry.get("address"));
            @SuppressWarnings("unchecked")
            Map<String, Object> balances = (Map<String, Object>) entry.get("balances");
            balances.forEach((coin, amount) -> wallet.balances.put(coin, amount(String.valueOf(amount))));
            keep(api, state, wallet);
        }

        // the off-chain wallet: balances, fees and one page of records
        api.on("api/wallet/offline_wallet", call -> {
            Map<String, Object> user = call.user();
            String id = String.valueOf(user.get("id"));
            String direction = call.get("pay_type");
            int coin = call.getInt("transaction_type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : state.records.getOrDefault(id, new ArrayList<>())) {
                boolean income = !String.valueOf(record.get("money")).startsWith("-");
                if ((coin == 0 || coin == (Integer) record.get("coin"))
                        && (direction.equals("1") ? income : !direction.equals("2") || !income)) {
                    rows.add(record);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("data", page(rows, call.getInt("page", 1)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail_list", list);
            data.put("LNC", text(balance(user, 1)));
            data.put("SNT", text(balance(user, 2)));
            data.put("LOCK_SNT", text(state.lockedSnt.getOrDefault(id, BigDecimal.ZERO)));
            ChainWallet chain = state.byUser.get(id);
            data.put("SNT_COUNT", text(chain == null ? BigDecimal.ZERO : chain.balances.getOrDefault("SNT", BigDecimal.ZERO)));
            data.put("kgf", fees.get("kgf"));
            data.put("service_fee", fees.get("service_fee"));
            return data;
        });
        // to another user by mobile
        api.on("api/wallet/offline_wallet_transfer_accounts", call -> {
            Map<String, Object> user = call.user();
            int coin = coin(call);
            Map<String, Object> to = api.usersByMobile.get(call.require("mobile", "请输入收款人手机号"));
            if (to == null) {
                throw new ApiServer.ApiError("收款人不存在");
            }
            if (to == user) {
                throw new ApiServer.ApiError("不能转给自己");
            }
            BigDecimal quantity = quantity(call);
            BigDecimal fee = fee(quantity, fees.get("transfer"));
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, coin, quantity.add(fee));
            setBalance(to, coin, balance(to, coin).add(quantity));
            String remark = call.get("remark").isEmpty() ? "" : "（" + call.get("remark") + "）";
            record(state, user, coin, quantity.add(fee).negate(), "转账给" + to.get("mobile") + "，手续费" + text(fee) + remark);
            record(state, to, coin, quantity, "来自" + user.get("mobile") + "的转账" + remark);
            return null;
        });
        // off-chain to the user's chain wallet, with the service fee
        api.on("api/wallet/offline_wallet_transfer_accounts_line", call -> {
            Map<String, Object> user = call.user();
            int coin = coin(call);
            ChainWallet chain = chain(state, user);
            BigDecimal quantity = quantity(call);
            BigDecimal fee = fee(quantity, fees.get("service_fee"));
            AccountApi.checkPayPassword(api, user, call.get("password"));
            spend(user, coin, quantity.add(fee));
            chain.balances.merge(coinName(coin), quantity, BigDecimal::add);
            record(state, user, coin, quantity.add(fee).negate(), "转入链上钱包，手续费" + text(fee));
            chainRecord(chain, coinName(coin), quantity, "转入");
            return null;
        });
        // the user's chain wallet to off-chain, with the miner fee
        api.on("api/wallet/offline_wallet_transfer_accounts_underline", call -> {
            Map<String, Object> user = call.user();
            int coin = coin(call);
            ChainWallet chain = chain(state, user);
            BigDecimal quantity = quantity(call);
            BigDecimal fee = fee(quantity, fees.get("kgf"));
            AccountApi.checkPayPassword(api, user, call.get("password"));
            chainSpend(chain, coinName(coin), quantity.add(fee));
            setBalance(user, coin, balance(user, coin).add(quantity));
            record(state, user, coin, quantity, "从链上钱包转入，矿工费" + text(fee));
            chainRecord(chain, coinName(coin), quantity.add(fee).negate(), "转出");
            return null;
        });
        // off-chain home: both balances and their worth in CNY
        api.on("api/wallet/index", call -> {
            Map<String, Object> user = call.user();
            BigDecimal lncCny = balance(user, 1).multiply(price(coins, "LNC"));
            BigDecimal sntCny = balance(user, 2).multiply(price(coins, "SNT"));
            user.put("offline_wallet_money", text(lncCny.add(sntCny)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickname", user.get("nickname"));
            data.put("LNC", text(balance(user, 1)));
            data.put("SNT", text(balance(user, 2)));
            data.put("LNC_CNY", text(lncCny));
            data.put("SNT_CNY", text(sntCny));
            data.put("offline_wallet_money", user.get("offline_wallet_money"));
            return data;
        });

        // chain wallet: create (gives the words), import (by the words), its coins and records, send
        api.on("api/wallet_line/create_wallet", call -> {
            Map<String, Object> user = call.user();
            ChainWallet wallet = new ChainWallet();
            wallet.name = call.require("name", "请输入钱包名称");
            checkPassword(call);
            List<String> words = new ArrayList<>();
            while (words.size() < 12) {
                words.add(wordList.get(RANDOM.nextInt(wordList.size())));
            }
            wallet.words = String.join(" ", words);
            StringBuilder address = new StringBuilder("0x");
            while (address.length() < 42) {
                address.append(Integer.toHexString(RANDOM.nextInt(16)));
            }
            wallet.address = address.toString();
            keep(api, state, wallet);
            state.byUser.put(String.valueOf(user.get("id")), wallet);
            return words;
        });
        api.on("api/wallet_line/import_wallet", call -> {
            Map<String, Object> user = call.user();
            String words = String.join(" ", call.require("content", "助记词不能为空").trim().split("\\s+"));
            ChainWallet wallet = state.byWords.get(words);
            if (wallet == null) {
                throw new ApiServer.ApiError("助记词不正确");
            }
            wallet.name = call.require("name", "请输入钱包名称");
            checkPassword(call);
            state.byUser.put(String.valueOf(user.get("id")), wallet);
            return null;
        });
        api.on("api/wallet_line/index", call -> {
            ChainWallet wallet = chain(state, call.user());
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> coin : coins) {
                String currency = String.valueOf(coin.get("currency"));
                BigDecimal money = wallet.balances.getOrDefault(currency, BigDecimal.ZERO);
                BigDecimal cny = money.multiply(price(coins, currency));
                total = total.add(cny);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("currency", currency);
                row.put("name", coin.get("name"));
                row.put("money", text(money));
                row.put("cny", text(cny));
                row.put("iconUrl", api.picture(String.valueOf(coin.get("icon")).replace(".png", ""), 0xD9A441));
                row.put("ewm_url", api.baseUrl() + "uploads/qr_" + wallet.address + ".png");
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", wallet.name);
            data.put("eht_address", wallet.address);
            data.put("eht_money", text(total));
            data.put("eht_line", wallet.address);
            data.put("currency_list", list);
            return data;
        });
        api.on("api/wallet_line/wallet_list", call -> {
            ChainWallet wallet = chain(state, call.user());
            String currency = call.get("currency");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : wallet.records) {
                if (currency.equals(record.get("currency"))) {
                    rows.add(record);
                }
            }
            return page(rows, call.getInt("page", 1));
        });
        api.on("api/wallet_line/wallet_zz", call -> {
            Map<String, Object> user = call.user();
            ChainWallet wallet = chain(state, user);
            String currency = call.require("btype", "请选择币种");
            String address = call.require("address", "请输入收款人地址");
            if (address.equals(wallet.address)) {
                throw new ApiServer.ApiError("不能转给自己");
            }
            BigDecimal quantity = amount(call.get("number"));
            if (quantity.signum() <= 0) {
                throw new ApiServer.ApiError("请输入正确的数量");
            }
            BigDecimal fee = fee(quantity, fees.get("kgf"));
            AccountApi.checkPayPassword(api, user, call.get("password"));
            chainSpend(wallet, currency, quantity.add(fee));
            chainRecord(wallet, currency, quantity.add(fee).negate(), "转出");
            ChainWallet to = state.byAddress.get(address);
            if (to != null) {
                to.balances.merge(currency, quantity, BigDecimal::add);
                chainRecord(to, currency, quantity, "转入");
            }
            return null;
        });

        // receiving details: read (the user's own or another user's, by user_id) and save each
        api.on("api/c2c/get_user_payment", call -> {
            call.user();
            return payment(state, call.get("user_id").isEmpty() ? String.valueOf(call.user().get("id")) : call.get("user_id"));
        });
        api.on("api/user/receivables_info_bank", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> payment = payment(state, String.valueOf(user.get("id")));
            payment.put("bank_name", call.require("bank_name", "请输入开户银行"));
            payment.put("bank_idcard", call.require("bank_idcard", "请输入银行卡号"));
            payment.put("bank_account", call.require("bank_account", "请输入开户真实姓名"));
            user.put("bind_payment_bank", 1);
            return null;
        });
        api.on("api/user/receivables_info_alipay", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> payment = payment(state, String.valueOf(user.get("id")));
            payment.put("alipay_account", call.require("alipay_account", "请输入支付宝账号"));
            payment.put("alipay_name", call.require("alipay_name", "请输入支付宝真实姓名"));
            user.put("bind_payment_alipay", 1);
            return null;
        });
        api.on("api/user/receivables_info_weixin", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> payment = payment(state, String.valueOf(user.get("id")));
            payment.put("weixin_account", call.require("weixin_account", "请输入微信账号"));
            payment.put("weixin_name", call.require("weixin_name", "请输入微信昵称"));
            user.put("bind_payment_weixin", 1);
            return null;
        });
    }

    /** The user's receiving details, created empty on first use. */
    public static Map<String, Object> payment(State state, String userId) {
        return state.payments.computeIfAbsent(userId, key -> {
            Map<String, Object> payment = new LinkedHashMap<>();
            for (String field : Arrays.asList("weixin_name", "weixin_account", "alipay_name", "alipay_account", "bank_name", "bank_account", "bank_idcard")) {
                payment.put(field, "");
            }
            return payment;
        });
    }

    /** Off-chain balance: coin 1 is LNC (the user's "money"), any other is SNT ("total_snt"). */
    public static BigDecimal balance(Map<String, Object> user, int coin) {
        return amount(String.valueOf(user.get(coin == 1 ? "money" : "total_snt")));
    }

    private static void setBalance(Map<String, Object> user, int coin, BigDecimal value) {
        user.put(coin == 1 ? "money" : "total_snt", text(value));
    }

    private static void spend(Map<String, Object> user, int coin, BigDecimal amount) throws ApiServer.ApiError {
        BigDecimal balance = balance(user, coin);
        if (balance.compareTo(amount) < 0) {
            throw new ApiServer.ApiError("余额不足");
        }
        setBalance(user, coin, balance.subtract(amount));
    }

    /** Adds one off-chain record, newest first; amount is signed (income positive). */
    public static void record(State state, Map<String, Object> user, int coin, BigDecimal amount, String memo) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(state.records.values().stream().mapToInt(List::size).sum() + 1));
        record.put("money", (amount.signum() > 0 ? "+" : "") + text(amount));
        record.put("type_name", coinName(coin));
        record.put("memo", memo);
        record.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.put("coin", coin == 1 ? 1 : 2);
        state.records.computeIfAbsent(String.valueOf(user.get("id")), key -> new ArrayList<>()).add(0, record);
    }

    private static void chainRecord(ChainWallet wallet, String currency, BigDecimal amount, String status) {
        Map<String, Object> record = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        record.put("currency", currency);
        record.put("quantity", (amount.signum() > 0 ? "+" : "") + text(amount));
        record.put("status", status);
        record.put("time", String.valueOf(now / 1000));
        record.put("time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        wallet.records.add(0, record);
    }

    private static void chainSpend(ChainWallet wallet, String currency, BigDecimal amount) throws ApiServer.ApiError {
        BigDecimal balance = wallet.balances.getOrDefault(currency, BigDecimal.ZERO);
        if (balance.compareTo(amount) < 0) {
            throw new ApiServer.ApiError("余额不足");
        }
        wallet.balances.put(currency, balance.subtract(amount));
    }

    private static ChainWallet chain(State state, Map<String, Object> user) throws ApiServer.ApiError {
        ChainWallet wallet = state.byUser.get(String.valueOf(user.get("id")));
        if (wallet == null) {
            throw new ApiServer.ApiError("请先创建或导入链上钱包");
        }
        return wallet;
    }

    /** Keeps a chain wallet under its address and words, with a placeholder image for its QR code. */
    private static void keep(ApiServer api, State state, ChainWallet wallet) {
        state.byAddress.put(wallet.address, wallet);
        state.byWords.put(wallet.words, wallet);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            int cell = i % 64 / 8 + i / 64 / 8 * 8;
            boolean dark = (Character.digit(wallet.address.charAt(2 + cell % 40), 16) >> (cell / 40) & 1) == 1;
            image.setRGB(i % 64, i / 64, dark ? 0x000000 : 0xFFFFFF);
        }
        api.serveImage("qr_" + wallet.address + ".png", image);
    }

    /** The wallet's own password (the stand-in keeps none: sending asks for the pay password). */
    private static void checkPassword(ApiServer.Call call) throws ApiServer.ApiError {
        if (!call.require("password", "请输入密码").equals(call.get("confirm_password"))) {
            throw new ApiServer.ApiError("两次密码不一致");
        }
    }

    private static int coin(ApiServer.Call call) throws ApiServer.ApiError {
        int coin = call.getInt("pay_type", 0);
        if (coin == 0) {
            throw new ApiServer.ApiError("请选择支付币种");
        }
        return coin;
    }

    private static String coinName(int coin) {
        return coin == 1 ? "LNC" : "SNT";
    }

    private static BigDecimal quantity(ApiServer.Call call) throws ApiServer.ApiError {
        BigDecimal quantity = amount(call.require("quantity", "请输入数量"));
        if (quantity.signum() <= 0) {
            throw new ApiServer.ApiError("请输入正确的数量");
        }
        return quantity;
    }

    private static BigDecimal fee(BigDecimal quantity, Object rate) {
        return quantity.multiply(amount(String.valueOf(rate))).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal price(List<Map<String, Object>> coins, String currency) {
        for (Map<String, Object> coin : coins) {
            if (currency.equals(coin.get("currency"))) {
                return amount(String.valueOf(coin.get("cny")));
            }
        }
        return BigDecimal.ZERO;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }
}
