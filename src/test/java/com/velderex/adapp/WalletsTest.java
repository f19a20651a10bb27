/*
 * Drives the wallet screens under Robolectric against the API that ApiTest sets up. The tests
 * cover off-chain coin balances and records, transfers between users and to and from a chain
 * wallet, creating and importing a chain wallet, and binding a bank card. Each test either walks
 * the app's own navigation, taking each started intent with next or nextStarted and building the
 * next activity from it, or starts a screen directly with the extras it reads. Some preconditions
 * are set through SurnameViewModel calls that are awaited before any screen opens. Results are
 * checked on screen and in the state that WalletApi.state and standInUser expose, and screens that
 * reload on resume are driven through an ActivityController.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment01;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment02;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment03;
import com.velderex.adapp.ui.kuoji.SurnameYinHangKaActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangCreate2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangCreateActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoZhuanZhang2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoZhuanZhang3Activity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoZhuanZhangActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangdaoruActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianxiaQianbao2HomeActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianxiaQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianxiaQianbaoDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianxiaQianbaoDetailsShouKuanActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianxiaQianbaoZhuanZhangActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoInfoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShouKuanActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import apistub.WalletApi;

/** Wallets: the screens as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest extends ApiTest {

    /**
     * Clicks the view by id and drains the main looper so the click's posted work runs before the
     * next check.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls because these toasts follow an API reply; toasts from checks made on the screen are
     * asserted at once.
     */
    private static void toastIs(String message) {
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Me tab → 钱包信息 → 链上钱包, labelled as the screen it opens is titled. */
    private static ActivityController<SurnameLianxiaQianbaoActivity> openChainWalletList() {
        // Starts from MainActivity with no intent extras; each step reads the intent the previous
        // screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        click(main, R.id.mine_item_ll_01);
        Activity menu = next(main, SurnameQianbaoInfoActivity.class);
        // Both menu labels are joined into one string so that a wrong label or a swapped order
        // fails in a single assertion.
        assertEquals("链上钱包|链下钱包", texts(menu.findViewById(R.id.mine_item_ll_01)) + "|" + texts(menu.findViewById(R.id.mine_item_ll_02)));
        click(menu, R.id.mine_item_ll_01);
        // The controller is returned rather than the activity, so tests can pause and resume the
        // list to make it reload.
        ActivityController<SurnameLianxiaQianbaoActivity> list = Robolectric.buildActivity(SurnameLianxiaQianbaoActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        assertEquals("链上钱包", text(list.get(), R.id.tv_title));
        return list;
    }

    /** The chain wallet list's 创建 action opens the create screen. */
    private static Activity openCreate(Activity list) {
        click(list, R.id.tv_right);
        return next(list, SurnameLianShangCreateActivity.class);
    }

    @Test
    public void createAChainWalletShowsItsWordsAndAnotherUserImportsIt() {
        SurnameUserInfo user = logIn();
        ActivityController<SurnameLianxiaQianbaoActivity> list = openChainWalletList();
        Activity create = openCreate(list.get());
        // A name and two matching passwords; the agreement is already ticked, as the next test
        // shows when it unticks it.
        type(create, R.id.moile_tv, "我的钱包");
        type(create, R.id.pwd_tv, "pw1");
        type(create, R.id.pwd_tv2, "pw1");
        click(create, R.id.commit_tv);
        // Submitting opens the backup screen with the twelve words; the first and twelfth are
        // compared with the words WalletApi now holds for this user.
        Intent backup = nextStarted(create);

        Activity words = Robolectric.buildActivity(SurnameLianShangCreate2Activity.class, backup).setup().get();
        WalletApi.ChainWallet wallet = WalletApi.state(api).byUser.get(user.id);
        String[] expected = wallet.words.split(" ");
        assertEquals(expected[0], text(words, R.id.i_01));
        assertEquals(expected[11], text(words, R.id.i_12));
        // Pausing and resuming the list makes it reload, after which the new wallet's name
        // appears.
        list.pause().resume();
        waitUntil(() -> text(list.get(), R.id.name_tv).equals("我的钱包"));

        // A second user reaches the import screen through the create screen's tv_right and enters
        // the first user's words.
        SurnameUserInfo other = logIn();
        Activity otherCreate = openCreate(openChainWalletList().get());
        click(otherCreate, R.id.tv_right);
        Activity importing = next(otherCreate, SurnameLianShangdaoruActivity.class);
        type(importing, R.id.zhujici_tc, wallet.words);
        type(importing, R.id.moile_tv, "导入的钱包");
        type(importing, R.id.pwd_tv, "pw2");
        type(importing, R.id.pwd_tv2, "pw2");
        click(importing, R.id.commit_tv);
        toastIs("导入成功");
        // The API links the second user to the first user's wallet instead of making a new one:
        // the entries are equal, and the earlier object now carries the import name.
        assertEquals(wallet, WalletApi.state(api).byUser.get(other.id));
        assertEquals("导入的钱包", wallet.name);
    }

    @Test
    public void walletFormsCheckTheirFieldsAndUnknownWordsAreRefused() {
        logIn();
        Activity create = openCreate(openChainWalletList().get());
        type(create, R.id.moile_tv, "钱包");
        type(create, R.id.pwd_tv, "a");
        type(create, R.id.pwd_tv2, "b");
        click(create, R.id.commit_tv);
        // Field checks run on the screen, so these toasts are asserted at once. The first submit
        // fails only on the mismatched passwords. gouxuan_rl then unticks the agreement, and the
        // next submit reports the agreement even though the passwords still differ, so the
        // agreement is checked first.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        click(create, R.id.gouxuan_rl);
        click(create, R.id.commit_tv);
        assertEquals("请勾选用户服务协议", ShadowToast.getTextOfLatestToast());

        click(create, R.id.tv_right);
        Activity importing = next(create, SurnameLianShangdaoruActivity.class);
        // Words the API does not know are refused only after the request, hence the wait.
        type(importing, R.id.zhujici_tc, "not my words");
        type(importing, R.id.moile_tv, "钱包");
        type(importing, R.id.pwd_tv, "a");
        type(importing, R.id.pwd_tv2, "a");
        click(importing, R.id.commit_tv);
        toastIs("助记词不正确");
    }

    @Test
    public void savedBankCardIsShownBoundAndPrefilledNextTime() {
        SurnameUserInfo user = logIn();
        Activity details = Robolectric.buildActivity(SurnameShouKuanActivity.class).setup().get();
        // The payment-details screen loads the binding states from the API, so the test waits for
        // the bank card to read unbound before opening the card form from mine_item_ll_03.
        waitUntil(() -> "未绑定".equals(text(details, R.id.yinhangka_is)));
        click(details, R.id.mine_item_ll_03);
        Activity card = Robolectric.buildActivity(SurnameYinHangKaActivity.class, nextStarted(details)).setup().get();
        // An empty form fails on its first field, the bank name, before any request.
        click(card, R.id.commit_tv);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(card, R.id.neipan_num_ct, "工商银行");
        type(card, R.id.neipan_price_ct, "6222020000001234");
        type(card, R.id.neipan_name_ct, "李明");
        click(card, R.id.commit_tv);
        waitUntil(card::isFinishing);
        // Saving stores the card number under bank_idcard for this user and sets bind_payment_bank
        // to 1 on the user record.
        assertEquals("6222020000001234", WalletApi.payment(WalletApi.state(api), user.id).get("bank_idcard"));
        assertEquals(1, standInUser(user).get("bind_payment_bank"));

        Activity again = Robolectric.buildActivity(SurnameShouKuanActivity.class).setup().get();
        waitUntil(() -> "已绑定".equals(text(again, R.id.yinhangka_is)));
        assertEquals("未绑定", text(again, R.id.zhifubao_is));
        // The click repeats until the started intent carries toUserInfoResult, because a click
        // made before the screen has loaded the saved details opens the form without them.
        // getNextStartedActivity consumes each intent, so every try reads the intent from its own
        // click.
        Intent[] opened = new Intent[1];
        waitUntil(() -> {
            again.findViewById(R.id.mine_item_ll_03).performClick();
            opened[0] = shadowOf(again).getNextStartedActivity();
            return opened[0].getSerializableExtra("toUserInfoResult") != null;
        });
        // Opened with that extra, the form shows the saved card number.
        Activity prefilled = Robolectric.buildActivity(SurnameYinHangKaActivity.class, opened[0]).setup().get();
        assertEquals("6222020000001234", text(prefilled, R.id.neipan_price_ct));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, matched by text
     * alone whether shown or not; null when none matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the root view of the first attached fragment of the given class, or null while there
     * is none, which callers wait through.
     */
    private static View page(AppCompatActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Like find, but a match inside a hidden view counts as not shown.
     */
    private static boolean shows(View root, String text) {
        TextView found = find(root, text);
        return found != null && found.isShown();
    }

    private static void waitShown(Activity activity, String text) {
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /**
     * bi_rl opens the coin picker, and the chosen coin is tapped inside it. The picker is a
     * DialogFragment under the tag "select_picture_dialog" and must be showing after the click, or
     * the cast and requireView fail.
     */
    private static void pickCoin(AppCompatActivity activity, int id) {
        click(activity, R.id.bi_rl);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_picture_dialog");
        dialog.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pay dialog must be showing; the password is set in full, then pay is pressed and the
     * looper drained.
     */
    private static void payWith(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_cwet)).setText(password);
        dialog.findViewById(R.id.pay_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsTheChosenCoinsBalancesAndRecordsByTab() {
        SurnameUserInfo me = logIn();
        logIn();
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        // A second user sends me 5 SNT through the view model; saving me under "user" makes me
        // current again, so my wallet opens with 100.00 + 5 = 105.00 available.
        viewModel.mainOfflineWalletTransfer(map("pay_type", 2, "mobile", me.mobile, "quantity", "5", "password", "123456"));
        await(viewModel.getMainOfflineWalletTransfer());
        SharedPreferenceUtil.saveObject("user", me);

        // type 2 opens the SNT view: the SNT fields are filled and the LNC field is gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameLianShangQianbaoActivity.class).putExtra("type", 2);
        ActivityController<SurnameLianShangQianbaoActivity> controller = Robolectric.buildActivity(SurnameLianShangQianbaoActivity.class, intent).setup();
        AppCompatActivity wallet = controller.get();
        waitUntil(() -> text(wallet, R.id.snt_num_tv1).equals("可用余额 105.00"));
        assertEquals("锁仓余额 0.00", text(wallet, R.id.snt_num_tv2));
        assertEquals("0.00", text(wallet, R.id.snt_num_tv));
        assertEquals(View.GONE, wallet.findViewById(R.id.lnc_num_tv).getVisibility());
        // The +5.00 record shows on the first two tab pages and not on the third, which stays
        // empty. ViewPager keeps one page on each side of the current one by default, so the third
        // page exists only after setCurrentItem(2), hence the null check while waiting.
        waitUntil(() -> find(page(wallet, HunterqianbaoFragment01.class), "+5.00 SNT") != null);
        waitUntil(() -> find(page(wallet, HunterqianbaoFragment02.class), "+5.00 SNT") != null);
        ((ViewPager) wallet.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitUntil(() -> page(wallet, HunterqianbaoFragment03.class) != null
                && page(wallet, HunterqianbaoFragment03.class).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertNull(find(page(wallet, HunterqianbaoFragment03.class), "+5.00 SNT"));

        // turning the phone re-creates the pages, which still list this coin's records
        controller.recreate();
        AppCompatActivity turned = controller.get();
        waitUntil(() -> find(page(turned, HunterqianbaoFragment02.class), "+5.00 SNT") != null);
    }

    @Test
    public void transferToAnotherUserMovesTheAmountAndTheFee() {
        SurnameUserInfo payee = logIn();
        SurnameUserInfo me = logIn();
        // type 1 opens the LNC view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameLianShangQianbaoActivity.class).putExtra("type", 1);
        ActivityController<SurnameLianShangQianbaoActivity> controller = Robolectric.buildActivity(SurnameLianShangQianbaoActivity.class, intent).setup();
        SurnameLianShangQianbaoActivity wallet = controller.get();
        waitUntil(() -> text(wallet, R.id.lnc_num_tv).equals("100.00"));
        click(wallet, R.id.zhuanzhang_tv);
        AppCompatActivity transfer = Robolectric.buildActivity(SurnameLianShangQianbaoZhuanZhangActivity.class, nextStarted(wallet)).setup().get();
        pickCoin(transfer, R.id.select_lnc);
        assertEquals("LNC", text(transfer, R.id.bi_type));
        type(transfer, R.id.phone_ct, payee.mobile);
        type(transfer, R.id.num_ct, "20");
        click(transfer, R.id.commit_tv);
        payWith("123456");
        waitUntil(transfer::isFinishing);
        // The 20 LNC transfer costs a 0.20 fee on top: 100.00 − 20 − 0.20 = 79.80, while the payee
        // receives the full 20 and reaches 120.00.
        assertEquals("79.80", standInUser(me).get("money"));
        assertEquals("120.00", standInUser(payee).get("money"));

        // Pausing and resuming reloads the shown balance.
        controller.pause().resume();
        waitUntil(() -> text(wallet, R.id.lnc_num_tv).equals("79.80"));
    }

    @Test
    public void transferToTheChainWalletAndBackChargeTheirFees() {
        SurnameUserInfo me = logIn();
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        // A chain wallet is created first through the view model, since moving SNT to and from the
        // chain needs one.
        viewModel.mainCurrecyWalletCreate(map("name", "链上", "password", "p", "confirm_password", "p"));
        await(viewModel.getMainCurrecyWalletCreate());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameLianShangQianbaoActivity.class).putExtra("type", 2);
        Activity wallet = Robolectric.buildActivity(SurnameLianShangQianbaoActivity.class, intent).setup().get();
        waitUntil(() -> text(wallet, R.id.snt_num_tv1).equals("可用余额 100.00"));

        click(wallet, R.id.zhuanzhang_tv2);
        AppCompatActivity toChain = Robolectric.buildActivity(SurnameLianShangQianbaoZhuanZhang2Activity.class, nextStarted(wallet)).setup().get();
        type(toChain, R.id.num_ct, "40");
        // The fee shows as soon as the amount is typed: 40 × 0.05 = 2.00.
        assertEquals("当前手续费：2.00(手续费比例为：0.05)", text(toChain, R.id.remark_ct2));
        click(toChain, R.id.commit_tv);
        payWith("123456");
        waitUntil(toChain::isFinishing);

        // zhuanzhang_tv3 moves 10 back from the chain wallet.
        click(wallet, R.id.zhuanzhang_tv3);
        AppCompatActivity back = Robolectric.buildActivity(SurnameLianShangQianbaoZhuanZhang3Activity.class, nextStarted(wallet)).setup().get();
        type(back, R.id.num_ct, "10");
        click(back, R.id.commit_tv);
        payWith("123456");
        waitUntil(back::isFinishing);
        // total_snt: 100.00 − 40 − 2.00 + 10 = 68.00. The chain wallet got 40 and paid out 10 plus
        // a 0.20 fee: 40 − 10 − 0.20 = 29.80. The expected value is written with two decimals
        // because BigDecimal.equals also compares scale.
        assertEquals("68.00", standInUser(me).get("total_snt"));
        assertEquals(new BigDecimal("29.80"), WalletApi.state(api).byUser.get(me.id).balances.get("SNT"));
    }

    @Test
    public void transferRefusesAnEmptyAmountTooMuchAndAWrongPayPassword() {
        SurnameUserInfo payee = logIn();
        logIn();
        // Started directly with both balances passed as extras, skipping the wallet screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameLianShangQianbaoZhuanZhangActivity.class)
                .putExtra("lnc", "100.00").putExtra("snt", "100.00");
        AppCompatActivity transfer = Robolectric.buildActivity(SurnameLianShangQianbaoZhuanZhangActivity.class, intent).setup().get();
        // With no coin chosen, the submit is refused first; after choosing SNT and a payee, the
        // empty amount is refused. Both are screen checks, asserted at once.
        click(transfer, R.id.commit_tv);
        assertEquals("请选择支付币种", ShadowToast.getTextOfLatestToast());
        pickCoin(transfer, R.id.select_snt);
        type(transfer, R.id.phone_ct, payee.mobile);
        click(transfer, R.id.commit_tv);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());

        // Sending the whole 100 is refused by the API for insufficient balance, and sending 1 with
        // the wrong password is refused too; the payee's total_snt stays at 100.00.
        type(transfer, R.id.num_ct, "100");
        click(transfer, R.id.commit_tv);
        payWith("123456");
        toastIs("余额不足");
        type(transfer, R.id.num_ct, "1");
        click(transfer, R.id.commit_tv);
        payWith("654321");
        toastIs("支付密码错误");
        assertEquals("100.00", standInUser(payee).get("total_snt"));
    }

    @Test
    public void offChainHomeAndChainWalletShowCoinsRecordsAddressAndSendToAnAddress() {
        SurnameUserInfo other = logIn();
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.mainCurrecyWalletCreate(map("name", "新钱包", "password", "p", "confirm_password", "p"));
        await(viewModel.getMainCurrecyWalletCreate());
        // The other user's wallet object is kept so the transfer into it can be checked at the
        // end; the next login makes a new user current, who imports a wallet from a fixed word
        // list.
        WalletApi.ChainWallet otherWallet = WalletApi.state(api).byUser.get(other.id);
        logIn();
        viewModel.mainCurrecyWalletImport(map("name", "家族钱包", "type", 2, "password", "p", "confirm_password", "p",
                "content", "pine crane stone garden moon field drum tea scroll ink village lotus"));
        await(viewModel.getMainCurrecyWalletImport());

        Activity home = Robolectric.buildActivity(SurnameLianxiaQianbao2HomeActivity.class).setup().get();
        waitUntil(() -> text(home, R.id.lnc_tv).equals("100.00 LNC"));
        assertEquals("120.00", text(home, R.id.snt_tv_cny));
        assertEquals("170.00", text(home, R.id.price_tv));
        // snt_ll opens the wallet with type 2, the SNT view.
        click(home, R.id.snt_ll);
        assertEquals(2, nextStarted(home).getIntExtra("type", 0));

        // Opened without the chain-list navigation, the list shows the imported wallet, its total
        // and a row per coin.
        Activity list = Robolectric.buildActivity(SurnameLianxiaQianbaoActivity.class).setup().get();
        waitUntil(() -> text(list, R.id.name_tv).equals("家族钱包"));
        assertEquals("856.00", text(list, R.id.price_tv));
        waitShown(list, "80.00");
        ((View) find(list.getWindow().getDecorView(), "80.00").getParent().getParent()).performClick();
        ActivityController<SurnameLianxiaQianbaoDetailsActivity> details =
                Robolectric.buildActivity(SurnameLianxiaQianbaoDetailsActivity.class, nextStarted(list)).setup();
        Activity coin = details.get();
        assertEquals("80.00 SNT", text(coin, R.id.name_tv));
        // shoukuan_tv opens the receive screen, which shows the wallet's address.
        click(coin, R.id.shoukuan_tv);
        Activity receive = Robolectric.buildActivity(SurnameLianxiaQianbaoDetailsShouKuanActivity.class, nextStarted(coin)).setup().get();
        assertEquals("0x5a1c0e7b9d3f42a8c6e1b0d9f7a3c5e2b4d6f8a0", text(receive, R.id.price_tv));

        click(coin, R.id.zhuanchu_tv);
        Activity send = Robolectric.buildActivity(SurnameLianxiaQianbaoZhuanZhangActivity.class, nextStarted(coin)).setup().get();
        type(send, R.id.phone_ct, otherWallet.address);
        type(send, R.id.num_ct, "10");
        click(send, R.id.commit_tv);
        payWith("123456");
        waitUntil(send::isFinishing);
        // The other wallet receives the full 10 SNT, while the sender's record shows −10.20, the
        // amount plus a 0.20 fee, once pause and resume reload the details.
        assertEquals(new BigDecimal("10"), otherWallet.balances.get("SNT"));
        details.pause().resume();
        waitShown(coin, "-10.20");
    }
}
