package com.normelor.rneyn.utils;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {

    /**
     * The system property api.host, such as http://127.0.0.1:8089, replaces the scheme, host and
     * port of baseUrl and keeps its path. Unset, baseUrl is used as it is.
     */
    public static ApiService getApiService(String baseUrl) {
        String host = System.getProperty("api.host");
        if (host != null && !host.isEmpty()) {
            HttpUrl to = HttpUrl.get(host);
            baseUrl = HttpUrl.get(baseUrl).newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
