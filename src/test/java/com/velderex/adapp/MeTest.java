/*
 * Drives the "me" area's screens under Robolectric as a logged-in user and checks what they show
 * and what they change in the user record that standInUser returns. Each test logs in and builds a
 * screen with Robolectric.buildActivity, or follows the intent a tap queued through open. It types
 * into fields, taps buttons, then waits on the screen's SurnameViewModel LiveData or on a polled
 * condition before asserting toasts and record fields. pickPhoto feeds an album choice straight
 * into the picture dialog and blocks until its upload finishes, so the ID-photo checks need no
 * camera or gallery. logIn, waitUntil, await and type are inherited.
 */
package com.velderex.adapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.model.Resource;
import com.velderex.adapp.ui.activity.MyAccountActivity;
import com.velderex.adapp.ui.activity.UpdateNameActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.surname_activity.SurnameAboutActivity;
import com.velderex.adapp.ui.surname_activity.SurnameDownLoadActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameRenZhengAliPayActivity;
import com.velderex.adapp.ui.surname_activity.SurnameServiceActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMing3Activity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMingActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/** The me tab's screens against the API stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeTest extends ApiTest {
    @Test
    public void myAccountShowsTheUserAndTheNicknameIsChanged() {
        // The record is edited before the account screen opens, so the nickname it loads is the
        // one set here. That nickname is built from the user's id, which makes the wait below a
        // check that the screen really fetched it.
        Map<String, Object> user = standInUser(logIn());
        user.put("nickname", "宗亲" + user.get("id"));
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        MyAccountActivity account = controller.get();
        TextView nickname = account.findViewById(R.id.tv_account_nickname);
        // The nickname arrives asynchronously, so the test polls the view instead of reading it
        // right after setup.
        waitUntil(() -> nickname.getText().toString().equals("宗亲" + user.get("id")));
        assertEquals(user.get("mobile"), ((TextView) account.findViewById(R.id.tv_account_mobile)).getText().toString());

        // Tapping the nickname row only queues an intent; open checks that it targets the rename
        // screen and builds that screen with it.
        account.findViewById(R.id.account_nickname_ll).performClick();
        UpdateNameActivity update = open(UpdateNameActivity.class, shadowOf(account).getNextStartedActivity());
        // Whitespace alone counts as empty: the save tap yields the empty-nickname toast and the
        // record keeps its old nickname.
        type(update, R.id.cet_update_name, "   ");
        update.findViewById(R.id.tv_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed before saving, so the padded name is stored without them,
        // as the record check below shows.
        type(update, R.id.cet_update_name, " 李守业 ");
        update.findViewById(R.id.tv_right).performClick();
        // The rename screen closes itself once the name is accepted; waiting for isFinishing makes
        // sure the toast and the record are read after the reply.
        waitUntil(update::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李守业", user.get("nickname"));
        // Pausing and resuming the still-open account screen makes it load the user again, which
        // is how the new nickname reaches it.
        controller.pause().resume();
        waitUntil(() -> nickname.getText().toString().equals("李守业"));
    }

    @Test
    public void realNameCheckWithIdPhotosGoesToReviewAndIsNotSentTwice() throws IOException {
        Map<String, Object> user = standInUser(logIn());
        SurnameShiMingActivity check = Robolectric.buildActivity(SurnameShiMingActivity.class).setup().get();
        // With no photos chosen, the commit tap stops at the upload prompt before any text field
        // is checked.
        check.findViewById(R.id.commit_tv).performClick();
        assertEquals("请上传身份证图片", ShadowToast.getTextOfLatestToast());
        // All three photo slots are filled and each upload is awaited, so only the text fields can
        // block the next tap.
        for (int id : new int[]{R.id.image_z, R.id.image_f, R.id.image_c}) {
            pickPhoto(check, id);
        }
        type(check, R.id.true_name, "李守业");
        check.findViewById(R.id.commit_tv).performClick();
        // A name without an ID number is refused with the fill-in prompt.
        assertEquals("请填写身份证信息", ShadowToast.getTextOfLatestToast());

        type(check, R.id.card_no, "110101199001011234");
        check.findViewById(R.id.commit_tv).performClick();
        waitUntil(check::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submission leaves the record under review: authentication_status becomes 2
        // and the name is stored under turename.
        assertEquals(2, ((Number) user.get("authentication_status")).intValue());
        assertEquals("李守业", user.get("turename"));
        // The stored photo URL, with everything up to "/uploads/" cut off, must be a key of
        // api.uploads, proving the file itself was uploaded and not only referenced.
        assertTrue(api.uploads.containsKey(String.valueOf(user.get("sfz_c")).replaceFirst(".*/uploads/", "")));

        // A fresh check screen gets the same complete input; because the record is now under
        // review the request is refused, and the screen stays open with the review toast.
        SurnameShiMingActivity again = Robolectric.buildActivity(SurnameShiMingActivity.class).setup().get();
        for (int id : new int[]{R.id.image_z, R.id.image_f, R.id.image_c}) {
            pickPhoto(again, id);
        }
        type(again, R.id.true_name, "李守业");
        type(again, R.id.card_no, "110101199001011234");
        again.findViewById(R.id.commit_tv).performClick();
        // waitUntil rather than an immediate assert, because this toast only appears after the
        // request returns.
        waitUntil(() -> "认证审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // refused by the review: the refused page offers the check again
        SurnameShiMing3Activity refused = Robolectric.buildActivity(SurnameShiMing3Activity.class).setup().get();
        // The retry button starts the real-name check screen again and closes the refused page.
        refused.findViewById(R.id.chongxin_renzheng).performClick();
        assertEquals(SurnameShiMingActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void alipayCheckReachesAlipayAndDoesNotPass() {
        Map<String, Object> user = standInUser(logIn());
        SurnameRenZhengAliPayActivity alipay = Robolectric.buildActivity(SurnameRenZhengAliPayActivity.class).setup().get();
        // Fields are checked in order, name first and then ID number, and each empty one gives its
        // own toast before any request is made.
        alipay.findViewById(R.id.commit_tv).performClick();
        assertEquals("请输入真是姓名", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.titles_et, "李守业");
        alipay.findViewById(R.id.commit_tv).performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());

        type(alipay, R.id.context_et, "110101199001011234");
        alipay.findViewById(R.id.commit_tv).performClick();
        // Awaiting the auth order lets the test read the order string the app passes on; it must
        // carry the user's id as target_id.
        Resource<com.velderex.adapp.model.AliPayResult> order = await(ViewModelProviders.of(alipay).get(SurnameViewModel.class).getAlipayAuth());
        assertTrue(order.data.alipay_str.contains("target_id=" + user.get("id")));
        // the Alipay stand-in answers "6001": the check does not pass
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancelled result the status stays 0, so the user was not certified.
        assertEquals(0, ((Number) user.get("authentication_status")).intValue());
    }

    @Test
    public void downloadsServicesAndAboutShowWhatTheStandInGives() {
        logIn();
        SurnameDownLoadActivity download = Robolectric.buildActivity(SurnameDownLoadActivity.class).setup().get();
        // The download screen's view model yields the image URL under the api base URL; the screen
        // then loads it into the ImageView, which the wait below checks.
        assertEquals(api.baseUrl() + "uploads/download.png",
                await(ViewModelProviders.of(download).get(SurnameViewModel.class).getMainDownLoad()).data);
        ImageView qr = download.findViewById(R.id.images);
        waitUntil(() -> qr.getDrawable() != null);

        SurnameServiceActivity services = Robolectric.buildActivity(SurnameServiceActivity.class).setup().get();
        ViewGroup rows = services.findViewById(R.id.context_ll);
        // The services list fills asynchronously; exactly two rows are expected, and each is
        // compared through the texts helper.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("客服小宗|zupu_kefu01", texts(rows.getChildAt(0)));
        // Tapping a row opens a dialog showing that row's contact details.
        rows.getChildAt(1).performClick();
        assertEquals("客服小谱|zupu_kefu02", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        SurnameAboutActivity about = Robolectric.buildActivity(SurnameAboutActivity.class).setup().get();
        TextView text = about.findViewById(R.id.cntextd);
        waitUntil(() -> text.getText().toString().startsWith("族谱宗亲是一个为宗亲家族服务的平台"));

        // On the wallet screen the save button is checked only for its toast.
        SurnameQianbaoActivity address = Robolectric.buildActivity(SurnameQianbaoActivity.class).setup().get();
        address.findViewById(R.id.save_tv).performClick();
        assertEquals("开发中", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a photo slot and picks a temp PNG from the album; waits for its upload. */
    private static void pickPhoto(FragmentActivity screen, int slot) throws IOException {
        // The three bytes are just content; what matters is that the URI points at a real,
        // readable file for the upload.
        File photo = File.createTempFile("idcard", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        screen.findViewById(slot).performClick();
        // Idling lets the tap's dialog fragment commit so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        SelectPictureBottomDialog dialog = (SelectPictureBottomDialog) screen.getSupportFragmentManager().findFragmentByTag("select_picture_dialog");
        assertNotNull(dialog);
        // The album result goes straight to the dialog, skipping the system picker, with request
        // code 6001, RESULT_OK and the file's URI as if the album had returned it.
        dialog.onActivityResult(6001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Blocks until the upload LiveData answers, so the next slot or the commit sees the
        // uploaded photo.
        await(ViewModelProviders.of(screen).get(SurnameViewModel.class).getUploadImage());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with a clear mismatch if the tap started some other screen, instead of building
        // the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the queued intent hands the screen its extras, as a real start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

}
