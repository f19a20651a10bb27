/*
 * Holds a user account: identity and profile, balances and scores as strings, token and expiry,
 * payment binding flags, the default family record as SurnameUserInfoDefault, and sign-in and
 * group fields.
 */
package com.velderex.adapp.model.surname;

public class SurnameUserInfo {

    public String id;
    public String username;
    public String turename;
    public String nickname;
    public String mobile;
    public String avatar;
    public int gender;
    public String profession;
    public String money;
    public String score;
    /**
     * Boxed like the three bind_payment flags, so each may be null; compare with equals or check
     * for null before unboxing.
     */
    public Integer authentication_status;
    public String token;
    public String user_id;
    public String seek_roots_snt;
    public String total_snt;
    public String offline_wallet;
    public String expires_in;
    public String expiretime;
    public String createtime;
    public SurnameUserInfoDefault default_family_list;
    public Integer bind_payment_weixin;
    public Integer bind_payment_alipay;
    public Integer bind_payment_bank;
    public String pay_password;
    public String birthday;
    public String group_name;
    public String offline_wallet_money;
    public String sign_day;
    public String genealogy_snt;
    public String join_genealogy_snt;

    /**
     * Prints only the identity, profile, token and time fields, leaving out balances, bindings and
     * the family record. gender is an int but is quoted like the strings, as in gender='1', while
     * authentication_status is unquoted and shows null when unset.
     */
    @Override
    public String toString() {
        return "SurnameUserInfo{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", turename='" + turename + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", profession='" + profession + '\'' +
                ", money='" + money + '\'' +
                ", score='" + score + '\'' +
                ", authentication_status=" + authentication_status +
                ", token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", createtime='" + createtime + '\'' +
                ", expiretime='" + expiretime + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
