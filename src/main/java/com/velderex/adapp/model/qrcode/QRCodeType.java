/*
 * Tags the kind of result held by QRCodeResult: group, user or other.
 */
package com.velderex.adapp.model.qrcode;

public enum QRCodeType {
    /**
     * 群组信息
     */
    GROUP_INFO,

    /**
     * 用户信息
     */
    USER_INFO,

    /**
     * 其他类型
     */
    OTHER
}
