/*
 * Top-level region entry for a picker: id, parent id, name, level and its nested SurnameCityCity
 * list. The picker shows the name, and toString dumps every field.
 */
package com.velderex.adapp.model.surname;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    /**
     * 城市ID
     */
    public String id;

    /**
     * 父级ID
     */
    public String pid;

    /**
     * 城市名称
     */
    public String name;

    /**
     * 级别
     */
    public String level;

    /**
     * 城市
     */
    public List<SurnameCityCity> city;

    @Override
    public String getPickerViewText() {
        // The picker label is the name alone, so a null name gives a null label.
        return this.name;
    }

    @Override
    public String toString() {
        String str = "JsonBean{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                ", city=" + city +
                '}';
        return str;
    }
}
