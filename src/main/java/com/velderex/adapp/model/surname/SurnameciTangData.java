/*
 * Holds lamp and worshiper counts, members as a list of lists of SurnameciTangMemberInfo,
 * offerings, tribute entries and lamp products.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameciTangData {

    public String bright_lamp_count;
    public String worshipers_count;
    public List<List<SurnameciTangMemberInfo>> memberInfo;
    public List<SurnameOblation> oblation;
    public List<SurnameOblationGist> tribute_list;
    public List<SurnameOblation> lamp_products;
}
