/*
 * A RecyclerView that wires click handling onto each row as the row attaches to the window. A tap
 * on the row and a tap on its R.id.item_delete child both report to one listener, with the row's
 * adapter position at the time of the click. The listener is read when the click happens, so it
 * may be set before or after rows appear; while none is set, taps do nothing.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

/**
 * A list whose rows carry a delete button: a row tap reports onItemClick, the row's delete button
 * (R.id.item_delete) onDeleteClick, each with the row's position.
 */
public class SlideRecyclerView extends RecyclerView {

    private OnItemClickListener listener;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                // Every row layout shown in this list needs a view with id item_delete, because
                // that view is used without a null check.
                View delete = row.findViewById(R.id.item_delete);
                delete.setVisibility(VISIBLE);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        // The position is looked up at click time rather than at attach time, so a
                        // row that was rebound after inserts or deletes reports its current
                        // position.
                        listener.onItemClick(row, getChildAdapterPosition(row));
                    }
                });
                delete.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDeleteClick(row, getChildAdapterPosition(row));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
