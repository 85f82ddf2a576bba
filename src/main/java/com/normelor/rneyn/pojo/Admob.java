/*
 * Gson-mapped entry of the admob answer. MainActivity keeps the ad_value of entries whose type and
 * key it matches, as ApiTest checks.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

public class Admob {
    @SerializedName("ad_type")
    String adType;
    @SerializedName("ad_key")
    String adKey;
    @SerializedName("ad_value")
    String adValue;

    public String getAdType() {
        return adType;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdValue() {
        return adValue;
    }
}
