/*
 * Shows one of two paged lists inside a pull-to-refresh layout, chosen by the type string: client
 * orders or booked viewings. onActivityCreated restores type and fromMine, binds the views and
 * starts an automatic refresh. onRefresh resets paging and onLoadMore asks for the next page; both
 * route to loadClientList or loadLookList. Those callbacks share pageIndex, isRefresh and
 * isFirstLoad to decide whether to clear, append, show the empty image or mark the end of data.
 * The adapters wrap the fragment's own lists, so later pages only need notifyDataSetChanged.
 */
package com.example.jiajiale.fragment;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.api.net.ProgressObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MyLookAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类型显示我的客户或我的约看列表，支持下拉刷新和上拉加载
 */

public class ContractFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Shows client rows; it is hidden when the viewing list is in use.
     */
    public RecyclerView recyclerView;
    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, and it advances only after a
     * non-empty page arrives, so a failed or empty request asks for the same page again.
     */
    public int pageIndex = 1;
    /**
     * Rows per request, passed as the page size to every ApiClient list call here.
     */
    public int pageSize = 20;
    /**
     * Stays true until a non-empty page arrives after the latest refresh. It decides whether an
     * empty result shows the empty image or just ends load-more.
     */
    public boolean isFirstLoad = true;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set by onRefresh and cleared by the next non-empty page, which first empties the list so the
     * new page replaces the old rows instead of being appended. A failure or an empty result
     * leaves it set.
     */
    public boolean isRefresh = false;
    /**
     * Empty-state image; initLists switches its drawable for the viewing list.
     */
    public ImageView emptyImage;
    /**
     * Chooses which list this fragment shows. Only the two strings compared in initLists,
     * onRefresh and onLoadMore have any effect, and it must be non-null before onActivityCreated
     * runs.
     */
    public String type;
    /**
     * For client lists, true picks getMyClientList and OrderDetailActivity; false picks
     * getClientList and OrderPTDetailActivity.
     */
    public boolean fromMine;
    /**
     * Created in initLists only for the client type; the adapter holds this same instance.
     */
    public List<ClientBean> clientList;
    public AllClientAdapter clientAdapter;
    public MoneyListAdapter moneyListAdapter;
    public List<RecommendBean> recommendList;
    public MyRecommendAdapter recommendAdapter;
    public List<WalletLogView_> walletLogList;
    public long lastUpdateTime;
    //我的约看
    public SlideRecyclerView slideRecyclerView;
    public List<LookBean> lookList;
    public MyLookAdapter lookAdapter;

    /**
     * Both values are written in onSaveInstanceState, so a fragment re-created through the no-arg
     * constructor gets them back.
     */
    public ContractFragment(String type, boolean fromMine) {
       this.type = type;
       this.fromMine = fromMine;
    }

    /** Used when the system re-creates the fragment; onActivityCreated takes its fields back. */
    public ContractFragment(){

    }

    @Override
    public int getLayoutId() {
        return R.layout.contract_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // On re-creation the fields start empty, so they are read from the bundle written in
        // onSaveInstanceState before initLists reads type.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            fromMine = savedInstanceState.getBoolean("fromMine");
        }
        // Views must be bound before initLists, which changes their visibility and triggers
        // autoRefresh.
        initViews();
        initLists();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putBoolean("fromMine", fromMine);
    }

    //初始化列表视图
    private void initViews()
    {
        recyclerView = findView(R.id.all_order_list);
        refreshLayout = findView(R.id.smart_refresh);
        emptyImage = findView(R.id.empty_image);
        slideRecyclerView = findView(R.id.look_list_slide);


        // The fragment itself handles both gestures and dispatches on type.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

    }

    /**
     * Only the two known type strings set up a list. Any other value leaves the fragment showing
     * nothing, and refresh gestures load nothing.
     */
    private void initLists()
    {
        if(type.equals("我的客户"))
        {
            clientList = new ArrayList<>();
            // autoRefresh fires onRefresh, which loads page 1. clientList must exist first because
            // the success callback clears and fills it.
            refreshLayout.autoRefresh();
        }else if(type.equals("我的约看"))
        {
            // Viewings use the slide list, which supports delete, so the plain list is hidden.
            slideRecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyImage.setImageResource(R.drawable.mylook_null);
            lookList = new ArrayList<>();
            refreshLayout.autoRefresh();

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        isFirstLoad = true;
        pageIndex = 1;
        // Clearing the no-more-data flag turns load-more back on after an earlier empty page ended
        // it.
        this.refreshLayout.setNoMoreData(false);
        if(type.equals("我的客户"))
        {
            loadClientList();
        }else if(type.equals("我的约看"))
        {
            loadLookList();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No reset here: pageIndex already points at the next page, for example 2 after the first
        // 20 rows.
        if(type.equals("我的客户"))
        {
            loadClientList();
        }else if(type.equals("我的约看"))
        {
            loadLookList();
        }

    }

    private void loadLookList() {
        // pageIndex and pageSize are read when the request is made, not when it returns.
        ApiClient.getLookList(getContext(), new BaseObserver<List<LookBean>>() {
            @Override
            public void onSuccess(List<LookBean> list) {
                // Both finish calls run on every response, so whichever indicator is active stops
                // spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(list!=null&&list.size()>0)
                {
                   emptyImage.setVisibility(View.GONE);
                   slideRecyclerView.setVisibility(View.VISIBLE);
                   isFirstLoad = false;
                   if(isRefresh)
                   {
                      // Refresh replaces rather than appends. The clear waits until data arrives,
                      // so the old rows stay visible while loading.
                      lookList.clear();
                   }
                   isRefresh = false;
                   lookList.addAll(list);
                   // Example: a refresh loads page 1 and pageIndex becomes 2; load-more fetches
                   // page 2, then 3; an empty page 3 leaves it at 3 and sets no-more-data.
                   pageIndex++;
                    // The adapter is built on the first non-empty page. After that, lookList is
                    // changed in place and the adapter is only notified.
                    if(lookAdapter==null)
                    {
                       lookAdapter = new MyLookAdapter(getContext(),lookList);
                       slideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                       slideRecyclerView.setAdapter(lookAdapter);
                    }else {
                        lookAdapter.notifyDataSetChanged();
                    }
                    // The handlers index lookList by position, so they read the rows currently in
                    // the list.
                    slideRecyclerView.setOnItemClickListener(new SlideRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            Intent intent = new Intent(getContext(), HomeDetailActivity.class);
                            // The tapped viewing's house id goes to the detail screen, along with
                            // a fixed mode string.
                            intent.putExtra("homeid",lookList.get(position).getHouse().getId());
                            intent.putExtra("myorpub","普通");
                            startActivity(intent);
                        }

                        @Override
                        public void onDeleteClick(View itemView, int position) {
                            // The row is removed locally only after the server confirms. The
                            // request carries the viewing's id, read when the tap happens.
                            ApiClient.deleteLook(getContext(), new ProgressObserver<Object>(getContext()) {
                                @Override
                                public void onSuccess(Object o) {
                                    lookList.remove(position);
                                    lookAdapter.notifyDataSetChanged();
                                    showToast("删除成功");
                                    // Deleting the last row switches to the empty image without
                                    // reloading.
                                    if(lookList.size() == 0)
                                    {
                                        slideRecyclerView.setVisibility(View.GONE);
                                        emptyImage.setVisibility(View.VISIBLE);
                                    }

                                }
                                @Override
                                public void onFailure(Throwable e, String errorMsg) {
                                    showToast(errorMsg);
                                }
                            },lookList.get(position).getId());
                        }
                    });
                }else {
                    // An empty first page shows the empty state. An empty later page goes to
                    // refreshLayout.setNoMoreData(true) and leaves the current rows in place.
                    if(isFirstLoad)
                    {
                        slideRecyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }else{
                        refreshLayout.setNoMoreData(true);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure leaves pageIndex and the list unchanged, so the next gesture repeats
                // the same page.
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        },pageIndex,pageSize);
    }

    private void loadClientList() {
        // Both branches share the same success handling and the same extra arguments. They differ
        // only in which ApiClient method they call and which order screen a row opens.
        if(fromMine)
        {
            // After the observer come a fixed 4, the page index and size, and three empty strings;
            // the other branch passes the same values.
            ApiClient.getMyClientList(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if(list!=null&&list.size()>0)
                    {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstLoad = false;
                        if(isRefresh)
                        {
                            clientList.clear();
                        }
                        isRefresh = false;
                        clientList.addAll(list);
                        pageIndex++;
                        // The adapter is built once; later pages update clientList in place and
                        // only notify it.
                        if(clientAdapter==null)
                        {
                            clientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        }else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Rows in this branch open OrderDetailActivity with the tapped
                                // order's id.
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","myorder");
                                startActivity(intent);
                            }
                        });

                    }else {
                        // Same empty-page rule as the viewing list: the empty image on the first
                        // page, no-more-data afterwards.
                        if(isFirstLoad)
                        {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else{
                            refreshLayout.setNoMoreData(true);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // The error is shown as a toast and both indicators stop; paging state is not
                    // touched.
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },4,pageIndex,pageSize,"","","");
            }else{
            ApiClient.getClientList(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if(list!=null&&list.size()>0)
                    {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        isFirstLoad = false;
                        if(isRefresh)
                        {
                            clientList.clear();
                        }
                        isRefresh = false;
                        clientList.addAll(list);
                        pageIndex++;
                        if(clientAdapter==null)
                        {
                            clientAdapter = new AllClientAdapter(getContext(),clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        }else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // This branch opens OrderPTDetailActivity instead; the extras are
                                // the same.
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid",clientList.get(position).id);
                                intent.putExtra("order","myorder");
                                startActivity(intent);
                            }
                        });
                    }else {
                        if(isFirstLoad)
                        {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        }else{
                            refreshLayout.setNoMoreData(true);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // As in the other branch, the same page is requested again on the next
                    // gesture.
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },4,pageIndex,pageSize,"","","");

        }

    }
}
