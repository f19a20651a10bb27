/*
 * Wraps the tree as a list of FamilyBean entries from the familytree model package.
 */
package com.velderex.adapp.model.surname;

import com.velderex.adapp.familytree.model.FamilyBean;

import java.util.List;

public class SurnameFamilyTreeData {

    /**
     * 家族数据
     */
    public List<FamilyBean> data;

}
