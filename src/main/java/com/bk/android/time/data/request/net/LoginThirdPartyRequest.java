/*
 * Logs in with an account from another platform by POSTing its key, type and profile fields to
 * thirdlogin, and parses the reply as UserInfoData. The constructor turns sex into a numeric code
 * and keeps the location as one string. loadData splits that string into country, province and
 * city, then joins all fields into a single parameter string. No prior login is needed, and the
 * cache key uses only the key and the type.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;

import java.io.Serializable;

public class LoginThirdPartyRequest extends AbsNetDataRequest {

    private static final long serialVersionUID = 399935034792021387L;
    private String mKey;
    private String mType;
    private String mIcon;
    private String mNickName;
    private String mSex;
    private String mLocation;


    public LoginThirdPartyRequest(String key, String type, String icon, String nickName, String sex,
            String location) {
        super();
        this.mKey = key;
        this.mType = type;
        this.mIcon = icon;
        this.mNickName = nickName;
        this.mLocation = location;
        // "男" or "m" maps to "1", and "女" or "f" maps to "2". Any other value, including null,
        // leaves mSex null.
        if ("男".equals(sex) || "m".equals(sex)) {
            mSex = "1";
        } else if ("女".equals(sex) || "f".equals(sex)) {
            mSex = "2";
        }
    }

    @Override
    protected Serializable loadData(Context context) {
        String country = "";
        String province = "";
        String city = "";
        try {
            String[] arr = null;
            // A null location leaves all three parts as empty strings. For example, "A,B,C" gives
            // country A, province B and city C. "A,B" leaves the city empty, and any parts after
            // the third are ignored.
            if (mLocation != null) {
                arr = mLocation.split(",");
            }
            if (arr != null) {
                if (arr.length > 0) {
                    country = arr[0];
                }
                if (arr.length > 1) {
                    province = arr[1];
                }
                if (arr.length > 2) {
                    city = arr[2];
                }
            }
        } catch (Exception e) {
            //ignore
        }
        String params = joinParams(new String[] {
                "key", mKey,
                "type", mType,
                "icon", mIcon,
                "name", mNickName,
                "sex", mSex,
                "country", country,
                "province", province,
                "city", city
        });

        return fetchData(new RequestData("POST", params, "thirdlogin"), UserInfoData.class);
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean isUserScoped() {
        return false;
    }

    @Override
    protected String getCacheKeyBase() {
        return buildCacheKey(this, mKey, mType);
    }
}
