package com.velderex.adapp.model.qrcode;

/**
 * A user named by a scanned QR code; only its type is used.
 */
public class QRUserInfo {
}
