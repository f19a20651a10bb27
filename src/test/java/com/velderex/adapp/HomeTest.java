/*
 * Runs the home tab's screens under Robolectric against the local API server `api` and checks
 * three things: what each screen lists, which screen a tap starts, and how the server's records
 * and the user's SNT balance change after paid actions. `login` edits the server's user map,
 * fetches the refreshed info and saves it as the current user, so prices must be set before a
 * screen is built. Paid screens are driven in the order `pickImage`, `fillForm`, `payWith`, then a
 * wait for the activity to finish. View lookups poll the live hierarchy with `waitUntil`, since
 * network answers arrive asynchronously. Server state from `HomeApi.state(api)` and `api.uploads`
 * is shared, so counts are taken relative to their value before each step.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.customizedialog.VersionDownloadDialog;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.hero_activity.HeroJiNianctivity;
import com.velderex.adapp.ui.kuoji.SurnameCreateZuPuActivity;
import com.velderex.adapp.ui.kuoji.SurnameShenQingZuPuActivity;
import com.velderex.adapp.ui.kuoji.SurnameXunGenDetailsActivity;
import com.velderex.adapp.ui.kuoji.SurnameXunGenFaBuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameGuWenActivity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeNew2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeNewActivity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeZiBeiActivity;
import com.velderex.adapp.ui.surname_activity.SurnameNoticeActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXiuPuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXiuShanActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXunGenActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuLingYuanctivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;
import apistub.HomeApi;

/** The home tab and its screens, run as the app opens them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ApiTest {

    /**
     * Registers a user with pay password 111111, sets the SNT prices the stand-in names in the
     * user's info, and stores the refreshed info as the logged-in user, as the home tab does.
     */
    private static SurnameUserInfo login(String prices) {
        // The server-side user map is edited directly, and the prices must be in place before
        // `upDateUserInfoMe` runs so the fetched info carries them.
        Map<String, Object> user = standInUser(logIn("111111", "8888"));
        // Building the nickname from the id makes each user's name unique, so a member's row can
        // later be found by `member.nickname` alone.
        user.put("nickname", "宗亲" + user.get("id"));
        user.put("seek_roots_snt", prices);
        user.put("genealogy_snt", prices);
        user.put("join_genealogy_snt", prices);
        // `upDateUserInfoMe` starts the request, and `await` on the getter yields its answer,
        // whose `userinfo` is what gets saved.
        SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());
        viewModel.upDateUserInfoMe();
        SurnameUserInfo info = await(viewModel.getUpDateUserInfoMe()).data.userinfo;
        // Screens read the current user from the "user" key, so switching accounts mid-test is
        // done by saving another info here, as the committee test does for the president.
        SharedPreferenceUtil.saveObject("user", info);
        return info;
    }

    /** Waits until the list shows a row holding the text, and returns that row. */
    private static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A one-element array lets the lambda hand back the match, since a lambda may only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil(() -> {
            // Only children currently attached to the RecyclerView are scanned, so the check
            // repeats until the adapter has bound a row with that text.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (holds(child, text)) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Depth-first match on exact full text: a TextView counts only if its text equals `text`, and
     * a ViewGroup counts if any descendant does. For example, "王" matches a TextView reading "王"
     * but not one reading "王氏".
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        // Takes the oldest started intent from the shadow's queue and removes it, or gives null if
        // the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertWeb(Intent intent, String title, String url) {
        // The web screen is identified by class name, and its page by the "title" and "url"
        // extras.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** Shows the bottom sheet the app tagged, after its fragment transaction ran. */
    private static DialogFragment sheet(FragmentActivity activity, String tag) {
        // Showing a DialogFragment posts a fragment transaction, and without idling the main
        // looper `findFragmentByTag` would still return null. Several different sheets share the
        // "select_picture_dialog" tag.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the logo, picks a new image file from the album and waits for the stand-in to hold it. */
    static void pickImage(FragmentActivity activity) throws Exception {
        // The count is taken first, so the final wait responds to this upload and not to ones made
        // earlier in the test.
        int uploads = api.uploads.size();
        activity.findViewById(R.id.logo_iv).performClick();
        sheet(activity, "select_picture_dialog").getView().findViewById(R.id.btn_album).performClick();
        // The result is fed back through the pick intent the screen started, so `receiveResult`
        // reaches the screen's own result handler with the matching request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("logo", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload is asynchronous, so the method returns only once the server holds one more
        // file than before.
        waitUntil(() -> api.uploads.size() > uploads);
    }

    /** Taps submit until the upload's answer has reached the screen and the pay password is asked. */
    static void payWith(Activity activity, String password) {
        // Submit is tapped again on each poll because the screen only moves on to the pay-password
        // dialog once the upload answer has arrived. Earlier taps may only raise toasts.
        waitUntil(() -> {
            activity.findViewById(R.id.commit_tv).performClick();
            return ShadowDialog.getLatestDialog() instanceof UchatPayPassWordDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_cwet)).setText(password);
        // Only submits the password. Callers wait for the outcome themselves: the activity
        // finishing on success, or a toast on a wrong password.
        dialog.findViewById(R.id.pay_tv).performClick();
    }

    /**
     * The contact phone "13700000000" and the description `name + "的介绍"` are what later tests read
     * back on the join and detail screens.
     */
    static void fillForm(Activity activity, String name) {
        type(activity, R.id.zupu_name, name);
        type(activity, R.id.zupu_lianxiren, "李四");
        type(activity, R.id.zupu_lianxiren_phone, "13700000000");
        type(activity, R.id.zupu_desc, name + "的介绍");
    }

    /**
     * Linear search by the "title" key returning the first match, or null when none matches, which
     * the failed-payment test relies on.
     */
    private static Map<String, Object> find(Iterable<Map<String, Object>> list, String title) {
        for (Map<String, Object> item : list) {
            if (title.equals(item.get("title"))) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void createACommitteeAnotherUserJoinsAndThePresidentSetsTheirPower() throws Exception {
        SurnameUserInfo president = login("20.00");
        SurnameCreateZuPuActivity create = Robolectric.buildActivity(SurnameCreateZuPuActivity.class).setup().get();
        // The creation screen shows the price set through `login`, here "20.00" with " SNT"
        // appended.
        assertEquals("20.00 SNT", text(create.getWindow().getDecorView(), R.id.price_tv));
        // Submitting before any image is picked must stop at the image check, before any form or
        // payment step.
        create.findViewById(R.id.commit_tv).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickImage(create);
        fillForm(create, "颍川陈氏修谱委员会");
        payWith(create, "111111");
        waitUntil(create::isFinishing);
        Map<String, Object> committee = find(HomeApi.state(api).genealogies, "颍川陈氏修谱委员会");
        assertTrue(String.valueOf(committee.get("image")).contains("/uploads/"));
        // Each new user starts at 100.00 SNT, so paying the 20.00 creation price leaves 100.00 −
        // 20.00 = 80.00.
        assertEquals("80.00", standInUser(president).get("total_snt"));

        // A second `login` creates and saves a different user whose join price is 5.00.
        SurnameUserInfo member = login("5.00");
        // The server's committee map is round-tripped through JSON into the Serializable
        // `SurnameGuWenDetail` that the join screen expects under "surnameGuWenDetail".
        SurnameGuWenDetail detail = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(committee), SurnameGuWenDetail.class);
        SurnameShenQingZuPuActivity join = Robolectric.buildActivity(SurnameShenQingZuPuActivity.class,
                new Intent().putExtra("surnameGuWenDetail", detail)).setup().get();
        assertEquals("13700000000", text(join.getWindow().getDecorView(), R.id.c_phone_tv));
        payWith(join, "111111");
        waitUntil(join::isFinishing);
        String zid = String.valueOf(committee.get("zid"));
        // Members are keyed by committee `zid`, then by user id, with the power level as the
        // value: joining records 5, and the paid 5.00 leaves 100.00 − 5.00 = 95.00.
        assertEquals(Integer.valueOf(5), HomeApi.state(api).members.get(zid).get(member.id));
        assertEquals("95.00", standInUser(member).get("total_snt"));

        // the family tab's 修善 opens the committee's powers to its president only
        openFamilyTab().findViewById(R.id.new_nume_01).performClick();
        // The saved user is still the member, so the family tab refuses the committee's powers.
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        SharedPreferenceUtil.saveObject("user", president);
        MainActivity tab = openFamilyTab();
        tab.findViewById(R.id.new_nume_01).performClick();
        SurnameXiuShanActivity manage = next(tab, SurnameXiuShanActivity.class);
        // Waiting for the visitor heading with a count of 1 ensures the member list has loaded
        // before a member row is tapped.
        row(manage, "访客（共1人）");
        setPower(manage, row(manage, member.nickname), R.id.power_4);
        row(manage, "委员（共1人）");
        // Choosing `power_4` moves the member under the committee-member heading and stores 4 on
        // the server.
        assertEquals(Integer.valueOf(4), HomeApi.state(api).members.get(zid).get(member.id));
        // The removal option deletes the member's entry entirely rather than setting a level, so
        // both the heading count and the map key go away.
        setPower(manage, row(manage, member.nickname), R.id.power_del);
        row(manage, "委员（共0人）");
        assertFalse(HomeApi.state(api).members.get(zid).containsKey(member.id));

        // The invite dialog shows the code "ZP" + zid. Its button opens the share sheet, and the
        // WeChat choice is recorded in `OnekeyShare.lastShared` with a share.html link carrying
        // the same code.
        manage.findViewById(R.id.tijiao_jianjie).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("ZP" + zid, text(invite.getWindow().getDecorView(), R.id.code_tv));
        invite.findViewById(R.id.btn_login).performClick();
        sheet(manage, "select_picture_dialog").getView().findViewById(R.id.share_wechat).performClick();
        assertEquals(Wechat.NAME, OnekeyShare.lastShared.get("platform"));
        assertEquals(api.baseUrl() + "share.html?invite_code=ZP" + zid, OnekeyShare.lastShared.get("url"));
    }

    /** Waits for the row of the committee screen holding the text. */
    private static View row(Activity activity, String text) {
        // Unlike the list version, this searches the whole `cntext_ll` container and returns the
        // matching TextView itself rather than a list row.
        View[] found = new View[1];
        waitUntil(() -> (found[0] = textView(activity.findViewById(R.id.cntext_ll), text)) != null);
        return found[0];
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals `text` exactly, or null
     * if none does.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && holds(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a member's row and picks a power (or removal) in the sheet. */
    private static void setPower(FragmentActivity activity, View memberRow, int option) {
        ((View) memberRow.getParent()).performClick();
        // The click goes to the name's parent view, and the chosen option is then tapped in the
        // tagged sheet.
        sheet(activity, "select_picture_dialog").getView().findViewById(option).performClick();
    }

    @Test
    public void publishingRootSeekingChecksTheFormAndThePayPassword() throws Exception {
        SurnameUserInfo user = login("30.00");
        SurnameXunGenFaBuActivity activity = Robolectric.buildActivity(SurnameXunGenFaBuActivity.class).setup().get();
        pickImage(activity);
        type(activity, R.id.zupu_name, "寻找江西瓦屑坝移民后裔");
        // With only the name typed, submit is repeated until validation reaches the contact-name
        // check. This shows the image and name passed and the empty contact was caught.
        waitUntil(() -> {
            activity.findViewById(R.id.commit_tv).performClick();
            return "请输入族谱联系人姓名".equals(ShadowToast.getTextOfLatestToast());
        });
        fillForm(activity, "寻找江西瓦屑坝移民后裔");
        // The user's pay password is 111111, so "999999" must be refused: the screen stays open,
        // no entry is stored and the balance stays at 100.00.
        payWith(activity, "999999");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, find(HomeApi.state(api).seekRoots, "寻找江西瓦屑坝移民后裔"));
        assertEquals("100.00", standInUser(user).get("total_snt"));
    }
    @Test
    public void newsListsOpenTheirArticlePages() {
        Activity news = Robolectric.buildActivity(SurnameHomeNewActivity.class).setup().get();
        // Waiting for one known row first makes sure the list has loaded before another row is
        // tapped.
        row(news, R.id.life_lrv, "家谱数字化工作启动");
        assertWeb(tap(news, row(news, R.id.life_lrv, "全国宗亲联谊大会在京召开")), "全国宗亲联谊大会在京召开", api.baseUrl() + "news1.html");
        Activity books = Robolectric.buildActivity(SurnameHomeNew2Activity.class).setup().get();
        assertWeb(tap(books, row(books, R.id.life_lrv, "朱子家训全文")), "朱子家训全文", api.baseUrl() + "news5.html");
        // The test compares the adapter's count minus two against 2 for the books list.
        assertEquals(2, ((RecyclerView) books.findViewById(R.id.life_lrv)).getAdapter().getItemCount() - 2);
    }

    @Test
    public void clanArticlesOpenTheirPagesAndGenealogiesAreSearchedAndOpened() {
        Activity articles = Robolectric.buildActivity(SurnameGuWenActivity.class).setup().get();
        assertWeb(tap(articles, row(articles, R.id.life_lrv, "王氏家族迁徙史")), "王氏家族迁徙史", api.baseUrl() + "gw12.html");

        Activity genealogies = Robolectric.buildActivity(SurnameXiuPuActivity.class).setup().get();
        row(genealogies, R.id.life_lrv, "陇西李氏修谱委员会");
        type(genealogies, R.id.seaych_key, "太原");
        genealogies.findViewById(R.id.search_btn).performClick();
        // Waiting until the non-matching committee is gone shows that the search replaced the list
        // rather than adding to it.
        waitUntil(() -> !holds(genealogies.findViewById(R.id.life_lrv), "陇西李氏修谱委员会"));
        Intent apply = tap(genealogies, row(genealogies, R.id.life_lrv, "太原王氏修谱委员会"));
        assertEquals(SurnameShenQingZuPuActivity.class.getName(), apply.getComponent().getClassName());
        // Tapping a search result opens the join screen with that committee's detail, whose `zid`
        // is "22".
        assertEquals("22", ((SurnameGuWenDetail) apply.getSerializableExtra("surnameGuWenDetail")).zid);
    }

    @Test
    public void generationNamesBySurnameAndBySearch() {
        Activity activity = Robolectric.buildActivity(SurnameHomeZiBeiActivity.class).setup().get();
        // Tapping a surname row opens its generation-name page in the web screen.
        assertWeb(tap(activity, row(activity, R.id.life_lrv, "王")), "王", api.baseUrl() + "zibei_wang.html");
        type(activity, R.id.search_key, "诗礼");
        activity.findViewById(R.id.search_tv).performClick();
        // A search fills the second list, `life_lrv2`, and hides the surname list. The intent its
        // row starts is fed into `SurnameNoticeActivity` to check the title and text it shows.
        Intent entry = tap(activity, row(activity, R.id.life_lrv2, "清河张氏字辈"));
        assertEquals(View.GONE, activity.findViewById(R.id.life_lrv).getVisibility());
        Activity notice = Robolectric.buildActivity(SurnameNoticeActivity.class, entry).setup().get();
        assertEquals("清河张氏字辈", text(notice.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("文章华国 诗礼传家", text(notice.getWindow().getDecorView(), R.id.cntextd));
    }

    @Test
    public void publishedRootSeekingShowsInTheListAndOpensItsPage() throws Exception {
        SurnameUserInfo user = login("30.00");
        SurnameXunGenFaBuActivity publish = Robolectric.buildActivity(SurnameXunGenFaBuActivity.class).setup().get();
        // Before paying, the publish screen shows the full balance of 100.00 SNT.
        assertEquals("100.00 SNT", text(publish.getWindow().getDecorView(), R.id.total_price_tv));
        pickImage(publish);
        fillForm(publish, "寻找山西洪洞大槐树后人");
        payWith(publish, "111111");
        waitUntil(publish::isFinishing);
        // A publishing price of 30.00 leaves 100.00 − 30.00 = 70.00.
        assertEquals("70.00", standInUser(user).get("total_snt"));

        Activity list = Robolectric.buildActivity(SurnameXunGenActivity.class).setup().get();
        Intent open = tap(list, row(list, R.id.life_lrv, "寻找山西洪洞大槐树后人"));
        assertEquals(SurnameXunGenDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is built from the intent the list row started, so it shows the contact
        // and description typed by `fillForm`.
        View page = Robolectric.buildActivity(SurnameXunGenDetailsActivity.class, open).setup().get().getWindow().getDecorView();
        assertEquals("李四", text(page, R.id.c_name_tv));
        assertEquals("寻找山西洪洞大槐树后人的介绍", text(page, R.id.jieshao_tv));
    }
    /** Taps the nearest ancestor that listens for clicks and returns the screen it starts. */
    private static Intent tapRow(Activity activity, View view) {
        // Climbs from the text up through its parents until one has a click listener, so an
        // ancestor with a listener must exist.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return tap(activity, view);
    }

    @Test
    public void homeTabShowsTheStandInsIndexAndRefreshesOnPull() {
        SurnameUserInfo user = login("0");
        // The balance is changed after `login` saved the user, so the saved info keeps the old
        // value until the home tab refreshes it, which the wait at the end of this block checks.
        standInUser(user).put("total_snt", "88.00");
        HomeApi.State state = HomeApi.state(api);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View genealogies = main.findViewById(R.id.context_ll);
        // The first genealogy and the first root-seeking entry of the server's index must appear
        // in their sections, and the marquee must show the notice.
        waitUntil(() -> textView(genealogies, String.valueOf(state.genealogies.get(0).get("title"))) != null);
        assertTrue(holds(main.findViewById(R.id.top_xugen_ll), String.valueOf(state.seekRoots.get(0).get("title"))));
        assertTrue(holds(main.findViewById(R.id.marqueeTv), "平台上线公告"));
        // the first banner shows the stand-in's picture and opens its page
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        waitUntil(() -> banners.getChildCount() > 0);
        assertTrue(api.uploads.containsKey("banner1.png"));
        assertWeb(tap(main, banners.getChildAt(0)), "宗亲大会", api.baseUrl() + "banner1.html");
        waitUntil(() -> "88.00".equals(SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).total_snt));

        // A copy of the first genealogy with a new title is put at the head of the server's list,
        // so only a real re-fetch on pull can show it.
        Map<String, Object> added = new HashMap<>(state.genealogies.get(0));
        added.put("title", "南阳叶氏修谱委员会");
        state.genealogies.add(0, added);
        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh)).startRefresh();
        waitUntil(() -> textView(genealogies, "南阳叶氏修谱委员会") != null);
        // The title TextView itself has no listener, so `tapRow` climbs to the clickable row,
        // which opens the join screen.
        Intent apply = tapRow(main, textView(genealogies, "南阳叶氏修谱委员会"));
        assertEquals(SurnameShenQingZuPuActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(SurnameHomeNewActivity.class.getName(), tap(main, main.findViewById(R.id.new_01)).getComponent().getClassName());
        // the eighth tile opens the index's eighth root-seeking entry
        Map<String, Object> eighth = state.seekRoots.get(7);
        assertWeb(tap(main, main.findViewById(R.id.home_gw_item_08)), String.valueOf(eighth.get("title")), String.valueOf(eighth.get("content_url")));
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheStandInAndTheSameVersionShowsNothing() throws Exception {
        login("0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version dialog appears after the check answers, with the server's release text as
        // its content.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionDownloadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(HomeApi.state(api).version.get("content"), text(dialog.getWindow().getDecorView(), R.id.dialog_tv_content));
        // The dialog keeps the storage folder of the test that first loaded it: point the
        // FileProvider's external root there.
        Field path = VersionDownloadDialog.class.getDeclaredField("FILE_PATH");
        path.setAccessible(true);
        // The dialog downloads to `FILE_PATH` as "CreateShare.apk". The folder two levels up is
        // created and set as external storage so the FileProvider can build an install URI for it.
        File apk = new File((String) path.get(null), "CreateShare.apk");
        apk.getParentFile().getParentFile().mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // Starting the download ends in an install intent with the APK MIME type and the app's
        // FileProvider authority. The saved file must equal the server's "adapp-1.0.11.apk" bytes.
        dialog.findViewById(R.id.siv_local).performClick();
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.velderex.adapp.FileProvider", install[0].getData().getAuthority());
        assertArrayEquals(api.uploads.get("adapp-1.0.11.apk"), Files.readAllBytes(apk.toPath()));

        // The server's newest version is set to "1.0.10", which this test treats as the installed
        // one. The `finally` restores "1.0.11" so the shared server state is unchanged for other
        // tests.
        HomeApi.state(api).version.put("newversion", "1.0.10");
        try {
            // Only dialogs shown after this point are checked, since the first MainActivity's
            // dialog is already in the list.
            int shown = ShadowDialog.getShownDialogs().size();
            MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> ((ViewGroup) same.findViewById(R.id.context_ll)).getChildCount() > 0);
            // An absence cannot be waited for, so the main looper is idled 30 times with 10 ms
            // pauses to give the version check time to answer and show any dialog.
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            for (Dialog later : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                assertFalse(later instanceof VersionDownloadDialog);
            }
        } finally {
            HomeApi.state(api).version.put("newversion", "1.0.11");
        }
    }

    @Test
    public void heroMemorialOpensAHerosMemorialPage() {
        login("0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hero list is built from the intent that tapping the memorial tile started.
        Activity heroes = Robolectric.buildActivity(HeroJiNianctivity.class,
                tap(main, main.findViewById(R.id.jis_zhongxin_ll))).setup().get();
        Intent memorial = tap(heroes, row(heroes, R.id.life_lrv, "王烈"));
        assertEquals(SurnamejaizuLingYuanctivity.class.getName(), memorial.getComponent().getClassName());
        assertEquals("62", memorial.getStringExtra("fid"));
        // The memorial intent carries `fid` "62" and the cemetery record. Its `martyr_remark`
        // after the first five characters must read "长津湖战役".
        assertEquals("长津湖战役", ((SurnameCemetery) memorial.getSerializableExtra("surnameCemetery")).martyr_remark.substring(5));
    }
}
