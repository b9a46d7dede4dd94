/*
 * Shows reserved homes fetched from ApiClient.getReserveHomeList in a pull-to-refresh list.
 * Tapping a row opens ReserveHomeDetailActivity with that row's order id and source. The gesture
 * handlers and the asynchronous callback in loadHomes share pageIndex, isFirstPage and
 * isRefreshing. onResume also starts a fresh reload when the "paysuccess" flag in MyApplition.sp
 * is set.
 */
package com.example.jiajiale.activity;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.ReserverHomeAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.RecovHomeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of reserved homes, using the same scheme as the lease list: onRefresh restarts at page 1
 * and replaces the rows, and onLoadMore appends the next page.
 */
public class MyLookActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<RecovHomeBean> homeList;
    public ReserverHomeAdapter adapter;
    public ImageView emptyView;
    /**
     * Raised only after a non-empty page, so a failed or empty request is asked for again with the
     * same page.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Tells the callback whether an empty answer means there are no reservations or only that the
     * list has ended.
     */
    public boolean isFirstPage = true;
    /**
     * onRefresh sets it to true and onLoadMore sets it to false. The callback reads it to decide
     * whether to clear homeList before appending.
     */
    public boolean isRefreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.look_rv);
        refreshLayout = findViewById(R.id.refreshlayout);
        emptyView = findViewById(R.id.empty_iv);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        titleView.setText("预定房源");
        // homeList has to exist before autoRefresh starts a request whose callback fills it.
        homeList = new ArrayList<>();
        refreshLayout.autoRefresh();
    }

    private void loadHomes() {
        ApiClient.getReserveHomeList(MyLookActivity.this, new BaseObserver<List<RecovHomeBean>>() {
            @Override
            public void onSuccess(List<RecovHomeBean> data) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (data != null && data.size() > 0) {
                    // Old rows are dropped only once a refresh has returned data.
                    if (isRefreshing) {
                        homeList.clear();
                    }
                    isFirstPage = false;
                    // An earlier empty answer may have hidden the list.
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    homeList.addAll(data);
                    pageIndex++;
                    // The adapter and layout manager are created once over homeList. Later pages
                    // just notify.
                    if (adapter == null) {
                        adapter = new ReserverHomeAdapter(MyLookActivity.this, homeList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MyLookActivity.this));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    adapter.setOnItemClickListener(new ReserverHomeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(MyLookActivity.this, ReserveHomeDetailActivity.class);
                            // The detail screen reads the order id and source under the keys
                            // "orderid" and "sourse".
                            intent.putExtra("orderid", homeList.get(position).getOrders_id());
                            intent.putExtra("sourse", homeList.get(position).getSource());
                            startActivity(intent);
                        }
                    });

                } else {
                    // An empty first page swaps the list for the empty image. An empty later page
                    // stops load more.
                    if (isFirstPage) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Neither rows nor pageIndex change on failure, so the next gesture retries the
                // same page.
                showToast(errorMsg);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isFirstPage = true;
        isRefreshing = true;
        // Load more is turned back on in case an earlier empty page had turned it off.
        this.refreshLayout.setNoMoreData(false);
        loadHomes();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        loadHomes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the list once after a successful payment
        if ((boolean) MyApplition.sp.getParam("paysuccess", false)) {
            // The flag is cleared before reloading so that later resumes do not reload again.
            // autoRefresh goes through onRefresh, so the list restarts at page 1.
            MyApplition.sp.setParam("paysuccess", false);
            refreshLayout.autoRefresh();
        }
    }
}
