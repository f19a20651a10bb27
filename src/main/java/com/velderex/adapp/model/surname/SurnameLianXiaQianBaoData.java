/*
 * Wallet summary: a ledger list wrapper plus SNT, LNC, kgf and fee balances, all strings for
 * callers to parse.
 */
package com.velderex.adapp.model.surname;

public class SurnameLianXiaQianBaoData {

    /**
     * 链下流水
     */
    public SurnameLianXiaQianBaoList detail_list;

    /**
     * 冻结的SNT数
     */
    public String LOCK_SNT;

    /**
     * LNC数量
     */
    public String LNC;

    /**
     * 链上冻结KGF数
     */
    public String kgf;

    public String service_fee;

    /**
     * SNT数量
     */
    public String SNT;

    /**
     * 链上
     */
    public String SNT_COUNT;
}
