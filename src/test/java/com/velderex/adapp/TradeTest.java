/*
 * Drives the trading, mining and car-ticket screens end to end under Robolectric. Each test logs
 * users in through ApiTest, opens real activities with open, types and clicks through them, and
 * then checks both the rendered text and the balances read back with standInUser. Every click and
 * every activity start is followed by idle, so tasks posted to the main looper run before the next
 * check. waitUntil covers results that only arrive after an API reply. The current user is
 * switched by logging in again or by saving a user under the "user" preference, and tests rely on
 * that order: one user publishes orders and the next one takes them.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.fache_activity.FaCheGo1Activity;
import com.velderex.adapp.ui.fache_activity.FaCheGoBuyActivity;
import com.velderex.adapp.ui.fache_activity.FaCheGoLog1Activity;
import com.velderex.adapp.ui.fache_activity.FaCheGoLogDetailsActivity;
import com.velderex.adapp.ui.fache_activity.FaCheHomeActivity;
import com.velderex.adapp.ui.kuoji.SurnameKuojiActivity;
import com.velderex.adapp.ui.kuoji.SurnameKuojiDetailsActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanMaichuActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanMairuActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanOrderActivity;
import com.velderex.adapp.ui.widget.lookimages.ShowBigImageActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Trading, mining and car trains: the screens as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest extends ApiTest {

    /**
     * Builds the activity from the given intent and runs it through create, start and resume with
     * setup, then drains the main looper so work posted during those callbacks has run before the
     * caller inspects views.
     */
    private static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the screen with a plain explicit intent and no extras, for screens that need nothing
     * passed in.
     */
    private static <T extends AppCompatActivity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Runs the tasks due on the main looper; without it, clicks and lifecycle work that post to
     * the looper would not yet have taken effect when the next assertion reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every click goes through here so its posted follow-up work runs before the test continues.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The list row (a RecyclerView child) holding a view with this id and text, once the list shows it. */
    private static View row(Activity activity, int id, String text) {
        // The one-slot array lets the lambda store the match, since a lambda may only capture
        // effectively final locals; waitUntil repeats the search until the list has bound a
        // matching row.
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), id, text)) != null);
        View row = found[0];
        // Climbs from the matching text view to the row that is a direct child of the
        // RecyclerView. The view must sit inside a RecyclerView, otherwise the climb reaches a
        // parent that is not a View and the cast fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search for the first view with this id that is shown and whose text equals the
     * given text. Any view carrying the id is cast to TextView, so the id must belong to text
     * views. isShown skips rows on hidden or off-screen pages that reuse the same layout. It
     * returns null when nothing matches, which the tests also use to wait for a row to disappear.
     */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms the latest UchatCommDialog. */
    private static void confirm() {
        // A dialog must be showing; its positive button is clicked and the looper drained so the
        // dialog's callback runs.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive));
    }

    /** Enters the pay password in the latest UchatPayPassWordDialog. */
    private static void pay(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_cwet)).setText(password);
        click(dialog.findViewById(R.id.pay_tv));
    }

    /**
     * Waits rather than asserting at once, because these messages come after an API reply instead
     * of from checks made on the screen before submitting.
     */
    private static void toastIs(String message) {
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Publishes a sell order on SurnameNeiPanMaichuActivity with the pay password. */
    private static Activity publishSell(String amount, String price, String password) {
        // Fills amount and price, submits and answers the pay-password dialog; the caller chooses
        // whether to wait for the screen to finish or for an error toast, since the outcome
        // arrives later.
        Activity sell = open(SurnameNeiPanMaichuActivity.class);
        type(sell, R.id.neipan_num_ct, amount);
        type(sell, R.id.neipan_price_ct, price);
        click(sell.findViewById(R.id.commit_tv));
        pay(password);
        return sell;
    }

    @Test
    public void publishedOrdersShowOnTheMarketAndAnotherUserTakesThem() {
        SurnameUserInfo seller = logIn();
        Activity sell = publishSell("12", "1.5", "123456");
        waitUntil(sell::isFinishing);
        // The sell order holds its 12 SNT at once: 100.00 − 12 = 88.00.
        assertEquals("88.00", standInUser(seller).get("total_snt"));
        Activity buy = open(SurnameNeiPanMairuActivity.class);
        type(buy, R.id.neipan_num_ct, "7");
        type(buy, R.id.neipan_price_ct, "2");
        // A buy order asks only for a confirmation, not the pay password.
        click(buy.findViewById(R.id.commit_tv));
        confirm();
        waitUntil(buy::isFinishing);

        // Logging in again makes a second user current, so the market is seen by someone other
        // than the publisher.
        SurnameUserInfo other = logIn();
        Activity market = open(SurnameNeiPanActivity.class);
        // the sell page lists the buy orders, the buy page the sell orders
        View sellOrder = row(market, R.id.amount_tv, "12.00");
        // The row total is amount times price: 12 × 1.5 = 18.00.
        assertEquals("¥18.00", ((TextView) sellOrder.findViewById(R.id.totalprice_tv)).getText().toString());
        // status_tv01 takes the sell order; after confirming, the test waits until find returns
        // null, i.e. the row has left the list.
        click(sellOrder.findViewById(R.id.status_tv01));
        confirm();
        waitUntil(() -> find(market.getWindow().getDecorView(), R.id.amount_tv, "12.00") == null);

        // Selling into the 7-unit buy order uses status_tv00 and asks for the pay password,
        // because this side gives up SNT.
        click(row(market, R.id.amount_tv, "7.00").findViewById(R.id.status_tv00));
        pay("123456");
        waitUntil(() -> find(market.getWindow().getDecorView(), R.id.amount_tv, "7.00") == null);
        // The second user paid 7 SNT into the buy order: 100.00 − 7 = 93.00.
        assertEquals("93.00", standInUser(other).get("total_snt"));
    }

    @Test
    public void publishingChecksItsFieldsAndTheBalance() {
        logIn();
        Activity sell = open(SurnameNeiPanMaichuActivity.class);
        // These field checks run on the screen before any request, so the toasts are asserted at
        // once: first the missing amount, then the missing price.
        click(sell.findViewById(R.id.commit_tv));
        assertEquals("请输入卖出数量", ShadowToast.getTextOfLatestToast());
        type(sell, R.id.neipan_num_ct, "5");
        click(sell.findViewById(R.id.commit_tv));
        assertEquals("请输入卖出价格", ShadowToast.getTextOfLatestToast());

        // Each of these reaches the API and fails there: 500 exceeds the balance, 000000 is not
        // the pay password, and a price of 1000 lies outside the range named in the toast.
        publishSell("500", "1", "123456");
        toastIs("SNT余额不足");
        publishSell("5", "1", "000000");
        toastIs("支付密码错误");
        publishSell("5", "1000", "123456");
        toastIs("单价需在0.10到100.00之间");
    }

    @Test
    public void ordersGoFromTakingThroughTheScreenshotToTheConfirmedPaymentOrACancel() throws Exception {
        SurnameUserInfo seller = logIn();
        // The seller saves a receiving account through the view model first, so the buyer's
        // details dialog later has something to show.
        SurnameViewModel details = new SurnameViewModel(RuntimeEnvironment.getApplication());
        details.infoAliPay(map("alipay_account", "seller@alipay", "alipay_name", "张三"));
        await(details.getInfoAliPay());
        // Two sell orders of 10 and 4 leave the seller with 100.00 − 14 = 86.00; only the first
        // screen is awaited, the second through the balance.
        waitUntil(publishSell("10", "3", "123456")::isFinishing);
        publishSell("4", "3", "123456");
        waitUntil(() -> "86.00".equals(standInUser(seller).get("total_snt")));

        SurnameUserInfo buyer = logIn();
        Activity market = open(SurnameNeiPanActivity.class);
        // The buyer takes the 10-unit order.
        click(row(market, R.id.amount_tv, "10.00").findViewById(R.id.status_tv01));
        confirm();

        // the buyer's orders: see the seller's receiving details, hand in the payment screenshot
        SurnameNeiPanOrderActivity orders = open(SurnameNeiPanOrderActivity.class);
        // order_sn_state_tv2 on the row awaiting the screenshot opens a dialog with the seller's
        // receiving details; the wait covers the dialog appearing with its account field, and the
        // expected text is name, two spaces, account.
        click(row(orders, R.id.order_sn_state_tv, "上传付款截图").findViewById(R.id.order_sn_state_tv2));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.order_info_alipay_tv) != null);
        assertEquals("张三  seller@alipay", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.order_info_alipay_tv));
        // order_sn_state_tv on the same row opens the picture picker bottom dialog.
        click(row(orders, R.id.order_sn_state_tv, "上传付款截图").findViewById(R.id.order_sn_state_tv));
        // A three-byte temporary file serves as the payment screenshot. The picker cannot run
        // here, so its result is handed straight to the dialog's onActivityResult with the file's
        // Uri, as a completed pick would deliver it.
        File photo = File.createTempFile("paid", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ((SelectPictureBottomDialog) orders.getSupportFragmentManager().findFragmentByTag("select_picture_dialog"))
                .onActivityResult(6001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once uploaded, the row's state changes to waiting for the seller.
        row(orders, R.id.order_sn_state_tv, "等待卖家确认");

        // the seller's orders: see the screenshot, confirm the payment; cancel the other order
        SharedPreferenceUtil.saveObject("user", seller);
        SurnameNeiPanOrderActivity sold = open(SurnameNeiPanOrderActivity.class);
        // maichu_tv switches the order list to the orders this user sold.
        click(sold.findViewById(R.id.maichu_tv));
        View paid = row(sold, R.id.order_sn_state_tv, "查看支付截图");
        assertEquals("对方id：" + buyer.nickname, ((TextView) paid.findViewById(R.id.order_id_tv)).getText().toString());
        click(paid.findViewById(R.id.order_sn_state_tv));
        // Tapping the state opens the large-image viewer; the intent carries the uploaded file's
        // server path, and the viewer pages through exactly that one image.
        Intent big = nextStarted(sold);
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringArrayListExtra("images").get(0).contains("/uploads/"));
        ViewPager pictures = open(ShowBigImageActivity.class, big).findViewById(R.id.big_image_vp);
        assertEquals(1, pictures.getAdapter().getCount());
        // Confirming the payment completes the trade and the buyer receives the 10 SNT: 100.00 +
        // 10 = 110.00.
        click(paid.findViewById(R.id.order_sn_state_tv2));
        confirm();
        row(sold, R.id.order_sn_state_tv, "交易完成");
        assertEquals("110.00", standInUser(buyer).get("total_snt"));

        // Cancelling the untaken 4-unit order returns its SNT to the seller: 86.00 + 4 = 90.00.
        click(row(sold, R.id.order_sn_state_tv, "撤单").findViewById(R.id.order_sn_state_tv));
        confirm();
        row(sold, R.id.order_sn_state_tv, "交易失效");
        assertEquals("90.00", standInUser(seller).get("total_snt"));
    }

    @Test
    public void aMachineIsExchangedForSntFromItsDetailsAndStartedFromMyMachines() {
        SurnameUserInfo user = logIn();
        Activity mining = open(SurnameKuojiActivity.class);
        // tag_02 on the small machine's row opens its details screen; tag_01 there exchanges it
        // after a confirmation and the pay password.
        click(row(mining, R.id.name_tv, "小型矿机").findViewById(R.id.tag_02));
        Intent details = nextStarted(mining);
        Activity machine = open(SurnameKuojiDetailsActivity.class, details);
        assertEquals("20 SNT", text(machine, R.id.snt_price));
        click(machine.findViewById(R.id.tag_01));
        confirm();
        pay("123456");
        waitUntil(machine::isFinishing);
        // The machine priced at 20 SNT leaves 100.00 − 20 = 80.00.
        assertEquals("80.00", standInUser(user).get("total_snt"));

        // A fresh SurnameKuojiActivity lists the owned machine, found by its 0.00 SNT daily yield
        // before it is started.
        Activity mine = open(SurnameKuojiActivity.class);
        View row = row(mine, R.id.day_snt_tv, "0.00 SNT");
        assertEquals("30天", ((TextView) row.findViewById(R.id.day_tv)).getText().toString());
        // Starting it with tag_01 and a confirmation credits 1.00 SNT at once (80.00 + 1 = 81.00)
        // and makes tag_02 visible on the row.
        click(row.findViewById(R.id.tag_01));
        confirm();
        row = row(mine, R.id.day_snt_tv, "1.00 SNT");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tag_02).getVisibility());
        assertEquals("81.00", standInUser(user).get("total_snt"));
    }

    @Test
    public void exchangingIsRefusedBeyondTheBalanceAndStartingTwiceADay() {
        SurnameUserInfo user = logIn();
        Activity mining = open(SurnameKuojiActivity.class);
        // The large machine passes the confirmation and pay password and is then refused by the
        // API for too little SNT.
        click(row(mining, R.id.name_tv, "大型矿机").findViewById(R.id.tag_01));
        confirm();
        pay("123456");
        toastIs("SNT余额不足");

        // tag_01 on the list row exchanges directly, without the details screen.
        click(row(mining, R.id.name_tv, "小型矿机").findViewById(R.id.tag_01));
        confirm();
        pay("123456");
        waitUntil(() -> "80.00".equals(standInUser(user).get("total_snt")));
        Activity mine = open(SurnameKuojiActivity.class);
        click(row(mine, R.id.day_snt_tv, "0.00 SNT").findViewById(R.id.tag_01));
        confirm();
        row(mine, R.id.day_snt_tv, "1.00 SNT");
        // The second start on the same day goes through the view model, using the id of the first
        // machine kjMiner returns, and the API refuses it with the already-mining-today message.
        HashMap<String, Object> params = new HashMap<>();
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.kjMiner(params);
        params.put("id", await(viewModel.getKjMiner()).data.get(0).id);
        viewModel.kjGoMining(params);
        assertEquals("今日已开始挖矿", await(viewModel.getKjGoMining()).message);
    }

    @Test
    public void aCarTicketLocksLncFirstThenIsBoughtAndShowsInTheLogs() {
        SurnameUserInfo user = logIn();
        Activity home = open(FaCheHomeActivity.class);
        // Waiting on the LNC field covers the balances loading; the SNT field is checked once that
        // has happened.
        waitUntil(() -> "100.00".equals(text(home, R.id.lnc_tv)));
        assertEquals("100.00", text(home, R.id.snt_tv));
        // car_btn_02 opens the car list, where riding 等量一号 first requires locking LNC.
        click(home.findViewById(R.id.car_btn_02));
        Intent go = nextStarted(home);
        Activity cars = open(FaCheGo1Activity.class, go);
        click(row(cars, R.id.car_no, "等量一号").findViewById(R.id.buy_piao));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fache_ok_tv) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice states the lock of 20.00 LNC for 15 days; accepting and paying takes it from
        // money (100.00 − 20 = 80.00) and opens the buy screen.
        assertEquals("乘坐等量一号需先锁定20.00 LNC，锁定15天", ((TextView) notice.findViewById(R.id.fache_message_tv)).getText().toString());
        click(notice.findViewById(R.id.fache_ok_tv));
        pay("123456");
        Intent buy = nextStarted(cars);
        assertEquals("80.00", standInUser(user).get("money"));

        Activity ticket = open(FaCheGoBuyActivity.class, buy);
        assertEquals("当前可用余额：100.00", text(ticket, R.id.now_snt));
        type(ticket, R.id.lnc_et, "10");
        // For this car, 10 LNC converts to 10.00 SNT, shown as soon as the amount is typed.
        assertEquals("10.00", text(ticket, R.id.snt_tv));
        click(ticket.findViewById(R.id.btn_login));
        pay("123456");
        waitUntil(ticket::isFinishing);
        // Buying takes 10 from each balance: money 80.00 → 70.00 and total_snt 100.00 → 90.00.
        assertEquals("70.00", standInUser(user).get("money"));
        assertEquals("90.00", standInUser(user).get("total_snt"));

        // tv_right on the car list opens the ride logs; the 等量一号 entry shows 10.00 in both amount
        // fields and its ticket status.
        click(cars.findViewById(R.id.tv_right));
        Activity logs = open(FaCheGoLog1Activity.class, nextStarted(cars));
        click(row(logs, R.id.car_name, "等量一号"));
        Activity log = open(FaCheGoLogDetailsActivity.class, nextStarted(logs));
        assertEquals("10.00", text(log, R.id.context_04));
        assertEquals("10.00", text(log, R.id.context_05));
        assertEquals("正在检票", text(log, R.id.context_06));
    }

    @Test
    public void aCarWithoutLockOpensTheBuyScreenWhichChecksTheAmountAndTheBalance() {
        logIn();
        // Started directly with the extras the list reads, the title under "tites" and type 1.
        // This train needs no lock, so buy_piao opens the buy screen at once.
        Activity cars = open(FaCheGo1Activity.class, new Intent(RuntimeEnvironment.getApplication(), FaCheGo1Activity.class)
                .putExtra("tites", "等值列车").putExtra("type", 1));
        click(row(cars, R.id.car_no, "等值一号").findViewById(R.id.buy_piao));
        Activity ticket = open(FaCheGoBuyActivity.class, nextStarted(cars));
        click(ticket.findViewById(R.id.btn_login));
        assertEquals("请输入lnc数量", ShadowToast.getTextOfLatestToast());
        type(ticket, R.id.lnc_et, "150");
        // Here 150 LNC converts to 75.00 SNT, half the amount. The 150 exceeds the 100 LNC held,
        // which the API refuses after the pay password.
        assertEquals("75.00", text(ticket, R.id.snt_tv));
        click(ticket.findViewById(R.id.btn_login));
        pay("123456");
        toastIs("LNC余额不足");
    }
}
