package com.velderex.adapp.familytree.interfaces;

import com.velderex.adapp.familytree.model.FamilyBean;

/**
 * Taps on the family tree: a member's card, or the add button beside a member.
 */
public interface OnFamilyClickListener {
    void onFamilySelect(FamilyBean family);

    void onAddFamilySelect(FamilyBean family);
}
