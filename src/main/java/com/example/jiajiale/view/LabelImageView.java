/*
 * Draws the image as usual, then paints the view's content description as white text centred on
 * top of it. The paint is set up once in the constructor and reused on every draw.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button whose placeholder art carries its word: the content description, drawn in
 * white over the image.
 */
public class LabelImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // Centres the text vertically; ascent is negative, so height 100, ascent -10 and
            // descent 3 give a baseline of (100 + 10 - 3) / 2 = 53.5.
            float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, paint);
        }
    }
}
