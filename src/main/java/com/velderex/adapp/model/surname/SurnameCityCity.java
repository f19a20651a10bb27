/*
 * City or sub-region entry for a picker that nests its lower regions in the same type; the picker
 * label is the name.
 */
package com.velderex.adapp.model.surname;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SurnameCityCity implements IPickerViewData {

    /**
     * ID
     */
    public String id;

    /**
     * 父级ID
     */
    public String pid;

    /**
     * 名称
     */
    public String name;

    /**
     * 级别
     */
    public String level;

    /**
     * 下级地区
     */
    public List<SurnameCityCity> area;

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    @Override
    public String toString() {
        // Concatenating area calls toString on each nested entry, so the output recurses through
        // the whole subtree.
        String str = "SurnameCityCity{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                ", area=" + area +
                '}';
        return str;
    }
}
