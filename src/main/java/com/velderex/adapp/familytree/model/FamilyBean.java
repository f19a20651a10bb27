package com.velderex.adapp.familytree.model;

import java.io.Serializable;

/**
 * One member of the family tree as api/family/family_member_list gives it. The screens pass it in
 * intents, so it is Serializable.
 */
public class FamilyBean implements Serializable {
    private String memberId;
    private String memberName;
    private String fatherId;
    private String call;
    private boolean select;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getFatherId() {
        return fatherId;
    }

    public String getCall() {
        return call;
    }

    public boolean isSelect() {
        return select;
    }
}
