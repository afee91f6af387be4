/*
 * Same pattern as the hourly holder but bound to the plain time, weather_icon and weather_result
 * IDs; each field is null if the inflated layout lacks that ID, since findViewById returns null
 * then.
 */
package com.zenlanix.weatherstation.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanix.weatherstation.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {

    private static final String TAG = "RecyclerViewHolders";

    public TextView time;
    public ImageView weatherIcon;
    public TextView weatherResult;

    public RecyclerViewHolders(View itemView) {
        super(itemView);

        time =  itemView.findViewById(R.id.time);
        weatherIcon =  itemView.findViewById(R.id.weather_icon);
        weatherResult =  itemView.findViewById(R.id.weather_result);

    }
}
