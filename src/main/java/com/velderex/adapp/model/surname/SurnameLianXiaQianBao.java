/*
 * One wallet ledger line: memo, time, amount, id and type name, all strings.
 */
package com.velderex.adapp.model.surname;

/**
 * 链下钱包
 */
public class SurnameLianXiaQianBao {

    public String memo;

    public String createtime;

    public String money;

    public String id;

    public String type_name;
}
