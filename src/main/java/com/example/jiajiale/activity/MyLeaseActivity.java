/*
 * Shows leases fetched page by page from ApiClient.getLeaseList in a pull-to-refresh list. Each
 * row can open a lease detail screen, or open MainSweepActivity for a cleaning or repair request.
 * The gesture handlers onRefresh and onLoadMore set pageIndex, isFirstPage and isRefreshing, and
 * the asynchronous callback in loadLeases then reads and updates them. initData uses the views
 * that initView finds, so initView has to run first.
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

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LeaseAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of leases. onRefresh restarts from page 1 and replaces the rows; onLoadMore appends the
 * next page of ten.
 */
public class MyLeaseActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<LeaseBean> leaseList;
    /**
     * Next page to request. It is read when loadLeases builds the call and raised only after a
     * non-empty page arrives, so a failed or empty request leaves it unchanged. For example, a
     * refresh sets it to 1, page 1 returns ten rows, and the next load more asks for page 2.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * True until a refresh gets its first non-empty page. It decides whether an empty answer means
     * there are no leases at all or only that the list has ended.
     */
    public boolean isFirstPage = true;
    /**
     * Built on the first non-empty page and wrapped around leaseList itself, so later pages only
     * need notifyDataSetChanged.
     */
    public LeaseAdapter leaseAdapter;
    /**
     * Set true by onRefresh and false by onLoadMore. It tells onSuccess whether to replace the rows or append to
     * them.
     */
    public boolean isRefreshing = false;
    public ImageView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_lease;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.mylease_rv);
        refreshLayout = findViewById(R.id.refreshlayout);
        emptyView = findViewById(R.id.empty_iv);
        // Both gestures call back into this activity's onRefresh and onLoadMore.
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
        titleView.setText("我的租约");
        // The list must exist before autoRefresh, because autoRefresh goes through onRefresh and
        // the callback clears and appends to this list.
        leaseList = new ArrayList<>();
        refreshLayout.autoRefresh();
    }

    private void loadLeases() {
        ApiClient.getLeaseList(MyLeaseActivity.this, new BaseObserver<List<LeaseBean>>() {
            @Override
            public void onSuccess(List<LeaseBean> data) {
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (data != null && data.size() > 0) {
                    isFirstPage = false;
                    // Old rows are cleared only once a refresh has returned data.
                    if (isRefreshing) {
                        leaseList.clear();
                    }
                    leaseList.addAll(data);
                    pageIndex++;
                    // The layout manager and adapter are set up once. Later pages reuse the same
                    // adapter over the same leaseList.
                    if (leaseAdapter == null) {
                        leaseAdapter = new LeaseAdapter(MyLeaseActivity.this, leaseList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MyLeaseActivity.this));
                        recyclerView.setAdapter(leaseAdapter);
                    } else {
                        leaseAdapter.notifyDataSetChanged();
                    }

                    // Every handler looks up leaseList by the clicked position, the same list the
                    // adapter was built with.
                    leaseAdapter.setOnLeaseClickListener(new LeaseAdapter.OnLeaseClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(MyLeaseActivity.this, LeaseDetailActivity.class);
                            intent.putExtra("leaseid", leaseList.get(position).getId());
                            startActivity(intent);
                        }

                        @Override
                        public void onCleanClick(int position) {
                            // Cleaning opens only when the lease's business enables it. Otherwise
                            // a toast is shown and nothing is opened.
                            if (leaseList.get(position).getBusiness().getFunction().isWb_clean()) {
                                startMainSweep(leaseList.get(position).getHouse().getId(),
                                        leaseList.get(position).getHouse().getHouse_info_all(),
                                        false,
                                        leaseList.get(position).getCustoms_name(),
                                        leaseList.get(position).getCustoms_phone());
                            } else {
                                showToast("该房源暂未开通保洁服务");
                            }
                        }

                        @Override
                        public void onRepairClick(int position) {
                            if (leaseList.get(position).getBusiness().getFunction().isWb_repair()) {
                                // Same check as cleaning, but for repair, and it passes true as
                                // the service type.
                                startMainSweep(leaseList.get(position).getHouse().getId(),
                                        leaseList.get(position).getHouse().getHouse_info_all(),
                                        true,
                                        leaseList.get(position).getCustoms_name(),
                                        leaseList.get(position).getCustoms_phone());
                            } else {
                                showToast("该房源暂未开通维修服务");
                            }
                        }
                    });
                } else {
                    // An empty first page shows the empty image in place of the list. An empty
                    // later page marks the list as finished, so load more stops asking.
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
                // The rows and pageIndex stay as they are, so the next gesture asks for the same
                // page again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(errorMsg);
            }
        }, -2, pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // this.refreshLayout is used because the parameter hides the field. Clearing no-more-data
        // lets load more work again after the list ended earlier.
        pageIndex = 1;
        isFirstPage = true;
        isRefreshing = true;
        this.refreshLayout.setNoMoreData(false);
        loadLeases();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is not reset, so this request fetches the page after the last one that
        // arrived.
        isRefreshing = false;
        loadLeases();
    }

    /**
     * Callers pass false for cleaning and true for repair as the service type. The house id is
     * sent under the key "leaseid".
     */
    private void startMainSweep(long houseid, String housetitle, boolean type, String name, String phone) {
        Intent intent = new Intent(MyLeaseActivity.this, MainSweepActivity.class);
        intent.putExtra("leaseid", houseid);
        intent.putExtra("leasetitle", housetitle);
        intent.putExtra("leaseservice", type);
        intent.putExtra("username", name);
        intent.putExtra("userphone", phone);
        startActivity(intent);
    }
}
