/*
 * Shows a family tree fetched from the server for the id passed in the launching intent. onResume
 * asks SurnameViewModel for the tree each time the screen returns to the foreground. The observer
 * registered in onCreate shows or dismisses a loading dialog for each state. On success, setData
 * replaces the local family table with the fetched members, finds the current member and has
 * NewFamilyTreeView draw from it. Member taps either redraw from that member or open a bottom
 * dialog leading to one of two add-person screens, and two buttons zoom the view.
 */
package com.velderex.adapp.familytree.uiac;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.SealApp;
import com.velderex.adapp.customizedialog.SelectBottomDialog;
import com.velderex.adapp.familytree.db.FamilyDBHelper;
import com.velderex.adapp.familytree.interfaces.OnFamilyClickListener;
import com.velderex.adapp.familytree.model.FamilyBean;
import com.velderex.adapp.familytree.uiac.view.NewFamilyTreeView;
import com.velderex.adapp.familytree.utils.ToastMaster;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameFamilyTreeDataData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.SurnameAddPeopleActivity;
import com.velderex.adapp.ui.surname_activity.SurnameOtherUserInfoActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class NewFamilyTree2Activity extends TitleBaseActivity implements View.OnClickListener {
    private NewFamilyTreeView ftvTree;
    /**
     * Read once in onCreate from shared preferences and passed to every drawFamilyTree call.
     */
    private JiazuHome jiazuHome;
    private SurnameUserInfo surnameUserInfo;
    /**
     * The empty default is overwritten in onCreate, and getStringExtra yields null when the intent
     * has no "id" extra; the value is sent unchanged as the "id" request parameter.
     */
    private String sid = "";

    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_family_tree);
        sid = getIntent().getStringExtra("id");
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        getTitleBar().setTitle("家谱");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().setOnBtnRightClickListener("导出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // initViewModel has to run here, before onResume, because onResume's mainFamilyTree
        // dereferences surnameViewModel.
        initView();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request is made on every resume, so coming back from the add-person screens
        // triggers a reload.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", sid);
        mainFamilyTree(paramsMap);
    }


    /**
     * 获取主家树
     */
    private void mainFamilyTree(HashMap<String, Object> paramsMap) {
        surnameViewModel.mainFamilyTree(paramsMap);
    }


    private void initViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainFamilyTree().observe(this, new Observer<Resource<SurnameFamilyTreeDataData>>() {
            @Override
            public void onChanged(Resource<SurnameFamilyTreeDataData> resource) {
                // Both success and failure wait for the loading dialog to be dismissed before
                // acting; a SUCCESS with null data only dismisses it.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                setData(resource.data);
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Every status other than SUCCESS or LOADING is treated as a failure, and its
                    // message is shown as a toast.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            NewFamilyTree2Activity.this.showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ftvTree.destroyView();
    }


    private void initView() {
        ftvTree = findViewById(R.id.ftv_tree);
        findViewById(R.id.fangda_iv).setOnClickListener(this);
        findViewById(R.id.suoxiao_iv).setOnClickListener(this);


    }

    private void setData(SurnameFamilyTreeDataData familyTreeDataData) {
        // Three outcomes: a null anywhere in the data chain shows a no-record toast and closes the
        // screen, an empty list does nothing, and a non-empty list is stored and drawn only if a
        // user is stored in preferences.
        if (familyTreeDataData != null && familyTreeDataData.data != null && familyTreeDataData.data.data != null) {
            List<FamilyBean> dataList = familyTreeDataData.data.data;
            if (dataList != null && dataList.size() > 0) {
                if (surnameUserInfo != null) {
                    // The table is wiped before saving, so the lookup by current_memberId searches
                    // only this fetch; the helper is closed before any drawing.
                    FamilyDBHelper dbHelper = new FamilyDBHelper(SealApp.getApplication());
                    dbHelper.deleteAll();
                    dbHelper.save(dataList);
                    FamilyBean selectFamily = dbHelper.findFamilyById(familyTreeDataData.current_memberId);
                    dbHelper.closeDB();
                    // No member matches current_memberId, so there is no starting node and the
                    // screen closes.
                    if (selectFamily == null) {
                        ToastUtils.showToast("没有记录");
                        finish();
                    } else {
                        ftvTree.setShowBottomSpouse(false);
                        ftvTree.drawFamilyTree(selectFamily, jiazuHome);
                        ftvTree.setOnFamilyClickListener(familyClick);
                    }
                } else {
                    // Unlike the other failure paths, this one leaves the screen open.
                    ToastUtils.showToast("当前用户id异常，请重新登录");
                }

            }
        } else {
            ToastUtils.showToast("没有记录");
            finish();
        }
    }

    private OnFamilyClickListener familyClick = new OnFamilyClickListener() {

        @Override
        public void onFamilySelect(FamilyBean family) {
            // Tapping the already selected member only toasts its name; any other member becomes
            // the new start and the tree is redrawn from it.
            if (family.isSelect()) {
                ToastMaster.toast(family.getMemberName());
            } else {
                ftvTree.drawFamilyTree(family, jiazuHome);
            }
        }

        @Override
        public void onAddFamilySelect(FamilyBean family) {
            if (family != null) {
                selectBottomDialog(family);
            }

        }
    };

    /**
     * Either screen receives the member under the "family" extra, so FamilyBean must be
     * Serializable or Parcelable for putExtra to accept it.
     */
    private void selectBottomDialog(final FamilyBean family) {
        SelectBottomDialog.Builder builder = new SelectBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int type) {
                Log.e("TAG", "-type-->" + type);
                // Only type 1 goes to SurnameAddPeopleActivity; any other value goes to
                // SurnameOtherUserInfoActivity.
                if (type == 1) {
                    //本家添加家人
                    startActivity(new Intent(NewFamilyTree2Activity.this, SurnameAddPeopleActivity.class).putExtra("family", family));
                } else {
                    //请用户(名字、手机号)
                    startActivity(new Intent(NewFamilyTree2Activity.this, SurnameOtherUserInfoActivity.class).putExtra("family", family));
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }


    @Override
    public void onClick(View v) {
        // Clicks from views other than the two zoom buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.fangda_iv:
                ftvTree.doEnlarge();
                break;
            case R.id.suoxiao_iv:
                ftvTree.doShrinkDown();
                break;
        }
    }

}
