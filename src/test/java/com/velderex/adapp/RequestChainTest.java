/*
 * Drives SurnameViewModel the way a screen does. Each call posts a request, and the test waits on
 * the matching LiveData for its Resource. The first test runs send-code, register, log in and
 * fetch profile in that order, and each step uses what the one before produced: first the SMS
 * code, then the token saved under "user". The second test checks that failures come back as ERROR
 * resources carrying the server's message and no data.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The request chain as a screen uses it: SurnameViewModel against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest extends ApiTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own view
     * model.
     */
    private final SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void registerThenLogInGivesTheUserWithAToken() {
        List<Status> states = new ArrayList<>();
        // The observer is registered before the request so that the very first state is caught;
        // the list keeps every status the LiveData emits.
        viewModel.getMobileSend().observeForever(resource -> states.add(resource.status));
        viewModel.mobileSend(map("mobile", "13800000001", "event", "register"));
        assertEquals(Status.SUCCESS, await(viewModel.getMobileSend()).status);
        // Index 0 proves that a LOADING resource is emitted before the result.
        assertEquals(Status.LOADING, states.get(0));

        // The code is read from the server's record under the key "mobile/event", built from the
        // mobile and event sent in the first step, so that step must run first.
        viewModel.mobileRegister(map("mobile", "13800000001", "password", "secret1", "pay_password", "123456",
                "code", api.smsCodes.get("13800000001/register"), "invite_code", ""));
        assertEquals(Status.SUCCESS, await(viewModel.getMobileRegister()).status);

        viewModel.mobileLogin(map("account", "13800000001", "password", "secret1"));
        Resource<SurnameUserData> login = await(viewModel.getMobileLogin());
        assertEquals(Status.SUCCESS, login.status);
        assertEquals("13800000001", login.data.userinfo.mobile);
        assertNotNull(login.data.userinfo.token);

        // the token stored as the app stores it identifies the user to later calls
        SharedPreferenceUtil.saveObject("user", login.data.userinfo);
        viewModel.upDateUserInfoMe();
        SurnameUserInfo me = await(viewModel.getUpDateUserInfoMe()).data.userinfo;
        // Matching ids show that the call identified the user through the saved token.
        assertEquals(login.data.userinfo.id, me.id);
    }

    @Test
    public void wrongPasswordAndWrongCodeGiveTheStandInsMessage() {
        viewModel.mobileLogin(map("account", "13800000009", "password", "nope"));
        Resource<SurnameUserData> login = await(viewModel.getMobileLogin());
        assertEquals(Status.ERROR, login.status);
        assertEquals("账号或密码错误", login.message);
        assertNull(login.data);

        // "0000" was never sent as a code for this number.
        viewModel.mobileRegister(map("mobile", "13800000009", "password", "a", "pay_password", "1", "code", "0000"));
        assertEquals("验证码不正确", await(viewModel.getMobileRegister()).message);
    }
}
