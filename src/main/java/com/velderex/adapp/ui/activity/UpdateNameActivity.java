/*
 * Lets the user change their nickname: the title bar's right button reads and trims the text
 * field, rejects an empty value with a toast and a shake, and otherwise sends a single nickname
 * entry to SurnameViewModel.upDateUserInfo. The result comes back through the view model's
 * getUpDateUserInfo LiveData. LOADING shows a loading dialog, SUCCESS stores the returned userinfo
 * under the "user" preference key and closes the screen, and any other status shows the resource
 * message. onCreate must run initView and initViewModel before any click, since both fields start
 * null.
 */
package com.velderex.adapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class UpdateNameActivity extends TitleBaseActivity {
    private ClearWriteEditText updateNameCet;
    private SurnameViewModel surnameViewModel;
    private SurnameUserInfo surnameUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        // Reads the cached user object from the same "user" key that the success branch later
        // overwrites.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        initViewModel();
    }

    private void initView() {
        getTitleBar().setTitle(R.string.seal_update_name);
        // The click handler reads updateNameCet only when tapped, so assigning the field after
        // registering the listener still works.
        getTitleBar().setOnBtnRightClickListener(getString(R.string.seal_update_name_save_update), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means whitespace-only input such as "   " becomes empty and takes the
                // rejection branch.
                String nickName = updateNameCet.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    updateName(nickName);
                } else {
                    showToast(R.string.seal_update_name_toast_nick_name_can_not_empty);
                    updateNameCet.setShakeAnimation();
                }
            }
        });
        updateNameCet = findViewById(R.id.cet_update_name);
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes and keeps the same LiveData for the observer.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getUpDateUserInfo().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                // On success the save and finish wait until the loading dialog is dismissed,
                // because they run inside the Runnable given to dismissLoadingDialog.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                //保存用户信息
                                SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                showToast(R.string.seal_gender_set_success);
                                // Finishing only happens when data is present; a success without
                                // data just dismisses the dialog and keeps the screen open.
                                finish();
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

    /**
     * Nothing is returned; the outcome arrives later through the observer set up in initViewModel.
     */
    private void updateName(String nickName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        surnameViewModel.upDateUserInfo(map);
    }
}
