/*
 * Shows a splash layout while it posts the app token to Constant.AppInfo with Volley, then acts on
 * the JSON reply. Any splashinfo fields are kept, and the seven ad location strings and the value
 * from Constant.getPublicIPAddress are saved in AdsLocationPreferences. BottomTabs then opens with
 * the splash fields as extras, and this activity finishes. A network error shows a toast and
 * finishes; a JSON error only logs, so the splash stays on screen.
 */
package com.vallador.sports.footballlive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vallador.sports.footballlive.Fragments.BottomTabs;
import com.vallador.sports.footballlive.Utility.AdsLocationPreferences;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplahActivity extends AppCompatActivity {

    AdsLocationPreferences locationPreferences;
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * These start empty, and they stay empty (which is what BottomTabs then receives) when the
     * reply marks splashinfo as "missing".
     */
    private String splashId = "";
    private String splashTime = "";
    private String splasTextDetail = "";
    private String splashImageLink = "";
    private String splashButtonLink = "";
    private String splashtextheading = "";

    private ProgressDialog cDialog;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splah);
        locationPreferences = new AdsLocationPreferences(this);

        // Everything that follows starts from the reply; no other path leaves this screen.
        getUserInfo();
    }

    private void getUserInfo() {
        StringRequest request = new StringRequest(Request.Method.POST,
                Constant.AppInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("ads_location", "response info : " + response);

                try {
                    JSONObject jobj = new JSONObject(response);


                    // splashinfo is either the string "missing" or an object. getString returns an
                    // object's JSON text, so this test throws in neither case, only when the key
                    // is absent.
                    if (jobj.getString("splashinfo").equals("missing")) {
                        // no splash info available
                    } else {

                        // Each of these six keys must be present; a missing one throws
                        // JSONException and skips everything after it, navigation included.
                        JSONObject jObject2 = jobj.getJSONObject("splashinfo");
                        splashId = jObject2.getString("splashid");
                        splashTime = jObject2.getString("splashtime");
                        splashtextheading = jObject2.getString("splashtextheading");
                        splasTextDetail = jObject2.getString("splashtextdetail");
                        splashImageLink = jObject2.getString("splashimagelink");
                        splashButtonLink = jObject2.getString("splashbuttonlink");


                    }

                    // adlocations, with location1 to location7, is required even when splashinfo
                    // is "missing".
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

                    // Volley delivers this callback on the main thread, so
                    // Constant.getPublicIPAddress runs there, and its result is stored before
                    // navigation.
                    String ip = Constant.getPublicIPAddress(SplahActivity.this);
                    locationPreferences.setIpAddress(ip);



                    // The bundle carries five splash strings, all empty when splashinfo was
                    // missing. finish() then takes the splash off the back stack, so Back does not
                    // return to it.
                    Intent intent = new Intent(SplahActivity.this, BottomTabs.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("splashHeading", splashtextheading);
                    bundle.putString("splashTime", splashTime);
                    bundle.putString("splashButtonLink", splashButtonLink);
                    bundle.putString("splasTextDetail", splasTextDetail);
                    bundle.putString("splashImageLink", splashImageLink);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                } catch (JSONException e) {
                    // A malformed reply or a missing key ends here with only a stack trace: no
                    // navigation and no finish.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without an answer there is nothing to open, so the splash says so and closes.
                Toast.makeText(SplahActivity.this, "Network Error", Toast.LENGTH_LONG).show();
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // The default timeout, so a stalled connection ends in onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created on every call; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads before the activity is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }
}
