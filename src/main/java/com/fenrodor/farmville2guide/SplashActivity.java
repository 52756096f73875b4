/*
 * Loads the two lists the menu needs, one after the other, then opens MainActivity with both as
 * parcelable extras and finishes itself. The how-to request runs first, and the content request is
 * enqueued only when it succeeds. A failure in either shows a toast and closes the splash without
 * opening the menu. The splash stays up for at least two seconds, measured from onCreate.
 */
package com.fenrodor.farmville2guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fenrodor.farmville2guide.api.Content;
import com.fenrodor.farmville2guide.api.GameGiftApi;
import com.fenrodor.farmville2guide.api.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private ArrayList<Content> contents;
    /**
     * Start time of onCreate, used to pad the splash to its minimum duration.
     */
    private long startMilisecond;
    private ArrayList<HowToContent> howToContents;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Recorded before the requests, so network time counts toward the two seconds.
        startMilisecond = System.currentTimeMillis();
        final GameGiftApi gameGiftAPI = RetrofitProvider.getRetrofit().create(GameGiftApi.class);
        gameGiftAPI.getHowToContents("http://data.example/pages/sqlhandler.php?get=getContentsForMobile").enqueue(new Callback<ArrayList<HowToContent>>() {
            @Override
            public void onResponse(Call<ArrayList<HowToContent>> call, Response<ArrayList<HowToContent>> response) {
                howToContents = response.body();
                // A missing body is treated as a failure, whose handler shows a toast and finishes
                // the activity.
                if (howToContents == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Chained inside the first success, so startContentActivity runs only after both
                // lists are set.
                gameGiftAPI.getContents().enqueue(new Callback<List<Content>>() {
                    @Override
                    public void onResponse(Call<List<Content>> call, Response<List<Content>> response) {

                        // The intent extra needs an ArrayList, so the List body is cast; this
                        // relies on the body being an ArrayList at runtime.
                        contents = (ArrayList<Content>) response.body();
                        if (contents == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        // keep the splash screen visible for at least two seconds
                        long timeDifference = System.currentTimeMillis() - startMilisecond;
                        // Example: if both responses arrive 700 ms after onCreate, the menu opens
                        // after a further 1300 ms; if they arrive at 2500 ms, it opens at once.
                        if (timeDifference < 2000) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startContentActivity();
                                }
                            }, 2000 - timeDifference);
                        } else {
                            startContentActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Content>> call, Throwable t) {
                        Toast.makeText(SplashActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        // Closing the splash here means the menu is never opened after a failed
                        // load.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<HowToContent>> call, Throwable t) {
                Toast.makeText(SplashActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void startContentActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putParcelableArrayListExtra("contents", contents);
        intent.putParcelableArrayListExtra("howcontents", howToContents);
        // Finishing after starting the menu removes the splash from the back stack, so pressing
        // back in the menu doesn't return here.
        startActivity(intent);
        finish();
    }
}
