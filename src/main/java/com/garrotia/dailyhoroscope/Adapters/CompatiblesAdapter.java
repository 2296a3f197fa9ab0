/*
 * Feeds a list view with one row per sign from parallel lists: position i takes the name and the
 * harmony, work and communication ratings at i, and the image at images[i]. getView reuses a
 * recycled row when the list offers one and otherwise inflates compatibles_item. It then sets
 * every field, so no value from an earlier row is left showing.
 */
package com.garrotia.dailyhoroscope.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrotia.dailyhoroscope.Activity.SharedData;
import com.garrotia.dailyhoroscope.R;

import java.util.ArrayList;

/**
 * The compatibility list: one row a sign with its image, its name and its harmony, work and
 * communication ratings (1 to 4, any other number shown as 5).
 */
public class CompatiblesAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> names, harmony, work, communication;
    private final int[] images;

    public CompatiblesAdapter(Activity activity, ArrayList<String> names, int[] images, ArrayList<String> harmony,
                              ArrayList<String> work, ArrayList<String> communication) {
        this.activity = activity;
        this.names = names;
        this.images = images;
        this.harmony = harmony;
        this.work = work;
        this.communication = communication;
    }

    @Override
    public int getCount() {
        // names alone sets the row count, so the other three lists and images must be at least as
        // long.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.compatibles_item, parent, false);
        ((ImageView) row.findViewById(R.id.horoscope_image)).setImageResource(images[position]);
        ((TextView) row.findViewById(R.id.horoscope_name)).setText(names.get(position));
        setRating(row.findViewById(R.id.harmony_rating), harmony.get(position));
        setRating(row.findViewById(R.id.work_rating), work.get(position));
        setRating(row.findViewById(R.id.communication_rating), communication.get(position));
        return row;
    }

    // A rating of 1 to 4 picks its image and any other number the fifth, as on the reading page.
    private void setRating(ImageView view, String rating) {
        // A rating that is not a whole number makes parseInt throw NumberFormatException.
        int stars = Integer.parseInt(rating);
        // For 1 to 4 the image index is stars - 1, so "3" gives star_3 at index 2, while "0" or
        // "7" fall to index 4, which is star_5.
        view.setImageResource(SharedData.getRatingImages()[stars >= 1 && stars <= 4 ? stars - 1 : 4]);
    }
}
