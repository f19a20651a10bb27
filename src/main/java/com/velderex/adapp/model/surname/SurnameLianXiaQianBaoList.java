/*
 * Wraps ledger lines in one data list, nested inside the wallet summary.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameLianXiaQianBaoList {

    public List<SurnameLianXiaQianBao> data;
}
