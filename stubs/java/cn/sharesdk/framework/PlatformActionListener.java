/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), which no registry here
 * serves: told, on the main thread, how a platform action such as Platform.showUser ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
