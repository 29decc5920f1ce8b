/*
 * Adapter for a list of category rows, each showing a name in the shared SplashScreen typeface
 * beside an image found by name. The names list and the image_titles list are matched by position.
 * The row count comes from names, which is passed to the superclass, so image_titles needs at
 * least that many entries.
 */
package com.solbenix.sentence_creator;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomList extends ArrayAdapter<String> {
    Cursor cursor;
    private Activity context;
    private List<String> names;
    private List<String> image_titles;

    public CustomList(Activity context, List<String> names, List<String> image_titles){
        super(context, R.layout.activity_main, names);
        this.context = context;
        this.names = names;
        this.image_titles = image_titles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row view is inflated on every call. Passing a null parent means the row's root
        // layout params are not taken from the ListView.
        View listViewItem = inflater.inflate(R.layout.list_item,null, true);
        TextView textViewName = listViewItem.findViewById(R.id.category_textView);
        ImageView imageViewTitle = listViewItem.findViewById(R.id.category_image);
        textViewName.setText(names.get(position));
        textViewName.setTypeface(SplashScreen.typeface);
        // resolve the drawable resource from its name
        int id = context.getResources().getIdentifier(image_titles.get(position), "drawable", context.getPackageName());
        imageViewTitle.setImageResource(id);
        return listViewItem;
    }
}
