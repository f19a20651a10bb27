/*
 * Pairs a QRCodeType with an untyped result object. The typed getters cast it only when its
 * runtime class matches and return null otherwise.
 */
package com.velderex.adapp.model.qrcode;

public class QRCodeResult {

    private QRCodeType type;

    private Object result;

    public QRCodeResult(QRCodeType type, Object result) {
        this.type = type;
        this.result = result;
    }

    public QRCodeType getType() {
        return type;
    }

    /**
     * Null unless result is a QRGroupInfo, whatever type says.
     */
    public QRGroupInfo getGroupInfoResult() {
        return result instanceof QRGroupInfo ? (QRGroupInfo)result : null;
    }

    public QRUserInfo getUserInfoResult() {
        return result instanceof QRUserInfo ? (QRUserInfo)result : null;
    }

    public Object getResult() {
        return result;
    }
}
