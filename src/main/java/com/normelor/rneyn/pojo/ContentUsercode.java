/*
 * Holds the user_code string from the content object of the usercode answer.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

public class ContentUsercode {
    @SerializedName("user_code")
    String userCode;

    public String getUserCode() {
        return userCode;
    }
}
