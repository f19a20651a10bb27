package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiServer;

/**
 * Starts the API stand-in once per test class loader, points the app's HTTP client at it, and
 * waits for a request's final state on the main looper. Also holds the helpers the test classes
 * share: request maps, registered and logged-in users, the stand-in's record of a user, screen
 * texts and the next started activity.
 */
public abstract class ApiTest {
    protected static ApiServer api;
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    static {
        try {
            api = ApiServer.start(0);
            System.setProperty("surname.base_url", api.baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the LiveData holds a state other than loading. */
    protected static <T> Resource<T> await(LiveData<Resource<T>> liveData) {
        liveData.observeForever(resource -> { });
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Resource<T> resource = liveData.getValue();
            if (resource != null && resource.status != Status.LOADING) {
                return resource;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no answer from the API stand-in");
    }

    /** Idles the main looper until the condition holds. */
    protected static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A map of the request parameters, given as key, value, key, value... */
    protected static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Registers a new user (a mobile no other test has used, password "secret", pay password
     * 123456, no invite code; 100 LNC and 100 SNT) and stores it as the app does after login.
     */
    protected static SurnameUserInfo logIn() {
        return logIn("123456", "");
    }

    /** Registers a new user as logIn() does, with this pay password and invite code. */
    protected static SurnameUserInfo logIn(String payPassword, String inviteCode) {
        return logIn("137" + String.format("%08d", MOBILES.incrementAndGet()), "secret", payPassword, inviteCode);
    }

    /** Registers a user with the code the stand-in texted and stores it as the app does after login. */
    protected static SurnameUserInfo logIn(String mobile, String password, String payPassword, String inviteCode) {
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.mobileSend(map("mobile", mobile, "event", "register"));
        await(viewModel.getMobileSend());
        viewModel.mobileRegister(map("mobile", mobile, "password", password, "pay_password", payPassword,
                "code", api.smsCodes.get(mobile + "/register"), "invite_code", inviteCode));
        SurnameUserInfo user = await(viewModel.getMobileRegister()).data.userinfo;
        SharedPreferenceUtil.saveObject("user", user);
        return user;
    }

    /** Creates a family of this name for the logged-in user through the API; gives its id. */
    protected static String newFamily(String name) {
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.mainCreateFamily(map("thumbnail_image", "f.png", "name", name, "creater", "张三", "category", 1,
                "province", "2", "city", "21", "area", "211", "address", "中山大道1号"));
        return await(viewModel.getMainCreateFamily()).data.get(0).id;
    }

    /** The family tab as the app shows it, its family loaded. */
    protected static MainActivity openFamilyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_jiapu).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        await(ViewModelProviders.of(tab).get(SurnameViewModel.class).getMainCreateFamilyHome());
        return main;
    }

    /** The stand-in's own record of the user: changes to it are what the API answers next. */
    protected static Map<String, Object> standInUser(SurnameUserInfo user) {
        return api.usersByMobile.get(user.mobile);
    }

    /** The text of the TextView with this id on the activity's screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under the root view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the activity has started another one and gives that intent. */
    protected static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the text into the field of this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen the activity started last, after checking that it is of this type. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's own view model. */
    protected static SurnameViewModel viewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(SurnameViewModel.class);
    }

    /** The texts of the visible text views under this view, joined with "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.length() == 0 ? "" : out.substring(1);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.append('|').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
