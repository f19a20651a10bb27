/*
 * Receives callbacks from the ShareSDK WeChat handler base class when WeChat sends a request or
 * asks to show a message. A request relaunches this app through its own launch intent. A show
 * request carrying an app-extend object shows that object's extInfo in a short toast.
 */
package com.velderex.adapp.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	
	@Override
    /**微信发送的请求将回调到onGetMessageFromWXReq方法**/
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
	}
  
   @Override
    /**微信要求显示消息时回调到onShowMessageFromWXReq方法**/
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // 显示微信传来的扩展信息
        if(msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)){
            // The instanceof test above guarantees this cast succeeds.
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }

	}  	
	

}
