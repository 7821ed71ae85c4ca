/*
 * Builds the shared Retrofit instance on first use and returns the same one afterwards; Gson
 * converts bodies to and from JSON.
 */
package com.pos.possdk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the POS service's API.
 */
public final class RetrofitProvider {
    private static final String BASE_URL = "https://pos-api.example/";
    private static Retrofit retrofit;

    private RetrofitProvider() {
    }

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
