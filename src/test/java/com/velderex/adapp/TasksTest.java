/*
 * Runs the task flows through the app's screens against the test API: the task tab and category
 * lists with paging and sorting, taking a task, publishing and editing one, handing in proof, form
 * validation, and the server's refusals. Screens are built from the intents the previous screen
 * started, checked by open, or from hand-made intents carrying an "id" extra. Each wait polls
 * until an asynchronous response has changed a view. Image picks go through the app's
 * select-picture dialog, and an album result with a temp PNG is fed back to it. The view model
 * field makes direct calls that set up tasks or read back the server's state.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.surname.SurnameMineTaskDetails;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity2;
import com.velderex.adapp.ui.surname_activity.SurnameRenWuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameRenWuDetailsActivity2;
import com.velderex.adapp.ui.surname_activity.SurnameRenWuListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameTaskFabuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameTaskFabuActivity2;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** The task screens against the API stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TasksTest extends ApiTest {
    /**
     * Used only for direct calls; each screen works with its own view model instance.
     */
    private final SurnameViewModel viewModel = new SurnameViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void taskTabShowsCategoriesAndTasksAndAListPagesAndSorts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_renwu).performClick();
        RecyclerView cats = main.findViewById(R.id.recyclerView);
        // The categories load asynchronously, so the test waits for the adapter and for a known
        // category.
        waitUntil(() -> cats.getAdapter() != null && texts(cats).contains("视频点赞"));
        ViewGroup tasks = main.findViewById(R.id.context_ll);
        // The task tab lays out 10 task rows in context_ll.
        assertEquals(10, tasks.getChildCount());
        assertTrue(texts(tasks).contains("点赞祭祖视频|1 LNC|领取"));

        click(cats, "签到打卡");
        // The category click starts SurnameRenWuListActivity; open asserts that and builds it from
        // that intent.
        SurnameRenWuListActivity list = open(SurnameRenWuListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView lrv = list.findViewById(R.id.life_lrv);
        // The first page holds 10 rows, and loadMore adds the remaining 2.
        waitUntil(() -> rows(lrv) == 10);
        assertTrue(texts(lrv).startsWith("乡贤访谈打卡"));
        ((LRecyclerView) lrv).loadMore();
        waitUntil(() -> rows(lrv) == 12);

        // Sorting reloads from the first page: 10 rows, in the new order.
        list.findViewById(R.id.shop_menu_ll03).performClick();
        waitUntil(() -> texts(lrv).startsWith("清明祭扫打卡|20 LNC"));
        assertEquals(10, rows(lrv));
        // after a pull to refresh the next page still loads
        ((LRecyclerView) lrv).forceToRefresh();
        // Waits for the task-list LiveData of the SurnameViewModel scoped to the list screen, so
        // the refresh has answered before the next page is asked for. The following loadMore
        // reaches 12 again, which shows that paging restarted after the refresh.
        await(androidx.lifecycle.ViewModelProviders.of(list).get(SurnameViewModel.class).getMainTaskList());
        ((LRecyclerView) lrv).loadMore();
        waitUntil(() -> rows(lrv) == 12);
    }

    @Test
    public void takeATaskThenItShowsAmongMyTasks() {
        logIn();
        // The screen takes the task id from the "id" extra.
        SurnameRenWuDetailsActivity details = open(SurnameRenWuDetailsActivity.class, taskIntent(SurnameRenWuDetailsActivity.class, "4"));
        TextView button = details.findViewById(R.id.recive);
        waitUntil(() -> "领取".contentEquals(button.getText()));
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("宗亲会签到|12 LNC"));
        button.performClick();
        // After taking the task, the button text changes, the toast confirms it, and the count
        // reads 1 of 100.
        waitUntil(() -> "已领取".contentEquals(button.getText()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(details.findViewById(R.id.count_tv)).contains("1/100"));

        SurnameMineRenWuListActivity mine = open(SurnameMineRenWuListActivity.class, new Intent());
        RecyclerView lrv = mine.findViewById(R.id.life_lrv);
        // The taken task is the only row among this user's tasks, shown with its taken state.
        waitUntil(() -> rows(lrv) == 1);
        assertEquals("宗亲会签到|12 LNC|已领取", texts(lrv));
    }

    @Test
    public void publishATaskThenItShowsAmongMyPublishedTasksAndInTheList() throws IOException {
        logIn();
        SurnameTaskFabuActivity form = open(SurnameTaskFabuActivity.class, new Intent());
        // Picker index 2 is this category, whose list is the one opened later with id "3".
        chooseCategory(form, 2, "文章转发");
        type(form, R.id.task_title_ct, "转发清明祭文");
        type(form, R.id.task_num_ct, "30");
        type(form, R.id.task_price_ct, "3");
        type(form, R.id.task_desc_ct, "转发到朋友圈");
        type(form, R.id.task_yaoqiu_ct, "保留两小时");
        android.widget.ImageView thumb = form.findViewById(R.id.fabu_images_iv);
        Object addImage = thumb.getDrawable();
        // Tapping the thumbnail opens the select-picture dialog that pickImage answers.
        thumb.performClick();
        pickImage(form, "thumb");
        // the thumbnail shows (Glide replaces the add image) before the next pick
        waitUntil(() -> thumb.getDrawable() != addImage);
        ViewGroup examples = form.findViewById(R.id.warp_ll_add);
        examples.getChildAt(0).findViewById(R.id.images).performClick();
        pickImage(form, "example");
        // An example image is picked into the first slot. The slot count then grows from 1 to 2,
        // which leaves a new add slot after the picked image.
        waitUntil(() -> examples.getChildCount() == 2);
        form.findViewById(R.id.recive).performClick();
        waitUntil(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        SurnameMineRenWuListActivity2 published = open(SurnameMineRenWuListActivity2.class, new Intent());
        RecyclerView mine = published.findViewById(R.id.life_lrv);
        waitUntil(() -> rows(mine) == 1);
        // A newly published task shows as pending review among the user's published tasks.
        assertEquals("转发清明祭文|3 LNC|待审核|查看", texts(mine));

        SurnameRenWuListActivity list = open(SurnameRenWuListActivity.class, new Intent().putExtra("id", "3"));
        RecyclerView lrv = list.findViewById(R.id.life_lrv);
        // The new task appears first in its category's list, ahead of that category's 2 other
        // tasks.
        waitUntil(() -> rows(lrv) == 3);
        assertTrue(texts(lrv).startsWith("转发清明祭文|3 LNC|领取"));
        SurnameTask task = await(myPublished()).data.get(0);
        assertTrue(task.thumbnail_image.endsWith("thumb.png") && task.example_images.endsWith("example.png"));
        // Uploads are kept under the last path segment of the returned URL. Their bytes match the
        // text that pickImage wrote, "image " plus the name.
        assertEquals("image thumb", new String(api.uploads.get(task.thumbnail_image.substring(task.thumbnail_image.lastIndexOf('/') + 1))));
    }

    @Test
    public void publishedTaskDetailsAndEditingIt() throws IOException {
        logIn();
        // Published directly with two example images, so the details screen has two images to
        // show.
        viewModel.mainPushTask(map("cat_id", "4", "name", "点赞家训视频", "thumbnail_image", "t.png",
                "example_images", "e1.png,e2.png", "description", "点赞", "content", "截图", "reward", "2", "quantity", "5"));
        await(viewModel.getMainPushTask());

        SurnameMineRenWuListActivity2 published = open(SurnameMineRenWuListActivity2.class, new Intent());
        RecyclerView mine = published.findViewById(R.id.life_lrv);
        waitUntil(() -> rows(mine) == 1);
        click(mine, "点赞家训视频");
        SurnameRenWuDetailsActivity2 details = open(SurnameRenWuDetailsActivity2.class, shadowOf(published).getNextStartedActivity());
        TextView status = details.findViewById(R.id.status_tv);
        waitUntil(() -> status.getText().length() > 0);
        assertEquals("审核状态：待审核", status.getText().toString());
        // Both stored example images are shown.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.warp_ll)).getChildCount());

        details.findViewById(R.id.recive).performClick();
        SurnameTaskFabuActivity2 edit = open(SurnameTaskFabuActivity2.class, shadowOf(details).getNextStartedActivity());
        EditText title = edit.findViewById(R.id.task_title_ct);
        assertEquals("点赞家训视频", title.getText().toString());
        title.setText("点赞家训短片");
        type(edit, R.id.task_num_ct, "8");
        // the first stored example is replaced in place, and the add slot after them takes a third
        ViewGroup examples = edit.findViewById(R.id.warp_ll_add);
        // 3 slots: the 2 stored images, then an add slot.
        assertEquals(3, examples.getChildCount());
        for (String[] pick : new String[][]{{"0", "first"}, {"2", "third"}}) {
            examples.getChildAt(Integer.parseInt(pick[0])).findViewById(R.id.images).performClick();
            pickImage(edit, pick[1]);
            // Each pick uploads asynchronously. Waiting until the edit screen's upload result ends
            // with the picked name keeps the second pick from starting before the first has
            // finished.
            waitUntil(() -> {
                Resource<String> upload = viewModel(edit).getUploadImage().getValue();
                return upload != null && upload.data != null && upload.data.endsWith(pick[1] + ".png");
            });
        }
        edit.findViewById(R.id.recive).performClick();
        waitUntil(edit::isFinishing);

        SurnameTask task = await(myPublished()).data.get(0);
        assertEquals("点赞家训短片", task.name);
        assertEquals("8", task.quantity);
        String[] images = task.example_images.split(",");
        assertEquals(3, images.length);
        // The first slot was replaced in place, the second keeps its stored name, and the third
        // was appended.
        assertTrue(images[0].endsWith("first.png") && images[1].equals("e2.png") && images[2].endsWith("third.png"));
    }

    @Test
    public void handInProofForATakenTask() throws IOException {
        logIn();
        // Takes task 13 directly, so the test starts from a task the user already holds.
        viewModel.mainTaskReceive(map("id", "13"));
        await(viewModel.getMainTaskReceive());
        SurnameMineRenWuListActivity mine = open(SurnameMineRenWuListActivity.class, new Intent());
        RecyclerView lrv = mine.findViewById(R.id.life_lrv);
        waitUntil(() -> rows(lrv) == 1);
        click(lrv, "邀请宗亲注册");
        Intent opened = shadowOf(mine).getNextStartedActivity();
        SurnameMineRenWuDetailsActivity details = open(SurnameMineRenWuDetailsActivity.class, opened);
        ViewGroup proof = details.findViewById(R.id.warp_ll_add);
        // Before any proof, the screen shows only the add slot.
        waitUntil(() -> proof.getChildCount() == 1);
        proof.getChildAt(0).findViewById(R.id.images).performClick();
        pickImage(details, "proof");
        // One picked image plus a new add slot gives 2 children.
        waitUntil(() -> proof.getChildCount() == 2);
        details.findViewById(R.id.recive).performClick();
        waitUntil(details::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        viewModel.mainTaskMineDetails(map("id", opened.getStringExtra("id")));
        SurnameMineTaskDetails held = await(viewModel.getMainTaskMineDetails()).data;
        // After hand-in the server records receive_status 1 and the uploaded proof image.
        assertEquals(1, held.receive_status);
        assertTrue(held.receive_images.endsWith("proof.png"));
        // reopened, the proof is shown with its state and no new slot
        SurnameMineRenWuDetailsActivity again = open(SurnameMineRenWuDetailsActivity.class, opened);
        waitUntil(() -> "审核中".contentEquals(((TextView) again.findViewById(R.id.recive)).getText()));
        // Only the proof is shown; no add slot is offered while the task is under review.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.warp_ll_add)).getChildCount());
    }

    @Test
    public void emptyFieldsShowTheAppsMessagesInOrder() {
        logIn();
        SurnameTaskFabuActivity form = open(SurnameTaskFabuActivity.class, new Intent());
        View publish = form.findViewById(R.id.recive);
        // Validation runs field by field: the category first, then the title. With all five text
        // fields filled with "0", the thumbnail is reported next.
        publish.performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        chooseCategory(form, 0, "签到打卡");
        publish.performClick();
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.task_title_ct, R.id.task_num_ct, R.id.task_price_ct, R.id.task_desc_ct, R.id.task_yaoqiu_ct}) {
            type(form, id, "0");
        }
        publish.performClick();
        assertEquals("请上传缩略图", ShadowToast.getTextOfLatestToast());

        // An unknown id makes the details screen toast that the task does not exist. Submitting
        // there without an image gives the upload prompt.
        SurnameMineRenWuDetailsActivity details = open(SurnameMineRenWuDetailsActivity.class, new Intent().putExtra("id", "nope"));
        waitUntil(() -> "任务不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        details.findViewById(R.id.recive).performClick();
        assertEquals("请上传任务图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStandInRefusesAFullTaskAndTheUsersOwnTask() {
        // task 3 has room for two takers
        for (int i = 0; i < 2; i++) {
            // Each pass logs in a different user, so the two takes come from two takers.
            logIn();
            viewModel.mainTaskReceive(map("id", "3"));
            await(viewModel.getMainTaskReceive());
        }
        logIn();
        SurnameRenWuDetailsActivity details = open(SurnameRenWuDetailsActivity.class, taskIntent(SurnameRenWuDetailsActivity.class, "3"));
        TextView button = details.findViewById(R.id.recive);
        waitUntil(() -> "领取".contentEquals(button.getText()));
        button.performClick();
        // The third taker is refused, and the button keeps its original text.
        waitUntil(() -> "任务已被领完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("领取", button.getText().toString());

        viewModel.mainPushTask(map("cat_id", "4", "name", "自己的任务", "thumbnail_image", "t.png",
                "example_images", "e.png", "reward", "1", "quantity", "0"));
        // Quantity 0 is refused, with the server's message that the counts must be above 0.
        assertEquals("任务数量和SNC数量须大于0", await(viewModel.getMainPushTask()).message);
        viewModel.mainPushTask(map("cat_id", "4", "name", "自己的任务", "thumbnail_image", "t.png",
                "example_images", "e.png", "reward", "1", "quantity", "1"));
        await(viewModel.getMainPushTask());
        // The task just published is first among the user's published tasks. Taking it is refused,
        // because a user cannot take their own task.
        viewModel.mainTaskReceive(map("id", await(myPublished()).data.get(0).id));
        assertEquals("不能领取自己发布的任务", await(viewModel.getMainTaskReceive()).message);
    }

    // ---- helpers

    private androidx.lifecycle.LiveData<Resource<List<SurnameTask>>> myPublished() {
        // Asks for page 1 with status "0". The returned LiveData gets the answer later, so callers
        // await it.
        viewModel.mainTaskMine2(map("page", 1, "status", "0"));
        return viewModel.getMainTaskMine2();
    }

    private static Intent taskIntent(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A component, when set, must name the expected screen. Intents without one, such as new
        // Intent(), pass this check and get their component from buildActivity.
        assertEquals(screen.getName(), intent.getComponent() == null ? screen.getName() : intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Chooses a category in the picker the form opens from its category row. */
    private static void chooseCategory(Activity form, int index, String name) {
        // The category row is clicked again on each poll until a showing dialog with tv_finish
        // appears, so a click made before the form could open the picker is retried.
        waitUntil(() -> {
            form.findViewById(R.id.fenlei_rl).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class)).setValue(index);
        picker.findViewById(R.id.tv_finish).performClick();
        // The form's label must now show the chosen category's name.
        assertEquals(name, ((TextView) form.findViewById(R.id.fenlei_value)).getText().toString());
    }

    /** Picks a temp PNG from the album in the select-picture dialog the screen has just opened. */
    private static void pickImage(FragmentActivity screen, String name) throws IOException {
        File file = new File(Files.createTempDirectory("pick").toFile(), name + ".png");
        // The file's bytes, "image " plus the name, are what the tests later compare against the
        // server's stored upload.
        Files.write(file.toPath(), ("image " + name).getBytes());
        // The dialog fragment is created asynchronously, and its view may appear after the
        // fragment itself, so the wait checks both.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("select_picture_dialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("select_picture_dialog").getView() != null);
        screen.getSupportFragmentManager().findFragmentByTag("select_picture_dialog").getView().findViewById(R.id.btn_album).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick intent is answered with RESULT_OK and the file's Uri as data, which hands the
        // PNG to the screen.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The rows of a list screen, header and footer rows left out. */
    private static int rows(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows containing name_tv are counted.
            if (list.getChildAt(i).findViewById(R.id.name_tv) != null) {
                count++;
            }
        }
        return count;
    }

    /** Clicks the row (or item) showing this text. */
    private static void click(View root, String text) {
        // Finds the first TextView showing this text in a depth-first search. The loop then climbs
        // to its nearest ancestor that has a click listener and clicks that, so a row's own
        // listener handles the click.
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters shown, whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search in pre-order that returns the first view of the given type, or null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
