/*
 * Adapts an array of language names for a drop-down list. The count, item and id all come straight
 * from the array index, and each row is drawn from the custom_spinner_items layout in the typeface
 * shared through SplashScreen.
 */
package com.solbenix.sentence_creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomSpinner extends BaseAdapter {
    String[] languages;
    LayoutInflater inflater;

    public CustomSpinner(Context context, String[] languages) {
        this.languages = languages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int i) {
        return languages[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.custom_spinner_items, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(languages[i]);
        textView.setTypeface(SplashScreen.typeface);
        return view;
    }
}
