/*
 * List preference whose dialog rows carry an image per entry. The constructor turns a string array
 * of file paths into drawable resource ids once. Each time the dialog opens, those ids, the
 * entries and the position of the stored value are handed to ListItemAdapter.
 */
package com.torlarel.chubbypengu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {
	private int[] imageResIds = null;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);

		// Takes the resource id at the last index of the obtained attributes, so the image array
		// must be the last ImageListPreference attribute present.
		int arrayId = arr.getResourceId(arr.getIndexCount() - 1, -1);
		String[] imageResources = context.getResources().getStringArray(arrayId);

		String resourceName = null;
		imageResIds = new int[imageResources.length];
		for (int i = 0; i < imageResources.length; ++i) {
			// Keeps the text between the first '/' and the last '.'. For example,
			// "res/drawable/cat.png" becomes "drawable/cat", which getIdentifier resolves as
			// type/name in this package. getIdentifier returns 0 when the name is not found.
			resourceName = imageResources[i].substring(imageResources[i].indexOf('/') + 1, imageResources[i].lastIndexOf('.'));
			imageResIds[i] = context.getResources().getIdentifier(resourceName, null, context.getPackageName());
		}

		arr.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		SharedPreferences prefs = getSharedPreferences();
		// With no stored value "1" is looked up, and findIndexOfValue gives -1 when the value is
		// not among the entry values.
		String selectedVal = prefs.getString(getKey(), "1");

		int index = findIndexOfValue(selectedVal);

		ListItemAdapter listItemAdapter = new ListItemAdapter(getContext(), R.layout.listitem, getEntries(), imageResIds, index);

		// This preference is the click listener, so selecting a row goes through ListPreference's
		// normal handling before super finishes the builder.
		builder.setAdapter(listItemAdapter, this);
		super.onPrepareDialogBuilder(builder);
	}

}
