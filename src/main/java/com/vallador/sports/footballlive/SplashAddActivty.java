/*
 * Fetches the same app info as the plain splash, showing a progress dialog while the POST to
 * Constant.AppInfo is pending. The reply fills the splash fields and saves the seven ad locations
 * in AdsLocationPreferences. It then opens BottomTabs with the splash texts as extras and
 * finishes. A network error dismisses the dialog, shows a toast and finishes. setViews must run
 * before getUserInfo so that locationPreferences exists when the reply arrives. ActivityDelay and
 * setText are separate helpers: one makes a timed jump to BottomTabs, the other fills a splash
 * card whose image opens a link.
 */
package com.vallador.sports.footballlive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.vallador.sports.footballlive.Fragments.BottomTabs;
import com.vallador.sports.footballlive.Utility.AdsLocationPreferences;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAddActivty extends Activity {

    private static final String TAG = SplashAddActivty.class.getSimpleName();
    private TextView splashHeading;
    private TextView splashTextDetail;
    /**
     * spashButtonLick shows the splash image and also serves as the link button in setText.
     */
    private ImageView spashButtonLick, cross_icon_iv;

    /**
     * These start empty; a reply whose splashinfo is "missing" leaves them empty, and those empty
     * values are passed on as extras.
     */
    private String splashId = "";
    private String splashTime = "";
    private String splasTextDetail = "";
    private String splashImageLink = "";
    private String splashButtonLink = "";
    private String splashtextheading = "";
    ProgressDialog cDialog;
    AdsLocationPreferences locationPreferences;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setViews();
        getUserInfo();

    }

    private void setViews() {
        locationPreferences = new AdsLocationPreferences(this);
        splashHeading = findViewById(R.id.splashHeading);
        splashTextDetail = findViewById(R.id.splashTextDetail);
        spashButtonLick = findViewById(R.id.spashButtonLick);
        cross_icon_iv = findViewById(R.id.cross_icon_iv);
    }

    /**
     * splashTime is in milliseconds. After it elapses, BottomTabs is opened and this activity is
     * finished.
     */
    public void ActivityDelay(int splashTime) {
        // new Handler() binds to the calling thread's looper, so ActivityDelay must run on the UI
        // thread. For example, ActivityDelay(3000) opens BottomTabs about three seconds later, and
        // 0 posts the jump with no delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashAddActivty.this, BottomTabs.class);
                startActivity(intent);
                finish();
            }
        }, splashTime);
    }

    private void getUserInfo() {
        // The dialog is created once and kept in the field, so a later call shows the same
        // instance again.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
            cDialog.show();
        } else
            cDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST,
                Constant.AppInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a JSON error still clears it even
                // though the activity stays open.
                cDialog.dismiss();

                Log.e(TAG, "response info : " + response);

                try {
                    JSONObject jobj = new JSONObject(response);


                    // getString accepts either shape, the "missing" string or the object, because
                    // it returns an object's JSON text, so this test throws only if the key is
                    // absent.
                    if (jobj.getString("splashinfo").equals("missing")) {
                        // no splash info available
                    } else {

                        JSONObject jObject2 = jobj.getJSONObject("splashinfo");
                        splashId = jObject2.getString("splashid");
                        splashTime = jObject2.getString("splashtime");
                        splashtextheading = jObject2.getString("splashtextheading");
                        splasTextDetail = jObject2.getString("splashtextdetail");
                        splashImageLink = jObject2.getString("splashimagelink");
                        splashButtonLink = jObject2.getString("splashbuttonlink");


                    }

                    // Required in every reply; without it, JSONException skips the saves and the
                    // navigation.
                    JSONObject jObject = jobj.getJSONObject("adlocations");
                    String firstlocation = jObject.getString("location1");
                    String secondlocation = jObject.getString("location2");
                    String thirdlocation = jObject.getString("location3");
                    String fourthLoaction = jObject.getString("location4");
                    String fiveLoaction = jObject.getString("location5");
                    String sixLoaction = jObject.getString("location6");
                    String sevenLoaction = jObject.getString("location7");

                    locationPreferences.setFirstLocation(firstlocation);
                    locationPreferences.setSecondLocation(secondlocation);
                    locationPreferences.setThirdLocation(thirdlocation);
                    locationPreferences.setFourthLocation(fourthLoaction);
                    locationPreferences.setFiveLocation(fiveLoaction);
                    locationPreferences.setSixLocation(sixLoaction);
                    locationPreferences.setSevenLocation(sevenLoaction);


                    // The extras keys must match what BottomTabs reads, including
                    // "splasTextDetail".
                    Intent intent = new Intent(SplashAddActivty.this, BottomTabs.class);

                    intent.putExtra("splashHeading", splashtextheading);
                    intent.putExtra("splashTime", splashTime);
                    intent.putExtra("splashButtonLink", splashButtonLink);
                    intent.putExtra("splasTextDetail", splasTextDetail);
                    intent.putExtra("splashImageLink", splashImageLink);

                    startActivity(intent);
                    finish();

                } catch (JSONException e) {
                    // After a parse failure the dialog is already gone, but no navigation happens
                    // and the activity stays open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure the dialog closes, and so does the activity, with a message.
                cDialog.dismiss();
                Toast.makeText(SplashAddActivty.this, "Network Error", Toast.LENGTH_LONG).show();
                finish();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The token is sent as a form field of the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };

        // The default timeout, so a stalled connection ends in onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds its own queue, and onDestroy stops the one stored last.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue that getUserInfo, always run from onCreate,
        // created.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Sets the heading and detail texts, loads imageLink into the link image with no animation,
     * and makes a tap open extraText in a browsable ACTION_VIEW intent.
     */
    private void setText(String heading, String imageLink, String textDetail, final String extraText) {

        splashHeading.setText(heading);
        splashTextDetail.setText(textDetail);
        Glide.with(this).load(imageLink).dontAnimate().into(spashButtonLick);

        spashButtonLick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link shows a toast instead of firing an intent with an empty URI.
                if (!extraText.isEmpty()) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(extraText));
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the URI.
                    startActivity(i);
                } else {

                    Toast.makeText(getApplicationContext(), "Empty Link", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
