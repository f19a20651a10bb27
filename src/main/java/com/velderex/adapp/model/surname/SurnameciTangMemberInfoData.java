/*
 * Wraps members as a list of lists of SurnameciTangMemberInfo, the same shape as memberInfo in
 * SurnameciTangData.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameciTangMemberInfoData {

    public List<List<SurnameciTangMemberInfo>> data;
}
