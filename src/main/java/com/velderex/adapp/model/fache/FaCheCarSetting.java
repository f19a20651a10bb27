/*
 * Serializable settings record for a train type: usage days, the locked snt and lnc amounts, and
 * purchase text, all held as strings.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class FaCheCarSetting implements Serializable {

    /**
     * 车型
     */
    public String train_type;

    /**
     * 使用天数
     */
    public String driving_days;

    /**
     * 表id
     */
    public String id;

    /**
     * 锁定snt
     */
    public String snt;

    /**
     * 锁定lnc
     */
    public String lnc;

    /**
     * 购买说明
     */
    public String buy_text;
}
