/*
 * Adds a gap under each row of a RecyclerView. The gap is sized in density-independent pixels, so
 * it looks the same on any screen.
 */
package com.example.jiajiale.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List spacing.
 */
public class DisplayrecoderUtils {

    /** Leaves a gap of 8dp below each row. */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Converts 8dp to pixels by screen density and rounds the result: at density 2.0 the
            // gap is 16px, and at 1.5 it is 12px.
            outRect.bottom = Math.round(8 * view.getResources().getDisplayMetrics().density);
        }
    }
}
