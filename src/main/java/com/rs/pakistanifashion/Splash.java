/*
 * Fetches the category list at startup into the shared CommonObjects.catList, then waits one
 * second on a background thread before opening MainActivity and finishing itself. The list is
 * reset before the request, so it holds only this response's entries. On a non-success response or
 * any parse error a toast is shown, and the splash screen stays open.
 */
package com.rs.pakistanifashion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity {
    AsyncHttpClient asyncHttpClient;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        asyncHttpClient = new AsyncHttpClient();
        // Bridal reads this list by 1-based index, so it must be filled here before those
        // fragments are created.
        CommonObjects.catList = new ArrayList<>();
        String url = getResources().getString(R.string.BASE_URL) + "category/get_all";

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        asyncHttpClient.execute(Splash.this, "Get All Cat", url, params, new AsyncHttpClient.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    if (j.getString("response").equalsIgnoreCase("success")) {
                        JSONArray rec = j.getJSONArray("data");
                        Gson gson = new Gson();
                        for (int i = 0; i < rec.length(); i++) {

                            CommonObjects.catList.add(gson.fromJson(rec.getJSONObject(i).toString(), CategoriesData.class));
                        }
                        // Started only after every record is parsed, so MainActivity sees the full
                        // list.
                        LoadingThread lThread = new LoadingThread();
                        lThread.start();
                    } else
                        Toast.makeText(Splash.this, "No Record Found", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception while parsing, including malformed JSON, shows this message.
                    Toast.makeText(Splash.this, "Error, please connect to the internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class LoadingThread extends Thread {
        public void run() {
            try {
                // If the sleep is interrupted, the trace is printed and MainActivity is still
                // opened.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent main = new Intent(Splash.this, MainActivity.class);
            startActivityForResult(main, 0);
            // Finishing right after launching keeps the splash out of the back stack.
            Splash.this.finish();
        }
    }
}
