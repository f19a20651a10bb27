package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.kuoji.SurnameYinHangKaActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangCreate2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangCreateActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangdaoruActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShouKuanActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apistub.WalletApi;

/** Wallets (issue 11): the screens as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest extends ApiTest {

    /** Registers a new user with pay password 123456 and stores it as the app does after login. */
    private static SurnameUserInfo logIn() {
        String mobile = "137" + (10000000 + Integer.parseInt(api.newId()));
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("event", "register");
        viewModel.mobileSend(params);
        await(viewModel.getMobileSend());
        params.put("code", api.smsCodes.get(mobile + "/register"));
        params.put("password", "secret");
        params.put("pay_password", "123456");
        viewModel.mobileRegister(params);
        SurnameUserInfo user = await(viewModel.getMobileRegister()).data.userinfo;
        SharedPreferenceUtil.saveObject("user", user);
        return user;
    }

    private static Map<String, Object> server(SurnameUserInfo user) {
        return api.usersByMobile.get(user.mobile);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void toastIs(String message) {
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createAChainWalletShowsItsWordsAndAnotherUserImportsIt() {
        SurnameUserInfo user = logIn();
        Activity create = Robolectric.setupActivity(SurnameLianShangCreateActivity.class);
        type(create, R.id.moile_tv, "我的钱包");
        type(create, R.id.pwd_tv, "pw1");
        type(create, R.id.pwd_tv2, "pw1");
        click(create, R.id.commit_tv);
        Intent backup = nextStarted(create);

        Activity words = Robolectric.buildActivity(SurnameLianShangCreate2Activity.class, backup).setup().get();
        WalletApi.ChainWallet wallet = WalletApi.state(api).byUser.get(user.id);
        String[] expected = wallet.words.split(" ");
        assertEquals(expected[0], text(words, R.id.i_01));
        assertEquals(expected[11], text(words, R.id.i_12));

        SurnameUserInfo other = logIn();
        Activity importing = Robolectric.setupActivity(SurnameLianShangdaoruActivity.class);
        type(importing, R.id.zhujici_tc, wallet.words);
        type(importing, R.id.moile_tv, "导入的钱包");
        type(importing, R.id.pwd_tv, "pw2");
        type(importing, R.id.pwd_tv2, "pw2");
        click(importing, R.id.commit_tv);
        toastIs("导入成功");
        assertEquals(wallet, WalletApi.state(api).byUser.get(other.id));
        assertEquals("导入的钱包", wallet.name);
    }

    @Test
    public void walletFormsCheckTheirFieldsAndUnknownWordsAreRefused() {
        logIn();
        Activity create = Robolectric.setupActivity(SurnameLianShangCreateActivity.class);
        type(create, R.id.moile_tv, "钱包");
        type(create, R.id.pwd_tv, "a");
        type(create, R.id.pwd_tv2, "b");
        click(create, R.id.commit_tv);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        click(create, R.id.gouxuan_rl);
        click(create, R.id.commit_tv);
        assertEquals("请勾选用户服务协议", ShadowToast.getTextOfLatestToast());

        Activity importing = Robolectric.setupActivity(SurnameLianShangdaoruActivity.class);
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
        waitUntil(() -> "未绑定".equals(text(details, R.id.yinhangka_is)));
        click(details, R.id.mine_item_ll_03);
        Activity card = Robolectric.buildActivity(SurnameYinHangKaActivity.class, nextStarted(details)).setup().get();
        click(card, R.id.commit_tv);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(card, R.id.neipan_num_ct, "工商银行");
        type(card, R.id.neipan_price_ct, "6222020000001234");
        type(card, R.id.neipan_name_ct, "李明");
        click(card, R.id.commit_tv);
        waitUntil(card::isFinishing);
        assertEquals("6222020000001234", WalletApi.payment(WalletApi.state(api), user.id).get("bank_idcard"));
        assertEquals(1, server(user).get("bind_payment_bank"));

        Activity again = Robolectric.buildActivity(SurnameShouKuanActivity.class).setup().get();
        waitUntil(() -> "已绑定".equals(text(again, R.id.yinhangka_is)));
        assertEquals("未绑定", text(again, R.id.zhifubao_is));
        Intent[] opened = new Intent[1];
        waitUntil(() -> {
            again.findViewById(R.id.mine_item_ll_03).performClick();
            opened[0] = shadowOf(again).getNextStartedActivity();
            return opened[0].getSerializableExtra("toUserInfoResult") != null;
        });
        Activity prefilled = Robolectric.buildActivity(SurnameYinHangKaActivity.class, opened[0]).setup().get();
        assertEquals("6222020000001234", text(prefilled, R.id.neipan_price_ct));
    }
}
