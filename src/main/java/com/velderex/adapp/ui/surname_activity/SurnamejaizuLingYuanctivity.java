/*
 * Shows a memorial page for one cemetery entry and lets the user arrange offering images on it,
 * leave messages, change the background track and share the page. The launching intent supplies a
 * SurnameCemetery and an "fid" string; these two values are sent with every SurnameViewModel
 * request. onCreate starts a default track, finds the views and registers LiveData observers, and
 * onResume asks for the page data. Each successful load refills the header, the 45 draggable
 * offering slots, the gift row, the message flipper, the marquee and the tribute row. Dragging a
 * slot and lifting the finger sends its new left/top to the server through heroPosition.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.ShareBottomDialog;
import com.velderex.adapp.customizedialog.SurnameMusicDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameDieDataInfo;
import com.velderex.adapp.model.surname.SurnameDieInfo;
import com.velderex.adapp.model.surname.SurnameMessageLiuYan;
import com.velderex.adapp.model.surname.SurnameOblation;
import com.velderex.adapp.model.surname.SurnameOblationGist;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.view.MyLinearLayout;
import com.velderex.adapp.ui.view.MyLinearLayoutleft;
import com.velderex.adapp.ui.view.marqueue.MarqueeTextView;
import com.velderex.adapp.ui.view.marqueue.MarqueeTextViewClickListener;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.utils.WidgetController;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener for the header buttons and its own SurnameMusicDialog
 * callback. It keeps one shared MediaPlayer in player and the two most recent server objects in
 * surnameDieInfo and surnameDieDataInfo. Request results arrive through the observers set up in
 * oninitViewModel. Every observer callback runs on the main thread under the activity lifecycle,
 * so the fields are only touched from the UI thread.
 */
public class SurnamejaizuLingYuanctivity extends BaseActivity implements View.OnClickListener, SurnameMusicDialog.OnDialogClickListener {

    /**
     * Read from shared preferences under the key "jiazu_conf" in onCreate; no other shown method
     * reads it.
     */
    private JiazuHome jiazuHome;
    /**
     * Serializable extra "surnameCemetery" from the launching intent, so it is null when the
     * caller omits it. Its id goes into the requests: as "id" for the page load, and as "mid" for
     * music and message requests. When it is null that key is simply left out of the map. It also
     * pre-fills the header and is forwarded to SurnamePayLiPinActivity.
     */
    private SurnameCemetery surnameCemetery;
    /**
     * Stays null until the first successful page load calls setDataView. While it is null,
     * showShare does nothing and a finished drag shows a toast instead of saving the position.
     */
    private SurnameDieInfo surnameDieInfo;
    /**
     * Last SurnameDieDataInfo passed to setDataViewImages. The drag handler reads the new_gp_N
     * entries from it to find the ob_id of the slot that was moved, so it must be the same
     * response that decided which slots are visible.
     */
    private SurnameDieDataInfo surnameDieDataInfo;
    private RelativeLayout zhutai_ll;
    /**
     * Holds its own resources, which onDestroy frees through releaseResources.
     */
    private MarqueeTextView marqueeTv;
    /**
     * Message input; read and trimmed when send_tv is tapped, and cleared only after the server
     * accepts the message.
     */
    private ClearWriteEditText liuyan_ct;
    private ImageView image_iv;
    private LinearLayout lipin_ll;
    private LinearLayout xiaoxi_messages_ll;
    private LinearLayout gongpin_ll;
    private ImageView m_bg;
    private ImageView mb_bg;
    private ImageView mb_h_bg;
    private ScrollView scroll_v;
    private ImageView gp_001;
    private ImageView gp_002;
    private ImageView gp_0022;
    private ImageView gp_003;
    private ImageView gp_004;
    private ImageView gp_007;
    /**
     * Started again after every message list rebuild in setDataViewText.
     */
    private ViewFlipper vf_flipper;
    /**
     * Right edge in pixels that a dragged view may not pass; it is the full display width read
     * once in onCreate.
     */
    private int screenWidth;
    /**
     * Bottom edge in pixels that a dragged view may not pass. Read once in onCreate, so a rotation
     * or window resize does not update it.
     */
    private int screenHeight;
    private MyLinearLayoutleft other_left_ll;
    private MyLinearLayout other_right_ll;
    /**
     * Value of the "fid" extra, sent as "fid" in every request and forwarded to
     * SurnamePayLiPinActivity. The "" default is replaced in onCreate by getStringExtra, which
     * returns null when the extra is absent.
     */
    private String id = "";
    private int lp_position = 0;
    private TextView name_tv;
    private TextView date_tv;
    /**
     * The one playing MediaPlayer. setMusic replaces the object, so every use must go through
     * this field rather than a saved reference.
     */
    private MediaPlayer player;
    /**
     * Track number the current player was made for; onCreate's default player plays track 1.
     */
    private Integer musicPlaying = 1;
    /**
     * True while the user has paused playback with shengyin_iv.
     */
    private boolean musicPaused = false;
    private ImageView shengyin_iv;
    private SurnameViewModel surnameViewModel;
    /**
     * Track number last picked in SurnameMusicDialog. It is applied with setMusic only after the
     * server confirms the music request, so a failed request leaves the current track playing.
     */
    private int music = 0;
    /**
     * First row of nine movable slots, filled from new_gp_0 to new_gp_8. Across all five rows,
     * view new_gp_00k in row N (row 1 has no suffix) takes data index 9*(N-1)+(k-1). For example,
     * new_gp_004_v3 is 9*2+3 = index 21.
     */
    private ImageView new_gp_001;
    private ImageView new_gp_002;
    private ImageView new_gp_003;
    private ImageView new_gp_004;
    private ImageView new_gp_005;
    private ImageView new_gp_006;
    private ImageView new_gp_007;
    private ImageView new_gp_008;
    private ImageView new_gp_009;
    /**
     * Second row, filled from new_gp_9 to new_gp_17 (new_gp_001_v2 is 9*1+0 = 9).
     */
    private ImageView new_gp_001_v2;
    private ImageView new_gp_002_v2;
    private ImageView new_gp_003_v2;
    private ImageView new_gp_004_v2;
    private ImageView new_gp_005_v2;
    private ImageView new_gp_006_v2;
    private ImageView new_gp_007_v2;
    private ImageView new_gp_008_v2;
    private ImageView new_gp_009_v2;
    /**
     * Third row, filled from new_gp_18 to new_gp_26.
     */
    private ImageView new_gp_001_v3;
    private ImageView new_gp_002_v3;
    private ImageView new_gp_003_v3;
    private ImageView new_gp_004_v3;
    private ImageView new_gp_005_v3;
    private ImageView new_gp_006_v3;
    private ImageView new_gp_007_v3;
    private ImageView new_gp_008_v3;
    private ImageView new_gp_009_v3;
    /**
     * Fourth row, filled from new_gp_27 to new_gp_35.
     */
    private ImageView new_gp_001_v4;
    private ImageView new_gp_002_v4;
    private ImageView new_gp_003_v4;
    private ImageView new_gp_004_v4;
    private ImageView new_gp_005_v4;
    private ImageView new_gp_006_v4;
    private ImageView new_gp_007_v4;
    private ImageView new_gp_008_v4;
    private ImageView new_gp_009_v4;
    /**
     * Fifth row, filled from new_gp_36 to new_gp_44. new_gp_009_v5 is the last slot, 9*4+8 = 44.
     */
    private ImageView new_gp_001_v5;
    private ImageView new_gp_002_v5;
    private ImageView new_gp_003_v5;
    private ImageView new_gp_004_v5;
    private ImageView new_gp_005_v5;
    private ImageView new_gp_006_v5;
    private ImageView new_gp_007_v5;
    private ImageView new_gp_008_v5;
    private ImageView new_gp_009_v5;

    /**
     * The order of calls matters. Screen size is read first so the drag limits exist, and the
     * extras are read before initView because it uses surnameCemetery. The observers are
     * registered before onResume sends the first page request, so no result is missed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_lingyuan);
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels;
        // The drag limit is 50 pixels above the raw display height. For a 1920-pixel-high display
        // a dragged view's bottom edge stops at 1870.
        screenHeight = metric.heightPixels - 50;
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        surnameCemetery = (SurnameCemetery) getIntent().getSerializableExtra("surnameCemetery");
        id = getIntent().getStringExtra("fid");
        // The default track starts playing before any server data arrives. The first successful
        // load then calls setMusic, which may swap it for the track the server stored.
        player = MediaPlayer.create(this, R.raw.ganendexin_1);
        player.start();

        // After the first track finishes, it is restarted and set to loop, so from then on it
        // repeats without reaching this callback again. Only this first player gets the listener;
        // players created in setMusic do not have it attached.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.start();
                player.setLooping(true);
            }
        });


        // initView must run before the observers can deliver data, because every setDataView*
        // method writes into the views it finds.
        initView();
        oninitViewModel();

    }

    /**
     * Override of the BaseActivity hook; this screen always answers true.
     */
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The page is reloaded on every resume, not only the first. Returning from
     * SurnamePayLiPinActivity therefore refreshes the gifts, messages and slot positions, and any
     * change to them made elsewhere shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mainFamilyCemeteryInfo();
    }

    /**
     * The marquee is released and playback stopped here. The player check guards against a null
     * field, although onCreate always assigns one before this can run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueeTv.releaseResources();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * A null value or the track already loaded changes nothing. Otherwise the current player is
     * paused and stopped if it is playing, and for 1 or 2 it is released and a new one created,
     * which starts unless the user paused playback. Any other number leaves the old, stopped
     * player in the field, so the page goes silent. The shengyin_iv icon is not updated here.
     */
    private void setMusic(Integer track) {
        if (track != null && !track.equals(musicPlaying)) {
            if (player.isPlaying()) {
                player.pause();
                player.stop();
            }
            // The track number comes either from SurnameDieInfo.music or from the dialog choice in
            // the music field, which is autoboxed to Integer on the way in.
            switch (track) {
                case 1:
                    player.release();
                    player = MediaPlayer.create(this, R.raw.ganendexin_1);
                    if (!musicPaused) {
                        player.start();
                    }
                    break;
                case 2:
                    player.release();
                    player = MediaPlayer.create(this, R.raw.jiubiederen_2);
                    if (!musicPaused) {
                        player.start();
                    }
                    break;
            }
            musicPlaying = track;
        }


    }

    /**
     * Finds every view once and wires the header buttons to onClick. Before any network result
     * arrives, the header is filled from the intent's SurnameCemetery. Every movable image, the
     * older gp_* ones and the 45 new_gp_* slots, is given the one shared drag listener.
     */
    private void initView() {
        zhutai_ll = findViewById(R.id.zhutai_ll);
        marqueeTv = findViewById(R.id.marqueeTv);
        gongpin_ll = findViewById(R.id.gongpin_ll);
        m_bg = findViewById(R.id.m_bg);
        mb_bg = findViewById(R.id.mb_bg);
        mb_h_bg = findViewById(R.id.mb_h_bg);
        liuyan_ct = findViewById(R.id.liuyan_ct);

        image_iv = findViewById(R.id.image_iv);
        scroll_v = findViewById(R.id.scroll_v);
        shengyin_iv = findViewById(R.id.shengyin_iv);
        lipin_ll = findViewById(R.id.lipin_ll);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.yinyue_huan).setOnClickListener(this);
        findViewById(R.id.send_tv).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);
        name_tv = findViewById(R.id.name_tv);
        date_tv = findViewById(R.id.date_tv);
        vf_flipper = findViewById(R.id.vf_flipper);
        xiaoxi_messages_ll = findViewById(R.id.xiaoxi_messages_ll);

        // This preview is overwritten by setDataView after the first load, which also replaces the
        // date text with the birthday and death fields joined by a hyphen.
        if (surnameCemetery != null) {
            name_tv.setText(surnameCemetery.name);
            date_tv.setText(surnameCemetery.die_time_text);
            Glide.with(this).load(surnameCemetery.avatar).into(image_iv);
        }

        shengyin_iv.setOnClickListener(this);

        // The gp_* images are draggable too. However, the ACTION_UP switch has no case for their
        // ids, so moving them sends nothing to the server.
        gp_001 = findViewById(R.id.gp_001);
        gp_002 = findViewById(R.id.gp_002);
        gp_0022 = findViewById(R.id.gp_0022);
        gp_003 = findViewById(R.id.gp_003);
        gp_004 = findViewById(R.id.gp_004);
        other_left_ll = findViewById(R.id.other_left_ll);
        other_right_ll = findViewById(R.id.other_right_ll);
        gp_007 = findViewById(R.id.gp_007);

        gp_001.setOnTouchListener(movingEventListener);
        gp_002.setOnTouchListener(movingEventListener);
        gp_0022.setOnTouchListener(movingEventListener);
        gp_003.setOnTouchListener(movingEventListener);
        gp_004.setOnTouchListener(movingEventListener);
        gp_007.setOnTouchListener(movingEventListener);


        // new
        new_gp_001 = findViewById(R.id.new_gp_001);
        // The 45 slot views are looked up in the same row order used by setDataViewImages and the
        // drag switch. Renaming an id in the layout means changing it in all three places.
        new_gp_002 = findViewById(R.id.new_gp_002);
        new_gp_003 = findViewById(R.id.new_gp_003);
        new_gp_004 = findViewById(R.id.new_gp_004);
        new_gp_005 = findViewById(R.id.new_gp_005);
        new_gp_006 = findViewById(R.id.new_gp_006);
        new_gp_007 = findViewById(R.id.new_gp_007);
        new_gp_008 = findViewById(R.id.new_gp_008);
        new_gp_009 = findViewById(R.id.new_gp_009);


        new_gp_001_v2 = findViewById(R.id.new_gp_001_v2);
        new_gp_002_v2 = findViewById(R.id.new_gp_002_v2);
        new_gp_003_v2 = findViewById(R.id.new_gp_003_v2);
        new_gp_004_v2 = findViewById(R.id.new_gp_004_v2);
        new_gp_005_v2 = findViewById(R.id.new_gp_005_v2);
        new_gp_006_v2 = findViewById(R.id.new_gp_006_v2);
        new_gp_007_v2 = findViewById(R.id.new_gp_007_v2);
        new_gp_008_v2 = findViewById(R.id.new_gp_008_v2);
        new_gp_009_v2 = findViewById(R.id.new_gp_009_v2);


        new_gp_001_v3 = findViewById(R.id.new_gp_001_v3);
        new_gp_002_v3 = findViewById(R.id.new_gp_002_v3);
        new_gp_003_v3 = findViewById(R.id.new_gp_003_v3);
        new_gp_004_v3 = findViewById(R.id.new_gp_004_v3);
        new_gp_005_v3 = findViewById(R.id.new_gp_005_v3);
        new_gp_006_v3 = findViewById(R.id.new_gp_006_v3);
        new_gp_007_v3 = findViewById(R.id.new_gp_007_v3);
        new_gp_008_v3 = findViewById(R.id.new_gp_008_v3);
        new_gp_009_v3 = findViewById(R.id.new_gp_009_v3);

        new_gp_001_v4 = findViewById(R.id.new_gp_001_v4);
        new_gp_002_v4 = findViewById(R.id.new_gp_002_v4);
        new_gp_003_v4 = findViewById(R.id.new_gp_003_v4);
        new_gp_004_v4 = findViewById(R.id.new_gp_004_v4);
        new_gp_005_v4 = findViewById(R.id.new_gp_005_v4);
        new_gp_006_v4 = findViewById(R.id.new_gp_006_v4);
        new_gp_007_v4 = findViewById(R.id.new_gp_007_v4);
        new_gp_008_v4 = findViewById(R.id.new_gp_008_v4);
        new_gp_009_v4 = findViewById(R.id.new_gp_009_v4);

        new_gp_001_v5 = findViewById(R.id.new_gp_001_v5);
        new_gp_002_v5 = findViewById(R.id.new_gp_002_v5);
        new_gp_003_v5 = findViewById(R.id.new_gp_003_v5);
        new_gp_004_v5 = findViewById(R.id.new_gp_004_v5);
        new_gp_005_v5 = findViewById(R.id.new_gp_005_v5);
        new_gp_006_v5 = findViewById(R.id.new_gp_006_v5);
        new_gp_007_v5 = findViewById(R.id.new_gp_007_v5);
        new_gp_008_v5 = findViewById(R.id.new_gp_008_v5);
        new_gp_009_v5 = findViewById(R.id.new_gp_009_v5);


        // All slots share a single listener instance, so lastX and lastY belong to whichever view
        // was touched last. Each ACTION_DOWN resets them before any move is computed.
        new_gp_001.setOnTouchListener(movingEventListener);
        new_gp_002.setOnTouchListener(movingEventListener);
        new_gp_003.setOnTouchListener(movingEventListener);
        new_gp_004.setOnTouchListener(movingEventListener);
        new_gp_005.setOnTouchListener(movingEventListener);
        new_gp_006.setOnTouchListener(movingEventListener);
        new_gp_007.setOnTouchListener(movingEventListener);
        new_gp_008.setOnTouchListener(movingEventListener);
        new_gp_009.setOnTouchListener(movingEventListener);

        new_gp_001_v2.setOnTouchListener(movingEventListener);
        new_gp_002_v2.setOnTouchListener(movingEventListener);
        new_gp_003_v2.setOnTouchListener(movingEventListener);
        new_gp_004_v2.setOnTouchListener(movingEventListener);
        new_gp_005_v2.setOnTouchListener(movingEventListener);
        new_gp_006_v2.setOnTouchListener(movingEventListener);
        new_gp_007_v2.setOnTouchListener(movingEventListener);
        new_gp_008_v2.setOnTouchListener(movingEventListener);
        new_gp_009_v2.setOnTouchListener(movingEventListener);


        new_gp_001_v3.setOnTouchListener(movingEventListener);
        new_gp_002_v3.setOnTouchListener(movingEventListener);
        new_gp_003_v3.setOnTouchListener(movingEventListener);
        new_gp_004_v3.setOnTouchListener(movingEventListener);
        new_gp_005_v3.setOnTouchListener(movingEventListener);
        new_gp_006_v3.setOnTouchListener(movingEventListener);
        new_gp_007_v3.setOnTouchListener(movingEventListener);
        new_gp_008_v3.setOnTouchListener(movingEventListener);
        new_gp_009_v3.setOnTouchListener(movingEventListener);


        new_gp_001_v4.setOnTouchListener(movingEventListener);
        new_gp_002_v4.setOnTouchListener(movingEventListener);
        new_gp_003_v4.setOnTouchListener(movingEventListener);
        new_gp_004_v4.setOnTouchListener(movingEventListener);
        new_gp_005_v4.setOnTouchListener(movingEventListener);
        new_gp_006_v4.setOnTouchListener(movingEventListener);
        new_gp_007_v4.setOnTouchListener(movingEventListener);
        new_gp_008_v4.setOnTouchListener(movingEventListener);
        new_gp_009_v4.setOnTouchListener(movingEventListener);


        new_gp_001_v5.setOnTouchListener(movingEventListener);
        new_gp_002_v5.setOnTouchListener(movingEventListener);
        new_gp_003_v5.setOnTouchListener(movingEventListener);
        new_gp_004_v5.setOnTouchListener(movingEventListener);
        new_gp_005_v5.setOnTouchListener(movingEventListener);
        new_gp_006_v5.setOnTouchListener(movingEventListener);
        new_gp_007_v5.setOnTouchListener(movingEventListener);
        new_gp_008_v5.setOnTouchListener(movingEventListener);
        new_gp_009_v5.setOnTouchListener(movingEventListener);
    }

    /**
     * Stores the response first, then decides each of the 45 slots separately. A missing entry or
     * an empty img_url hides the slot with GONE. Otherwise the slot is shown, its image loaded
     * and, if a position was saved, moved there. Slots are hidden again on a later load when their
     * entry disappears, so the set of visible slots always follows the latest response.
     */
    private void setDataViewImages(final SurnameDieDataInfo surnameDieDataInfo) {
        if (surnameDieDataInfo != null) {
            this.surnameDieDataInfo = surnameDieDataInfo;
            // A null entry for this slot means no offering is placed there, so the view is removed
            // from layout rather than left holding an old image.
            if (surnameDieDataInfo.new_gp_0 != null) {


                // TextUtils.isEmpty treats both null and "" as empty, so an entry without an image
                // URL is also hidden.
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_0.img_url)) {
                    new_gp_001.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_0.img_url).into(new_gp_001);
                    // An X of 0 is read as "no saved position" and the layout position from XML is
                    // kept, even when Y is non-zero. For example, X=0 and Y=300 leaves the view
                    // where the XML put it, while X=120 and Y=300 moves it to the saved position.
                    if (surnameDieDataInfo.new_gp_0.X != 0) {
                        WidgetController.setLayout(new_gp_001, surnameDieDataInfo.new_gp_0.X, surnameDieDataInfo.new_gp_0.Y);
                    }
                } else {
                    new_gp_001.setVisibility(View.GONE);
                }
            } else {
                new_gp_001.setVisibility(View.GONE);
            }

            // The same visible/hidden/position rule repeats for every slot; only the data index
            // and target view change.
            if (surnameDieDataInfo.new_gp_1 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_1.img_url)) {
                    new_gp_002.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_1.img_url).into(new_gp_002);
                    if (surnameDieDataInfo.new_gp_1.X != 0) {
                        WidgetController.setLayout(new_gp_002, surnameDieDataInfo.new_gp_1.X, surnameDieDataInfo.new_gp_1.Y);
                    }
                } else {
                    new_gp_002.setVisibility(View.GONE);
                }
            } else {
                new_gp_002.setVisibility(View.GONE);
            }

            if (surnameDieDataInfo.new_gp_2 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_2.img_url)) {
                    new_gp_003.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_2.img_url).into(new_gp_003);
                    if (surnameDieDataInfo.new_gp_2.X != 0) {
                        WidgetController.setLayout(new_gp_003, surnameDieDataInfo.new_gp_2.X, surnameDieDataInfo.new_gp_2.Y);
                    }
                } else {
                    new_gp_003.setVisibility(View.GONE);
                }
            } else {
                new_gp_003.setVisibility(View.GONE);
            }

            if (surnameDieDataInfo.new_gp_3 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_3.img_url)) {
                    new_gp_004.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_3.img_url).into(new_gp_004);
                    if (surnameDieDataInfo.new_gp_3.X != 0) {
                        WidgetController.setLayout(new_gp_004, surnameDieDataInfo.new_gp_3.X, surnameDieDataInfo.new_gp_3.Y);
                    }
                } else {
                    new_gp_004.setVisibility(View.GONE);
                }
            } else {
                new_gp_004.setVisibility(View.GONE);
            }

            if (surnameDieDataInfo.new_gp_4 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_4.img_url)) {
                    new_gp_005.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_4.img_url).into(new_gp_005);
                    if (surnameDieDataInfo.new_gp_4.X != 0) {
                        WidgetController.setLayout(new_gp_005, surnameDieDataInfo.new_gp_4.X, surnameDieDataInfo.new_gp_4.Y);
                    }
                } else {
                    new_gp_005.setVisibility(View.GONE);
                }
            } else {
                new_gp_005.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_5 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_5.img_url)) {
                    new_gp_006.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_5.img_url).into(new_gp_006);
                    if (surnameDieDataInfo.new_gp_5.X != 0) {
                        WidgetController.setLayout(new_gp_006, surnameDieDataInfo.new_gp_5.X, surnameDieDataInfo.new_gp_5.Y);
                    }
                } else {
                    new_gp_006.setVisibility(View.GONE);
                }
            } else {
                new_gp_006.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_6 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_6.img_url)) {
                    new_gp_007.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_6.img_url).into(new_gp_007);
                    if (surnameDieDataInfo.new_gp_6.X != 0) {
                        WidgetController.setLayout(new_gp_007, surnameDieDataInfo.new_gp_6.X, surnameDieDataInfo.new_gp_6.Y);
                    }
                } else {
                    new_gp_007.setVisibility(View.GONE);
                }
            } else {
                new_gp_007.setVisibility(View.GONE);
            }

            if (surnameDieDataInfo.new_gp_7 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_7.img_url)) {
                    new_gp_008.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_7.img_url).into(new_gp_008);
                    if (surnameDieDataInfo.new_gp_7.X != 0) {
                        WidgetController.setLayout(new_gp_008, surnameDieDataInfo.new_gp_7.X, surnameDieDataInfo.new_gp_7.Y);
                    }
                } else {
                    new_gp_008.setVisibility(View.GONE);
                }
            } else {
                new_gp_008.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_8 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_8.img_url)) {
                    new_gp_009.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_8.img_url).into(new_gp_009);
                    if (surnameDieDataInfo.new_gp_8.X != 0) {
                        WidgetController.setLayout(new_gp_009, surnameDieDataInfo.new_gp_8.X, surnameDieDataInfo.new_gp_8.Y);
                    }
                } else {
                    new_gp_009.setVisibility(View.GONE);
                }
            } else {
                new_gp_009.setVisibility(View.GONE);
            }


            // From here the second row begins: data index 9 goes to new_gp_001_v2, which matches
            // the drag switch case that reads new_gp_9.id.
            if (surnameDieDataInfo.new_gp_9 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_9.img_url)) {
                    new_gp_001_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_9.img_url).into(new_gp_001_v2);
                    if (surnameDieDataInfo.new_gp_9.X != 0) {
                        WidgetController.setLayout(new_gp_001_v2, surnameDieDataInfo.new_gp_9.X, surnameDieDataInfo.new_gp_9.Y);
                    }
                } else {
                    new_gp_001_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_001_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_10 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_10.img_url)) {
                    new_gp_002_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_10.img_url).into(new_gp_002_v2);
                    if (surnameDieDataInfo.new_gp_10.X != 0) {
                        WidgetController.setLayout(new_gp_002_v2, surnameDieDataInfo.new_gp_10.X, surnameDieDataInfo.new_gp_10.Y);
                    }
                } else {
                    new_gp_002_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_002_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_11 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_11.img_url)) {
                    new_gp_003_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_11.img_url).into(new_gp_003_v2);
                    if (surnameDieDataInfo.new_gp_11.X != 0) {
                        WidgetController.setLayout(new_gp_003_v2, surnameDieDataInfo.new_gp_11.X, surnameDieDataInfo.new_gp_11.Y);
                    }
                } else {
                    new_gp_003_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_003_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_12 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_12.img_url)) {
                    new_gp_004_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_12.img_url).into(new_gp_004_v2);
                    if (surnameDieDataInfo.new_gp_12.X != 0) {
                        WidgetController.setLayout(new_gp_004_v2, surnameDieDataInfo.new_gp_12.X, surnameDieDataInfo.new_gp_12.Y);
                    }
                } else {
                    new_gp_004_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_004_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_13 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_13.img_url)) {
                    new_gp_005_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_13.img_url).into(new_gp_005_v2);
                    if (surnameDieDataInfo.new_gp_13.X != 0) {
                        WidgetController.setLayout(new_gp_005_v2, surnameDieDataInfo.new_gp_13.X, surnameDieDataInfo.new_gp_13.Y);
                    }
                } else {
                    new_gp_005_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_005_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_14 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_14.img_url)) {
                    new_gp_006_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_14.img_url).into(new_gp_006_v2);
                    if (surnameDieDataInfo.new_gp_14.X != 0) {
                        WidgetController.setLayout(new_gp_006_v2, surnameDieDataInfo.new_gp_14.X, surnameDieDataInfo.new_gp_14.Y);
                    }
                } else {
                    new_gp_006_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_006_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_15 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_15.img_url)) {
                    new_gp_007_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_15.img_url).into(new_gp_007_v2);
                    if (surnameDieDataInfo.new_gp_15.X != 0) {
                        WidgetController.setLayout(new_gp_007_v2, surnameDieDataInfo.new_gp_15.X, surnameDieDataInfo.new_gp_15.Y);
                    }
                } else {
                    new_gp_007_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_007_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_16 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_16.img_url)) {
                    new_gp_008_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_16.img_url).into(new_gp_008_v2);
                    if (surnameDieDataInfo.new_gp_16.X != 0) {
                        WidgetController.setLayout(new_gp_008_v2, surnameDieDataInfo.new_gp_16.X, surnameDieDataInfo.new_gp_16.Y);
                    }
                } else {
                    new_gp_008_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_008_v2.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_17 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_17.img_url)) {
                    new_gp_009_v2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_17.img_url).into(new_gp_009_v2);
                    if (surnameDieDataInfo.new_gp_17.X != 0) {
                        WidgetController.setLayout(new_gp_009_v2, surnameDieDataInfo.new_gp_17.X, surnameDieDataInfo.new_gp_17.Y);
                    }
                } else {
                    new_gp_009_v2.setVisibility(View.GONE);
                }
            } else {
                new_gp_009_v2.setVisibility(View.GONE);
            }


            // The third row begins with index 18 on new_gp_001_v3.
            if (surnameDieDataInfo.new_gp_18 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_18.img_url)) {
                    new_gp_001_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_18.img_url).into(new_gp_001_v3);
                    if (surnameDieDataInfo.new_gp_18.X != 0) {
                        WidgetController.setLayout(new_gp_001_v3, surnameDieDataInfo.new_gp_18.X, surnameDieDataInfo.new_gp_18.Y);
                    }
                } else {
                    new_gp_001_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_001_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_19 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_19.img_url)) {
                    new_gp_002_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_19.img_url).into(new_gp_002_v3);
                    if (surnameDieDataInfo.new_gp_19.X != 0) {
                        WidgetController.setLayout(new_gp_002_v3, surnameDieDataInfo.new_gp_19.X, surnameDieDataInfo.new_gp_19.Y);
                    }
                } else {
                    new_gp_002_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_002_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_20 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_20.img_url)) {
                    new_gp_003_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_20.img_url).into(new_gp_003_v3);
                    if (surnameDieDataInfo.new_gp_20.X != 0) {
                        WidgetController.setLayout(new_gp_003_v3, surnameDieDataInfo.new_gp_20.X, surnameDieDataInfo.new_gp_20.Y);
                    }
                } else {
                    new_gp_003_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_003_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_21 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_21.img_url)) {
                    new_gp_004_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_21.img_url).into(new_gp_004_v3);
                    if (surnameDieDataInfo.new_gp_21.X != 0) {
                        WidgetController.setLayout(new_gp_004_v3, surnameDieDataInfo.new_gp_21.X, surnameDieDataInfo.new_gp_21.Y);
                    }
                } else {
                    new_gp_004_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_004_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_22 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_22.img_url)) {
                    new_gp_005_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_22.img_url).into(new_gp_005_v3);
                    if (surnameDieDataInfo.new_gp_22.X != 0) {
                        WidgetController.setLayout(new_gp_005_v3, surnameDieDataInfo.new_gp_22.X, surnameDieDataInfo.new_gp_22.Y);
                    }
                } else {
                    new_gp_005_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_005_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_23 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_23.img_url)) {
                    new_gp_006_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_23.img_url).into(new_gp_006_v3);
                    if (surnameDieDataInfo.new_gp_23.X != 0) {
                        WidgetController.setLayout(new_gp_006_v3, surnameDieDataInfo.new_gp_23.X, surnameDieDataInfo.new_gp_23.Y);
                    }
                } else {
                    new_gp_006_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_006_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_24 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_24.img_url)) {
                    new_gp_007_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_24.img_url).into(new_gp_007_v3);
                    if (surnameDieDataInfo.new_gp_24.X != 0) {
                        WidgetController.setLayout(new_gp_007_v3, surnameDieDataInfo.new_gp_24.X, surnameDieDataInfo.new_gp_24.Y);
                    }
                } else {
                    new_gp_007_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_007_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_25 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_25.img_url)) {
                    new_gp_008_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_25.img_url).into(new_gp_008_v3);
                    if (surnameDieDataInfo.new_gp_25.X != 0) {
                        WidgetController.setLayout(new_gp_008_v3, surnameDieDataInfo.new_gp_25.X, surnameDieDataInfo.new_gp_25.Y);
                    }
                } else {
                    new_gp_008_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_008_v3.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_26 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_26.img_url)) {
                    new_gp_009_v3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_26.img_url).into(new_gp_009_v3);
                    if (surnameDieDataInfo.new_gp_26.X != 0) {
                        WidgetController.setLayout(new_gp_009_v3, surnameDieDataInfo.new_gp_26.X, surnameDieDataInfo.new_gp_26.Y);
                    }
                } else {
                    new_gp_009_v3.setVisibility(View.GONE);
                }
            } else {
                new_gp_009_v3.setVisibility(View.GONE);
            }


            // The fourth row begins with index 27 on new_gp_001_v4.
            if (surnameDieDataInfo.new_gp_27 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_27.img_url)) {
                    new_gp_001_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_27.img_url).into(new_gp_001_v4);
                    if (surnameDieDataInfo.new_gp_27.X != 0) {
                        WidgetController.setLayout(new_gp_001_v4, surnameDieDataInfo.new_gp_27.X, surnameDieDataInfo.new_gp_27.Y);
                    }
                } else {
                    new_gp_001_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_001_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_28 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_28.img_url)) {
                    new_gp_002_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_28.img_url).into(new_gp_002_v4);
                    if (surnameDieDataInfo.new_gp_28.X != 0) {
                        WidgetController.setLayout(new_gp_002_v4, surnameDieDataInfo.new_gp_28.X, surnameDieDataInfo.new_gp_28.Y);
                    }
                } else {
                    new_gp_002_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_002_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_29 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_29.img_url)) {
                    new_gp_003_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_29.img_url).into(new_gp_003_v4);
                    if (surnameDieDataInfo.new_gp_29.X != 0) {
                        WidgetController.setLayout(new_gp_003_v4, surnameDieDataInfo.new_gp_29.X, surnameDieDataInfo.new_gp_29.Y);
                    }
                } else {
                    new_gp_003_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_003_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_30 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_30.img_url)) {
                    new_gp_004_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_30.img_url).into(new_gp_004_v4);
                    if (surnameDieDataInfo.new_gp_30.X != 0) {
                        WidgetController.setLayout(new_gp_004_v4, surnameDieDataInfo.new_gp_30.X, surnameDieDataInfo.new_gp_30.Y);
                    }
                } else {
                    new_gp_004_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_004_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_31 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_31.img_url)) {
                    new_gp_005_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_31.img_url).into(new_gp_005_v4);
                    if (surnameDieDataInfo.new_gp_31.X != 0) {
                        WidgetController.setLayout(new_gp_005_v4, surnameDieDataInfo.new_gp_31.X, surnameDieDataInfo.new_gp_31.Y);
                    }
                } else {
                    new_gp_005_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_005_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_32 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_32.img_url)) {
                    new_gp_006_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_32.img_url).into(new_gp_006_v4);
                    if (surnameDieDataInfo.new_gp_32.X != 0) {
                        WidgetController.setLayout(new_gp_006_v4, surnameDieDataInfo.new_gp_32.X, surnameDieDataInfo.new_gp_32.Y);
                    }
                } else {
                    new_gp_006_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_006_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_33 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_33.img_url)) {
                    new_gp_007_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_33.img_url).into(new_gp_007_v4);
                    if (surnameDieDataInfo.new_gp_33.X != 0) {
                        WidgetController.setLayout(new_gp_007_v4, surnameDieDataInfo.new_gp_33.X, surnameDieDataInfo.new_gp_33.Y);
                    }
                } else {
                    new_gp_007_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_007_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_34 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_34.img_url)) {
                    new_gp_008_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_34.img_url).into(new_gp_008_v4);
                    if (surnameDieDataInfo.new_gp_34.X != 0) {
                        WidgetController.setLayout(new_gp_008_v4, surnameDieDataInfo.new_gp_34.X, surnameDieDataInfo.new_gp_34.Y);
                    }
                } else {
                    new_gp_008_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_008_v4.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_35 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_35.img_url)) {
                    new_gp_009_v4.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_35.img_url).into(new_gp_009_v4);
                    if (surnameDieDataInfo.new_gp_35.X != 0) {
                        WidgetController.setLayout(new_gp_009_v4, surnameDieDataInfo.new_gp_35.X, surnameDieDataInfo.new_gp_35.Y);
                    }
                } else {
                    new_gp_009_v4.setVisibility(View.GONE);
                }
            } else {
                new_gp_009_v4.setVisibility(View.GONE);
            }


            // The fifth row begins with index 36 on new_gp_001_v5.
            if (surnameDieDataInfo.new_gp_36 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_36.img_url)) {
                    new_gp_001_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_36.img_url).into(new_gp_001_v5);
                    if (surnameDieDataInfo.new_gp_36.X != 0) {
                        WidgetController.setLayout(new_gp_001_v5, surnameDieDataInfo.new_gp_36.X, surnameDieDataInfo.new_gp_36.Y);
                    }
                } else {
                    new_gp_001_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_001_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_37 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_37.img_url)) {
                    new_gp_002_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_37.img_url).into(new_gp_002_v5);
                    if (surnameDieDataInfo.new_gp_37.X != 0) {
                        WidgetController.setLayout(new_gp_002_v5, surnameDieDataInfo.new_gp_37.X, surnameDieDataInfo.new_gp_37.Y);
                    }
                } else {
                    new_gp_002_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_002_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_38 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_38.img_url)) {
                    new_gp_003_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_38.img_url).into(new_gp_003_v5);
                    if (surnameDieDataInfo.new_gp_38.X != 0) {
                        WidgetController.setLayout(new_gp_003_v5, surnameDieDataInfo.new_gp_38.X, surnameDieDataInfo.new_gp_38.Y);
                    }
                } else {
                    new_gp_003_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_003_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_39 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_39.img_url)) {
                    new_gp_004_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_39.img_url).into(new_gp_004_v5);
                    if (surnameDieDataInfo.new_gp_39.X != 0) {
                        WidgetController.setLayout(new_gp_004_v5, surnameDieDataInfo.new_gp_39.X, surnameDieDataInfo.new_gp_39.Y);
                    }
                } else {
                    new_gp_004_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_004_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_40 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_40.img_url)) {
                    new_gp_005_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_40.img_url).into(new_gp_005_v5);
                    if (surnameDieDataInfo.new_gp_40.X != 0) {
                        WidgetController.setLayout(new_gp_005_v5, surnameDieDataInfo.new_gp_40.X, surnameDieDataInfo.new_gp_40.Y);
                    }
                } else {
                    new_gp_005_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_005_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_41 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_41.img_url)) {
                    new_gp_006_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_41.img_url).into(new_gp_006_v5);
                    if (surnameDieDataInfo.new_gp_41.X != 0) {
                        WidgetController.setLayout(new_gp_006_v5, surnameDieDataInfo.new_gp_41.X, surnameDieDataInfo.new_gp_41.Y);
                    }
                } else {
                    new_gp_006_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_006_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_42 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_42.img_url)) {
                    new_gp_007_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_42.img_url).into(new_gp_007_v5);
                    if (surnameDieDataInfo.new_gp_42.X != 0) {
                        WidgetController.setLayout(new_gp_007_v5, surnameDieDataInfo.new_gp_42.X, surnameDieDataInfo.new_gp_42.Y);
                    }
                } else {
                    new_gp_007_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_007_v5.setVisibility(View.GONE);
            }


            if (surnameDieDataInfo.new_gp_43 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_43.img_url)) {
                    new_gp_008_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_43.img_url).into(new_gp_008_v5);
                    if (surnameDieDataInfo.new_gp_43.X != 0) {
                        WidgetController.setLayout(new_gp_008_v5, surnameDieDataInfo.new_gp_43.X, surnameDieDataInfo.new_gp_43.Y);
                    }
                } else {
                    new_gp_008_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_008_v5.setVisibility(View.GONE);
            }


            // Index 44 is the last slot; any further entries in the response have no view and are
            // ignored.
            if (surnameDieDataInfo.new_gp_44 != null) {
                if (!TextUtils.isEmpty(surnameDieDataInfo.new_gp_44.img_url)) {
                    new_gp_009_v5.setVisibility(View.VISIBLE);
                    Glide.with(this).load(surnameDieDataInfo.new_gp_44.img_url).into(new_gp_009_v5);
                    if (surnameDieDataInfo.new_gp_44.X != 0) {
                        WidgetController.setLayout(new_gp_009_v5, surnameDieDataInfo.new_gp_44.X, surnameDieDataInfo.new_gp_44.Y);
                    }
                } else {
                    new_gp_009_v5.setVisibility(View.GONE);
                }
            } else {
                new_gp_009_v5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 基础信息初始化
     *
     * @param surnameDieInfo
     */
    private void setDataView(SurnameDieInfo surnameDieInfo) {
        // A null die_info leaves the header, backgrounds, music and the surnameDieInfo field as
        // they were. In that case, sharing and saving positions stay blocked if no earlier load
        // set it.
        if (surnameDieInfo != null) {
            this.surnameDieInfo = surnameDieInfo;
            name_tv.setText(surnameDieInfo.name);
            date_tv.setText(surnameDieInfo.birthday_year + "-" + surnameDieInfo.die_time_text);
            Glide.with(this).load(surnameDieInfo.avatar).into(image_iv);
            Glide.with(this).load(surnameDieInfo.bg_pic).into(m_bg);
            Glide.with(this).load(surnameDieInfo.cemetery_pic).into(mb_bg);
            // These three images are the page background and the cemetery artwork layers. Each
            // load replaces them, and the server-stored track is applied after them.
            Glide.with(this).load(surnameDieInfo.cemetery_birthday_pic).into(mb_h_bg);

            // 设置背景音乐
            setMusic(surnameDieInfo.music);
        }
    }

    /**
     * 礼品信息返回
     *
     * @param surnameOblationList
     */
    private void setDataViewLiPin(List<SurnameOblation> surnameOblationList) {
        // Clears the row first so repeated loads from onResume do not duplicate items. A null or
        // empty list therefore leaves the row empty.
        lipin_ll.removeAllViews();
        if (surnameOblationList != null && surnameOblationList.size() > 0) {
            for (final SurnameOblation surnameOblation : surnameOblationList) {
                // Inflating with a null parent means the item root's layout_* attributes are not
                // applied when it is added to lipin_ll.
                final View view = LayoutInflater.from(this).inflate(R.layout.activity_surname_lingyuan_lipin, null);
                ImageView lipin_item = view.findViewById(R.id.lipin_item);
                TextView lipin_name = view.findViewById(R.id.lipin_name);
                lipin_name.setText(surnameOblation.name);
                Glide.with(this).load(surnameOblation.image).into(lipin_item);
                // surnameOblation is final per loop iteration, so each click opens the payment
                // screen for the gift shown on that item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The payment screen gets the tapped gift plus the same cemetery and "fid"
                        // values this page uses. When the user comes back, onResume reloads
                        // everything.
                        startActivity(new Intent(SurnamejaizuLingYuanctivity.this, SurnamePayLiPinActivity.class)
                                .putExtra("surnameOblation", surnameOblation)
                                .putExtra("surnameCemetery", surnameCemetery)
                                .putExtra("fid", id)
                        );
                    }
                });
                lipin_ll.addView(view);
            }
        }
    }

    /**
     * 祭祀信息/留言信息返回
     *
     * @param surnameMessageLiuYanList
     */
    private void setDataViewText(List<SurnameMessageLiuYan> surnameMessageLiuYanList) {
        // Rebuilt from scratch on every load. An empty or null list leaves the message area blank,
        // but the flipper is still started below.
        xiaoxi_messages_ll.removeAllViews();
        if (surnameMessageLiuYanList != null && surnameMessageLiuYanList.size() > 0) {
            for (SurnameMessageLiuYan item : surnameMessageLiuYanList) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_surname_lingyuan_text, null);
                TextView item_text = view.findViewById(R.id.text_item);
                // Each row reads as "nickname : content"; a null field appears as the text "null"
                // through string concatenation.
                item_text.setText(item.nickname + " : " + item.content);
                xiaoxi_messages_ll.addView(view);
            }
        }
        vf_flipper.startFlipping();
    }

    /**
     * 祭祀文滚动字体
     *
     * @param surnameOblationGistList
     */
    private void setDataViewTextTop(List<SurnameOblationGist> surnameOblationGistList) {
        // Only a non-empty list is handed to the marquee. A null or empty list keeps whatever text
        // the marquee showed before. Both click callbacks are intentionally empty, so tapping the
        // scrolling text does nothing.
        if (surnameOblationGistList != null && surnameOblationGistList.size() > 0) {
            marqueeTv.setTextArraysAndClickListener(surnameOblationGistList, new MarqueeTextViewClickListener() {
                @Override
                public void onClick(View textView, int position) {

                }

                @Override
                public void onClick(View itemView) {

                }
            });
        }
    }

    /**
     * 祭祀贡品
     *
     * @param surnameOblationGistList
     */
    private void setDataViewGP(List<SurnameOblationGist> surnameOblationGistList) {
        // Reuses the gift item layout but only sets its image, so these items show no name and
        // react to no tap. The row is cleared first, so it always matches the latest list.
        gongpin_ll.removeAllViews();
        if (surnameOblationGistList != null && surnameOblationGistList.size() > 0) {
            for (SurnameOblationGist item : surnameOblationGistList) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_surname_lingyuan_lipin, null);
                ImageView lipin_item = view.findViewById(R.id.lipin_item);
                Glide.with(this).load(item.image).into(lipin_item);
                gongpin_ll.addView(view);
            }
        }
    }

    /**
     * A single handler serves every view whose click listener was set in initView, told apart by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // 音乐
            case R.id.yinyue_huan:
                // This activity is passed as the dialog listener, so a pick returns through
                // onDialogGuanxiClick.
                new SurnameMusicDialog(this, this).show();
                break;
            case R.id.share_iv:
                showSelectPictureDialog();
                break;
            // 发送留言
            case R.id.send_tv:
                // Surrounding whitespace is trimmed, and blank input is ignored without a message.
                // The text box is cleared only in the send observer after success, so a failed
                // send keeps the user's text.
                String liuyan = liuyan_ct.getText().toString().trim();
                if (!TextUtils.isEmpty(liuyan)) {
                    mainMessageSend(liuyan);
                }
                break;
            // Toggles pause and resume on whichever player is current, and swaps the icon so it
            // shows the new state.
            case R.id.shengyin_iv:
                // 暂停/继续播放
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        musicPaused = true;
                        shengyin_iv.setImageDrawable(getResources().getDrawable(R.mipmap.shengyin_vo_no));
                    } else {
                        player.start();
                        musicPaused = false;
                        shengyin_iv.setImageDrawable(getResources().getDrawable(R.mipmap.shengyin_vo));
                    }
                }
                break;
        }
    }

    /**
     * pictureType 1 shares to WeChat friends; every other value shares to QQ.
     */
    private void showSelectPictureDialog() {
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        builder.setOnSelectPictureListener(new ShareBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int pictureType) {
                if (pictureType == 1) {
                    showShare(Wechat.NAME);
                } else {
                    showShare(QQ.NAME);
                }
            }
        });
        // The tag names the fragment in the support FragmentManager.
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    /**
     * A null platform skips setPlatform. Without a loaded surnameDieInfo the method builds the
     * OnekeyShare but never shows it, so tapping share before the first load does nothing. The
     * title link and the shared URL are both share_go_url.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        if (surnameDieInfo != null) {
            // 分享标题
            oks.setTitle(surnameDieInfo.share_title);
            // 标题跳转链接
            oks.setTitleUrl(surnameDieInfo.share_go_url);
            // 分享文本
            oks.setText(surnameDieInfo.share_description);
            // 分享网络图片
            oks.setImageUrl(surnameDieInfo.share_bg);

            // 分享链接
            oks.setUrl(surnameDieInfo.share_go_url);
            // 启动分享GUI
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * 基础数据信息
     */
    private void mainFamilyCemeteryInfo() {
        // The page load sends the cemetery id under "id", while the music and message requests
        // below send the same value under "mid".
        HashMap<String, Object> params = new HashMap<>();
        params.put("fid", id);
        if (surnameCemetery != null) {
            params.put("id", surnameCemetery.id);
        }
        mainFamilyCemeteryInfo(params);
    }

    /**
     * 设置音乐
     */
    private void mainMusic(int type) {
        // The selected track number goes under "music". The local music field already holds the
        // same value for the success observer.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fid", id);
        if (surnameCemetery != null) {
            params.put("mid", surnameCemetery.id);
        }
        params.put("music", type);
        mainMusic(params);
    }

    /**
     * 发送留言
     *
     * @param message
     */
    private void mainMessageSend(String message) {
        // The message is already trimmed and non-empty when it gets here from onClick.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fid", id);
        if (surnameCemetery != null) {
            params.put("mid", surnameCemetery.id);
        }
        params.put("content", message);
        mainMessageSend(params);
    }


    /**
     * 基础数据信息
     */
    private void mainFamilyCemeteryInfo(HashMap<String, Object> params) {
        // The overloads that take a map only forward to the view model; results come back through
        // the observers in oninitViewModel.
        surnameViewModel.mainFamilyCemeteryInfo(params);
    }

    /**
     * 设置音乐
     */
    private void mainMusic(HashMap<String, Object> params) {
        surnameViewModel.mainMusic(params);
    }

    /**
     * 发送留言
     *
     * @param params
     */
    private void mainMessageSend(HashMap<String, Object> params) {
        surnameViewModel.mainMessageSend(params);
    }

    /**
     * 保存供品位置
     *
     * @param params
     */
    private void heroPosition(HashMap<String, Object> params) {
        // Called only from the drag listener's ACTION_UP branch, once per finished drag of a
        // new_gp_* slot.
        surnameViewModel.heroPosition(params);
    }


    /**
     * The ViewModel is scoped to this activity, and every observer is bound to its lifecycle.
     * Three observers follow the same pattern: LOADING shows the loading dialog, SUCCESS closes it
     * and then acts, and any other status closes it and shows resource.message as a toast. Doing
     * the work inside the dismiss Runnable makes it run after the dialog is gone.
     */
    protected void oninitViewModel() {

        surnameViewModel = ViewModelProviders.of(this)
                .get(SurnameViewModel.class);
        surnameViewModel.getMainFamilyCemeteryInfo()
                .observe(this, new Observer<Resource<SurnameDieDataInfo>>() {
                    @Override
                    public void onChanged(final Resource<SurnameDieDataInfo> resource) {
                        if (resource.status == Status.SUCCESS) {
                            dismissLoadingDialog(new Runnable() {
                                @Override
                                public void run() {
                                    if (resource != null && resource.data != null) {
                                        // setDataView and setDataViewImages run before the lists,
                                        // and they set the two fields the drag handler checks. The
                                        // four list views each clear and rebuild their own
                                        // containers.
                                        setDataView(resource.data.die_info);
                                        setDataViewImages(resource.data);
                                        setDataViewLiPin(resource.data.oblation_list);
                                        setDataViewText(resource.data.message_list);
                                        setDataViewTextTop(resource.data.gist_list);
                                        setDataViewGP(resource.data.tribute_list);
                                    }

                                }
                            });

                        } else if (resource.status == Status.LOADING) {
                            showLoadingDialog(R.string.uchat_net_load);
                        } else {
                            dismissLoadingDialog(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(resource.message);
                                }
                            });
                        }
                    }
                });

        // On success the track applied is the locally stored music value, not a value from the
        // response. The body of the response is ignored.
        surnameViewModel.getMainMusic().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            setMusic(music);
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });

        // After a message is accepted, the input is cleared and the whole page reloaded, so the
        // new message appears in the flipper.
        surnameViewModel.getMainMessageSend().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            liuyan_ct.setText("");
                            mainFamilyCemeteryInfo();
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });


        // Position saves get an empty observer, so no loading dialog, success action or error
        // toast is shown for them.
        surnameViewModel.getHeroPosition().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
            }
        });
    }


    /**
     * The chosen track number m is kept in the music field until the server answers; the data
     * string is not used.
     */
    @Override
    public void onDialogGuanxiClick(int m, String data) {
        music = m;
        mainMusic(music);
    }

    /**
     * Drags any view it is attached to by moving its bounds with v.layout during the gesture,
     * keeping it inside 0..screenWidth and 0..screenHeight. When the finger lifts, the final
     * left/top is kept through WidgetController.setLayout and sent to the server. Returning true
     * consumes every event, so these views never receive clicks.
     */
    private View.OnTouchListener movingEventListener = new View.OnTouchListener() {
        // lastX and lastY hold the raw screen coordinates of the previous event. Each move applies
        // only the change since that event.
        int lastX, lastY;
        int x, y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Other actions, such as ACTION_CANCEL, fall through with no change, so a cancelled
            // gesture neither saves nor restores the position.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    x = lastX;
                    y = lastY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the view itself moves under the
                    // finger. Coordinates relative to the view would shift by each move and the
                    // delta would drift.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    Log.e("TAG", "dx:" + dx);
                    Log.e("TAG", "dy:" + dy);
                    // The view is shifted by the same delta on all four edges, so its size stays
                    // the same. For example, left=100 and right=180 with dx=30 become 130 and 210.
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;

                    // Each clamp pins one edge and rebuilds the opposite edge from the view size,
                    // so the view keeps its width and height. For a view 80 wide with screenWidth
                    // 1080, a left of -20 becomes left=0, right=80, and a right of 1100 becomes
                    // right=1080, left=1000.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }

                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    // This uses the reduced screenHeight from onCreate, not the raw display
                    // height.
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }
                    // v.layout moves the view only until its parent lays out its children again.
                    // That is why ACTION_UP passes the final position to
                    // WidgetController.setLayout, the same call setDataViewImages uses to apply
                    // saved positions.
                    v.layout(left, top, right, bottom);
                    // The current point becomes the reference for the next move, so deltas add up
                    // step by step instead of being measured from the initial touch.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    Log.e("TAG", "lastX:" + lastX);
                    Log.e("TAG", "lastY:" + lastY);
                    Log.e("TAG", "******************************************************8");
                    Log.e("TAG", "getLeft:" + v.getLeft());
                    Log.e("TAG", "getTop:" + v.getTop());
                    break;
                // The position is kept on screen before the data check, so a drop made before the
                // first load still moves the view locally but is not saved.
                case MotionEvent.ACTION_UP:
                    //     滑动后，拖动控件从新设计保存位置
                    WidgetController.setLayout(v, v.getLeft(), v.getTop());
                    // Both server objects are needed: surnameDieInfo gives die_id, and
                    // surnameDieDataInfo gives the slot's ob_id. Until a page load has set both, a
                    // fixed toast is shown and no request is sent.
                    if (surnameDieInfo == null || surnameDieDataInfo == null) {
                        ToastUtils.showToast("基础信息获取异常");
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // Each case maps a slot view to the same data index setDataViewImages used
                        // to fill it, and sends left/top in the parent's pixel coordinates with
                        // die_id and ob_id. Ids without a case, such as the gp_* images, send
                        // nothing.
                        switch (v.getId()) {
                            case R.id.new_gp_001:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                // The slot's entry is read without a null check here. It is only
                                // reached for a view that setDataViewImages made visible because
                                // the entry existed, or for a view left visible by the layout.
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_0.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_002:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_1.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_003:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_2.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_004:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_3.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_005:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_4.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_006:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_5.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_007:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_6.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_008:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_7.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_009:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_8.id);
                                heroPosition(hashMap);
                                break;


                            case R.id.new_gp_001_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_9.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_002_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_10.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_003_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_11.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_004_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_12.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_005_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_13.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_006_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_14.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_007_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_15.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_008_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_16.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_009_v2:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_17.id);
                                heroPosition(hashMap);
                                break;

                            case R.id.new_gp_001_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_18.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_002_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_19.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_003_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_20.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_004_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_21.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_005_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_22.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_006_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_23.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_007_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_24.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_008_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_25.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_009_v3:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_26.id);
                                heroPosition(hashMap);
                                break;


                            case R.id.new_gp_001_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_27.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_002_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_28.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_003_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_29.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_004_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_30.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_005_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_31.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_006_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_32.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_007_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_33.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_008_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_34.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_009_v4:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_35.id);
                                heroPosition(hashMap);
                                break;

                            case R.id.new_gp_001_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_36.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_002_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_37.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_003_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_38.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_004_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_39.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_005_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_40.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_006_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_41.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_007_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_42.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_008_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_43.id);
                                heroPosition(hashMap);
                                break;
                            case R.id.new_gp_009_v5:
                                hashMap.put("x", v.getLeft());
                                hashMap.put("y", v.getTop());
                                hashMap.put("die_id", surnameDieInfo.id);
                                hashMap.put("ob_id", surnameDieDataInfo.new_gp_44.id);
                                heroPosition(hashMap);
                                break;
                        }
                    }


                    break;
            }
            // Consuming the event is what keeps the following MOVE and UP events coming to this
            // listener after ACTION_DOWN.
            return true;
        }
    };
}
