/*
 * Serializable pair of locked lnc and snt amounts, both held as strings.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class FaCheHome implements Serializable {

    /**
     * 锁定的LNC
     */
    public String lnc;

    /**
     * 锁定的SNT
     */
    public String snt;
}
