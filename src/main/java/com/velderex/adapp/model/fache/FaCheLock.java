/*
 * Lock result: a boxed Integer lnc count that may be null, plus a message.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class FaCheLock implements Serializable {

    /**
     * 锁定的lnc
     */
    public Integer lock_lnc;

    /**
     * 详情
     */
    public String lock_msg;
}
