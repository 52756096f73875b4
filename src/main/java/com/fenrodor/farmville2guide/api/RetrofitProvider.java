/*
 * Builds a single Retrofit instance with a Gson converter on first use and returns that same
 * instance on every later call.
 */
package com.fenrodor.farmville2guide.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL ends in a slash, so relative endpoints resolve under pages/, and the
            // test server maps that path to files under its data folder.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://data.example/pages/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
