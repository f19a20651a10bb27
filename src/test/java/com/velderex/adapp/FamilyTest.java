package com.velderex.adapp;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.familytree.uiac.NewFamilyTreeActivity;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JiazuHomeData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.activity.MyZuRenActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.fragment.MainJiaPuFragment;
import com.velderex.adapp.ui.surname_activity.SurnameCreateJiaZuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiaXunBianjiActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJianjieBianjiActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuDetailsJianjieActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuDetailsJiaxunActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuHomeActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuQhActivity;
import com.velderex.adapp.ui.surname_activity.SurnameUpdateJiaZuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameYaoQingActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuJiNianctivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuZIbeiActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuZIbeiAddActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuZIbeiZhongxinActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** The family tab's screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends ApiTest {
    /**
     * Tied to no screen and reused across calls within a test; each of its LiveData getters holds
     * the latest result of the matching call.
     */
    private final SurnameViewModel vm = new SurnameViewModel(RuntimeEnvironment.getApplication());
    private SurnameUserInfo me;

    @Before
    public void setUp() {
        // A new user for every test, so its family list starts empty, which the family-tab test
        // relies on.
        me = logIn();
    }

    /** Creates a family through the API; it becomes the current one, cached as the tab caches it. */
    private JiazuHome createFamily(String name) {
        // newFamily returns only an id, so the full record is found by reloading the index.
        JiazuHome home = family(newFamily(name));
        // Each call overwrites the cached family, so after two calls the later family is the
        // cached one.
        SharedPreferenceUtil.saveObject("jiazu_conf", home);
        return home;
    }

    private JiazuHomeData index() {
        // Reloads the index every time; family_list in the result holds the logged-in user's
        // families.
        vm.mainCreateFamilyHome();
        return await(vm.getMainCreateFamilyHome()).data;
    }

    private JiazuHome family(String id) {
        // Linear search by id; when no family matches, the result is null and callers that read a
        // field fail with a NullPointerException.
        for (JiazuHome home : index().family_list) {
            if (home.id.equals(id)) {
                return home;
            }
        }
        return null;
    }

    private static void submit(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        // Checks the latest toast, so a click that shows no toast would be compared against
        // whatever toast came before it.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the view showing this text inside the root (picker buttons, rows). */
    private static boolean clickText(View root, String text) {
        // Depth-first search. The first TextView whose text equals the string is clicked, and
        // contentEquals compares the CharSequence directly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // performClick returns true only if a click listener ran, so a matching view without a
            // listener lets the search go on to later views.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // No view under the root shows the text.
        return false;
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void createFamilyRefusesEachEmptyFieldThenBecomesTheCurrentFamilyWithMeAsFirstMember() throws Exception {
        SurnameCreateJiaZuActivity create = Robolectric.buildActivity(SurnameCreateJiaZuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SurnameCreateJiaZuActivity.class)).setup().get();
        // With the form empty, the photo check comes first; the toasts that follow show the order
        // of the checks: photo, name, creator, type, region, address.
        submit(create, R.id.create_ll, "家族头像不能为空");
        // A small temp .png is given as the picked image; later only its file name is checked, at
        // the end of thumbnail_image.
        File photo = File.createTempFile("clan", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        create.findViewById(R.id.jiazu_touxiang_sv).performClick();
        // Idling lets the picker dialog fragment commit, so the lookup by its tag finds it.
        ShadowLooper.idleMainLooper();
        ((SelectPictureBottomDialog) create.getSupportFragmentManager().findFragmentByTag("select_picture_dialog"))
                .onActivityResult(6001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload has to finish first; otherwise the next submit would still stop at the photo
        // check.
        assertEquals(Status.SUCCESS, await(viewModel(create).getUploadImage()).status);
        submit(create, R.id.create_ll, "请输入家族名称");
        setText(create, R.id.benjia_name_ct, "李氏家族");
        submit(create, R.id.create_ll, "请输入创建人姓名");
        setText(create, R.id.chuangjian_name_ct, "李四");
        submit(create, R.id.create_ll, "请选择家族类型");
        create.findViewById(R.id.jiazu_type).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        // Picks the second type option and confirms; the screen shows 母系, and the saved category
        // is "2".
        type.findViewById(R.id.s_ll_2).performClick();
        type.findViewById(R.id.dialog_btn_2).performClick();
        assertEquals("母系", text(create, R.id.jiazu_type));
        submit(create, R.id.create_ll, "请选择省市区");
        create.findViewById(R.id.diqu_xuanzhe).performClick();
        // Confirming the region picker without changing it takes its first entries; the screen
        // joins them with two spaces.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市  北京市  东城区", text(create, R.id.diqu_xuanzhe));
        submit(create, R.id.create_ll, "请输入详细地址");
        setText(create, R.id.jiazu_address, "长安街1号");
        create.findViewById(R.id.jiazhong_paihang).performClick();
        // Choosing 老二 is saved as ranking "2", as checked below.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "老二");

        create.findViewById(R.id.create_ll).performClick();
        // The create result's first entry carries the new family's id.
        String id = await(viewModel(create).getMainCreateFamily()).data.get(0).id;
        assertTrue(create.isFinishing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JiazuHome home = family(id);
        // A newly created family becomes the default, which is why the tab shows it afterwards.
        assertEquals(1, home.is_default);
        assertEquals("李氏家族", home.name);
        assertEquals("2", home.category);
        assertEquals("2", home.ranking);
        // The stored address joins the same three names with single spaces, unlike the screen.
        assertEquals("北京市 北京市 东城区", home.china_address);
        assertTrue(home.thumbnail_image.endsWith(photo.getName()));
        vm.mainFamilyMember(map("id", id));
        // The creator appears as the first member, under their nickname.
        assertEquals(me.nickname, await(vm.getMainFamilyMember()).data.data.get(0).memberName);
    }

    /** The main screen with the family tab chosen, as the app shows it. */
    private ActivityController<MainActivity> openTab() {
        // Unlike openFamilyTab, this keeps the controller so a test can pause and resume the main
        // screen and reload the tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_jiapu).performClick();
        awaitTab(main);
        return main;
    }

    private static void awaitTab(ActivityController<MainActivity> main) {
        Fragment tab = main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Fails fast if the tab click did not put the family fragment into the container.
        assertTrue(tab instanceof MainJiaPuFragment);
        // The tab's own view model, not vm, so this waits for the load the tab itself started.
        assertEquals(Status.SUCCESS, await(ViewModelProviders.of(tab).get(SurnameViewModel.class).getMainCreateFamilyHome()).status);
    }

    @Test
    public void familyTabOffersToCreateAFamilyThenShowsTheCurrentOne() {
        ActivityController<MainActivity> main = openTab();
        MainActivity activity = main.get();
        // The family-home entry stays hidden while the user has no family.
        assertEquals(View.GONE, activity.findViewById(R.id.zupu_02).getVisibility());
        // Without a family, this menu item only shows a toast.
        submit(activity, R.id.zupu_04, "当前没有家族");
        activity.findViewById(R.id.add_more).performClick();
        assertEquals(SurnameCreateJiaZuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JiazuHome home = createFamily("钱氏家族");
        // Clearing the cache means the tab can show this family only after its own reload, and the
        // check below that the cache holds home.id shows the tab writing it back.
        SharedPreferenceUtil.saveObject("jiazu_conf", null);
        main.pause().resume();
        awaitTab(main);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zupu_02).getVisibility());
        assertEquals("钱氏家族", text(activity, R.id.jaizu_name));
        assertEquals("钱祠堂", text(activity, R.id.citang_tv));
        assertEquals(home.id, SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class).id);
        // The shop and genealogy items only toast for a new family.
        submit(activity, R.id.x_menu_ll03, "贵家族还未开通姓氏商城，若需开通，请与客服人员联系。");
        submit(activity, R.id.new_nume_02, "无族谱");
        activity.findViewById(R.id.zupu_06).performClick();
        assertEquals(SurnamejaizuJiNianctivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.zupu_02).performClick();
        assertEquals(SurnameJiazuHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingFamiliesMakesTheChosenOneCurrentOnTheTab() {
        createFamily("王氏家族");
        createFamily("赵氏家族");
        ActivityController<MainActivity> main = openTab();
        // Of the two families, the tab shows the one created last.
        assertEquals("赵氏家族", text(main.get(), R.id.jaizu_name));
        main.get().findViewById(R.id.qiehuan_iv).performClick();
        SurnameJiazuQhActivity change = next(main.get(), SurnameJiazuQhActivity.class);
        ViewGroup rows = change.findViewById(R.id.context_ll);
        // Rows are added after the list loads, so this polls until both exist.
        waitUntil(() -> rows.getChildCount() == 2);
        View firstRow = rows.getChildAt(0);
        assertEquals("王氏家族", text(firstRow, R.id.jiazu_name));
        // The current family's row (the second one) has its set-current control hidden.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.stauts_0).getVisibility());

        // Making the first row's family current finishes the screen once the request succeeds.
        firstRow.findViewById(R.id.stauts_0).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(change).getMainCreateFamilyStauts()).status);
        assertTrue(change.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Resuming reloads the tab, which now shows the family chosen here.
        main.pause().resume();
        awaitTab(main);
        assertEquals("王氏家族", text(main.get(), R.id.jaizu_name));
    }

    @Test
    public void familyHomeShowsItsMembersByGenerationAndTheTabOpensTheGenealogyPage() throws Exception {
        JiazuHome home = createFamily("孙氏家族");
        vm.mainFamilyMember(map("id", home.id));
        // The user's own member entry is the first member; its id anchors the new relative.
        String mine = await(vm.getMainFamilyMember()).data.data.get(0).memberId;
        // Adds 孙父 relative to the user's member entry; the list check below places 孙父 in
        // generation 1 and the user in generation 2.
        vm.mainAddMember(map("fid", home.id, "click_id", mine, "name", "孙父", "sex", 1, "relation", 1, "ranking", 1));
        await(vm.getMainAddMember());

        // Built with no intent, so the screen has to find the current family without being passed
        // an id.
        SurnameJiazuHomeActivity family = Robolectric.buildActivity(SurnameJiazuHomeActivity.class).setup().get();
        // Polls on the count text because it changes only after the members load.
        waitUntil(() -> text(family, R.id.jiazu_member_num).equals("家族成员（2）"));
        assertEquals(2, ((ViewGroup) family.findViewById(R.id.context_ll)).getChildCount());
        assertEquals("地址：广东省 广州市 天河区", text(family, R.id.jiazu_idcard));
        family.findViewById(R.id.jiazu_jinian_ll).performClick();
        assertEquals(SurnamejaizuJiNianctivity.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());

        family.findViewById(R.id.zuren_ll).performClick();
        MyZuRenActivity members = next(family, MyZuRenActivity.class);
        assertEquals(Status.SUCCESS, await(viewModel(members).getMainFamilyMember()).status);
        // A RecyclerView has no child views until it is measured and laid out; an exact 720×1280
        // pass creates the rows that fit.
        androidx.recyclerview.widget.RecyclerView list = members.findViewById(R.id.life_lrv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            // Rows without a name view are skipped.
            if (name != null) {
                // The first space-separated word of date_tv is the generation label.
                names.add(name.getText() + " " + text(list.getChildAt(i), R.id.date_tv).split(" ")[0]);
            }
        }
        // The user is listed before 孙父, even though 孙父 is the earlier generation.
        assertEquals(List.of(me.nickname + " 第2代", "孙父 第1代"), names);

        MainActivity tab = openFamilyTab();
        tab.findViewById(R.id.zupu_03).performClick();
        Intent web = shadowOf(tab).getNextStartedActivity();
        assertEquals("我的家谱", web.getStringExtra("title"));
        // Reads the page at the intent's url and checks that it lists the generations in order.
        String page = new String(new java.net.URL(web.getStringExtra("url")).openStream().readAllBytes(), "UTF-8");
        // The page is the failure message, so a mismatch prints what was served.
        assertTrue(page, page.contains("<p>第1代：孙父</p><p>第2代：" + me.nickname + "</p>"));
    }

    @Test
    public void detailsShowAndEditTheIntroAndTheMottoAndOpenTheTree() {
        JiazuHome home = createFamily("周氏家族");
        SurnameJiazuDetailsActivity details = Robolectric.buildActivity(SurnameJiazuDetailsActivity.class).setup().get();
        // The details screen shows the cached family.
        assertEquals("周氏家族", text(details, R.id.jiazu_name));

        details.findViewById(R.id.jiazu_details_rl01).performClick();
        // Kept as a controller so the intro screen can be resumed to show the saved text.
        ActivityController<SurnameJiazuDetailsJianjieActivity> intro = Robolectric.buildActivity(
                SurnameJiazuDetailsJianjieActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        intro.get().findViewById(R.id.btn_right).performClick();
        SurnameJianjieBianjiActivity introEdit = next(intro.get(), SurnameJianjieBianjiActivity.class);
        setText(introEdit, R.id.jaizu_jianjie, "周氏源出姬姓");
        introEdit.findViewById(R.id.tijiao_jianjie).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(introEdit).getMainFamilyInfo()).status);
        assertTrue(introEdit.isFinishing());
        intro.pause().resume();
        assertEquals("周氏源出姬姓", text(intro.get(), R.id.jaizu_jianjie));

        details.findViewById(R.id.jiazu_details_rl02).performClick();
        SurnameJiazuDetailsJiaxunActivity motto = next(details, SurnameJiazuDetailsJiaxunActivity.class);
        motto.findViewById(R.id.btn_right).performClick();
        SurnameJiaXunBianjiActivity mottoEdit = next(motto, SurnameJiaXunBianjiActivity.class);
        setText(mottoEdit, R.id.jaizu_jianjie, "耕读传家");
        mottoEdit.findViewById(R.id.tijiao_jianjie).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(mottoEdit).getMainFamilyInfo()).status);

        // Both edits are checked on the stored record: the intro as content and the motto as
        // precepts.
        JiazuHome held = family(home.id);
        assertEquals("周氏源出姬姓", held.content);
        assertEquals("耕读传家", held.precepts);
        details.findViewById(R.id.jiazu_details_rl03).performClick();
        Intent tree = shadowOf(details).getNextStartedActivity();
        assertEquals(NewFamilyTreeActivity.class.getName(), tree.getComponent().getClassName());
        // The tree screen gets the family id under the "id" extra.
        assertEquals(home.id, tree.getStringExtra("id"));
    }

    @Test
    public void editingAFamilySavesTheNewValues() {
        JiazuHome home = createFamily("吴氏家族");
        // The edit screen starts filled with the cached family; its region text uses single
        // spaces.
        SurnameUpdateJiaZuActivity edit = Robolectric.buildActivity(SurnameUpdateJiaZuActivity.class).setup().get();
        assertEquals("吴氏家族", text(edit, R.id.benjia_name_ct));
        assertEquals("广东省 广州市 天河区", text(edit, R.id.diqu_xuanzhe));
        setText(edit, R.id.benjia_name_ct, "吴氏宗亲会");
        setText(edit, R.id.jiazu_address, "北京路2号");
        edit.findViewById(R.id.jiazu_type).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.s_ll_2).performClick();
        type.findViewById(R.id.dialog_btn_2).performClick();
        edit.findViewById(R.id.jiazhong_paihang).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "老二");
        // One request saves all four changes at once.
        edit.findViewById(R.id.create_ll).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(edit).getMainUpdateFamily()).status);
        assertTrue(edit.isFinishing());

        JiazuHome held = family(home.id);
        assertEquals("吴氏宗亲会", held.name);
        assertEquals("北京路2号", held.address);
        assertEquals("2", held.category);
        assertEquals("2", held.ranking);
    }

    @Test
    public void onlyTheCreatorEditsAFamilyItsBoundMembersSeeIt() {
        JiazuHome home = createFamily("郑氏家族");
        vm.mainFamilyMember(map("id", home.id));
        String mine = await(vm.getMainFamilyMember()).data.data.get(0).memberId;
        // The cousin registers with the creator's id as invite code. logIn replaces the stored
        // "user", so the next line restores the creator before vm acts.
        SurnameUserInfo cousin = logIn("123456", me.id);
        SharedPreferenceUtil.saveObject("user", me);
        vm.mainAddMember(map("fid", home.id, "click_id", mine, "name", "郑父", "sex", 1, "relation", 1, "ranking", 1));
        // The add result's data is the new member's id; setting userid binds that member to the
        // cousin's account.
        vm.mainAddMemberUpdate(map("fid", home.id, "id", await(vm.getMainAddMember()).data, "name", "郑父", "userid", cousin.id));
        assertEquals(Status.SUCCESS, await(vm.getMainAddMemberUpdate()).status);

        // From here on, the screens act as the cousin.
        SharedPreferenceUtil.saveObject("user", cousin);
        // The bound member finds the family in their own index.
        assertEquals("郑氏家族", family(home.id).name);
        SurnameUpdateJiaZuActivity edit = Robolectric.buildActivity(SurnameUpdateJiaZuActivity.class).setup().get();
        // Submitting the unchanged form as a non-creator is refused with this toast, and the
        // screen stays open.
        edit.findViewById(R.id.create_ll).performClick();
        assertEquals(Status.ERROR, await(viewModel(edit).getMainUpdateFamily()).status);
        assertEquals("只有创建人可以修改家族信息", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void generationNamesAreListedAddedEditedAndDeleted() {
        JiazuHome home = createFamily("冯氏家族");
        SurnamejaizuZIbeiZhongxinActivity centre = Robolectric.buildActivity(SurnamejaizuZIbeiZhongxinActivity.class).setup().get();
        ViewGroup families = centre.findViewById(R.id.cntext_ll);
        // The centre lists one row for the user's one family; clicking it passes that family's id
        // on.
        waitUntil(() -> families.getChildCount() == 1);
        families.getChildAt(0).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(home.id, open.getStringExtra("id"));
        ActivityController<SurnamejaizuZIbeiActivity> listController = Robolectric.buildActivity(SurnamejaizuZIbeiActivity.class, open).setup();
        SurnamejaizuZIbeiActivity list = listController.get();
        // Polls until the title reports this family with no generation names yet.
        waitUntil(() -> text(list, R.id.title_tv).equals("家谱：冯氏家族 ，字辈 0 个"));

        list.findViewById(R.id.zibei_add).performClick();
        SurnamejaizuZIbeiAddActivity add = next(list, SurnamejaizuZIbeiAddActivity.class);
        // An empty name is refused with this toast.
        submit(add, R.id.zibei_add_qd, "请输入");
        setText(add, R.id.zibei_name_ct, "文");
        add.findViewById(R.id.right_tv).performClick();
        add.findViewById(R.id.zibei_add_qd).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(add).getMainZiBeiAdd()).status);
        assertTrue(add.isFinishing());

        // Resuming reloads the list so the added name shows.
        listController.pause().resume();
        ViewGroup rows = list.findViewById(R.id.cntext_ll);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.bianji_tv).performClick();
        SurnamejaizuZIbeiAddActivity edit = next(list, SurnamejaizuZIbeiAddActivity.class);
        // The edit screen opened from the row shows "2" in num_tv.
        assertEquals("2", text(edit, R.id.num_tv));
        setText(edit, R.id.zibei_name_ct, "武");
        edit.findViewById(R.id.zibei_add_qd).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(edit).getMainZiBeiUpdate()).status);

        listController.pause().resume();
        // Waits for both the count and the new name, since a reload can briefly leave the old row
        // in place.
        waitUntil(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.name_tv).equals("武"));
        rows.getChildAt(0).findViewById(R.id.shanchu_tv).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(list).getMainZiBeiDel()).status);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After a successful delete the row is gone with no reload.
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aGenerationNameIsUniqueInItsFamily() {
        JiazuHome home = createFamily("陈氏家族");
        // The name 永 is added through the API first, so the screen's own add is a duplicate.
        vm.mainZiBeiAdd(map("fid", home.id, "name", "永", "characters", 1));
        await(vm.getMainZiBeiAdd());
        SurnamejaizuZIbeiAddActivity add = Robolectric.buildActivity(SurnamejaizuZIbeiAddActivity.class,
                new Intent().putExtra("id", home.id).putExtra("name", home.name)).setup().get();
        setText(add, R.id.zibei_name_ct, "永");
        add.findViewById(R.id.zibei_add_qd).performClick();
        assertEquals(Status.ERROR, await(viewModel(add).getMainZiBeiAdd()).status);
        assertEquals("该字辈已存在", ShadowToast.getTextOfLatestToast());
        // The refused duplicate leaves the screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void invitationShowsMyCodeAndSharesItsLink() {
        SurnameYaoQingActivity invite = Robolectric.buildActivity(SurnameYaoQingActivity.class).setup().get();
        assertEquals(Status.SUCCESS, await(viewModel(invite).getMainYaoQing()).status);
        // A further idle is needed before the code text is set.
        ShadowLooper.idleMainLooper();
        // The invite code shown is the user's id, the same value logIn passes to others as
        // invite_code.
        assertEquals("邀请码：" + me.id, text(invite, R.id.yaoqing_code));

        invite.findViewById(R.id.yaoqing_btn).performClick();
        // Idling commits the share dialog fragment so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("select_picture_dialog"))
                .getView().findViewById(R.id.share_wechat).performClick();
        // OnekeyShare.lastShared keeps the last share; it must name WeChat and carry a link ending
        // in this user's invite code.
        assertEquals(Wechat.NAME, OnekeyShare.lastShared.get("platform"));
        assertTrue(OnekeyShare.lastShared.get("url").endsWith("invite_code=" + me.id));
    }
}
