/*
 * Builds list rows that each hold an icon and a checkable label, and checks the row whose index
 * was given to the constructor.
 */
package com.torlarel.chubbypengu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class ListItemAdapter extends ArrayAdapter<CharSequence> {

    private int[] icons = null;
    private int selectedIndex = 0;

    public ListItemAdapter(Context context, int resource, CharSequence[] objects, int[] icons, int mSelectedIndex) {
        super(context, resource, objects);
        selectedIndex = mSelectedIndex;

        this.icons = icons;
    }

    /**
     * Inflates a fresh row on every call and ignores any recycled convertView. getContext() must
     * be an Activity for the cast, and icons needs an entry for each position. Rows other than
     * selectedIndex keep the layout's default check state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
        convertView = inflater.inflate(R.layout.listitem, parent, false);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        imageView.setImageResource(icons[position]);

        CheckedTextView checkTV = (CheckedTextView) convertView.findViewById(R.id.check);
        checkTV.setText(getItem(position));

        if (position == selectedIndex)
            checkTV.setChecked(true);

        return convertView;
    }
}
