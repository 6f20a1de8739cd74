/*
 * Plays the video whose address arrives in the "url" extra, full screen and without a title bar,
 * in a VideoView with standard media controls.
 */
package com.vallador.sports.footballlive;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlayerActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, which is why these calls run
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        // receive data from the previous activity
        Bundle extras = getIntent().getExtras();
        String playerUrl = "";
        if (extras != null) {
            playerUrl = extras.getString("url");
            Log.d("playerUrl", playerUrl);
        }

        setupVideoView(playerUrl);

    }

    private void setupVideoView(String videoUrl) {
        VideoView videoView = findViewById(R.id.videoView);
        // The MediaController attaches to the VideoView and shows play, pause and seek controls
        // when the view is touched.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        // start() may run before the video is prepared; VideoView begins playback once preparation
        // finishes.
        videoView.start();
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
        switch(config.orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }

    }
}
