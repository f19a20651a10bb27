/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves.
 * There is no share sheet or platform app here: show() records what would have been shared in
 * OnekeyShare.shared (oldest first) and OnekeyShare.lastShared, a map with the keys platform,
 * title, titleUrl, text, imageUrl and url (null when not set). A test can read and clear them.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    public static final List<HashMap<String, String>> shared = new ArrayList<>();
    public static HashMap<String, String> lastShared;

    private final HashMap<String, String> content = new HashMap<>();

    public void setPlatform(String platform) {
        content.put("platform", platform);
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void show(Context context) {
        HashMap<String, String> record = new HashMap<>(content);
        synchronized (shared) {
            shared.add(record);
            lastShared = record;
        }
    }
}
