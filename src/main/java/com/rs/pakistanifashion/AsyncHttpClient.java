/*
 * Each execute call shows the dialog at once, then an AsyncTask builds the query, reads the whole
 * reply as one string and, in onPostExecute, closes the dialog and passes the text on.
 */
package com.rs.pakistanifashion;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import org.apache.http.NameValuePair;

/**
 * Requests a URL off the main thread while a progress dialog shows the label, then hands the
 * response body to the handler on the main thread.
 */
public class AsyncHttpClient {

    public void execute(Context context, String label, final String url, final ArrayList<NameValuePair> params, final AsyncHttpResponseHandler handler) {
        final ProgressDialog progress = ProgressDialog.show(context, null, label);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String query = url;
                    // Values are URL-encoded but names are not; the first pair opens with ? and
                    // the rest with &, so url x with a=1 and b=2 gives x?a=1&b=2.
                    for (NameValuePair p : params)
                        query += (query.contains("?") ? "&" : "?") + p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                    // The \\A delimiter makes the whole stream one token; an empty body has no
                    // token and gives the empty string.
                    try (Scanner s = new Scanner(new URL(query).openStream(), "UTF-8").useDelimiter("\\A")) {
                        return s.hasNext() ? s.next() : "";
                    }
                } catch (Exception e) {
                    // A failed request reaches the handler as text that no JSON parse accepts.
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String response) {
                progress.dismiss();
                handler.onSuccess(response);
            }
        }.execute();
    }

    public interface AsyncHttpResponseHandler {
        void onSuccess(String response);
    }
}
