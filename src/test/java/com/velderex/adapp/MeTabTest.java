/*
 * Runs the me tab of MainActivity, the launch and login path, and the friends screen against the
 * local API server, editing the server's user map between steps. The activity is paused and
 * resumed to make the tab fetch the user again, and the main looper is idled after taps that show
 * fragments. Bottom sheets are found by the tag "select_picture_dialog". The tall w360dp-h2000dp
 * screen config gives the tab room to lay out all its rows.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.LoginActivity;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.activity.MyAccountActivity;
import com.velderex.adapp.ui.activity.MyFriendActivity;
import com.velderex.adapp.ui.activity.SplashActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.fragment.MainMeFragment;
import com.velderex.adapp.ui.surname_activity.SurnameDownLoadActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity2;
import com.velderex.adapp.ui.surname_activity.SurnameMineShopOrderListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoInfoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameServiceActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMing2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMingActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShouKuanActivity;
import com.velderex.adapp.ui.surname_activity.SurnameRenZhengAliPayActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** The me tab in MainActivity and the friend lists, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeTabTest extends ApiTest {

    @Test
    public void meTabShowsTheUserAndBalancesAndSignsInOnceADay() {
        Map<String, Object> user = standInUser(logIn());
        // The balance is set on the server before the activity is built, so the first fetch
        // already carries it.
        user.put("money", "88.50");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openMeTab(controller.get());
        // The tab fills in asynchronously: `mine_t_01` shows the money, and `mine_t_02` shows the
        // SNT total of 100.00.
        waitUntil(() -> "88.50".contentEquals(text(main, R.id.mine_t_01)));
        assertEquals(user.get("mobile"), text(main, R.id.tv_name));
        assertEquals("100.00", text(main, R.id.mine_t_02));
        assertEquals("未认证", text(main, R.id.tv_name_tag));
        ImageView signIn = main.findViewById(R.id.qiandao_iv);
        // `qiandao_p` is the drawable while today's sign-in is still open, and `qiandao_n` once it
        // is taken.
        assertEquals(R.mipmap.qiandao_p, shadowOf(signIn.getDrawable()).getCreatedFromResId());

        signIn.performClick();
        waitUntil(() -> shadowOf(signIn.getDrawable()).getCreatedFromResId() == R.mipmap.qiandao_n);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The server records the sign-in as today's ISO date.
        assertEquals(LocalDate.now().toString(), user.get("sign_date"));
        // taken today: the tab sends no second sign-in, and the stand-in would refuse one
        ShadowToast.reset();
        signIn.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());

        // the next day the sign-in is open again
        user.put("sign_date", LocalDate.now().minusDays(1).toString());
        // Pausing and resuming makes the tab fetch the user again and see the earlier date.
        controller.pause().resume();
        waitUntil(() -> shadowOf(signIn.getDrawable()).getCreatedFromResId() == R.mipmap.qiandao_p);
    }

    @Test
    public void logoutReturnsToLoginAndAColdStartAsksToLogIn() {
        Map<String, Object> user = standInUser(logIn());
        MainActivity main = openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil(() -> user.get("mobile").equals(text(main, R.id.tv_name)));
        main.findViewById(R.id.user_info_rl).performClick();
        assertEquals(MyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out starts the login screen, finishes MainActivity and clears the saved user.
        main.findViewById(R.id.mine_item_ll_10).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SharedPreferenceUtil.getObject("user", SurnameUserInfo.class));

        // With no saved user and "isNew" set to "newUser", a launcher start of the splash finishes
        // it and opens login.
        SharedPreferenceUtil.saveString("isNew", "newUser");
        Activity splash = launch();
        waitUntil(() -> splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameChoiceOpensThePageOfTheUsersState() {
        Map<String, Object> user = standInUser(logIn());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openMeTab(controller.get());
        // The state label must read "未认证" first, so the choices below act on the unverified state.
        waitUntil(() -> "未认证".contentEquals(text(main, R.id.tv_name_tag)));
        choose(main, R.id.select_id_card);
        assertEquals(SurnameShiMingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        choose(main, R.id.select_alipay);
        assertEquals(SurnameRenZhengAliPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With `authentication_status` 2, the ID-card choice opens `SurnameShiMing2Activity`
        // instead. The wait checks that the resumed fetch reached the saved user.
        user.put("authentication_status", 2);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).authentication_status == 2);
        choose(main, R.id.select_id_card);
        assertEquals(SurnameShiMing2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With status 1 the label reads "已认证", and the Alipay choice only toasts and starts no
        // screen.
        user.put("authentication_status", 1);
        controller.pause().resume();
        waitUntil(() -> "已认证".contentEquals(text(main, R.id.tv_name_tag)));
        choose(main, R.id.select_alipay);
        assertEquals("认证已通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void friendsIInvitedByLevelWithTheirCount() {
        Map<String, Object> me = standInUser(logIn());
        Map<String, Object> first = standInUser(logIn());
        // Invitation tree: `first` and `other` are invited by `me`, and a third user is invited by
        // `first`. The total of 3 therefore counts both levels.
        first.put("pid", me.get("id"));
        standInUser(logIn()).put("pid", first.get("id"));
        Map<String, Object> other = standInUser(logIn());
        other.put("pid", me.get("id"));
        // The server map is converted through JSON into `SurnameUserInfo` and saved, so the tab
        // loads `me`'s friends rather than another user's.
        SharedPreferenceUtil.saveObject("user", new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(me), SurnameUserInfo.class));

        MainActivity main = openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.mine_item_ll_05).performClick();
        MyFriendActivity friends = MeTest.open(MyFriendActivity.class, shadowOf(main).getNextStartedActivity());
        waitUntil(() -> "我的好友总数：3".contentEquals(text(friends, R.id.tv_uuid)));
        RecyclerView list = friends.findViewById(R.id.life_lrv);
        waitUntil(() -> texts(list).contains((String) first.get("mobile")) && texts(list).contains((String) other.get("mobile")));

        TabLayout tabs = friends.findViewById(R.id.tab_layout);
        // The second tab lists the second level, so `first` disappears and only the user invited
        // by `first` remains.
        tabs.getTabAt(1).select();
        waitUntil(() -> !texts(list).contains((String) first.get("mobile")) && texts(list).contains("137"));
        assertEquals(1, list.getAdapter().getItemCount() - 2);
    }

    @Test
    public void meTabRowsOpenTheirScreens() {
        logIn();
        // The config is saved under "ucha_conf" before MainActivity is built, so the about row
        // opens `about_url`.
        SurnameConfig config = new SurnameConfig();
        config.about_url = api.baseUrl() + "about.html";
        SharedPreferenceUtil.saveObject("ucha_conf", config);
        MainActivity main = openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Each pair is a row's view id and the activity class its tap must start. Both `lnc_ll`
        // and `snt_ll` open the same wallet screen, and `snt_ll` must also pass `type` 2.
        Object[][] rows = {
                {R.id.lnc_ll, SurnameLianShangQianbaoActivity.class}, {R.id.snt_ll, SurnameLianShangQianbaoActivity.class},
                {R.id.mine_item_ll_01, SurnameQianbaoInfoActivity.class}, {R.id.mine_item_ll_011, SurnameShouKuanActivity.class},
                {R.id.mine_item_ll_03, SurnameQianbaoActivity.class}, {R.id.mine_item_ll_04, SurnameMineShopOrderListActivity.class},
                {R.id.mine_item_ll_06, SurnameMineRenWuListActivity.class}, {R.id.mine_item_ll_061, SurnameMineRenWuListActivity2.class},
                {R.id.mine_item_ll_07, SurnameDownLoadActivity.class}, {R.id.mine_item_ll_08, SurnameServiceActivity.class},
                {R.id.mine_item_ll_09, WebViewActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if ((Integer) row[0] == R.id.snt_ll) {
                assertEquals(2, started.getIntExtra("type", 0));
            }
            if ((Integer) row[0] == R.id.mine_item_ll_09) {
                assertEquals(config.about_url, started.getStringExtra("url"));
                // The about page is served by the server's pages, and its content must contain
                // "族谱宗亲".
                assertTrue(api.pages.get("about.html").contains("族谱宗亲"));
            }
        }
    }

    @Test
    public void fromTheLaunchThroughLoginToEachTab() {
        Map<String, Object> user = standInUser(logIn());
        // Saving null clears the current user, so the splash has to send the launch to login.
        SharedPreferenceUtil.saveObject("user", null);
        SharedPreferenceUtil.saveString("isNew", "newUser");
        Activity splash = launch();
        waitUntil(() -> splash.isFinishing());
        LoginActivity login = MeTest.open(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        MeTest.type(login, R.id.cet_login_phone, (String) user.get("mobile"));
        MeTest.type(login, R.id.cet_login_password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.isFinishing());
        MainActivity main = MeTest.open(MainActivity.class, shadowOf(login).getNextStartedActivity());
        int joined = 0;
        // Hidden tabs are skipped. Each visible one must become selected with a fragment view, at
        // least 4 must be visible, and `tab_me` comes last so the container ends on
        // `MainMeFragment`.
        for (int id : new int[]{R.id.tab_home, R.id.tab_jiapu, R.id.tab_renwu, R.id.tab_shop, R.id.tab_me}) {
            View tab = main.findViewById(id);
            if (tab.getVisibility() == View.VISIBLE) {
                joined++;
                tab.performClick();
                ShadowLooper.idleMainLooper();
                assertTrue(tab.isSelected());
                assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView());
            }
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainMeFragment);
        waitUntil(() -> user.get("mobile").equals(text(main, R.id.tv_name)));
        assertTrue(joined >= 4);
    }

    private static MainActivity openMeTab(MainActivity main) {
        // The tab switch is a fragment transaction, so the looper is idled before the tab's views
        // are used.
        main.findViewById(R.id.tab_me).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the real-name row and a choice of its bottom sheet. */
    private static void choose(MainActivity main, int choice) {
        // The real-name row shows a sheet through a fragment transaction. Idling before and after
        // the choice lets the sheet appear and its click take effect.
        main.findViewById(R.id.mine_item_ll_02).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("select_picture_dialog");
        sheet.getView().findViewById(choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity launch() {
        // Both storage permissions are granted before the splash starts, so its flow runs as with
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A MAIN/LAUNCHER intent for the app's own package starts the splash the way the home
        // screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }
}
