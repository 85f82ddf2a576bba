/*
 * Gson fills these fields from the content object of the admob answer: three timing strings and
 * the ad entry list.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The timings arrive as strings; MainActivity parses them where it uses them.
 */
public class ContentAdmob {
    @SerializedName("code_timer")
    String codeTimer;
    @SerializedName("click_count")
    String clickCount;
    @SerializedName("click_time")
    String clickTime;
    /**
     * Stays null when the answer has no admob array.
     */
    @SerializedName("admob")
    List<Admob> admob;

    public String getCodeTimer() {
        return codeTimer;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getClickTime() {
        return clickTime;
    }

    public List<Admob> getAdmob() {
        return admob;
    }
}
