/*
 * Fills one grid_item cell per DataModel: the name goes into the text view and the image address
 * goes to the shared image loader, which fills the picture view later.
 */
package com.rs.pakistanifashion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One grid cell per style: its picture and its name.
 */
public class Adapter extends ArrayAdapter<DataModel> {

    public Adapter(Context context, int resource, ArrayList<DataModel> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell the grid hands back is reused as is, so both fields are set again on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
        ((TextView) convertView.findViewById(R.id.textView)).setText(getItem(position).name);
        ImageLoader.getInstance().displayImage(getItem(position).image, (ImageView) convertView.findViewById(R.id.picView));
        return convertView;
    }
}
