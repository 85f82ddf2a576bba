/*
 * One help entry, a title and an answer, as Gson reads it from help_content.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

public class HelpContent {
    @SerializedName("title")
    String title;
    @SerializedName("answer")
    String answer;

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }
}
