/*
 * Lists houses and hands the chosen one back to the caller through setResult. initData loads page
 * 1 with 20 rows, from the platform call when "titlestatu" is 平台 and from the other call
 * otherwise. A tapped row goes to pick, which either returns at once or, when "isshowtime" is set,
 * first opens a date picker. finishWith packs the house fields, the time text and a half-day flag
 * into the result Intent and closes the screen.
 */
package com.example.jiajiale.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.net.ProgressObserver;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.example.jiajiale.adapter.CollectAdapter;
import com.example.jiajiale.bean.HomeListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a house for an order (the merchant's or the platform's by "titlestatu") and, with
 * "isshowtime", the day and half-day of the viewing, and returns them to the order screen.
 */
public class MyHomesActivity extends PlainActivity {

    public MyHomesActivity() {
        super("选择房源");
    }

    @Override
    public void initData() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        content.addView(list);
        ProgressObserver<List<HomeListBean>> observer = new ProgressObserver<List<HomeListBean>>(this) {
            @Override
            public void onSuccess(List<HomeListBean> homes) {
                CollectAdapter adapter = new CollectAdapter(MyHomesActivity.this, homes);
                // homes is the same list the adapter keeps, so the tapped position indexes the row
                // that was shown.
                adapter.setOnItemClickListener(position -> pick(homes.get(position)));
                list.setAdapter(adapter);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        if ("平台".equals(getIntent().getStringExtra("titlestatu"))) {
            ApiClient.getPtHomes(this, observer, 1, 20);
        } else {
            ApiClient.getHomes(this, observer, 1, 20);
        }
    }

    private void pick(HomeListBean home) {
        if (!getIntent().getBooleanExtra("isshowtime", false)) {
            // Without a time choice the result carries an empty time and -1 as the half-day flag.
            finishWith(home, "", -1);
            return;
        }
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The picker allows dates from now to one year ahead; setType shows year, month, day and
        // hour and hides minute and second.
        end.add(Calendar.YEAR, 1);
        new TimePickerBuilder(this, (date, v) -> {
            // The "a" pattern adds the am/pm marker, which in the simplified Chinese locale is 上午
            // or 下午: a morning choice ends with 上午 and gives flag 0, any other gives 1.
            String time = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE).format(date);
            finishWith(home, time, time.endsWith("上午") ? 0 : 1);
        }).setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("请选择预约时间")
                .setRangDate(start, end)
                .build()
                .show();
    }

    private void finishWith(HomeListBean home, String time, int spe) {
        Intent data = new Intent();
        data.putExtra("hometitle", home.house_info_all);
        data.putExtra("homeid", home.id);
        data.putExtra("homeimg", home.cover);
        // With built_up 89, bedroom 3, living_room 2 and toilet 1 this gives 89m²3室2厅1卫.
        data.putExtra("homesize", home.built_up + "m²" + home.bedroom + "室" + home.living_room + "厅" + home.toilet + "卫");
        data.putExtra("homelabel", home.label);
        data.putExtra("homeprice", home.price);
        data.putExtra("hometime", time);
        data.putExtra("homespe", spe);
        setResult(RESULT_OK, data);
        finish();
    }
}
