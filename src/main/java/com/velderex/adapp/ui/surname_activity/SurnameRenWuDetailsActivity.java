/*
 * One task as the task tab and the task list open it (extra "id"): shows it (mainTaskDetails) and
 * takes it (mainTaskReceive). After taking it the details are asked again, so the button then
 * reads as taken; the task shows among my tasks (SurnameMineRenWuListActivity).
 */
package com.velderex.adapp.ui.surname_activity;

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
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.view.WarpLinearLayout;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 任务详情
 */
public class SurnameRenWuDetailsActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Scoped to this activity by oninitViewModel; it must exist before getPageData or onClick use
     * it.
     */
    private SurnameViewModel surnameViewModel;
    /**
     * Replaced in initView by the "id" extra; if the intent carries none it becomes null, and that
     * null is what both requests send.
     */
    private String id = "";
    /**
     * Last task shown; it stays null until the first details response arrives, which keeps onClick
     * from sending anything before then.
     */
    private SurnameTask surnameTask;
    private ImageView thumbnailImage;
    private TextView name_tv, wx_chat_no, miaoshu_tv, yaoqiu_tv, time_tv, count_tv;
    private WarpLinearLayout warp_ll;
    /**
     * The take button; setDataView sets its text and enabled state from user_task_status on every
     * refresh.
     */
    private TextView recive;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_renwu_details);
        // Order matters: initView reads the id, oninitViewModel creates the view model and its
        // observers, and only then can getPageData send the request.
        initView();
        oninitViewModel();
        getPageData();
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
        warp_ll = findViewById(R.id.warp_ll);
        recive = findViewById(R.id.recive);
        recive.setOnClickListener(this);
    }

    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The reply comes back through the getMainTaskDetails observer, not as a return value; the
        // same call runs again after a successful take.
        surnameViewModel.mainTaskDetails(map);
    }

    @Override
    public void onClick(View v) {
        // Three conditions: the tapped view is the button, the details have loaded, and the user
        // has not already taken the task (status 1). A disabled button fires no click anyway; this
        // check also covers the time before any data arrives.
        if (v.getId() == R.id.recive && surnameTask != null && surnameTask.user_task_status != 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            surnameViewModel.mainTaskReceive(map);
        }
    }

    /**
     * Fills the screen from the task; the button reads 领取 until the user has taken it.
     */
    private void setDataView(SurnameTask task) {
        surnameTask = task;
        Glide.with(this).load(task.thumbnail_image).into(thumbnailImage);
        name_tv.setText(task.name);
        // The reward gets an LNC suffix, so a reward of 5 reads "5 LNC".
        wx_chat_no.setText(task.reward + " LNC");
        miaoshu_tv.setText(task.description);
        yaoqiu_tv.setText(task.content);
        time_tv.setText("截止时间：" + task.endtime_text);
        // Taken count over total: user_task_count 3 and quantity 10 read "已领取：3/10".
        count_tv.setText("已领取：" + task.user_task_count + "/" + task.quantity);
        // Cleared first so the refresh after taking the task does not append the example images a
        // second time.
        warp_ll.removeAllViews();
        if (!TextUtils.isEmpty(task.example_images)) {
            // example_images is a comma-separated list; "a.jpg,b.jpg" gives two image views, each
            // loaded on its own.
            for (String image : task.example_images.split(",")) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                Glide.with(this).load(image).into((ImageView) view.findViewById(R.id.images));
                warp_ll.addView(view);
            }
        }
        recive.setVisibility(View.VISIBLE);
        // Status 1 means taken, so the button is disabled. Any other value re-enables it, because
        // the same view is reused across refreshes and may have been disabled before.
        if (task.user_task_status == 1) {
            recive.setText("已领取");
            recive.setEnabled(false);
        } else {
            recive.setText("领取");
            recive.setEnabled(true);
        }
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainTaskDetails().observe(this, new Observer<Resource<SurnameTask>>() {
            @Override
            public void onChanged(final Resource<SurnameTask> resource) {
                // On SUCCESS the loading dialog closes before the screen is filled; a SUCCESS with
                // null data only closes it and leaves the screen as it was.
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
        surnameViewModel.getMainTaskReceive().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(final Resource<Object> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("领取成功");
                            // Asks for the details again so the button switches to 已领取 and the
                            // taken count moves up.
                            getPageData();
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
