package com.velderex.adapp;

import static com.velderex.adapp.MemorialsTest.money;
import static com.velderex.adapp.MemorialsTest.payWith;
import static com.velderex.adapp.MemorialsTest.strings;
import static com.velderex.adapp.MemorialsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.kuoji.SurnameCreateZuPuActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeAccountActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeJuanZengActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongGaoActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongGaoDetailsActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongGaoFaBuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineLoveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apistub.HomeApi;
import apistub.MemorialApi;

/** The clan's charity (merit list, donations, donation account, notices), from the family tab. */
@RunWith(RobolectricTestRunner.class)
public class CharityTest extends ApiTest {
    /**
     * The user for this test; logIn gives it 100 LNC and 100 SNT, which the balance checks count
     * down from.
     */
    private SurnameUserInfo me;
    private String clanId;

    /** The user creates a genealogy committee through the home tab's 创建族谱 and presides over it. */
    @Before
    public void setUp() throws Exception {
        // logIn also stores the user under "user", so every screen built afterwards acts as this
        // user.
        me = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.create_iv).performClick();
        // next asserts that the click started SurnameCreateZuPuActivity and builds that screen
        // from the recorded intent.
        SurnameCreateZuPuActivity create = next(main, SurnameCreateZuPuActivity.class);
        HomeTest.pickImage(create);
        HomeTest.fillForm(create, "王氏宗亲会");
        HomeTest.payWith(create, "123456");
        // Polls because the create screen finishes only after its paid request returns on the main
        // looper.
        waitUntil(create::isFinishing);
        // setUp creates exactly one committee for this user, so the first one listed is it.
        clanId = String.valueOf(HomeApi.clanFamilies(api, me.id).get(0).get("id"));
    }

    /** The charity menu: the family tab's 赠予. */
    private static SurnameMineLoveActivity openMenu() {
        // openFamilyTab waits for the tab's home load, so the menu row is in place before it is
        // clicked.
        MainActivity main = openFamilyTab();
        main.findViewById(R.id.x_menu_ll01).performClick();
        return next(main, SurnameMineLoveActivity.class);
    }

    @Test
    public void donateWithThePayPasswordAndSeeTheMeritList() {
        SurnameMineLoveActivity menu = openMenu();
        menu.findViewById(R.id.mine_item_ll_02).performClick();
        LoveGongDeJuanZengActivity donate = next(menu, LoveGongDeJuanZengActivity.class);

        // The first submit has no amount; the pay prompt still appears, and the attempt ends in
        // the amount toast.
        donate.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        assertEquals("请输入捐赠的SNT数量", ShadowToast.getTextOfLatestToast());

        ((EditText) donate.findViewById(R.id.titles_et)).setText("30");
        ((EditText) donate.findViewById(R.id.context_et)).setText("修缮祠堂");
        donate.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        assertEquals(Status.SUCCESS, await(viewModel(donate).getLoveGongDeAdd()).status);
        assertTrue(donate.isFinishing());
        // The 30 donated comes out of the 100 given at login, leaving 70, which money formats as
        // "70.00".
        assertEquals("70.00", money(me));
        // Only one donation exists so far, so the first entry is this one and its remark is the
        // context text.
        assertEquals("修缮祠堂", MemorialApi.charity(api, clanId).donations.get(0).get("remark"));

        ((EditText) donate.findViewById(R.id.titles_et)).setText("500");
        donate.findViewById(R.id.commit_tv).performClick();
        payWith("123456");
        // 500 is more than the 70 left, so the request fails. The toast can only be checked after
        // await, once the error result has been delivered.
        await(viewModel(donate).getLoveGongDeAdd());
        assertEquals("LNC余额不足", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.mine_item_ll_03).performClick();
        LoveGongDeActivity merit = next(menu, LoveGongDeActivity.class);
        await(viewModel(merit).getLoveGongDes());
        // The total stays at 30 because the refused 500 was never recorded.
        assertEquals("30", ((TextView) merit.findViewById(R.id.total_num)).getText().toString());
        // strings gathers every text in the list, so this checks that the donor's nickname and the
        // amount both appear somewhere in it.
        assertTrue(strings(merit.findViewById(R.id.life_lrv)).containsAll(java.util.List.of(me.nickname, "30")));
    }

    @Test
    public void onlyAnEditorSetsTheDonationAccountAndMembersSeeIt() {
        SurnameMineLoveActivity menu = openMenu();
        // As creator of the committee this user sees the donation-account row.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mine_item_ll_04).getVisibility());
        menu.findViewById(R.id.mine_item_ll_04).performClick();
        LoveGongDeAccountActivity account = next(menu, LoveGongDeAccountActivity.class);

        // An empty account number is refused with a toast before any request is awaited.
        account.findViewById(R.id.commit_tv).performClick();
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.titles_et)).setText("6222 8888 9999");
        ((EditText) account.findViewById(R.id.context_et)).setText("宗亲会账户");
        account.findViewById(R.id.commit_tv).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(account).getLoveGongDeAccount()).status);
        assertTrue(account.isFinishing());
        assertEquals("宗亲会账户", MemorialApi.charity(api, clanId).remark);

        // a visitor of the committee sees the saved account on the donate screen, and no account row
        HomeApi.state(api).members.get(clanId).put(logIn().id, 5);
        SurnameMineLoveActivity asMember = openMenu();
        // For this user the account row is hidden.
        assertEquals(View.GONE, asMember.findViewById(R.id.mine_item_ll_04).getVisibility());
        asMember.findViewById(R.id.mine_item_ll_02).performClick();
        // The donate screen shows the account number the creator saved.
        assertEquals("捐赠账户：6222 8888 9999", text(next(asMember, LoveGongDeJuanZengActivity.class), R.id.titles_tv));
    }

    @Test
    public void readTheNoticesAndPublishOne() {
        SurnameMineLoveActivity menu = openMenu();
        menu.findViewById(R.id.mine_item_ll_01).performClick();
        Intent listIntent = shadowOf(menu).getNextStartedActivity();
        // Kept as a controller so the list can be paused and resumed later to fetch the notices
        // again.
        ActivityController<LoveGongGaoActivity> controller = Robolectric.buildActivity(LoveGongGaoActivity.class, listIntent).setup();
        LoveGongGaoActivity notices = controller.get();
        await(viewModel(notices).getLoveNotices());
        assertTrue(strings(notices.findViewById(R.id.life_lrv)).contains("今年清明节上午九点在祠堂举行祭祖仪式，请族人准时参加。"));

        notices.findViewById(R.id.tv_right).performClick();
        LoveGongGaoFaBuActivity publish = next(notices, LoveGongGaoFaBuActivity.class);
        ((EditText) publish.findViewById(R.id.context_et)).setText("重阳节敬老活动");
        publish.findViewById(R.id.commit_tv).performClick();
        // With only the content filled in, the title check still refuses the submit.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.titles_et)).setText("重阳敬老");
        publish.findViewById(R.id.commit_tv).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(publish).getLoveNoticesAdd()).status);
        assertTrue(publish.isFinishing());
        // The newly published notice is first in the clan's notice list.
        assertEquals("重阳敬老", MemorialApi.charity(api, clanId).notices.get(0).get("title"));

        // Pausing and resuming makes the list load again; await waits for that load before the new
        // row is searched for.
        controller.pause().resume();
        await(viewModel(notices).getLoveNotices());
        ((View) withText(notices.findViewById(R.id.life_lrv), "重阳节敬老活动").getParent()).performClick();
        LoveGongGaoDetailsActivity details = next(notices, LoveGongGaoDetailsActivity.class);
        assertEquals("重阳敬老", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("重阳节敬老活动", ((TextView) details.findViewById(R.id.context_tv)).getText().toString());
        // The date is only checked to be non-empty, not for a particular value.
        assertFalse(((TextView) details.findViewById(R.id.date_tv)).getText().toString().isEmpty());
    }
}
