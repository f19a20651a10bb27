/*
 * Runs the shop flows through the app's real screens against the test API: browsing, searching and
 * sorting, the family shop, the cart, ordering one good or a cart, paying in SNT or by WeChat, the
 * order list, and the address form. Most steps click a view and then poll with waitUntil until the
 * asynchronous response has changed the screen. Intents a screen starts are captured with shadowOf
 * and used to build the next screen. Helpers that call the view model directly set up orders,
 * carts and addresses without clicking, or read back the server's view.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.customizedialog.HelpMessagesDialog;
import com.velderex.adapp.model.surname.SurnameShopOrderGoodData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.hero_activity.MainShopActivity;
import com.velderex.adapp.ui.surname_activity.MainShopCartActivity;
import com.velderex.adapp.ui.surname_activity.MainShopDetailsActivity;
import com.velderex.adapp.ui.surname_activity.MainShopOrderCalActivity;
import com.velderex.adapp.ui.surname_activity.MainShopOrderCartCalActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.ui.surname_activity.SurnameAddressActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineShopOrderDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineShopOrderListActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shop, through its screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ApiTest {
    /**
     * The view model is used only for direct calls that prepare or check data; each screen works
     * with its own view model.
     */
    private final SurnameViewModel vm = new SurnameViewModel(RuntimeEnvironment.getApplication());
    /**
     * Set in setUp and replaced in the test that needs a user without a pay password; snt() reads
     * this user's balance.
     */
    private SurnameUserInfo me;

    /** A new user with the pay password 123456 and 100 SNT, logged in. */
    @Before
    public void setUp() {
        me = logIn();
    }

    private String snt() {
        // String.valueOf turns whatever the server record holds into text, so the assertions
        // compare strings such as "100.00".
        return String.valueOf(standInUser(me).get("total_snt"));
    }

    private void addAddress() {
        vm.mainAddressAdd(map("name", "张三", "phone", "13800000000", "region", "广东省 深圳市 南山区", "detail", "科技园1号"));
        // Waits for the response so that an order screen opened afterwards already finds the
        // address.
        await(vm.getMainAddressAdd());
    }

    private List<SurnameShopOrderGoodData> orders(String status) {
        // Always page 1. The tests pass "0" and get back an order whose order_status is 2, so "0"
        // does not restrict the list to status 0.
        vm.mainShopOrder(map("page", 1, "order_status", status));
        return await(vm.getMainShopOrder()).data;
    }

    /** The texts of the views with this id in the list's rows, laid out tall enough to hold them all. */
    private static List<String> texts(RecyclerView list, int id) {
        // A RecyclerView only creates child views for rows that fit its laid-out area. Measuring
        // it exactly 1080 by 20000 and laying it out at that size makes every loaded row a child.
        // Without this step, rows below the first screenful would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this id, such as headers or footers, give null and are skipped.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first NumberPicker in pre-order, or null if there is
     * none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test in the loop condition stops plain views from being cast; they simply
        // end with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    private static void payWithPassword(String password) {
        // Assumes the pay-password dialog is the most recent dialog shown. The password goes into
        // pwd_cwet, and the pay_tv click submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_cwet)).setText(password);
        dialog.findViewById(R.id.pay_tv).performClick();
    }

    @Test
    public void shopTabBrowsesPageByPageSearchesAndSorts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_shop).performClick();
        RecyclerView list = main.findViewById(R.id.life_lrv);
        // The first page shows 6 goods, and one loadMore brings the total to 8.
        waitUntil(() -> texts(list, R.id.title_tv).size() == 6);

        ((com.github.jdsjlzx.recyclerview.LRecyclerView) list).loadMore();
        waitUntil(() -> texts(list, R.id.title_tv).size() == 8);

        ((EditText) main.findViewById(R.id.seaych_key)).setText("谱");
        main.findViewById(R.id.search_btn).performClick();
        // The search for the keyword narrows the list to 2 goods.
        waitUntil(() -> texts(list, R.id.title_tv).size() == 2);
        // This sort menu reorders the 2 results. The test waits for the new first title, then
        // checks both prices in their new order.
        main.findViewById(R.id.shop_menu_ll02).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).get(0).equals("字辈谱录本"));
        assertEquals("[¥12.50, ¥168.00]", texts(list, R.id.price_tv).toString());
    }

    @Test
    public void familyShopOfTheSurnameListsItsOwnGoodsByTheCategoryPicked() {
        // Logs in again on top of setUp, so this user owns the family created next.
        logIn();
        newFamily("王氏家族");
        MainActivity main = openFamilyTab();
        main.findViewById(R.id.x_menu_ll03).performClick();
        // next takes the screen that the family tab's shop entry started.
        MainShopActivity shop = next(main, MainShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.life_lrv);
        // The family's shop lists only its own 3 goods.
        waitUntil(() -> texts(list, R.id.title_tv).size() == 3);
        assertEquals("[王氏宗亲纪念册, 王氏祭祖香烛, 王氏家训挂轴]", texts(list, R.id.title_tv).toString());
        shop.findViewById(R.id.shop_menu_ll01).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 1 is the picker's second entry. Confirming it filters the list to the one good in
        // that category and puts the category name on the menu label.
        firstWheel(picker.getWindow().getDecorView()).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).size() == 1);
        assertEquals("[王氏祭祖香烛]", texts(list, R.id.title_tv).toString());
        assertEquals("祭祀用品", text(shop, R.id.shop_menu_tv01));
    }

    @Test
    public void detailsAddToCartAndCartChangesTheCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainShopDetailsActivity.class).putExtra("goods_id", "103");
        // The goods id travels as the "goods_id" extra. The title is polled because the details
        // load asynchronously.
        MainShopDetailsActivity details = Robolectric.buildActivity(MainShopDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.title_tv).equals("檀香祭祀套装"));
        assertEquals("¥39.90", text(details, R.id.price_tv));
        // Adding to the cart raises the badge from nothing to "1".
        details.findViewById(R.id.go_tv).performClick();
        waitUntil(() -> text(details, R.id.cart_count_tv).equals("1"));

        details.findViewById(R.id.cart_rl).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The cart is built from the exact intent the details screen started, so it receives the
        // same extras.
        MainShopCartActivity cart = Robolectric.buildActivity(MainShopCartActivity.class, next).setup().get();
        ViewGroup rows = cart.findViewById(R.id.shop_context_ll);
        waitUntil(() -> rows.getChildCount() == 1);
        // left_r raises this row's count. The test checks the new count on screen, then on the
        // server through mainShopCart, to confirm the change was saved and not only displayed.
        rows.getChildAt(0).findViewById(R.id.left_r).performClick();
        waitUntil(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.left_c)).getText().toString().equals("2"));
        vm.mainShopCart(map());
        assertEquals("2", await(vm.getMainShopCart()).data.goods_list.get(0).total_num);

        cart.findViewById(R.id.all_cart_select_ll).performClick();
        // With all rows selected the total is 2 × 39.90 = 79.80, which the screen shows as
        // "¥79.8".
        assertEquals("¥79.8", text(cart, R.id.order_pay_price2));
        cart.findViewById(R.id.go_tv).performClick();
        // Checkout opens the cart order screen, with the selected goods ids in the "ids" extra.
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(MainShopOrderCartCalActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("103", order.getStringExtra("ids"));
    }

    @Test
    public void orderOneGoodSetTheAddressAndPayInSnt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainShopOrderCalActivity.class)
                .putExtra("goods_id", "102").putExtra("goods_num", "1").putExtra("goods_sku_id", "10201");
        // The controller is kept so that the screen can be paused and resumed after the address is
        // added.
        ActivityController<MainShopOrderCalActivity> controller = Robolectric.buildActivity(MainShopOrderCalActivity.class, intent).setup();
        MainShopOrderCalActivity order = controller.get();
        // The pay price (¥68.00) and the total price (¥58.00) are different fields; both are
        // asserted as the screen shows them.
        waitUntil(() -> text(order, R.id.order_pay_price).equals("¥68.00"));
        assertEquals("¥58.00", text(order, R.id.order_total_price));
        // The user has no address yet, so the empty-address view is visible.
        assertEquals(View.VISIBLE, order.findViewById(R.id.no_address).getVisibility());

        order.findViewById(R.id.address_ll).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        SurnameAddressActivity address = Robolectric.buildActivity(SurnameAddressActivity.class, next).setup().get();
        ((EditText) address.findViewById(R.id.name_et)).setText("李四");
        ((EditText) address.findViewById(R.id.phone_et)).setText("13900000000");
        ((EditText) address.findViewById(R.id.region_et)).setText("浙江省 杭州市 西湖区");
        ((EditText) address.findViewById(R.id.detail_et)).setText("文三路8号");
        address.findViewById(R.id.save_tv).performClick();
        // The address screen finishes after a successful save.
        waitUntil(address::isFinishing);
        // Pausing and resuming the order screen runs its resume again. The test relies on this for
        // the new address to appear.
        controller.pause().resume();
        waitUntil(() -> text(order, R.id.address_tv).equals("文三路8号"));
        assertEquals("李四    13900000000", text(order, R.id.name_phone_tv));

        order.findViewById(R.id.snt_pay_rl).performClick();
        // Choosing SNT switches the shown amount to the SNT price, 34.00.
        assertEquals("SNT 34.00", text(order, R.id.order_pay_price2));
        order.findViewById(R.id.go_tv).performClick();
        payWithPassword("123456");
        waitUntil(order::isFinishing);
        assertEquals(SurnameMineShopOrderListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The balance was 100.00, so paying 34.00 leaves 66.00.
        assertEquals("66.00", snt());
        SurnameShopOrderGoodData paid = orders("0").get(0);
        assertEquals(Integer.valueOf(2), paid.order_status);
        // The stored order carries the address's province, split out of the region text entered
        // earlier.
        assertEquals("浙江省", paid.address.Area.province);
    }

    @Test
    public void orderTheCartByWeChatLeavesItUnpaid() {
        // Puts 3 of good 104 into the cart directly, without using the screens.
        vm.mainShopDetailsGo(map("goods_id", "104", "goods_num", "3", "goods_sku_id", "10401"));
        await(vm.getMainShopDetailsGo());
        // The address is added before the order screen opens, so the screen shows it straight
        // away.
        addAddress();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainShopOrderCartCalActivity.class).putExtra("ids", "104");
        MainShopOrderCartCalActivity order = Robolectric.buildActivity(MainShopOrderCartCalActivity.class, intent).setup().get();
        waitUntil(() -> text(order, R.id.order_pay_price).equals("¥85.00"));
        assertEquals("科技园1号", text(order, R.id.address_tv));

        order.findViewById(R.id.go_tv).performClick();
        // The default payment leads to a HelpMessagesDialog instead of a payment.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HelpMessagesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未安装微信或微信版本过低", ((TextView) dialog.findViewById(R.id.help_message_tv)).getText().toString());
        // The order already exists as unpaid (status "1") at ¥85.00, and the SNT balance is
        // untouched.
        List<SurnameShopOrderGoodData> unpaid = orders("1");
        assertEquals(1, unpaid.size());
        assertEquals("85.00", unpaid.get(0).pay_price);
        assertEquals("100.00", snt());
        // Confirming the dialog moves on to the order list.
        dialog.findViewById(R.id.help_ok_tv).performClick();
        assertEquals(SurnameMineShopOrderListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersByStateCancelPayAndDetails() {
        addAddress();
        for (String goods : new String[] {"106", "108"}) {
            // Each order is made with pay_type "1". The sku id is the goods id plus "01", e.g.
            // "106" gives "10601".
            vm.mainShopPay(map("type", "app", "pay_type", "1", "goods_id", goods, "goods_num", "1", "goods_sku_id", goods + "01"));
            await(vm.getMainShopPay());
        }
        SurnameMineShopOrderListActivity list = Robolectric.setupActivity(SurnameMineShopOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.life_lrv);
        // Both orders appear on the first tab. Tab 2 is empty and tab 1 lists both, so both are
        // unpaid.
        waitUntil(() -> texts(rows, R.id.order_sn).size() == 2);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        waitUntil(() -> texts(rows, R.id.order_sn).isEmpty());
        tabs.getTabAt(1).select();
        waitUntil(() -> texts(rows, R.id.order_sn).size() == 2);

        // the newest order (108) is first: cancel it, then pay the other one by WeChat
        rows.getChildAt(1).findViewById(R.id.quxiao_tv).performClick();
        // Child 0 is not an order row, so child 1 is the first order. Cancelling it leaves one
        // row, and the cancelled order is listed under status "5".
        waitUntil(() -> texts(rows, R.id.order_sn).size() == 1);
        assertEquals("已取消", orders("5").get(0).order_status_china);
        // Child 1 is now the remaining order. Paying it this way opens the dialog, and the order
        // stays unpaid.
        rows.getChildAt(1).findViewById(R.id.fukuan_tv).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HelpMessagesDialog);
        assertEquals(1, orders("1").size());

        // Opening the remaining order shows its unpaid status, its price, the address region and
        // the good's name.
        rows.getChildAt(1).findViewById(R.id.order_sn_ll).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        SurnameMineShopOrderDetailsActivity details = Robolectric.buildActivity(SurnameMineShopOrderDetailsActivity.class, next).setup().get();
        waitUntil(() -> text(details, R.id.status_text_tv).equals("待付款"));
        assertEquals("¥45.00", text(details, R.id.item_detail_03));
        assertEquals("广东省 深圳市 南山区", text(details, R.id.address_tv));
        assertEquals("家训书法挂轴", ((TextView) ((ViewGroup) details.findViewById(R.id.shop_context_ll)).getChildAt(0).findViewById(R.id.name_tv)).getText());
    }

    @Test
    public void sntPayRefusesAWrongPasswordATooSmallBalanceAndNoAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainShopOrderCalActivity.class)
                .putExtra("goods_id", "105").putExtra("goods_num", "1").putExtra("goods_sku_id", "10501");
        MainShopOrderCalActivity order = Robolectric.buildActivity(MainShopOrderCalActivity.class, intent).setup().get();
        // Good 105 costs ¥309.00, and the user holds 100 SNT.
        waitUntil(() -> text(order, R.id.order_pay_price).equals("¥309.00"));
        order.findViewById(R.id.snt_pay_rl).performClick();
        // Refusals come in a fixed order: the missing address is reported first, even though the
        // password is right.
        order.findViewById(R.id.go_tv).performClick();
        payWithPassword("123456");
        waitUntil(() -> "请先添加收货地址".equals(ShadowToast.getTextOfLatestToast()));

        addAddress();
        // go_tv is clicked again before each attempt so that a fresh pay dialog opens.
        order.findViewById(R.id.go_tv).performClick();
        payWithPassword("654321");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        order.findViewById(R.id.go_tv).performClick();
        payWithPassword("123456");
        // With the address and the right password, the small balance is what is refused.
        waitUntil(() -> "SNT余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.00", snt());
        // None of the three refused attempts took SNT or created an order.
        assertTrue(orders("0").isEmpty());
    }

    @Test
    public void sntPayWithoutAPayPasswordOpensItsSetting() {
        // The user is replaced by one logged in with logIn("", "").
        me = logIn("", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainShopOrderCalActivity.class)
                .putExtra("goods_id", "107").putExtra("goods_num", "2").putExtra("goods_sku_id", "10701");
        MainShopOrderCalActivity order = Robolectric.buildActivity(MainShopOrderCalActivity.class, intent).setup().get();
        waitUntil(() -> text(order, R.id.order_pay_price).equals("¥35.00"));
        order.findViewById(R.id.snt_pay_rl).performClick();
        order.findViewById(R.id.go_tv).performClick();
        // Without a pay password, checkout opens a prompt dialog instead of the password dialog.
        // Its positive button leads to PayPasswordActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您未设置支付密码，前往设置。", ((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_positive).performClick();
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressScreenAsksForEachField() {
        SurnameAddressActivity address = Robolectric.setupActivity(SurnameAddressActivity.class);
        // Fields are checked in order: the receiver first. After the name and phone are filled,
        // the next missing field reported is the region.
        address.findViewById(R.id.save_tv).performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.name_et)).setText("王五");
        ((EditText) address.findViewById(R.id.phone_et)).setText("13700000000");
        address.findViewById(R.id.save_tv).performClick();
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
    }
}
