package com.velderex.adapp.model.qrcode;

/**
 * A group named by a scanned QR code; only its type is used.
 */
public class QRGroupInfo {
}
