/*
 * Tests the family's cemetery list, each deceased relative's memorial page, paid offerings and the
 * ancestral hall by driving the screens under Robolectric. setUp logs in, creates a family with
 * its hall flag set and adds four deceased relatives through the SurnameViewModel in vm, so every
 * test starts from the same tree. Tests open screens from the family tab through openList and
 * openMemorial and wait on each screen's view model LiveData. They read results from the views,
 * which textViews lays out first, and from the memorial records MemorialApi keeps for the api
 * object. payWith and pickProduct answer the dialogs the payment and hall screens raise, and money
 * reads the balance.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.familytree.uiac.NewFamilyTreeActivity;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.surname_activity.SurnameAddPeopleActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnamePayCiTangLiPinActivity;
import com.velderex.adapp.ui.surname_activity.SurnamePayLiPinActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuCiTangctivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuJiNianctivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuLingYuanctivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistub.FamilyApi;
import apistub.MemorialApi;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** Cemeteries of the family tree's deceased, memorial pages, offerings and the ancestral hall, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class MemorialsTest extends ApiTest {
    /**
     * Calls the API without any screen, for setup and for buying an offering directly; it is built
     * on the Robolectric application, so it needs no activity.
     */
    private final SurnameViewModel vm = new SurnameViewModel(RuntimeEnvironment.getApplication());
    /**
     * The user logged in by setUp; message and marquee lines are expected to begin with its
     * nickname.
     */
    private SurnameUserInfo me;
    /**
     * Id of the family setUp creates; used to pick this family's memorials and to compare with the
     * extras the screens pass on.
     */
    private String familyId;

    /**
     * The balance field of the user's record as text; the price checks rely on it reading "100.00"
     * before any purchase, as the refused-payment test confirms.
     */
    static String money(SurnameUserInfo user) {
        return String.valueOf(standInUser(user).get("money"));
    }

    /**
     * A logged-in user's family "王氏" (with its hall) whose tree holds four deceased relatives:
     * father, mother, brother and sister.
     */
    @Before
    public void setUp() {
        // Gives every media source a 1000 ms length and no preparation delay, so a MediaPlayer the
        // memorial page sets up for its music can be prepared; Robolectric rejects data sources it
        // has no MediaInfo for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        me = logIn();
        familyId = newFamily("王氏");
        // The hall flag is written on the family record directly; the hall test depends on it.
        FamilyApi.family(api, familyId).put("is_family_hall", 1);
        vm.mainFamilyMember(map("id", familyId));
        // The family's first member is taken as the anchor, and every relative below is added
        // relative to it through click_id.
        String mine = await(vm.getMainFamilyMember()).data.data.get(0).memberId;
        String[][] relatives = {{"王德福", "1", "1928-02-14", "2006-04-05"}, {"李秀英", "2", "1931-09-20", "2012-11-18"},
                {"王建国", "5", "1950-06-01", "2019-01-27"}, {"王淑芬", "6", "1953-03-08", "2021-07-30"}};
        for (String[] relative : relatives) {
            // Sex follows the relation code: "2" and "6" give 2 and the others give 1, so the
            // mother and sister are female. is_die "1" with a die_time makes each relative
            // deceased, which is what puts them in the cemetery list.
            vm.mainAddMember(map("fid", familyId, "click_id", mine, "name", relative[0], "sex", relative[1].equals("2") || relative[1].equals("6") ? 2 : 1,
                    "relation", relative[1], "ranking", 1, "birthday", relative[2], "is_die", "1", "die_time", relative[3]));
            // Each add is awaited and must succeed before the next one starts, so a failure points
            // at the relative that broke.
            assertEquals(Status.SUCCESS, await(vm.getMainAddMember()).status);
        }
    }

    /** The family tab's 年记: the family's cemetery list. */
    private static SurnamejaizuJiNianctivity openList() {
        // The list is opened from the family tab as a user would open it, and the cemetery load is
        // awaited, so callers get a filled list.
        MainActivity main = openFamilyTab();
        main.findViewById(R.id.zupu_06).performClick();
        SurnamejaizuJiNianctivity list = next(main, SurnamejaizuJiNianctivity.class);
        assertEquals(Status.SUCCESS, await(viewModel(list).getMainFamilyCemetery()).status);
        return list;
    }

    /** Lays the view out on a 720 x 1280 screen and gives the TextViews under it. */
    static List<TextView> textViews(View root) {
        // Idling first runs posted work such as adapter updates. The exact 720 x 1280 measure and
        // layout then make RecyclerViews create and bind their rows, which they do not do while
        // unlaid, so those rows' TextViews can be found.
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    /**
     * Depth-first with parents before children, so the result follows the view tree's order; every
     * TextView subclass, EditText included, is collected.
     */
    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Texts of all TextViews under root in tree order, after the same idle and layout pass as
     * textViews.
     */
    static List<String> strings(View root) {
        List<String> strings = new ArrayList<>();
        for (TextView text : textViews(root)) {
            strings.add(text.getText().toString());
        }
        return strings;
    }

    /**
     * Returns the first TextView whose text equals the given text exactly; contentEquals also
     * matches styled text. When none matches it fails the test instead of returning null.
     */
    static TextView withText(View root, String text) {
        for (TextView view : textViews(root)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Types the pay password into the dialog the screen shows and pays. */
    static void payWith(String password) {
        // Idling lets the screen show its password dialog before the latest dialog is taken; the
        // password is typed as given, so an empty one reaches the dialog's own empty check.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_cwet)).setText(password);
        dialog.findViewById(R.id.pay_tv).performClick();
    }

    /** The memorial page of the person with this name, opened from the cemetery list. */
    private static SurnamejaizuLingYuanctivity openMemorial(String name) {
        // Opens a fresh list on each call and taps the row that holds the name's TextView rather
        // than the text itself; the returned page has already loaded its memorial info.
        SurnamejaizuJiNianctivity list = openList();
        ((View) withText(list.findViewById(R.id.life_lrv), name).getParent()).performClick();
        SurnamejaizuLingYuanctivity page = next(list, SurnamejaizuLingYuanctivity.class);
        assertEquals(Status.SUCCESS, await(viewModel(page).getMainFamilyCemeteryInfo()).status);
        return page;
    }

    private MemorialApi.Memorial memorial(String name) {
        // Scans every memorial the api state holds; requiring both the name and the fid keeps
        // other families' records out, and null means no match.
        for (MemorialApi.Memorial memorial : MemorialApi.state(api).memorials.values()) {
            if (name.equals(memorial.person.get("name")) && familyId.equals(memorial.person.get("fid"))) {
                return memorial;
            }
        }
        return null;
    }

    @Test
    public void cemeteryListSearchesAndOpensAMemorialOrTheHall() {
        SurnamejaizuJiNianctivity list = openList();
        // All four relatives from setUp must be listed.
        List<String> shown = strings(list.findViewById(R.id.life_lrv));
        assertTrue(shown.containsAll(List.of("王德福", "李秀英", "王建国", "王淑芬")));

        // The search button opens a dialog; its text filters by part of a name, and the part used
        // here matches only the brother.
        list.findViewById(R.id.btn_right).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.dialog_tv_content)).setText("建国");
        search.findViewById(R.id.dialog_btn_positive).performClick();
        // The search reloads the list through the same LiveData, so the test waits for it before
        // reading the rows again.
        await(viewModel(list).getMainFamilyCemetery());
        shown = strings(list.findViewById(R.id.life_lrv));
        assertTrue(shown.contains("王建国") && !shown.contains("王德福"));

        ((View) withText(list.findViewById(R.id.life_lrv), "王建国").getParent()).performClick();
        // The tapped row passes its cemetery entry as a Serializable extra and the family id as
        // "fid".
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SurnamejaizuLingYuanctivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("王建国", ((SurnameCemetery) opened.getSerializableExtra("surnameCemetery")).name);
        assertEquals(familyId, opened.getStringExtra("fid"));

        // The hall entry passes the same family id, but under the key "id".
        list.findViewById(R.id.citang_ll).performClick();
        assertEquals(familyId, shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aDeceasedMemberAddedInTheTreeIsListedInTheCemetery() {
        // Goes through the tree UI from the family tab to the details, then to the tree screen and
        // its add sheet; waitUntil covers the tree loading before its add button exists.
        MainActivity main = openFamilyTab();
        main.findViewById(R.id.zupu_04).performClick();
        SurnameJiazuDetailsActivity details = next(main, SurnameJiazuDetailsActivity.class);
        details.findViewById(R.id.jiazu_details_rl03).performClick();
        NewFamilyTreeActivity tree = next(details, NewFamilyTreeActivity.class);
        waitUntil(() -> FamilyTreeTest.addButton(tree) != null);
        FamilyTreeTest.addButton(tree).performClick();
        FamilyTreeTest.tapSheet(tree, R.id.select_add);
        SurnameAddPeopleActivity add = next(tree, SurnameAddPeopleActivity.class);
        type(add, R.id.name_ct, "王小宝");
        add.findViewById(R.id.sex_rl).performClick();
        FamilyTreeTest.pickMale();
        add.findViewById(R.id.guanxi_rl).performClick();
        FamilyTreeTest.pickInDialog("子女");
        add.findViewById(R.id.paihang_rl).performClick();
        FamilyTreeTest.pickInDialog("老大");
        add.findViewById(R.id.select_iv).performClick();
        type(add, R.id.jiri_shengri_tv, "2020-3-5");
        add.findViewById(R.id.commit_ll).performClick();
        // Adding succeeds, and the new member then shows in a freshly opened cemetery list with no
        // direct API call in between.
        assertEquals(Status.SUCCESS, await(viewModel(add).getMainAddMember()).status);
        assertTrue(strings(openList().findViewById(R.id.life_lrv)).contains("王小宝"));
    }

    @Test
    public void memorialPageShowsThePersonTakesAMessageChangesTheTrackAndShares() {
        SurnamejaizuLingYuanctivity page = openMemorial("王德福");
        MemorialApi.Memorial memorial = memorial("王德福");
        assertEquals("王德福", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        // The date line joins the birth year with the full death date: a birthday of 1928-02-14
        // and a death on 2006-04-05 read as "1928-2006-04-05".
        assertEquals("1928-2006-04-05", ((TextView) page.findViewById(R.id.date_tv)).getText().toString());
        // The gift row lists the offerings that can be bought for the memorial.
        assertTrue(strings(page.findViewById(R.id.lipin_ll)).containsAll(List.of("鲜花", "香烛", "供果")));

        ((EditText) page.findViewById(R.id.liuyan_ct)).setText("  爷爷，我们想您了  ");
        // The message is stored trimmed. After the page reloads its info, the nickname, " : " and
        // the text appear in the message list, and the input is cleared.
        page.findViewById(R.id.send_tv).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(page).getMainMessageSend()).status);
        await(viewModel(page).getMainFamilyCemeteryInfo());
        assertEquals("爷爷，我们想您了", memorial.messages.get(0).get("content"));
        assertTrue(strings(page.findViewById(R.id.xiaoxi_messages_ll)).contains(me.nickname + " : 爷爷，我们想您了"));
        assertEquals("", ((EditText) page.findViewById(R.id.liuyan_ct)).getText().toString());

        // The second entry of the music dialog selects track 2, which the memorial record then
        // holds.
        page.findViewById(R.id.yinyue_huan).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.paihang_ll)).getChildAt(1).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(page).getMainMusic()).status);
        assertEquals(2, memorial.music);

        // The share sheet is found under the tag "select_picture_dialog". Tapping WeChat records
        // its parameters in OnekeyShare.lastShared: the title is the name plus "纪念馆", and the link
        // ends with the person's id.
        page.findViewById(R.id.share_iv).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("select_picture_dialog");
        sheet.getView().findViewById(R.id.share_wechat).performClick();
        assertEquals(Wechat.NAME, OnekeyShare.lastShared.get("platform"));
        assertEquals("王德福纪念馆", OnekeyShare.lastShared.get("title"));
        assertTrue(OnekeyShare.lastShared.get("url").endsWith("memorial.html?id=" + memorial.person.get("id")));
    }

    @Test
    public void aDraggedOfferingKeepsItsNewPlace() {
        openMemorial("李秀英");
        MemorialApi.Memorial memorial = memorial("李秀英");
        // Buys one offering of id "2" directly through vm, bypassing the pay screen, so the
        // memorial starts with exactly one placed offering.
        vm.mainBuyOblation(map("fid", familyId, "id", "2", "mid", memorial.person.get("id"), "number", 1, "password", "123456", "pay_type", "1"));
        assertEquals(Status.SUCCESS, await(vm.getMainBuyOblation()).status);
        // A new page is opened because the first one loaded before the purchase.
        SurnamejaizuLingYuanctivity page = openMemorial("李秀英");
        View offering = page.findViewById(R.id.new_gp_001);
        // One offering fills only the first slot, and the second stays hidden.
        assertEquals(View.VISIBLE, offering.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.new_gp_002).getVisibility());

        // Called only for its layout pass, so getLeft and the margins hold real values.
        textViews(page.getWindow().getDecorView());
        int left = offering.getLeft();
        long now = SystemClock.uptimeMillis();
        // A drag 60 px right and 30 px down: down at (100, 100), then move and up at (160, 130),
        // with all three events sharing one timestamp.
        offering.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        offering.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 130, 0));
        offering.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 130, 0));
        // The memorial's first saved place records where the offering was dropped; X is expected
        // to be the old left plus 60.
        Map<String, Object> place = memorial.places.get(0);
        waitUntil(() -> Integer.valueOf(left + 60).equals(place.get("X")));

        // Reopening the page applies the saved place as the view's left and top margins.
        SurnamejaizuLingYuanctivity again = openMemorial("李秀英");
        View moved = again.findViewById(R.id.new_gp_001);
        assertEquals(left + 60, ((ViewGroup.MarginLayoutParams) moved.getLayoutParams()).leftMargin);
        assertEquals(place.get("Y"), ((ViewGroup.MarginLayoutParams) moved.getLayoutParams()).topMargin);
    }

    @Test
    public void anOfferingBoughtOnTheMemorialPageIsPaidAndShows() {
        SurnamejaizuLingYuanctivity page = openMemorial("王建国");
        ((View) withText(page.findViewById(R.id.lipin_ll), "鲜花").getParent()).performClick();
        SurnamePayLiPinActivity pay = next(page, SurnamePayLiPinActivity.class);
        assertEquals("鲜花", ((TextView) pay.findViewById(R.id.name_tv)).getText().toString());
        pay.findViewById(R.id.left_r).performClick();
        // One tap on left_r raises the count from 1 to 2, and the price reads "20 LNC"; the
        // marquee below confirms "x2".
        assertEquals("20 LNC", ((TextView) pay.findViewById(R.id.wx_chat_no)).getText().toString());

        pay.findViewById(R.id.commit_tv).performClick();
        // With the right password the purchase succeeds, the pay screen closes and 20 leaves the
        // 100.00 balance, giving 80.00.
        payWith("123456");
        assertEquals(Status.SUCCESS, await(viewModel(pay).getMainBuyOblation()).status);
        assertTrue(pay.isFinishing());
        assertEquals("80.00", money(me));

        // Rebuilding the page from the same intent reloads it, so the bought offering shows: the
        // first slot is visible, gongpin_ll holds one entry and the marquee has a line of
        // nickname, "献上", offering name and count.
        ActivityController<SurnamejaizuLingYuanctivity> controller = Robolectric.buildActivity(SurnamejaizuLingYuanctivity.class, page.getIntent()).setup();
        await(viewModel(controller.get()).getMainFamilyCemeteryInfo());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.new_gp_001).getVisibility());
        assertEquals(1, ((LinearLayout) controller.get().findViewById(R.id.gongpin_ll)).getChildCount());
        assertTrue(strings(controller.get().findViewById(R.id.marqueeTv)).contains(me.nickname + " 献上 鲜花 x2"));
    }

    @Test
    public void payingRefusesAWrongPasswordAndTooSmallABalance() {
        SurnamejaizuLingYuanctivity page = openMemorial("王淑芬");
        ((View) withText(page.findViewById(R.id.lipin_ll), "鲜花").getParent()).performClick();
        SurnamePayLiPinActivity pay = next(page, SurnamePayLiPinActivity.class);

        // An empty password is refused on the device with a prompt; a wrong one is sent and comes
        // back as the wrong-password toast.
        pay.findViewById(R.id.commit_tv).performClick();
        payWith("");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        payWith("654321");
        await(viewModel(pay).getMainBuyOblation());
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        // Ten more taps make 11 flowers; at 10 each, as 20 for 2 above shows, that is 110 against
        // a balance of 100.00, so the payment is refused.
        for (int i = 0; i < 10; i++) {
            pay.findViewById(R.id.left_r).performClick();
        }
        pay.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        await(viewModel(pay).getMainBuyOblation());
        assertEquals("LNC余额不足", ShadowToast.getTextOfLatestToast());
        // A refused payment leaves the screen open, the balance untouched and no offering placed
        // on the memorial.
        assertFalse(pay.isFinishing());
        assertEquals("100.00", money(me));
        assertTrue(memorial("王淑芬").places.isEmpty());
    }

    @Test
    public void theAncestralHallLightsALampAndTakesAnOffering() {
        SurnamejaizuJiNianctivity list = openList();
        list.findViewById(R.id.citang_ll).performClick();
        // The hall is built from the intent the list tap queued, which carries the family id, and
        // through a controller so it can be paused and resumed later.
        ActivityController<SurnamejaizuCiTangctivity> controller = Robolectric.buildActivity(SurnamejaizuCiTangctivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        SurnamejaizuCiTangctivity hall = controller.get();
        await(viewModel(hall).getMainCiTang());
        // The hall is named after the family plus "祠堂" and starts at "0 / 0"; the deceased appear
        // in its image area.
        assertEquals("王氏祠堂", ((TextView) hall.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("0 / 0", ((TextView) hall.findViewById(R.id.all_num_text)).getText().toString());
        assertTrue(strings(hall.findViewById(R.id.context_images)).contains("王德福"));

        // The lamp button opens a product picker, and picking the lamp starts a pay screen; one
        // left_r tap raises the count before paying.
        hall.findViewById(R.id.changming_iv).performClick();
        pickProduct(hall, "长明灯");
        SurnamePayCiTangLiPinActivity lamp = next(hall, SurnamePayCiTangLiPinActivity.class);
        lamp.findViewById(R.id.left_r).performClick();
        lamp.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        assertEquals(Status.SUCCESS, await(viewModel(lamp).getMainBuyOblationHall()).status);

        // The offering button works the same way; the wine is paid at its starting count.
        hall.findViewById(R.id.jibai_iv).performClick();
        pickProduct(hall, "祭酒");
        SurnamePayCiTangLiPinActivity offering = next(hall, SurnamePayCiTangLiPinActivity.class);
        offering.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        assertEquals(Status.SUCCESS, await(viewModel(offering).getMainBuyOblationHall()).status);
        // The two hall purchases together took the balance from 100.00 to 48.00.
        assertEquals("48.00", money(me));

        // Resuming the hall reloads it; the counter then reads "2 / 1" and one offering is shown.
        controller.pause().resume();
        await(viewModel(hall).getMainCiTang());
        assertEquals("2 / 1", ((TextView) hall.findViewById(R.id.all_num_text)).getText().toString());
        assertEquals(1, ((LinearLayout) hall.findViewById(R.id.gongpin_ll)).getChildCount());
    }

    /** Taps the product with this name in the picker dialog the hall shows. */
    private static void pickProduct(FragmentActivity hall, String name) {
        // Idling commits the picker fragment, which is then taken as the last fragment the hall's
        // manager holds.
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = hall.getSupportFragmentManager().getFragments();
        View picker = fragments.get(fragments.size() - 1).getView();
        RecyclerView products = picker.findViewById(R.id.context_lipin);
        ((View) withText(products, name).getParent()).performClick();
        // peek leaves the queued start in place, so the caller's next can still take it; this only
        // checks that the pick started a screen.
        assertNotNull(shadowOf(hall).peekNextStartedActivity());
    }
}
