/*
 * Base RecyclerView adapter that keeps the caller's list and one row layout. Each holder's row is
 * inflated once, and the subclass's bind is called with the item at each position. The count and
 * items are read from the kept list, so a caller that changes the list must notify the adapter
 * itself. The tap handler is attached when a holder is created and reports the holder's current
 * position to one OnItemClickListener.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;

import java.util.List;

/**
 * What the list adapters share: the screen's own list (kept, never copied), one row layout, and a
 * row tap reported by position. Subclasses fill a row in bind.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    public Context context;
    public List<T> list;
    public OnItemClickListener listener;
    private final int layoutId;

    public RowAdapter(Context context, List<T> list) {
        // Rows default to item_row, the layout whose item_title, item_text, item_info and
        // item_image setTexts and setImage fill.
        this(context, list, R.layout.item_row);
    }

    public RowAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a reused holder reports the row it now shows. A
            // tap with no listener, or on a holder with NO_POSITION (for example while its row is
            // being removed), is ignored.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The same position is passed to bind so that button handlers in subclasses can report it.
        bind(holder.itemView, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract void bind(View row, T item, int position);

    /** Fills item_title, item_text and item_info of an item_row. */
    public static void setTexts(View row, CharSequence title, CharSequence text, CharSequence info) {
        ((TextView) row.findViewById(R.id.item_title)).setText(title);
        ((TextView) row.findViewById(R.id.item_text)).setText(text);
        ((TextView) row.findViewById(R.id.item_info)).setText(info);
    }

    /** Shows a photo in item_image, the grey placeholder while it loads. */
    public void setImage(View row, String url) {
        ImageView image = row.findViewById(R.id.item_image);
        // Every call makes the image view visible, so only rows whose bind calls setImage change
        // its visibility.
        image.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).placeholder(R.drawable.image_loader).into(image);
    }
}
