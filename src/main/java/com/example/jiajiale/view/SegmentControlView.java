package com.example.jiajiale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of tappable labels, one per page. Its labels are its child TextViews, from the layout or
 * from setTexts. A tap selects the label and reports its index; turning the pager selects too.
 */
public class SegmentControlView extends LinearLayout {

    private static final int SELECTED = Color.parseColor("#FA8614");
    private int selectedIndex;
    private boolean gradient;
    private OnSegmentChangedListener listener;

    public SegmentControlView(Context context) {
        super(context);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refresh();
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the labels. */
    public void setTexts(String... texts) {
        removeAllViews();
        for (String text : texts) {
            TextView label = new TextView(getContext());
            label.setText(text);
            addView(label);
        }
        selectedIndex = 0;
        refresh();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** With gradient, the selected label's background fades from orange to a lighter orange. */
    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        refresh();
    }

    /** Follows the pager: a page turned in code selects its label. */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                refresh();
            }
        });
    }

    /**
     * Shows the pages in the pager under these labels, a tap turning to its page. Every page stays
     * alive while the host lives.
     */
    public void showPages(FragmentManager fm, ViewPager pager, String[] labels, List<Fragment> pages) {
        setTexts(labels);
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });
        setViewPager(pager);
        setGradient(true);
        setOnSegmentChangedListener(index -> pager.setCurrentItem(index, false));
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            int index = i;
            label.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(v -> {
                selectedIndex = index;
                refresh();
                if (listener != null) {
                    listener.onSegmentChanged(index);
                }
            });
            boolean selected = i == selectedIndex;
            label.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            if (!selected) {
                label.setBackgroundColor(Color.parseColor("#EEEEEE"));
            } else if (gradient) {
                label.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{SELECTED, Color.parseColor("#FFB74D")}));
            } else {
                label.setBackgroundColor(SELECTED);
            }
        }
    }
}
