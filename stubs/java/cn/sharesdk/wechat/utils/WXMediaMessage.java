/*
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils), which no registry here
 * serves: a message from WeChat; mediaObject is its content, such as a WXAppExtendObject.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
