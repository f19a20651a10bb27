/*
 * Robolectric tests that drive the family tree, member add/edit/delete, profile and friend-picker
 * screens end to end, and also check the local family table directly. Logging in, awaiting
 * results, waiting on conditions and following started activities come from the inherited base
 * class. setUp gives each test a logged-in user and a family, and stores that user's own member
 * id, which later requests use as the anchor for new relatives. The helpers locate rendered cards
 * by exact text, tap entries in the bottom sheet by fragment tag, and tap entries in the latest
 * dialog. Most tests go from screen to screen by taking each started intent from the shadow, then
 * check the server state again through the shared view model.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import androidx.fragment.app.FragmentActivity;

import com.velderex.adapp.familytree.db.FamilyDBHelper;
import com.velderex.adapp.familytree.model.FamilyBean;
import com.velderex.adapp.familytree.uiac.NewFamilyTreeActivity;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameFamilyTreeDataData;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.model.surname.SurnameMemberInfo;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.SelectMyFriendActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.surname_activity.SurnameAddPeopleActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMemberInfoJianjieActivity;
import com.velderex.adapp.ui.surname_activity.SurnameOtherUserInfoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameUpdatePeopleActivity;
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
import java.util.Arrays;
import java.util.List;

/** The family tree and its members, through the screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeTest extends ApiTest {
    /**
     * This view model is built on the application rather than on an activity. The tests use it to
     * read and write server data directly, apart from the per-screen view models they get through
     * viewModel(activity).
     */
    private final SurnameViewModel vm = new SurnameViewModel(RuntimeEnvironment.getApplication());
    private SurnameUserInfo me;
    private String familyId;
    private String myMemberId;

    /** A logged-in user with a family of their own; the tree's first call makes them its first member. */
    @Before
    public void setUp() {
        me = logIn();
        // The family id comes from the user id. For example, a user with id "7" gets "family-7",
        // so families from different test users never collide.
        familyId = "family-" + me.id;
        JiazuHome home = new JiazuHome();
        home.id = familyId;
        home.name = "张氏家族";
        // The home is stored under "jiazu_conf" before any screen opens. openTree also passes the
        // same id as the "id" extra.
        SharedPreferenceUtil.saveObject("jiazu_conf", home);
        // This first fetch is what creates the user's own member. Its id then serves as click_id
        // for the relatives added under this user.
        myMemberId = tree().current_memberId;
    }

    /**
     * Each call sends a new request and blocks on the LiveData result. Every reader therefore sees
     * the server state after all earlier writes.
     */
    private SurnameFamilyTreeDataData tree() {
        vm.mainFamilyTree(map("id", familyId));
        return await(vm.getMainFamilyTree()).data;
    }

    /**
     * Scans the freshly fetched members and returns the first exact name match, or null when none
     * matches. Tests use the null to check that a member was refused or deleted.
     */
    private FamilyBean member(String name) {
        for (FamilyBean bean : tree().data.data) {
            if (name.equals(bean.getMemberName())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Ranking is always sent as 1. The returned data is the new member's id, which test one feeds
     * back in as clickId to attach a grandparent to the father.
     */
    private String addMember(String clickId, String name, int relation, int sex) {
        vm.mainAddMember(map("fid", familyId, "click_id", clickId, "name", name, "sex", sex, "relation", relation, "ranking", 1));
        return await(vm.getMainAddMember()).data;
    }

    /**
     * setup() runs the activity through create, start and resume. The wait on the user's own card
     * makes sure the tree has been loaded and drawn before the test touches it.
     */
    private ActivityController<NewFamilyTreeActivity> openTree() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFamilyTreeActivity.class).putExtra("id", familyId);
        ActivityController<NewFamilyTreeActivity> controller = Robolectric.buildActivity(NewFamilyTreeActivity.class, intent).setup();
        waitUntil(() -> card(controller.get(), me.nickname) != null);
        return controller;
    }

    /**
     * Looks only at direct TextView children of ftv_tree with exactly matching text. A member that
     * is not in the current view returns null, which is how tests check what the tree hides.
     */
    private static TextView card(Activity activity, String name) {
        ViewGroup tree = activity.findViewById(R.id.ftv_tree);
        for (int i = 0; i < tree.getChildCount(); i++) {
            View child = tree.getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        return null;
    }

    /**
     * The add control is found by its content description, not its id. String.valueOf turns a
     * missing description into "null", so children without one are skipped rather than throwing.
     */
    static View addButton(Activity activity) {
        ViewGroup tree = activity.findViewById(R.id.ftv_tree);
        for (int i = 0; i < tree.getChildCount(); i++) {
            if ("添加".contentEquals(String.valueOf(tree.getChildAt(i).getContentDescription()))) {
                return tree.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps an entry of the bottom sheet the activity shows under the tag the app uses. */
    static void tapSheet(FragmentActivity activity, int id) {
        // Idling first lets the dialog fragment transaction commit so the tag lookup finds it.
        // Idling again afterwards runs whatever the click posted. If no sheet is showing, the cast
        // value is null and the next line throws.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_picture_dialog");
        sheet.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the entry with this text in the list dialog shown last (relation, ranking). */
    static void pickInDialog(String text) {
        // Every child whose text matches is clicked, not just the first. When nothing matches,
        // nothing happens and no error is raised.
        ShadowLooper.idleMainLooper();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
    }

    static void pickMale() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second button of the most recent dialog is tapped. The helper depends on the sex
        // dialog being the one shown last.
        dialog.findViewById(R.id.dialog_btn_2).performClick();
    }

    @Test
    public void treeShowsTheRelativesZoomsAndCentresOnATappedMember() {
        // The father's returned id is kept so that 张爷 can be attached to him instead of to the
        // user.
        String father = addMember(myMemberId, "张父", 1, 1);
        addMember(myMemberId, "李母", 2, 2);
        addMember(myMemberId, "王妻", 4, 2);
        addMember(myMemberId, "张子", 3, 1);
        addMember(myMemberId, "张弟", 5, 1);
        addMember(father, "张爷", 1, 1);

        NewFamilyTreeActivity activity = openTree().get();
        for (String name : Arrays.asList("张父", "李母", "王妻", "张子", "张弟")) {
            assertNotNull(name, card(activity, name));
        }
        // 张爷 hangs under the father, two generations above the user, so he is not drawn while the
        // user is centred.
        assertNull(card(activity, "张爷"));

        // Card layout width measures the zoom. After one step in and two steps out, the card ends
        // one net step below the starting width.
        int width = card(activity, me.nickname).getLayoutParams().width;
        activity.findViewById(R.id.fangda_iv).performClick();
        assertTrue(card(activity, me.nickname).getLayoutParams().width > width);
        activity.findViewById(R.id.suoxiao_iv).performClick();
        activity.findViewById(R.id.suoxiao_iv).performClick();
        assertTrue(card(activity, me.nickname).getLayoutParams().width < width);

        // the father in the centre: his father above, his children (me and my brother) beside him
        card(activity, "张父").performClick();
        // Centring on the father shows his father and both his children, while 张子, a child of the
        // user, drops out of view.
        assertNotNull(card(activity, "张爷"));
        assertNotNull(card(activity, "张弟"));
        assertNull(card(activity, "张子"));
        card(activity, "张父").performClick();
        // A second tap on the member who is already centred shows a toast of his name instead of
        // re-centring.
        assertEquals("张父", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAMemberWithAPhotoFromTheTreeThenTheTreeShowsThem() throws Exception {
        ActivityController<NewFamilyTreeActivity> tree = openTree();
        addButton(tree.get()).performClick();
        tapSheet(tree.get(), R.id.select_add);
        SurnameAddPeopleActivity add = next(tree.get(), SurnameAddPeopleActivity.class);
        // The header is built from the anchor member's name. That shows the tree passed the user's
        // own member to the add screen.
        assertEquals("与" + me.nickname + "关系", ((TextView) add.findViewById(R.id.people_name)).getText().toString());

        ((EditText) add.findViewById(R.id.name_ct)).setText("张小明");
        add.findViewById(R.id.sex_rl).performClick();
        pickMale();
        add.findViewById(R.id.guanxi_rl).performClick();
        pickInDialog("子女");
        add.findViewById(R.id.paihang_rl).performClick();
        pickInDialog("老二");
        assertEquals("老二", ((TextView) add.findViewById(R.id.jiazhong_paihang)).getText().toString());

        // The three bytes only need to exist as a file. The assertion below checks that the stored
        // image name ends with this temp file's name.
        File photo = File.createTempFile("face", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        add.findViewById(R.id.jiazu_touxiang_sv).performClick();
        ShadowLooper.idleMainLooper();
        ((SelectPictureBottomDialog) add.getSupportFragmentManager().findFragmentByTag("select_picture_dialog"))
                .onActivityResult(6001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Status.SUCCESS, await(viewModel(add).getUploadImage()).status);

        add.findViewById(R.id.commit_ll).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(add).getMainAddMember()).status);
        assertTrue(add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        FamilyBean child = member("张小明");
        // Picking "子女" from the user's anchor makes the new member's father id equal myMemberId.
        assertEquals(myMemberId, child.getFatherId());
        // Choosing "老二" in the ranking dialog is stored as ranking 2.
        assertEquals(2, child.getRanking());
        assertTrue(child.getMemberImg().endsWith(photo.getName()));
        // The card only shows up after this pause/resume cycle, which makes the already-open tree
        // reload.
        tree.pause().resume();
        waitUntil(() -> card(tree.get(), "张小明") != null);
    }

    @Test
    public void addingRefusesAnEmptyNameNoSexNoRelationAndASecondFather() {
        addMember(myMemberId, "张父", 1, 1);
        FamilyBean mine = member(me.nickname);
        // The add screen is opened directly, with the user's own FamilyBean as the "family" extra,
        // skipping the tree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameAddPeopleActivity.class).putExtra("family", mine);
        SurnameAddPeopleActivity add = Robolectric.buildActivity(SurnameAddPeopleActivity.class, intent).setup().get();
        // Each commit stops at the first missing field, checked in this order: name, then sex,
        // then relation. That is why each fix exposes the next toast.
        add.findViewById(R.id.commit_ll).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_ct)).setText("张二父");
        add.findViewById(R.id.commit_ll).performClick();
        assertEquals("性别不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.sex_rl).performClick();
        pickMale();
        add.findViewById(R.id.commit_ll).performClick();
        assertEquals("请选择关系", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.guanxi_rl).performClick();
        pickInDialog("父亲");
        add.findViewById(R.id.paihang_rl).performClick();
        pickInDialog("老大");
        add.findViewById(R.id.commit_ll).performClick();
        // The father added in the first step makes the server refuse a second one. The screen
        // stays open and no member named 张二父 exists afterwards.
        assertEquals(Status.ERROR, await(viewModel(add).getMainAddMember()).status);
        assertEquals("该成员已有父亲", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(member("张二父"));
    }

    @Test
    public void memberInfoEditsTheMemberInvitesAFriendAndEditsTheProfile() {
        // A second user is created with the user's id as the second argument. The friend picker
        // then lists that user.
        SurnameUserInfo friend = logIn("123456", me.id);
        // Puts the test user back under the "user" key after the extra logIn call.
        SharedPreferenceUtil.saveObject("user", me);
        addMember(myMemberId, "张父", 1, 1);
        NewFamilyTreeActivity tree = openTree().get();
        // The info screen opened from the sheet shows 张父, the member centred by this tap.
        card(tree, "张父").performClick();
        addButton(tree).performClick();
        tapSheet(tree, R.id.select_invite);
        // The activity is built from the started intent and its controller is kept. This lets the
        // screen be paused and resumed later to reload.
        ActivityController<SurnameOtherUserInfoActivity> infoController = Robolectric.buildActivity(
                SurnameOtherUserInfoActivity.class, shadowOf(tree).getNextStartedActivity()).setup();
        SurnameOtherUserInfoActivity info = infoController.get();
        waitUntil(() -> "张父".contentEquals(((TextView) info.findViewById(R.id.name_tv)).getText()));

        info.findViewById(R.id.btn_right).performClick();
        tapSheet(info, R.id.select_edit);
        SurnameUpdatePeopleActivity edit = next(info, SurnameUpdatePeopleActivity.class);
        assertEquals("男", ((TextView) edit.findViewById(R.id.sex_type)).getText().toString());
        ((EditText) edit.findViewById(R.id.name_ct)).setText("张大山");
        edit.findViewById(R.id.bind_rl).performClick();
        // The bind row starts the picker for a result. The picker is built from that intent, and
        // its result intent is handed back to the edit screen by receiveResult.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectMyFriendActivity friends = Robolectric.buildActivity(SelectMyFriendActivity.class, pick).setup().get();
        assertEquals(Status.SUCCESS, await(viewModel(friends).getMainFriendFirst()).status);
        clickFirstRow(friends);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        assertEquals(friend.nickname, ((TextView) edit.findViewById(R.id.user_name_tv)).getText().toString());
        edit.findViewById(R.id.commit_ll).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(edit).getMainAddMemberUpdate()).status);
        assertTrue(edit.isFinishing());

        infoController.pause().resume();
        waitUntil(() -> "张大山".contentEquals(((TextView) info.findViewById(R.id.name_tv)).getText()));
        vm.mainMemberInfo(map("fid", familyId, "id", member("张大山").getMemberId()));
        SurnameMemberInfo held = await(vm.getMainMemberInfo()).data;
        // userid is an Integer while the login id is a String. Converting the id makes them
        // comparable and confirms the server bound the picked friend.
        assertEquals(Integer.valueOf(friend.id), held.userid);
        assertEquals(friend.nickname, held.userid_name);

        info.findViewById(R.id.btn_right).performClick();
        tapSheet(info, R.id.select_profile);
        SurnameMemberInfoJianjieActivity profile = next(info, SurnameMemberInfoJianjieActivity.class);
        profile.findViewById(R.id.tv_right).performClick();
        // An empty profile is refused with a toast before any request goes out.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.jaizu_jianjie)).setText("一生务农，勤俭持家。");
        profile.findViewById(R.id.tv_right).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(profile).getMainMemberUpdateProfile()).status);
        assertTrue(profile.isFinishing());
        infoController.pause().resume();
        // The info screen shows the new profile text only after another pause/resume reload.
        waitUntil(() -> "一生务农，勤俭持家。".contentEquals(((TextView) info.findViewById(R.id.cntextd)).getText()));
    }

    private static void clickFirstRow(SelectMyFriendActivity friends) {
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = friends.findViewById(R.id.life_lrv);
        // In Robolectric, the RecyclerView creates no row views until it is measured and laid out.
        // A fixed 720 by 1280 size makes it bind rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without name_tv are skipped. The first one that has it is clicked, and if
            // none has it the test fails with an AssertionError.
            if (list.getChildAt(i).findViewById(R.id.name_tv) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no friend row");
    }

    /**
     * Same forced layout as clickFirstRow. It collects the name text of each bound row in display
     * order.
     */
    private static List<String> rowNames(SelectMyFriendActivity friends) {
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = friends.findViewById(R.id.life_lrv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void pickAFriendFromTheInvitedUsersWithASearch() {
        // Of the three new users, only the two created with the test user's id or mobile as the
        // second argument are counted. That is why the count is "2" and two rows appear.
        SurnameUserInfo first = logIn("123456", me.id);
        SurnameUserInfo second = logIn("123456", me.mobile);
        logIn();
        SharedPreferenceUtil.saveObject("user", me);
        SelectMyFriendActivity friends = Robolectric.buildActivity(SelectMyFriendActivity.class).setup().get();
        assertEquals(Status.SUCCESS, await(viewModel(friends).getMainFriendFirst()).status);
        assertEquals("2", await(viewModel(friends).getMainFriendCount()).data);
        assertEquals(2, rowNames(friends).size());

        ((EditText) friends.findViewById(R.id.seaych_key)).setText(second.mobile);
        friends.findViewById(R.id.search_btn).performClick();
        assertEquals(Status.SUCCESS, await(viewModel(friends).getMainFriendFirst()).status);
        List<String> names = rowNames(friends);
        assertEquals(1, names.size());
        assertTrue(names.get(0).contains(second.mobile));
        clickFirstRow(friends);
        assertTrue(friends.isFinishing());
        // Picking a row finishes the picker. The chosen friend travels back in the
        // "surnameFriendInfo" extra of the result intent.
        SurnameFriendInfo picked = (SurnameFriendInfo) shadowOf(friends).getResultIntent().getSerializableExtra("surnameFriendInfo");
        assertEquals(second.id, picked.id);
        assertFalse(first.id.equals(picked.id));
    }

    @Test
    public void deleteAMemberFromTheirInfoThenTheTreeLosesThem() {
        // The wife and the child are both attached to the user's own member.
        addMember(myMemberId, "王妻", 4, 2);
        addMember(myMemberId, "张子", 3, 1);
        ActivityController<NewFamilyTreeActivity> treeController = openTree();
        NewFamilyTreeActivity tree = treeController.get();
        card(tree, "王妻").performClick();
        addButton(tree).performClick();
        tapSheet(tree, R.id.select_invite);
        SurnameOtherUserInfoActivity info = next(tree, SurnameOtherUserInfoActivity.class);
        waitUntil(() -> "王妻".contentEquals(((TextView) info.findViewById(R.id.name_tv)).getText()));
        info.findViewById(R.id.btn_right).performClick();
        tapSheet(info, R.id.select_delete);
        assertEquals(Status.SUCCESS, await(viewModel(info).getMainMemberDel()).status);
        assertTrue(info.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        assertNull(member("王妻"));
        // Deleting the wife leaves the child on the server, with the mother id cleared to an empty
        // string rather than left pointing at her.
        assertEquals("", member("张子").getMotherId());
        treeController.pause().resume();
        waitUntil(() -> card(tree, "王妻") == null);
        assertNotNull(card(tree, "张子"));
    }

    @Test
    public void theUserCannotDeleteTheirOwnMember() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurnameOtherUserInfoActivity.class)
                .putExtra("family", member(me.nickname));
        SurnameOtherUserInfoActivity info = Robolectric.buildActivity(SurnameOtherUserInfoActivity.class, intent).setup().get();
        waitUntil(() -> me.nickname.contentEquals(((TextView) info.findViewById(R.id.name_tv)).getText()));
        info.findViewById(R.id.btn_right).performClick();
        tapSheet(info, R.id.select_delete);
        // Deleting one's own member fails with this message, both in the LiveData result and in
        // the toast. The screen stays open and the member remains.
        assertEquals("不能删除自己", await(viewModel(info).getMainMemberDel()).msg);
        assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertNotNull(member(me.nickname));
    }

    @Test
    public void localTableFindsParentsSpouseSiblingsAndChildren() {
        FamilyDBHelper db = new FamilyDBHelper(RuntimeEnvironment.getApplication());
        // Clearing the table first means it holds only the eight rows saved below.
        db.deleteAll();
        // Empty strings mean "no link". Only members 1 and 6 carry a spouse id, yet the assertions
        // find spouses from either side. Member 5 shares only the mother with member 3, and member
        // 8 has no parents at all.
        db.save(Arrays.asList(bean("1", "父", "", "", "2", 1), bean("2", "母", "", "", "", 1),
                bean("3", "我", "1", "2", "", 2), bean("4", "兄", "1", "2", "", 1), bean("5", "妹", "", "2", "", 3),
                bean("6", "妻", "", "", "3", 1), bean("7", "子", "3", "6", "", 1), bean("8", "外人", "", "", "", 1)));
        FamilyBean self = db.findFamilyById("3");
        assertEquals("父", db.findFamilyById(self.getFatherId()).getMemberName());
        assertEquals("妻", db.findSpouse(self).getMemberName());
        assertEquals("父", db.findSpouse(db.findFamilyById("2")).getMemberName());
        // Sibling lookup includes half-siblings through a single shared parent, such as 妹, and
        // leaves out the member asked about.
        assertEquals(Arrays.asList("兄", "妹"), names(db.findSiblings(self)));
        assertEquals(Arrays.asList("子"), names(db.findChildren(self)));
        // 2's children come back ordered by ranking, not id. Rankings 1, 2 and 3 belong to ids 4,
        // 3 and 5, giving 兄, 我, 妹.
        assertEquals(Arrays.asList("兄", "我", "妹"), names(db.findChildren(db.findFamilyById("2"))));
        // A member with empty parent ids gets no siblings, so empty values do not match one
        // another.
        assertTrue(db.findSiblings(db.findFamilyById("8")).isEmpty());
        assertNull(db.findFamilyById("99"));
        db.closeDB();
    }

    /**
     * Builds a local row directly, with no server call. Father, mother and spouse are member ids,
     * or an empty string for none.
     */
    private static FamilyBean bean(String id, String name, String father, String mother, String spouse, int ranking) {
        FamilyBean bean = new FamilyBean();
        bean.setMemberId(id);
        bean.setMemberName(name);
        bean.setFatherId(father);
        bean.setMotherId(mother);
        bean.setSpouseId(spouse);
        bean.setRanking(ranking);
        return bean;
    }

    /**
     * Keeps the list order, so the equality checks above also check the order the table returns.
     */
    private static List<String> names(List<FamilyBean> list) {
        List<String> names = new java.util.ArrayList<>();
        for (FamilyBean bean : list) {
            names.add(bean.getMemberName());
        }
        return names;
    }
}
