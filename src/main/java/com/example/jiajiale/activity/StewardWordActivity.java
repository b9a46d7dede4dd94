package com.example.jiajiale.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.jiajiale.R;

/**
 * The work area of a merchant ("toptitle" 商户) or the platform (平台): the user's own clients and
 * the two client pools, each opened on that side ("manager" is true for the merchant).
 */
public class StewardWordActivity extends PlainActivity {

    public StewardWordActivity() {
        super("工作台");
    }

    @Override
    public void initData() {
        String side = getIntent().getStringExtra("toptitle");
        boolean manager = "商户".equals(side);
        ((TextView) findViewById(R.id.title)).setText(side + "工作台");
        addEntry("我的客户", v -> startActivity(new Intent(this, MyClientActivity.class).putExtra("manager", manager)));
        addEntry("公共客户池", v -> openPool("公共客户池", manager));
        addEntry("小组客户池", v -> openPool("小组客户池", manager));
    }

    private void openPool(String pool, boolean manager) {
        startActivity(new Intent(this, PublicClientsActivity.class).putExtra("pool", pool).putExtra("manager", manager));
    }
}
