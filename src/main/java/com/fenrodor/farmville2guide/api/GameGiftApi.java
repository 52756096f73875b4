/*
 * Retrofit interface that fetches contents, bonuses and how-to items; each method returns a Call
 * that must be executed or enqueued.
 */
package com.fenrodor.farmville2guide.api;

import com.fenrodor.farmville2guide.HowToContent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GameGiftApi {

    @GET("sqlhandler.php?get=getContentsForMobile&key=YOUR_API_KEY")
    Call<List<Content>> getContents();

    @GET
    Call<ArrayList<Bonus>> getBonuses(@Url String url);

    @GET
    Call<ArrayList<HowToContent>> getHowToContents(@Url String url);
}
