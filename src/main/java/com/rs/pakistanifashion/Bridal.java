/*
 * Shows a grid of fashion styles for one category, picked by the 1-based "pos" argument into
 * CommonObjects.catList, with a banner ad above it. On creation it hides the grid and asks the
 * server for that category's styles. On a success response each JSON record becomes a DataModel in
 * dList, and the adapter is built over that list. Tapping a cell opens a full-screen dialog with
 * the category name and the style image. The dialog's share icon saves the shown image as a PNG
 * and offers it to a share chooser.
 */
package com.rs.pakistanifashion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Bridal extends Fragment {
    AsyncHttpClient asyncHttpClient;
    /**
     * A 1-based category index, so catList.get(pos - 1) reads the matching category; for example,
     * pos 1 reads element 0.
     */
    int pos;
    Adapter adapter;
    GridView gv;
    /**
     * Replaced by each getStyles call and filled in its callback; grid positions index straight
     * into it.
     */
    ArrayList<DataModel> dList;
    Dialog dialog;
    private AdView adView;
    int gridPos;

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_dummy, container, false);
        asyncHttpClient = new AsyncHttpClient();
        // The caller must supply "pos" in 1..catList.size(); a missing key reads as 0, and the
        // later get(-1) throws.
        pos = getArguments().getInt("pos");
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        gv = (GridView) view.findViewById(R.id.gridView);
        // Stays hidden until getStyles receives a success response with at least one record.
        gv.setVisibility(View.INVISIBLE);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridPos = position;
                // Because the adapter is built over dList, position is also the index of the
                // tapped style in dList.
                GridItem(position);
            }


        });

        getStyles();

        return view;
    }

    public void GridItem(final int position) {
        // get device size
        int width, height;
        WindowManager w = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            width = w.getDefaultDisplay().getWidth();
            height = w.getDefaultDisplay().getHeight();
        } else {
            Point point = new Point();
            w.getDefaultDisplay().getSize(point);
            width = point.x;
            height = point.y;
        }

        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.details);

        // Copying the current attributes first keeps the theme's other window settings and
        // overrides only the size with the display size.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = height;
        dialog.getWindow().setAttributes(lp);

        TextView textView = (TextView) dialog.findViewById(R.id.textView);
        // The dialog title is the selected category's name, not the tapped style's name.
        textView.setText(CommonObjects.catList.get(pos - 1).name);

        final ImageView share_icon = (ImageView) dialog.findViewById(R.id.share_icon);

        final ImageView picView = (ImageView) dialog.findViewById(R.id.picView);

        // Loads the style's image URL into picView, and the share handler later reads that view.
        ImageLoader.getInstance().displayImage(dList.get(position).image, picView);
        share_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares whatever picView currently draws, taken from its drawing cache, instead
                // of downloading the image again.
                picView.buildDrawingCache();
                Bitmap bmap = picView.getDrawingCache();

                // The stream is closed by try-with-resources; write failures are ignored and the
                // share still goes ahead.
                try (OutputStream fout = new FileOutputStream("/sdcard/pakfashion.png")) {

                    // Compress image
                    bmap.compress(Bitmap.CompressFormat.PNG, 80, fout);
                } catch (Exception e) {
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // Points at the same path that was just written.
                Uri screenshotUri = Uri.parse("file:///sdcard/pakfashion.png");
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, dList.get(position).name);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, "Pakistani Fashion"));
            }
        });
        dialog.show();
    }

    public void getStyles() {
        dList = new ArrayList<>();
        // The category id and the device's ANDROID_ID go in the query string, so the params list
        // stays empty.
        String url = getString(R.string.BASE_URL) + "fashion/get_allfashion?category_id=" + CommonObjects.catList.get(pos - 1).category_id +
                "&device_id=" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        asyncHttpClient.execute(getActivity(), "Get DATA", url, params, new AsyncHttpClient.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    // Expects {"response":"success","data":[...]}; Gson maps each element to
                    // DataModel by field name.
                    if (j.getString("response").equalsIgnoreCase("success")) {
                        JSONArray rec = j.getJSONArray("data");
                        Gson gson = new Gson();
                        for (int i = 0; i < rec.length(); i++) {
                            dList.add(gson.fromJson(rec.getJSONObject(i).toString(), DataModel.class));
                        }
                        // The adapter is set even for an empty list; only visibility depends on
                        // the count.
                        if (dList.size() > 0)
                            gv.setVisibility(View.VISIBLE);
                        adapter = new Adapter(getActivity(), 0, dList);
                        gv.setAdapter(adapter);
                    } else
                        gv.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }

            }


        });

    }
}
