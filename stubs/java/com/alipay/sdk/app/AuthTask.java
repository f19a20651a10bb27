/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which no registry here serves.
 * There is no Alipay here: authV2 answers at once as if the user cancelled (resultStatus "6001",
 * memo "用户取消", result ""), so an authorization never passes.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
