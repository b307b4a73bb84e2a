/*
 * Gson-mapped reply to an access-token request: the JSON keys access_token and openid fill two
 * read-only fields.
 */
package com.bk.android.time.weixin;

import com.google.gson.annotations.SerializedName;

public class AccessTokenResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
