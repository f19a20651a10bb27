/*
 * Chooses between a group share code and a personal share code.
 */
package com.velderex.adapp.model.qrcode;

public enum QrCodeDisplayType {

    /**
     * 群分享码
     */
    GROUP,

    /**
     * 个人分享码
     */
    PRIVATE
}
