/*
 * Loads one recommended house by the "recomid" extra and fills the plain screen with its details
 * and photos. The platform detail call is used when "recompt" is true, the other call otherwise.
 * On success show adds a text block with address, landlord and rent, then a three-column photo
 * grid. Tapping a photo opens BigImageActivity with the whole photo list and the tapped position.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.net.ProgressObserver;

import com.example.jiajiale.adapter.RecomPhotoAdapter;
import com.example.jiajiale.bean.UserRecomBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommended house ("recomid"; the platform's when "recompt"): where, whose, the rent and its
 * photos; a photo opens the image viewer.
 */
public class RecomHomeDetailActivity extends PlainActivity {

    public RecomHomeDetailActivity() {
        super("推荐房源详情");
    }

    @Override
    public void initData() {
        // A missing id reads as 0 and is still sent to the server.
        long recomId = getIntent().getLongExtra("recomid", 0);
        ProgressObserver<UserRecomBean> observer = new ProgressObserver<UserRecomBean>(this) {
            @Override
            public void onSuccess(UserRecomBean bean) {
                show(bean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        if (getIntent().getBooleanExtra("recompt", false)) {
            ApiClient.getPtRecomHomeDetail(this, observer, recomId);
        } else {
            ApiClient.getRecomHomeDetail(this, observer, recomId);
        }
    }

    private void show(UserRecomBean bean) {
        TextView info = new TextView(this);
        info.setPadding(32, 24, 32, 24);
        info.setText(bean.address + "\n房东：" + bean.landlord_name + " " + bean.landlord_phone + "\n租金：" + bean.rent);
        content.addView(info);
        RecyclerView photos = new RecyclerView(this);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        // A null files_list becomes an empty list, so the grid shows no photos and neither the
        // adapter nor the image viewer receives null.
        List<UserRecomBean.FilesListBean> files = bean.files_list == null ? new ArrayList<>() : bean.files_list;
        RecomPhotoAdapter adapter = new RecomPhotoAdapter(this, files);
        adapter.setListener(position -> {
            Intent intent = new Intent(this, BigImageActivity.class);
            intent.putExtra("leasename", "房源图片");
            // The list goes into the Intent as Serializable, so the list and its FilesListBean
            // items must be serializable for this to work.
            intent.putExtra("images", (Serializable) files);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        photos.setAdapter(adapter);
        content.addView(photos);
    }
}
