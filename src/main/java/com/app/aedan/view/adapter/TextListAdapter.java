/*
 * A RecyclerView adapter whose holders each wrap one TextView inflated from item_text, set to the
 * string at the holder's position.
 */
package com.app.aedan.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aedan.R;

import java.util.List;

/**
 * Shows each string of the list in a row of its own.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {
    /**
     * Kept by reference, not copied: callers change this same list and then call the adapter's
     * notify methods, as the animator test does.
     */
    private final List<String> items;

    public TextListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root view of item_text to be a TextView.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the TextView, so binding needs no view lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
