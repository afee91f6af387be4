/*
 * Caches the three child views of one hourly row, found by ID once when the holder is built, so an
 * adapter can set time, icon and result text on recycled rows without repeated lookups.
 */
package com.zenlanix.weatherstation.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanix.weatherstation.R;

public class HourlyRecyclerViewHolders extends RecyclerView.ViewHolder {

    private static final String TAG = "HourlyRecyclerViewHolders";

    public TextView time;
    public ImageView weatherIcon;
    public TextView weatherResult;

    public HourlyRecyclerViewHolders(View itemView) {
        super(itemView);

        time =  itemView.findViewById(R.id.time_hourly);
        weatherIcon =  itemView.findViewById(R.id.weather_icon_hourly);
        weatherResult =  itemView.findViewById(R.id.weather_result_hourly);

    }
}
