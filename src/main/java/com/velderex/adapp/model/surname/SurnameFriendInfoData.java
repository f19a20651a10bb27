/*
 * Wraps the friend list in a single data field.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameFriendInfoData {

    /**
     * 好友信息
     */
    public List<SurnameFriendInfo> data;

}
