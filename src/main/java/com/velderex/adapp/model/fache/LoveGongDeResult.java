/*
 * Serializable total lnc sum, held as a string, plus the list of LoveGongDe contribution entries.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;
import java.util.List;

public class LoveGongDeResult implements Serializable {

    /**
     * 总共
     */
    public String lnc_sum;

    /**
     * 贡献列表
     */
    public List<LoveGongDe> contribute_list;
}
