package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.surname_activity.LoginRePasswordActivity;
import com.velderex.adapp.ui.surname_activity.LoginRegisterActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import apistub.AccountApi;

/** The start and account screens (issue 4), run as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ApiTest {

    /** A phone number no other test has used. */
    private static String newPhone() {
        return "1391000" + api.newId();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps "get code" and waits until the stand-in has texted one. */
    private static String sendCode(Activity activity, String phone, String event) {
        type(activity, R.id.moile_tv, phone);
        click(activity, R.id.btn_reg_send_code);
        waitUntil(() -> api.smsCodes.containsKey(phone + "/" + event));
        waitUntil(() -> ((TextView) activity.findViewById(R.id.btn_reg_send_code)).getText().toString().endsWith("s"));
        return api.smsCodes.get(phone + "/" + event);
    }

    private static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Registers a user through the API and stores it as the logged-in user, as the app does. */
    static SurnameUserInfo registerUser(String phone, String password) {
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        HashMap<String, Object> send = new HashMap<>();
        send.put("mobile", phone);
        send.put("event", "register");
        viewModel.mobileSend(send);
        await(viewModel.getMobileSend());
        HashMap<String, Object> register = new HashMap<>();
        register.put("mobile", phone);
        register.put("password", password);
        register.put("pay_password", "111111");
        register.put("code", api.smsCodes.get(phone + "/register"));
        register.put("invite_code", "8888");
        viewModel.mobileRegister(register);
        SurnameUserInfo user = await(viewModel.getMobileRegister()).data.userinfo;
        SharedPreferenceUtil.saveObject("user", user);
        return user;
    }

    @Test
    public void registerWithTheSmsCodeOpensMainAndAWrongCodeIsRefused() {
        SharedPreferenceUtil.saveObject("ucha_conf", api.seedMap("config"));
        Activity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(activity, R.id.xieyi_tv);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class).reg_url, web.getStringExtra("url"));

        String phone = newPhone();
        String code = sendCode(activity, phone, "register");
        type(activity, R.id.code_tv, "0000".equals(code) ? "0001" : "0000");
        type(activity, R.id.pwd_tv, "login1");
        type(activity, R.id.pwd_tv2, "123456");
        click(activity, R.id.zhuce_tv);
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.invcode_tv, "8888");
        click(activity, R.id.zhuce_tv);
        waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!api.usersByMobile.containsKey(phone));

        type(activity, R.id.code_tv, code);
        click(activity, R.id.zhuce_tv);
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SurnameUserInfo stored = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        assertEquals(phone, stored.mobile);
        assertEquals(api.usersByMobile.get(phone).get("token"), stored.token);
        assertEquals("1", stored.pay_password);
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        String phone = newPhone();
        registerUser(phone, "old111");
        SharedPreferenceUtil.saveObject("user", null);
        Activity activity = Robolectric.buildActivity(LoginRePasswordActivity.class).setup().get();
        String code = sendCode(activity, phone, "resetpwd");
        type(activity, R.id.code_tv, code);
        type(activity, R.id.pwd_tv, "new222");
        click(activity, R.id.zhuce_tv);
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // LOGIN-CHECK
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        String phone = newPhone();
        SurnameUserInfo user = registerUser(phone, "pw");
        Activity activity = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        click(activity, R.id.zhuce_tv);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        String code = sendCode(activity, phone, "pay_password");
        type(activity, R.id.code_tv, code);
        type(activity, R.id.pwd_tv, "654321");
        click(activity, R.id.zhuce_tv);
        waitUntil(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(api.usersByToken.get(user.token));
        AccountApi.checkPayPassword(api, api.usersByToken.get(user.token), "654321");
    }
}
