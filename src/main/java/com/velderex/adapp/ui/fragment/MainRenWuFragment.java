/*
 * Shows the task home tab: one task-index request, fired from onInitView, fills a list of task
 * rows and a four-column category grid. The observer in onInitViewModel applies a SUCCESS result
 * to both views. Each row opens the task details by task id, and each category cell opens the task
 * list by category id. The category list is also stored in the static
 * ContextUtil.surnameTaskCatList. mainTaskIndex uses surnameViewModel, so onInitViewModel must run
 * before onInitView.
 */
package com.velderex.adapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.model.surname.SurnameTaskCat;
import com.velderex.adapp.model.surname.SurnameTaskData;
import com.velderex.adapp.ui.adapter.surname.SurNameTaskAdapter;
import com.velderex.adapp.ui.surname_activity.SurnameRenWuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameRenWuListActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

/**
 * 任務首页
 */
public class MainRenWuFragment extends BaseFragment {
    private LinearLayout context_ll;
    private SurnameViewModel surnameViewModel;
    private RecyclerView recyclerView;

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        context_ll = findView(R.id.context_ll);
        recyclerView = findView(R.id.recyclerView);

        mainTaskIndex();
    }

    @Override
    public void onResume() {
        // Nothing is reloaded here, so the task data comes only from the single request made in
        // onInitView.
        super.onResume();
    }


    private void setDataViewTask(List<SurnameTask> surnameTaskList) {
        // Clearing first makes a repeated success replace the rows instead of appending them. A
        // null or empty list leaves the container empty.
        context_ll.removeAllViews();
        if (surnameTaskList != null && surnameTaskList.size() > 0) {
            for (SurnameTask surnameServices : surnameTaskList) {
                // Inflated with a null parent, so the item's root layout attributes from XML are
                // not applied when it is added to context_ll.
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.surname_task_item, null);
                SelectableRoundedImageView a_iv = itemView.findViewById(R.id.a_iv);
                TextView name_tv = itemView.findViewById(R.id.name_tv);
                TextView wx_chat_no = itemView.findViewById(R.id.wx_chat_no);
                TextView qer_iv = itemView.findViewById(R.id.qer_iv);

                Glide.with(getActivity()).load(surnameServices.thumbnail_image).into(a_iv);
                name_tv.setText(surnameServices.name);
                // The reward is shown with a fixed " LNC" suffix, so a reward of 5 reads "5 LNC".
                wx_chat_no.setText(surnameServices.reward + " LNC");
                // Only user_task_status 1 shows the claimed label; any other value shows the claim
                // label.
                if (surnameServices.user_task_status == 1) {
                    qer_iv.setText("已领取");
                } else {
                    qer_iv.setText("领取");
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own loop element, so tapping the third row
                        // passes the third task's id under the "id" extra.
                        startActivity(new Intent(getActivity(), SurnameRenWuDetailsActivity.class).putExtra("id", surnameServices.id));
                    }
                });
                context_ll.addView(itemView);
            }
        }
    }


    private void setDataViewCat(List<SurnameTaskCat> surnameTaskCatList) {

        // Four spans per row and no custom span lookup, so each category takes one cell; ten
        // categories fill rows of 4, 4 and 2.
        GridLayoutManager gridLayout4 = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);// 垂直被分成4列
        gridLayout4.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayout4);


        ContextUtil.surnameTaskCatList = surnameTaskCatList;
        SurNameTaskAdapter adapter = new SurNameTaskAdapter(getActivity(), surnameTaskCatList, new SurNameTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Reassigned on each tap, so the static field holds this fragment's list at the
                // moment the list screen opens, even if it was set elsewhere in between.
                ContextUtil.surnameTaskCatList = surnameTaskCatList;
                startActivity(new Intent(getActivity(), SurnameRenWuListActivity.class).putExtra("id", id));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void mainTaskIndex() {
        surnameViewModel.mainTaskIndex();
    }

    @Override
    protected void onInitViewModel() {
        super.onInitViewModel();
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getMainTaskIndex().observe(this, new Observer<Resource<SurnameTaskData>>() {

            @Override
            public void onChanged(Resource<SurnameTaskData> resource) {
                // A SUCCESS with null data changes nothing, and LOADING is ignored. Only ERROR
                // dismisses the loading dialog, then toasts the message.
                if (resource.status == Status.SUCCESS) {
                    if (resource.data != null) {
                        setDataViewTask(resource.data.task_list);
                        setDataViewCat(resource.data.cat_list);
                    }
                } else if (resource.status == Status.ERROR) {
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

    @Override
    protected void onClick(View v, int mPosition) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_discovery;
    }
}
