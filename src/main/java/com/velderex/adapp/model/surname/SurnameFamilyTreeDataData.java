/*
 * Pairs the tree data with the current member's id.
 */
package com.velderex.adapp.model.surname;

public class SurnameFamilyTreeDataData {

    /**
     * 族谱结构
     */
    public SurnameFamilyTreeData data;

    /**
     * 成员ID
     */
    public String current_memberId;
}
