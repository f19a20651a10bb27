/*
 * Drives the splash, login, register, password-reset and pay-password screens under Robolectric.
 * It checks their toasts and the activities they start, as well as the state left in api and in
 * saved preferences. Helpers type into fields, request SMS codes and launch the app as a launcher
 * tap would. State that crosses screens is read back through SharedPreferenceUtil and ContextUtil,
 * where the app stores it. Tests that create accounts by phone take a number from newPhone, so
 * their accounts do not collide in api.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.LoginActivity;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.activity.SplashActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.surname_activity.LoginRePasswordActivity;
import com.velderex.adapp.ui.surname_activity.LoginRegisterActivity;
import com.velderex.adapp.ui.surname_activity.MainShopDetailsActivity;
import com.velderex.adapp.ui.surname_activity.MainShopOrderCalActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apistub.AccountApi;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** The start and account screens, run as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ApiTest {

    /** A phone number no other test has used. */
    private static String newPhone() {
        // Each call relies on api.newId() giving a different suffix, so the numbers stay distinct
        // across tests.
        return "1391000" + api.newId();
    }

    private static void click(Activity activity, int id) {
        // This fires the view's click handler directly, with no touch events.
        activity.findViewById(id).performClick();
    }

    /** Taps "get code" and waits until the stand-in has texted one. */
    private static String sendCode(Activity activity, String phone, String event) {
        // The phone is typed first, because the code ends up in api under the number in that
        // field.
        type(activity, R.id.moile_tv, phone);
        click(activity, R.id.btn_reg_send_code);
        // api keys sent codes as phone + "/" + event, for example the number followed by
        // "/register".
        waitUntil(() -> api.smsCodes.containsKey(phone + "/" + event));
        // The send button's countdown text ends in "s" once the screen has taken the response, so
        // the test goes on only after that.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.btn_reg_send_code)).getText().toString().endsWith("s"));
        return api.smsCodes.get(phone + "/" + event);
    }

    @Test
    public void registerWithTheSmsCodeOpensMainAndAWrongCodeIsRefused() {
        // The main config is fetched and saved under ucha_conf before the screen is built, because
        // the agreement link checked below comes from it.
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.mainConfig();
        SharedPreferenceUtil.saveObject("ucha_conf", await(viewModel.getMainConfig()).data);
        Activity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(activity, R.id.xieyi_tv);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement opens in WebViewActivity at the agreement page under api's base URL.
        assertEquals(api.baseUrl() + "agreement.html", web.getStringExtra("url"));

        String phone = newPhone();
        String code = sendCode(activity, phone, "register");
        // This types a code that must be wrong: "0001" if the real code is "0000", and "0000"
        // otherwise.
        type(activity, R.id.code_tv, "0000".equals(code) ? "0001" : "0000");
        type(activity, R.id.pwd_tv, "login1");
        type(activity, R.id.pwd_tv2, "123456");
        click(activity, R.id.zhuce_tv);
        // The missing invitation code is asserted without waiting, so this check runs on the
        // screen before any request.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.invcode_tv, "8888");
        click(activity, R.id.zhuce_tv);
        // The wrong SMS code is refused only after a round trip, so the test waits for the toast,
        // and no account may exist for the phone afterwards.
        waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!api.usersByMobile.containsKey(phone));

        type(activity, R.id.code_tv, code);
        // with the agreement unticked nothing is sent
        click(activity, R.id.gouxuan_rl);
        click(activity, R.id.zhuce_tv);
        assertEquals("请勾选用户服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(!api.usersByMobile.containsKey(phone));
        // Ticking the agreement again lets the same filled form go through.
        click(activity, R.id.gouxuan_rl);
        click(activity, R.id.zhuce_tv);
        // A successful registration opens MainActivity and finishes the registration screen.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SurnameUserInfo stored = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        assertEquals(phone, stored.mobile);
        // The saved user must hold the token api issued for this phone.
        assertEquals(api.usersByMobile.get(phone).get("token"), stored.token);
        assertEquals("1", stored.pay_password);
    }

    /** Shows the intro page at this position and taps it. */
    static void tapIntroPage(Activity splash, int position) {
        // The banner's first child is the ViewPager that holds the intro pages.
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.banner_home)).getChildAt(0);
        pager.setCurrentItem(position, false);
        // Idling the main looper lets the pager lay out at the new page before the children's
        // positions are read.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset, so
            // only that page is clicked and its neighbours are skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private static Activity launch() {
        // Both storage permissions are granted before the splash activity is built, so its
        // start-up already sees them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The intent matches a launcher tap: the MAIN action, the LAUNCHER category and this app's
        // package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Logs in on the login screen with this phone and password. */
    private static Activity logInOnScreen(String phone, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.cet_login_phone, phone);
        type(activity, R.id.cet_login_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void firstRunShowsTheIntroThenLogin() {
        Activity splash = launch();
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.banner_home)).getChildAt(0);
        // There are four intro pages, and only the tap on the last one, index 3, moves on.
        assertEquals(4, pager.getAdapter().getCount());
        tapIntroPage(splash, 2);
        assertEquals("", SharedPreferenceUtil.getString("isNew"));
        // Page 2 is not the last page, so its tap starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        tapIntroPage(splash, 3);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // By now the splash screen has saved the server config, and its reg_url is the agreement
        // page.
        assertEquals(api.baseUrl() + "agreement.html", SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class).reg_url);
    }

    @Test
    public void returningUserGoesThroughTheIndexToMain() {
        // isNew is saved and an account logged in before launch, so this launch is expected to
        // skip the intro.
        SharedPreferenceUtil.saveString("isNew", "newUser");
        logIn(newPhone(), "pw", "111111", "8888");
        // The index is cleared so the check below proves the splash screen loaded it again.
        ContextUtil.surnameIndex = null;
        Activity splash = launch();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The first banner's name comes from the index api returns.
        assertEquals("宗亲大会", ContextUtil.surnameIndex.banner.get(0).ad_name);
    }

    @Test
    public void aReturningUserWhoseSessionTheServerEndedIsSentToLogin() {
        Activity intro = launch();
        tapIntroPage(intro, 3);
        // Taking the login intent off the queue leaves the later launch's start as the next one
        // read.
        nextStarted(intro);
        SurnameUserInfo user = logIn(newPhone(), "pw", "111111", "8888");
        // Dropping the token from api ends the session on the server side while the app still has
        // the user saved.
        api.usersByToken.remove(user.token);
        Activity splash = launch();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void passwordLoginOpensMainAndEmptyOrWrongFieldsShowTheMessages() {
        String phone = newPhone();
        logIn(phone, "right1", "111111", "8888");
        // Clearing the saved user lets the null check below show that a failed login saves
        // nothing.
        SharedPreferenceUtil.saveObject("user", null);
        // With both fields empty, the phone check comes first.
        Activity activity = logInOnScreen("", "");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.cet_login_phone, phone);
        click(activity, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.cet_login_password, "wrong1");
        click(activity, R.id.btn_login);
        // A wrong password is refused only after a round trip, so the test waits for this toast.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedPreferenceUtil.getObject("user", SurnameUserInfo.class));

        type(activity, R.id.cet_login_password, "right1");
        click(activity, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(api.usersByMobile.get(phone).get("token"), SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).token);
        // A successful login also loads the home index into ContextUtil.
        assertNotNull(ContextUtil.surnameIndex);
    }

    @Test
    public void weChatAndQqLogInWithTheSignedInIdentity() {
        ShareSDK.setIdentity(Wechat.NAME, "wx-open-1", "微信宗亲", "", "1", null);
        ShareSDK.setIdentity(QQ.NAME, "qq-open-1", "QQ宗亲", "", "0", null);
        String[] ids = new String[3];
        // WeChat is tapped twice, to check that a repeat login reuses the same account.
        int[] buttons = {R.id.weichat_iv, R.id.weichat_iv, R.id.qq_iv};
        for (int i = 0; i < 3; i++) {
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(activity, buttons[i]);
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            SurnameUserInfo user = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
            assertEquals(i < 2 ? "微信宗亲" : "QQ宗亲", user.nickname);
            // The saved user's id must match the id api holds for that user's token.
            assertEquals(user.id, api.usersByToken.get(user.token).get("id"));
            ids[i] = user.id;
        }
        // the second WeChat login finds the user the first one created; QQ is another user
        assertEquals(ids[0], ids[1]);
        assertNotEquals(ids[0], ids[2]);
        // Identities are cleared so later tests do not sign in with these.
        ShareSDK.clearIdentities();
    }

    @Test
    public void mainScreenShowsEachTabsFragment() {
        logIn(newPhone(), "pw", "111111", "8888");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_jiapu, R.id.tab_renwu, R.id.tab_shop, R.id.tab_me};
        int shown = 0;
        for (int id : tabs) {
            View tab = main.findViewById(id);
            // Only the tabs visible in this build are clicked and counted.
            if (tab.getVisibility() == View.VISIBLE) {
                shown++;
                tab.performClick();
                ShadowLooper.idleMainLooper();
                assertTrue(tab.isSelected());
                // After the looper idles, the fragment in main_container must have its view built.
                assertNotNull(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container).getView());
            }
        }
        // the first tab in the bar is open at start; the tabs join as their fragments come into the build
        assertTrue(shown > 0);
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        String phone = newPhone();
        logIn(phone, "old111", "111111", "8888");
        // The saved user is cleared so the reset screen and the logins below run as a logged-out
        // user.
        SharedPreferenceUtil.saveObject("user", null);
        Activity activity = Robolectric.buildActivity(LoginRePasswordActivity.class).setup().get();
        // The reset flow uses the resetpwd event, so its code is stored apart from any register
        // code.
        String code = sendCode(activity, phone, "resetpwd");
        type(activity, R.id.code_tv, code);
        type(activity, R.id.pwd_tv, "new222");
        click(activity, R.id.zhuce_tv);
        // The reset screen finishes itself on success, and the toast is read only after that.
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password must be refused.
        Activity login = logInOnScreen(phone, "old111");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login = logInOnScreen(phone, "new222");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        String phone = newPhone();
        SurnameUserInfo user = logIn(phone, "pw", "111111", "8888");
        Activity activity = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        // Submitting with nothing typed gives the missing-phone toast.
        click(activity, R.id.zhuce_tv);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        String code = sendCode(activity, phone, "pay_password");
        type(activity, R.id.code_tv, code);
        type(activity, R.id.pwd_tv, "654321");
        click(activity, R.id.zhuce_tv);
        waitUntil(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(api.usersByToken.get(user.token));
        // The password api now holds for this user is checked against 654321.
        AccountApi.checkPayPassword(api, api.usersByToken.get(user.token), "654321");
    }

    @Test
    public void aWeChatUserSetsThePayPasswordWithTheCodeTextedToThePhoneTyped() throws Exception {
        ShareSDK.setIdentity(Wechat.NAME, "wx-open-pay", "微信付款", "", "1", null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.weichat_iv);
        // The WeChat login is awaited before next takes the started MainActivity.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // The identity is cleared straight after login, since only this login needs it.
        ShareSDK.clearIdentities();
        SurnameUserInfo user = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        // paying an order of the shop tab in SNT without a pay password leads to its setting
        click(main, R.id.tab_shop);
        ShadowLooper.idleMainLooper();
        RecyclerView goods = main.findViewById(R.id.life_lrv);
        // The test waits until the goods list has more than two rows, then opens the second one.
        waitUntil(() -> goods.getChildCount() > 2);
        goods.getChildAt(1).performClick();
        Activity details = next(main, MainShopDetailsActivity.class);
        // The details screen has loaded once its title text is no longer empty.
        waitUntil(() -> !text(details, R.id.title_tv).isEmpty());
        click(details, R.id.goumai_tv);
        Activity order = next(details, MainShopOrderCalActivity.class);
        waitUntil(() -> !text(order, R.id.order_pay_price).isEmpty());
        // SNT is chosen as the payment method before the order is submitted.
        click(order, R.id.snt_pay_rl);
        click(order, R.id.go_tv);
        // Confirming the dialog about the missing pay password leads to PayPasswordActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Activity activity = next(order, PayPasswordActivity.class);
        // A fresh number is typed here, not a number tied to this account, and the code texted to
        // it is accepted.
        type(activity, R.id.code_tv, sendCode(activity, newPhone(), "pay_password"));
        type(activity, R.id.pwd_tv, "246810");
        click(activity, R.id.zhuce_tv);
        waitUntil(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        AccountApi.checkPayPassword(api, api.usersByToken.get(user.token), "246810");
        // back on the order, paying now asks for the password just set
        click(order, R.id.go_tv);
        // With a pay password now set, submitting the same order opens the password entry dialog
        // instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UchatPayPassWordDialog);
    }
}
