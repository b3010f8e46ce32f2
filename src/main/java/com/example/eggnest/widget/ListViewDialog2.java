/*
 * Builds a plain ListView of the given titles as the dialog's whole content; the titles and the
 * listener are captured and used on each tap.
 */
package com.example.eggnest.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog listing titles; tapping one tells the listener its title and position and closes the dialog.
 */
public class ListViewDialog2 extends Dialog {
    public ListViewDialog2(Context context, final List<String> titles, final onItemViewClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        // position indexes titles directly, as the adapter shows them in order; the listener must
        // not be null, and it runs before dismiss.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemViewClick(titles.get(position), position);
            dismiss();
        });
        setContentView(listView);
    }

    public interface onItemViewClickListener {
        void onItemViewClick(String title, int position);
    }
}
