/*
 * Retrofit builds this interface in ApiHandler. Each method is one endpoint resolved against the
 * base URL, so a base ending in /general_app/api/ sends usercode to /general_app/api/usercode.
 * Calls come back unstarted: callers enqueue them, and Gson maps each answer into the named class.
 */
package com.normelor.rneyn.utils;

import com.normelor.rneyn.pojo.ExampleAdmob;
import com.normelor.rneyn.pojo.ExampleApp;
import com.normelor.rneyn.pojo.ExampleUsercode;
import com.normelor.rneyn.pojo.HelpExample;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call posts its map as form fields.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("admob")
    Call<ExampleAdmob> RegistrationAdmob(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("usercode")
    Call<ExampleUsercode> RegistrationUsercode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("help")
    Call<HelpExample> RegistrationHelp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("apps")
    Call<ExampleApp> RegistrationApps(@FieldMap Map<String, String> params);
}
