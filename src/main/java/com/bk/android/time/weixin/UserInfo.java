/*
 * Gson-mapped user profile whose fields take the JSON keys named in the annotations and are read
 * only through getters. A key missing from the JSON leaves its field null, or 0 for sex, and
 * instances are Serializable so they can be stored or passed whole.
 */
package com.bk.android.time.weixin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("openid")
    private String openId;
    @SerializedName("unionid")
    private String unionId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private int sex;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("headimgurl")
    private String headImgUrl;

    /**
     * Kept fixed so serialized copies stay readable after compatible edits; changing it makes
     * older copies fail to read.
     */
    private static final long serialVersionUID = 965733298531504248L;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUnionId() {
        return unionId;
    }
}
