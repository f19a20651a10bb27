/*
 * A task the user published, opened from SurnameMineRenWuListActivity2 (extra "id"): shows it
 * with its review state and who took it (mainTaskDetails2), and opens SurnameTaskFabuActivity2
 * with the task ("surnameTask") to edit it. The details are asked again on every return.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameImages;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.view.WarpLinearLayout;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 我发布的任务详情
 */
public class SurnameRenWuDetailsActivity2 extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel;
    /**
     * Replaced by the "id" extra in initView and sent with every resume's request.
     */
    private String id = "";
    /**
     * Null until the first details response; onClick ignores taps until then.
     */
    private SurnameTask surnameTask;
    private ImageView thumbnailImage;
    /**
     * status_tv and people_tv are the two fields beyond those of SurnameRenWuDetailsActivity.
     * setDataView always makes status_tv visible and shows people_tv only when someone has taken
     * the task.
     */
    private TextView name_tv, wx_chat_no, miaoshu_tv, yaoqiu_tv, time_tv, count_tv, status_tv, people_tv;
    private WarpLinearLayout warp_ll;
    private TextView recive;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout of SurnameRenWuDetailsActivity; initView relabels its button for
        // editing.
        setContentView(R.layout.surname_renwu_details);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Fetching here instead of in onCreate reloads the task on first show and on every return,
        // for example after editing it in SurnameTaskFabuActivity2. onCreate has already created
        // the view model by the time this runs.
        surnameViewModel.mainTaskDetails2(map);
    }

    private void initView() {
        getTitleBar().setTitle("任务详情");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        id = getIntent().getStringExtra("id");
        thumbnailImage = findViewById(R.id.a_iv);
        name_tv = findViewById(R.id.name_tv);
        wx_chat_no = findViewById(R.id.wx_chat_no);
        miaoshu_tv = findViewById(R.id.miaoshu_tv);
        yaoqiu_tv = findViewById(R.id.yaoqiu_tv);
        time_tv = findViewById(R.id.time_tv);
        count_tv = findViewById(R.id.count_tv);
        status_tv = findViewById(R.id.status_tv);
        people_tv = findViewById(R.id.people_tv);
        warp_ll = findViewById(R.id.warp_ll);
        recive = findViewById(R.id.recive);
        // Set once here; setDataView never changes this text, unlike the take button on the other
        // details screen.
        recive.setText("修改任务");
        recive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recive && surnameTask != null) {
            // The whole last-loaded task is handed over in the "surnameTask" extra, so the edit
            // screen starts from what this screen shows.
            startActivity(new Intent(this, SurnameTaskFabuActivity2.class).putExtra("surnameTask", surnameTask));
        }
    }

    /**
     * 0、1 待审核 2 已通过 3 已驳回, as the published list labels them.
     */
    private String getStatusValue(int value) {
        // Only 2 and 3 have their own labels; every other value, including 0 and 1, falls through
        // to 待审核. For example, receive_status 3 shows "审核状态：已驳回".
        if (value == 2) {
            return "已通过";
        } else if (value == 3) {
            return "已驳回";
        }
        return "待审核";
    }

    private void setDataView(SurnameTask task) {
        surnameTask = task;
        Glide.with(this).load(task.thumbnail_image).into(thumbnailImage);
        name_tv.setText(task.name);
        wx_chat_no.setText(task.reward + " LNC");
        miaoshu_tv.setText(task.description);
        yaoqiu_tv.setText(task.content);
        time_tv.setText("截止时间：" + task.endtime_text);
        count_tv.setText("已领取：" + task.user_task_count + "/" + task.quantity);
        status_tv.setVisibility(View.VISIBLE);
        status_tv.setText("审核状态：" + getStatusValue(task.receive_status));
        // Collects the nicknames of those who took the task, joined with 、, so takers A and B give
        // "A、B".
        String people = "";
        if (task.user_task != null) {
            for (SurnameImages user : task.user_task) {
                // While people is still empty, the next nickname replaces it instead of being
                // appended, so empty names at the front leave no leading 、.
                people = TextUtils.isEmpty(people) ? user.nickname : people + "、" + user.nickname;
            }
        }
        // With no takers, because the list is null or empty, people stays empty and the whole line
        // is hidden.
        people_tv.setVisibility(TextUtils.isEmpty(people) ? View.GONE : View.VISIBLE);
        people_tv.setText("领取人：" + people);
        // Cleared first so each resume's reload does not add the example images again.
        warp_ll.removeAllViews();
        if (!TextUtils.isEmpty(task.example_images)) {
            for (String image : task.example_images.split(",")) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                Glide.with(this).load(image).into((ImageView) view.findViewById(R.id.images));
                warp_ll.addView(view);
            }
        }
        recive.setVisibility(View.VISIBLE);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainTaskDetails2().observe(this, new Observer<Resource<SurnameTask>>() {
            @Override
            public void onChanged(final Resource<SurnameTask> resource) {
                // On SUCCESS the loading dialog closes before the screen is filled; null data
                // leaves the screen unchanged.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                setDataView(resource.data);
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
    }
}
