package com.example.jiajiale.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * A screen with a title bar, back, and a column of entries. The screens that only this app's
 * first part opens, and whose work lies outside it, are plain screens with just their title.
 */
public class PlainActivity extends BaseActivity {

    private final String title;
    public LinearLayout content;

    public PlainActivity(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(title);
        content = findViewById(R.id.content);
    }

    @Override
    public void initData() {
    }

    /** Adds a tappable entry row. */
    public void addEntry(String text, View.OnClickListener onClick) {
        TextView entry = (TextView) LayoutInflater.from(this).inflate(R.layout.item_entry, content, false);
        entry.setText(text);
        entry.setOnClickListener(onClick);
        content.addView(entry);
    }
}
