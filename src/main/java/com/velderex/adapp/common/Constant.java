/*
 * Holds fixed length limits for group names, group notices and poke messages, plus a mutable
 * static DEVICE_FIRM that starts at -1.
 */
package com.velderex.adapp.common;

/**
 * Description:	保存常量
 *
 */

public class Constant {
    public static final int GROUP_NAME_MAX_LENGTH = 10; //最长群名称
    public static final int GROUP_NAME_MIN_LENGTH = 2;  //最小群名称
    public static final int GROUP_NAME_EMOJI_MIN_LENGTH = 4;  //最小群名称
    public static final int GROUP_NOTICE_MAX_LENGTH = 100; //群公告
    public static final int POKE_MESSAGE_MEX_LENGTH = 20; //戳一戳消息长度
    public static final long POKE_MESSAGE_INTERVAL = 1000 * 60; //戳一戳间隔

    public static int DEVICE_FIRM = -1;
}
