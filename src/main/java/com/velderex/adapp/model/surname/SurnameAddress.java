/*
 * Delivery address passed between Android components as a Parcelable. The parcel constructor reads
 * the same eleven strings, in the same order, that writeToParcel writes, so both lists must change
 * together. Area is left out of the parcel and comes back null.
 */
package com.velderex.adapp.model.surname;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class SurnameAddress implements Parcelable {

    /**
     * 地址ID
     */
    public String address_id;

    /**
     * 省ID
     */
    public String province_id;

    /**
     * 市ID
     */
    public String city_id;

    /**
     * 区ID
     */
    public String region_id;

    /**
     * 详情地址
     */
    public String detail;

    /**
     * 用户ID
     */
    public String user_id;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 更新时间
     */
    public String updatetime;

    /**
     * 是默认地址
     */
    public String isdefault;

    public String name;

    public String phone;

    /**
     * 地区
     */
    public Address Area;

    /**
     * Reads in write order: isdefault comes before updatetime here too, unlike their declaration
     * order.
     */
    protected SurnameAddress(Parcel in) {
        address_id = in.readString();
        name = in.readString();
        phone = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        region_id = in.readString();
        detail = in.readString();
        user_id = in.readString();
        createtime = in.readString();
        isdefault = in.readString();
        updatetime = in.readString();
    }

    /**
     * Static creator the Android framework uses to rebuild instances from a parcel and to size
     * arrays.
     */
    public static final Creator<SurnameAddress> CREATOR = new Creator<SurnameAddress>() {
        @Override
        public SurnameAddress createFromParcel(Parcel in) {
            return new SurnameAddress(in);
        }

        @Override
        public SurnameAddress[] newArray(int size) {
            return new SurnameAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format; reordering it without the constructor shifts
        // every following field.
        dest.writeString(address_id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province_id);
        dest.writeString(city_id);
        dest.writeString(region_id);
        dest.writeString(detail);
        dest.writeString(user_id);
        dest.writeString(createtime);
        dest.writeString(isdefault);
        dest.writeString(updatetime);
    }
}
