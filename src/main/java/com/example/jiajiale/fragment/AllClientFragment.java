/*
 * Shows one of ten paged lists in a RecyclerView inside a SmartRefreshLayout, picked by the
 * tabType string given when the fragment is built. initTabs creates the backing list for that tab
 * and usually starts an automatic refresh. A pull-down runs onRefresh, which resets paging and
 * calls the tab's load method; a pull-up runs onLoadMore, which calls the same method for the next
 * page. Each load method asks ApiClient for page pageNumber of pageSize rows. Its BaseObserver
 * callback then either appends the rows and advances pageNumber, or shows the empty view or ends
 * paging. The refresh and resetList flags, pageNumber and the three keyword fields are shared
 * state: the refresh, search and clear paths write them, and every load callback reads them.
 */
package com.example.jiajiale.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.LandLeaseAdapter;
import com.example.jiajiale.adapter.LookLogAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MoneyListThreeAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.adapter.RecomHomeAdapter;
import com.example.jiajiale.adapter.RecomPTHomeAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.utils.DisplayrecoderUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.core.dialog.ConfirmDialog;
import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.common.core.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh/load-more listener and as the click listener for the search bar and popup
 * options, so every list event and search tap comes back to this one instance.
 */
public class AllClientFragment extends BaseFragment implements OnRefreshLoadMoreListener,View.OnClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of the list when a first page comes back empty, or when the group tab
     * refreshes with no group chosen.
     */
    ImageView emptyView;
    /**
     * Must be non-null and exactly one of the strings compared in initTabs, onRefresh and onLoadMore. Any other
     * value creates no list and never loads.
     */
    String tabType;//展示的是什么数据
    /**
     * Next page to request, counting from 1. Refresh, search and clear set it back to 1, and only
     * a non-empty page increments it, so a failed or empty load asks for the same page again. For
     * example, a refresh that returns 20 rows leaves it at 2, and one more non-empty pull-up
     * leaves it at 3.
     */
    int pageNumber = 1;
    /**
     * Page size passed to every ApiClient call.
     */
    int pageSize = 20;
    /**
     * Backing list for the three client tabs. For a given instance initTabs creates only the list
     * its tab needs, and the other list fields stay null.
     */
    List<ClientBean> clients;
    List<LandLeaseBean> landLeases;
    List<LookLogBean> lookLogs;
    List<RecommendBean> recommends;
    /**
     * Shared by the 我的推荐房源 and 平台推荐 tabs, each of which builds its own adapter over it.
     */
    List<UserRecomBean> userRecomBeans;
    //房东账单明细
    List<LandWallBean> landWallBeans;
    //账单明细
    List<WalletLogView_> walletLogs;
    /**
     * True while the load in progress is for the first page, so an empty answer shows the empty
     * view instead of ending paging. Refresh, search and clear set it to true, and any non-empty
     * page sets it back to false.
     */
    boolean refresh = true;
    /**
     * Tells the next non-empty result to clear the list before appending, so a refresh replaces
     * rows instead of adding to them. It stays true through failures and empty answers until some
     * page arrives.
     */
    boolean resetList = false;
    RelativeLayout filterLayout;
    TextView searchTypeText;
    /**
     * Only the three popup options change it. Value 2 cannot be picked on the three recommend
     * tabs, because the house option is hidden there.
     */
    int searchType = 0;//类型默认为0，1为电话号，2为房源编号
    /**
     * Built on the first tap of the search-type label and reused for every later tap.
     */
    PopupWindow popupWindow;
    LinearLayout topLayout;//查询框父控件
    /**
     * One adapter serves all three client tabs. It is created on the first non-empty page and
     * afterwards only notified.
     */
    AllClientAdapter clientAdapter;
    LandLeaseAdapter landLeaseAdapter;//房东租约适配器
    LookLogAdapter lookLogAdapter;
    MyRecommendAdapter myRecommendAdapter;
    RecomHomeAdapter recomHomeAdapter;
    RecomPTHomeAdapter recomPTHomeAdapter;

    /**
     * Adapter for the 房东账单明细 tab over landWallBeans.
     */
    MoneyListThreeAdapter moneyListThreeAdapter;
    /**
     * Adapter for the 账单明细 tab over walletLogs.
     */
    private MoneyListAdapter moneyListAdapter;

    /**
     * When true, the client tabs use the manager ApiClient endpoints and open OrderDetailActivity.
     * When false, they use the other endpoints and open OrderPTDetailActivity. The ownerId
     * constructor leaves it false.
     */
    boolean managerView;//是不是经纪人

    /**
     * Sent only by loadLookLogs; only the second constructor sets it, and other instances send 0.
     */
    long ownerId;//房东id
    /**
     * Zero means no group chosen yet: a refresh then shows the empty view and a pull-up just
     * stops. Only the PublicClientsActivity group listener sets it, and it is not saved across
     * re-creation.
     */
    long poolId;//客户池id

    /**
     * Null until the first search or clear; after that, the three keywords hold empty strings
     * except the one matching searchType.
     */
    private String nameKeyword;//查询的姓名关键字
    private String phoneKeyword;//查询电话关键字
    private String houseKeyword;//查询房源编号关键字

    /** Used when the system re-creates the fragment; onActivityCreated takes its fields back. */
    public AllClientFragment() {
    }

    /**
     * Leaves ownerId at 0, so a 记录 tab built this way asks for look logs with owner 0.
     */
    public AllClientFragment(String tabType,boolean managerView) {
        this.tabType = tabType;
        this.managerView = managerView;
    }

    /**
     * Leaves managerView false, so any client tab built this way uses the non-manager endpoints
     * and OrderPTDetailActivity.
     */
    public AllClientFragment(String tabType,long ownerId) {
        this.tabType = tabType;
        this.ownerId = ownerId;
    }

    /**
     * Left empty; the views are looked up in initViews, which onActivityCreated runs once the
     * layout has been inflated.
     */
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that initViews looks up, or findView finds nothing for
        // it.
        return R.layout.allclient_layout;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After re-creation, the no-argument constructor has left these fields at their defaults,
        // so they are read back from the bundle that onSaveInstanceState wrote. This must happen
        // before initTabs reads tabType.
        if (savedInstanceState != null) {
            tabType = savedInstanceState.getString("tabType");
            managerView = savedInstanceState.getBoolean("managerView");
            ownerId = savedInstanceState.getLong("ownerId");
        }
        // Views must be bound first, because initTabs immediately touches filterLayout and
        // refreshLayout and may start a refresh.
        initViews();
        initTabs();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are saved. poolId, the keywords, searchType and paging restart
        // from their field defaults when the fragment is re-created.
        outState.putString("tabType", tabType);
        outState.putBoolean("managerView", managerView);
        outState.putLong("ownerId", ownerId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code passed by every client-row click in the loaders. The lease,
        // recommend and home detail screens use plain startActivity, so their results never come
        // back here.
        if(requestCode==500){
            if (resultCode==Activity.RESULT_OK){//详情页返回后刷新
                // autoRefresh runs onRefresh, which reloads page 1 and replaces the rows, so
                // changes made on the detail page show up.
                refreshLayout.autoRefresh();
            }
        }
    }

    private void initViews() {
        recyclerView = findView(R.id.allclient_list);
        refreshLayout = findView(R.id.allclient_refresh);
        emptyView = findView(R.id.allclient_empty);
        filterLayout=findView(R.id.client_alllayout);
        searchTypeText=findView(R.id.client_serchname);
        topLayout=findView(R.id.client_toplayout);
        // The search button is needed only to attach a listener, so it is kept as a local variable
        // rather than a field.
        TextView search_button=findView(R.id.client_button);
        // searchEdit and clearButton are fields declared near the end of the class; onClick reads
        // them again when searching or clearing.
        searchEdit=findView(R.id.client_edit);
        clearButton=findView(R.id.client_detele);
        // Registers this fragment, whose onRefresh and onLoadMore overrides below do the reloading and paging.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both gestures stay enabled on every tab; the loaders themselves decide when paging ends
        // through setNoMoreData.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // All three views send their clicks to onClick. The popup's option views are wired there,
        // on the popup's first display.
        searchTypeText.setOnClickListener(this);
        search_button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    private void initTabs() {
        if (tabType.equals("我的客户")){//展示的是我的客户
            // Six tabs make the search bar visible; the other four leave it as the layout declares
            // it.
            filterLayout.setVisibility(View.VISIBLE);
            clients=new ArrayList<>();
            // Besides this first refresh, the tab lets MyClientActivity trigger later ones. The
            // cast on the next line requires the host activity to be MyClientActivity.
            refreshLayout.autoRefresh();
            ((MyClientActivity)getActivity()).setRefreshListener(() -> refreshLayout.autoRefresh());
        }else if (tabType.equals("我的推荐")){//展示的是推荐客户
            filterLayout.setVisibility(View.VISIBLE);
            // This tab and the two recommend-home tabs never send houseKeyword, which matches the
            // popup hiding the house option for them.
            recommends=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("账单明细")){//展示的是账单明细
            // This tab leaves the search bar unchanged, so its loads always go out with no
            // keywords.
            walletLogs=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("公共客户池")){//展示的是公共客户池
            filterLayout.setVisibility(View.VISIBLE);
            // Same list and adapter field as the other client tabs; only the loader and the order
            // extra differ.
            clients=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("小组客户池")){//展示的是小组客户池，选定小组后再刷新
            filterLayout.setVisibility(View.VISIBLE);
            // There is no autoRefresh here. The cast requires the host to be
            // PublicClientsActivity, and the first load happens only when that activity reports a
            // group.
            clients=new ArrayList<>();
            ((PublicClientsActivity)getActivity()).setOnGroupSelectListener(pool-> {
                // Stored before refreshing so that onRefresh sees a non-zero poolId and passes it
                // to the group endpoint. Choosing another group reloads from page 1 and replaces
                // the rows.
                poolId=pool;
                refreshLayout.autoRefresh();
            });
        }else if (tabType.equals("房东租约")){//展示的是房东租约
            landLeases=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("房东账单明细")){//展示的是房东账单明细
            // Filled by loadLandWallBeans, whose row tap only shows a toast.
            landWallBeans=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("记录")){//展示的是记录
            // Filled by loadLookLogs, the only loader that sends ownerId.
            lookLogs=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("我的推荐房源")){//展示的是我的推荐房源
            filterLayout.setVisibility(View.VISIBLE);
            // Shares userRecomBeans with the 平台推荐 tab; the two tabs differ only in endpoint,
            // adapter and the extra sent to the detail page.
            userRecomBeans=new ArrayList<>();
            refreshLayout.autoRefresh();
        }else if (tabType.equals("平台推荐")){//展示的是平台推荐
            filterLayout.setVisibility(View.VISIBLE);
            userRecomBeans=new ArrayList<>();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 加载小组客户池数据
     */
    private void loadGroupClients() {
        // Both branches send the same poolId, paging and keywords. They differ only in the
        // endpoint called and in the detail activity a tapped row opens.
        if (managerView){//经纪人端
            ApiClient.getManagerGroupClients(getContext(),new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    // Both indicators are finished because this one callback answers both a
                    // pull-down and a pull-up.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A null result is handled exactly like an empty list.
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // From here on, an empty answer is read as the end of the data rather than
                        // as an empty tab.
                        refresh = false;
                        // On a refresh, the old rows are dropped only now that new rows exist, so
                        // a failed refresh keeps the old rows on screen.
                        if (resetList){
                            clients.clear();
                        }
                        resetList=false;
                        clients.addAll(clientBeans);
                        // Advanced only after rows are added. If page 1 returned 20 rows, the next
                        // pull-up asks for page 2.
                        pageNumber++;
                        // The first non-empty page creates the adapter over clients and attaches
                        // it. Later pages append to that same list object and only notify.
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        // Re-registered after every non-empty page. The lambda reads clients when
                        // the row is tapped, so the position is looked up in the rows shown at
                        // that moment.
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "puborder");
                            // Request code 500 makes a RESULT_OK return trigger a refresh through
                            // onActivityResult.
                            startActivityForResult(intent, 500);
                        });
                    } else {
                        // An empty first page hides the list and shows emptyView. An empty later
                        // page keeps the rows and calls refreshLayout.setNoMoreData(true); the pull-down
                        // handler calls setNoMoreData(false) before reloading.
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // Neither pageNumber nor resetList changes on failure, so a retry asks for the
                    // same page and still clears if a refresh was pending.
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },poolId,0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }else {
            // Non-manager variant: it calls getGroupClients and opens OrderPTDetailActivity, with
            // the same paging rules as the branch above.
            ApiClient.getGroupClients(getContext(),new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Cleared here so that a later empty pull-up ends paging instead of hiding
                        // the rows already shown.
                        refresh = false;
                        if (resetList){
                            clients.clear();
                        }
                        resetList=false;
                        clients.addAll(clientBeans);
                        // The page count moves only when rows arrive; an empty or failed load
                        // leaves it where it was.
                        pageNumber++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        // Sends the same order extra as the manager branch; only the target
                        // activity differs.
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "puborder");
                            startActivityForResult(intent, 500);
                        });

                    } else {
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // The failure path only reports the message and stops both spinners; the list
                    // on screen is left untouched.
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },poolId,0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }
    }

    private void loadMyClients() {
        // Unlike the pool loaders, these calls send no poolId. Rows tapped here pass the "myorder"
        // extra instead of "puborder".
        if (managerView){//经纪人我的客户
            ApiClient.getManagerMyClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // An empty or null answer leaves clients and pageNumber untouched.
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        refresh = false;
                        if (resetList){
                            // Clearing only when resetList is set keeps earlier pages during a
                            // pull-up and replaces them after a refresh or search.
                            clients.clear();
                        }
                        resetList=false;
                        clients.addAll(clientBeans);
                        pageNumber++;
                        // The adapter field is shared with the pool loaders; each fragment
                        // instance shows only one tab, so it is built once per instance.
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        // This listener and the one in the non-manager branch both use request
                        // code 500, so either detail page can trigger a refresh on return.
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "myorder");
                            startActivityForResult(intent, 500);
                        });

                    } else {
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }else {
            // Non-manager variant of the my-clients load, calling getPtClients and opening
            // OrderPTDetailActivity.
            ApiClient.getPtClients(getContext(),new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        refresh = false;
                        if (resetList){
                            clients.clear();
                        }
                        resetList=false;
                        clients.addAll(clientBeans);
                        // For example, after pages 1 and 2 have arrived, this makes the next
                        // request page 3.
                        pageNumber++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(),
                                    clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            // Only notifies: the rows were appended to the same list object that
                            // was handed to the adapter when it was created.
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "myorder");
                            startActivityForResult(intent, 500);
                        });

                    } else {
                        // Reached with refresh still true only when no page has arrived since the
                        // last refresh, search or clear.
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }
    }

    /**
     * 加载公共客户池数据
     */
    private void loadPublicClients() {
        // Manager public-pool load. It sends no poolId and opens OrderDetailActivity with the
        // "puborder" extra.
        if (managerView){//经纪人端
            ApiClient.getManagerPublicClients(getContext(),new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Once this is false, an empty pull-up calls setNoMoreData(true) instead
                        // of hiding the list.
                        refresh = false;
                        if (resetList){
                            clients.clear();
                        }
                        resetList=false;
                        clients.addAll(clientBeans);
                        // pageNumber moves by exactly one per non-empty page, whatever the number
                        // of rows returned.
                        pageNumber++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "puborder");
                            startActivityForResult(intent, 500);
                        });

                    } else {
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // The message comes from BaseObserver; the list and paging state stay as they
                    // were, so pulling again retries the same page.
                    showToast( errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }else {
            // Non-manager public-pool load, calling getPublicPtClients and opening
            // OrderPTDetailActivity.
            ApiClient.getPublicPtClients(getContext(),new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        refresh = false;
                        if (resetList){
                            clients.clear();
                        }
                        resetList=false;
                        // Appends after the rows already shown, unless resetList cleared them
                        // above.
                        clients.addAll(clientBeans);
                        pageNumber++;
                        if (clientAdapter == null) {
                            clientAdapter = new AllClientAdapter(getContext(), clients);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(clientAdapter);
                        } else {
                            clientAdapter.notifyDataSetChanged();
                        }
                        // Row positions from the adapter index into clients, the same list the
                        // adapter was built over.
                        clientAdapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                            intent.putExtra("orderid", clients.get(position).id);
                            intent.putExtra("order", "puborder");
                            startActivityForResult(intent, 500);
                        });

                    } else {
                        if (refresh) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            },0,pageNumber,pageSize,nameKeyword,phoneKeyword,houseKeyword);
        }
    }

    /**
     * 加载房东租约
     */
    private void loadLandLeases() {
        // Land-lease load. It sends no keywords, so the search bar, which this tab does not show,
        // has no effect here.
        ApiClient.getLandLeases(getContext(),new BaseObserver<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> landLeaseBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (landLeaseBeans != null && landLeaseBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // This tab follows the same first-page and end-of-data rules as the client
                    // tabs.
                    refresh = false;
                    if (resetList){
                        landLeases.clear();
                    }
                    resetList=false;
                    landLeases.addAll(landLeaseBeans);
                    pageNumber++;
                    // Built once over landLeases; later pages append to that list and notify the
                    // adapter.
                    if (landLeaseAdapter == null) {
                        landLeaseAdapter = new LandLeaseAdapter(getContext(), landLeases);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(landLeaseAdapter);
                    } else {
                        landLeaseAdapter.notifyDataSetChanged();
                    }
                    // The lease page is opened with startActivity, not for a result, so coming
                    // back from it does not refresh the list.
                    landLeaseAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                        // Passes the row's id under "leaseid" along with island set to true.
                        intent.putExtra("leaseid", landLeases.get(position).getId());
                        intent.putExtra("island",true);
                        startActivity(intent);
                    });

                } else {
                    // Empty first page hides the list; an empty later page stops further pull-ups
                    // until the next refresh.
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },pageNumber,pageSize,0);
    }

    /**
     * 加载房东账单明细
     */
    private void loadLandWallBeans() {
        // Loads the landlord bill lines with paging only and no keywords.
        ApiClient.getLandWallLogs(getContext(),new BaseObserver<List<LandWallBean>>() {
            @Override
            public void onSuccess(List<LandWallBean> moneyListBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (moneyListBeans != null && moneyListBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refresh = false;
                    if (resetList){
                        landWallBeans.clear();
                    }
                    resetList=false;
                    landWallBeans.addAll(moneyListBeans);
                    // Advanced only when this page carried rows.
                    pageNumber++;
                    // Created on the first non-empty page; later pages append to landWallBeans and
                    // notify.
                    if (moneyListThreeAdapter==null) {
                        moneyListThreeAdapter = new MoneyListThreeAdapter(getContext(), landWallBeans);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListThreeAdapter);
                    }else {
                        moneyListThreeAdapter.notifyDataSetChanged();
                    }
                    // Tapping a row only shows that row's flow project text in a toast; no screen
                    // is opened.
                    moneyListThreeAdapter.setOnItemClickListener(position -> showToast(landWallBeans.get(position).getFlow_project_str()));

                } else {
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },0,pageNumber,pageSize);
    }

    private void loadLookLogs() {
        // The only loader that sends ownerId, so a 记录 tab built with the tabType/managerView
        // constructor sends 0.
        ApiClient.getLookLogs(getContext(),new BaseObserver<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> lookLogBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (lookLogBeans != null && lookLogBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refresh = false;
                    if (resetList){
                        lookLogs.clear();
                    }
                    resetList=false;
                    lookLogs.addAll(lookLogBeans);
                    // Empty or failed loads leave pageNumber as it is.
                    pageNumber++;
                    // The spacing decoration is added only when the adapter is first created, so
                    // later pages do not stack extra spacing.
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(), lookLogs);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
                    }
                    // This listener has two callbacks; only the phone tap does anything.
                    lookLogAdapter.setOnItemClickListener(new LookLogAdapter.OnItemClickListener() {
                        @Override
                        public void onPhoneClick(int position) {
                            // The dialog opens only when LoginChecker's two checks pass, the list
                            // has rows and that row has a non-empty manager phone.
                            if (LoginChecker.checkLogin(getContext())&&LoginChecker.isClickAllowed()
                                    &&lookLogs!=null&&lookLogs.size()>0
                                    &&!TextUtils.isEmpty(lookLogs.get(position).getManager_phone())){
                                ConfirmDialog dialog = new ConfirmDialog(getContext());
                                // The dialog shows the row's manager phone as its content.
                                dialog.setContent("是否拨打管家电话咨询",lookLogs.get(position).getManager_phone());
                                dialog.setButtons("取消","拨打");
                                dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The phone is read again from lookLogs at confirm time,
                                        // using the same position.
                                        callPhone(lookLogs.get(position).getManager_phone());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show();
                            }
                        }

                        // Tapping the row itself does nothing on this tab.
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
                } else {
                    // As with the other tabs, emptiness on the first page shows emptyView, and on
                    // a later page ends paging.
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },ownerId,pageNumber,pageSize);
    }

    /**
     * 加载我的推荐
     */
    private void loadRecommends(){
        // Sends only the name and phone keywords, since this tab's popup has no house option.
        ApiClient.getMyRecommends(getContext(),new BaseObserver<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> recommendBeans) {
                // The two finish calls come in the opposite order from the other loaders; each one
                // only ends its own indicator.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (recommendBeans != null && recommendBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Switches later empty answers from the empty-view case to the end-of-data
                    // case.
                    refresh = false;
                    if (resetList){
                        recommends.clear();
                    }
                    resetList=false;
                    recommends.addAll(recommendBeans);
                    pageNumber++;
                    // Built once over recommends, with the spacing decoration added at the same
                    // time.
                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(), recommends);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        myRecommendAdapter.notifyDataSetChanged();
                    }
                    // Opens RecomendDetailActivity with the row id under "recomid" using
                    // startActivity, so returning does not refresh.
                    myRecommendAdapter.setOnItemClickListener(position -> {
                        Intent intent=new Intent(getContext(), RecomendDetailActivity.class);
                        intent.putExtra("recomid",recommends.get(position).getId());
                        startActivity(intent);
                    });
                } else {
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Failure keeps the current rows and paging state and only stops both indicators.
                showToast(errorMsg);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        },0,pageNumber,pageSize,nameKeyword,phoneKeyword);
    }

    /**
     * 加载我的推荐房源
     */
    private void loadRecomHomes(){
        // User recommend-home load, sending the name and phone keywords only.
        ApiClient.getMyRecomHomes(getContext(),new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> recomBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (recomBeans != null && recomBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refresh = false;
                    // userRecomBeans is also the list field of the 平台推荐 tab, but a single instance
                    // fills it from only one of the two loaders.
                    if (resetList){
                        userRecomBeans.clear();
                    }
                    resetList=false;
                    userRecomBeans.addAll(recomBeans);
                    pageNumber++;
                    // recomHomeAdapter is used only by this tab; the platform tab builds
                    // recomPTHomeAdapter over the same field.
                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(), userRecomBeans);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }
                    // Opens RecomHomeDetailActivity with the row id and no "recompt" extra, which
                    // is how this tab differs from the platform tab.
                    recomHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent=new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid",userRecomBeans.get(position).getId());
                        startActivity(intent);
                    });
                } else {
                    // An empty first answer hides the list; an empty later answer sets
                    // no-more-data.
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },0,pageNumber,pageSize,nameKeyword,phoneKeyword);
    }

    /**
     * 加载平台推荐
     */
    private void loadPTRecommendHomes(){
        // Platform recommend-home load. It has the same arguments and paging as loadRecomHomes but
        // calls a different endpoint.
        ApiClient.getPlatformRecomHomes(getContext(),new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> recomBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (recomBeans != null && recomBeans.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refresh = false;
                    if (resetList){
                        userRecomBeans.clear();
                    }
                    resetList=false;
                    userRecomBeans.addAll(recomBeans);
                    // pageNumber goes up only after rows have been added.
                    pageNumber++;
                    // Has its own adapter field, even though it shares the list field with
                    // loadRecomHomes.
                    if (recomPTHomeAdapter == null) {
                        recomPTHomeAdapter = new RecomPTHomeAdapter(getContext(), userRecomBeans);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPTHomeAdapter);
                    } else {
                        recomPTHomeAdapter.notifyDataSetChanged();
                    }
                    recomPTHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent=new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid",userRecomBeans.get(position).getId());
                        // recompt set to true is the only extra that tells the detail page this
                        // row came from the platform list.
                        intent.putExtra("recompt",true);
                        startActivity(intent);
                    });
                } else {
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Shows the error message and stops both indicators; the next pull retries the
                // same page.
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },0,pageNumber,pageSize,nameKeyword,phoneKeyword);
    }

    /**
     * 下拉刷新，从第一页重新加载
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // These flags are set before the load starts because its callback reads them. The next
        // non-empty page then clears the old rows, and an empty answer shows the empty view.
        resetList=true;
        refresh = true;
        pageNumber = 1;
        // Undoes any earlier setNoMoreData(true), so pull-up works again after a refresh.
        this.refreshLayout.setNoMoreData(false);
        if (tabType.equals("我的客户")){//展示的是我的客户
            loadMyClients();
        }else if (tabType.equals("我的推荐")){//展示的是推荐客户
            loadRecommends();
        }else if (tabType.equals("账单明细")){//展示的是账单明细
            loadWalletLogs();
        }else if (tabType.equals("公共客户池")){//展示的是公共客户池
            loadPublicClients();
        }else if (tabType.equals("小组客户池")){//展示的是小组客户池
            // Zero means the host has not reported a group yet, so there is no pool to ask for.
            if (poolId!=0){
                loadGroupClients();
            }else {
                // No request is made here, so this branch must close the spinner itself. The rows
                // in clients are hidden, not cleared.
                this.refreshLayout.finishRefresh();
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }else if (tabType.equals("房东租约")){//展示的是房东租约
            loadLandLeases();
        }else if (tabType.equals("房东账单明细")){//展示的是房东账单明细
            loadLandWallBeans();
        }else if (tabType.equals("记录")){//展示的是记录
            loadLookLogs();
        }else if (tabType.equals("我的推荐房源")){
            loadRecomHomes();
        }else if (tabType.equals("平台推荐")){
            loadPTRecommendHomes();
        }
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page from the current pageNumber without clearing anything. The group tab
        // only ends the load while no group is chosen.
        if (tabType.equals("我的推荐")){//展示的是推荐客户
            loadRecommends();
        }else if (tabType.equals("账单明细")){//展示的是账单明细
            loadWalletLogs();
        }else if (tabType.equals("我的客户")){//展示的是我的客户
            loadMyClients();
        }else if (tabType.equals("公共客户池")){//展示的是公共客户池
            loadPublicClients();
        }else if (tabType.equals("小组客户池")){//展示的是小组客户池
            if (poolId!=0){
                loadGroupClients();
            }else {
                // No request is made, so the pull-up indicator is finished here; otherwise nothing
                // would stop it.
                this.refreshLayout.finishLoadMore();
            }
        }else if (tabType.equals("房东租约")){//展示的是房东租约
            loadLandLeases();
        }else if (tabType.equals("房东账单明细")){//展示的是房东账单明细
            loadLandWallBeans();
        }else if (tabType.equals("记录")){//展示的是记录
            loadLookLogs();
        }else if (tabType.equals("我的推荐房源")){
            loadRecomHomes();
        }else if (tabType.equals("平台推荐")){
            loadPTRecommendHomes();
        }
    }

    /**
     * 加载账单明细
     */
    private void loadWalletLogs() {
        // Wallet-log load with paging only. This tab shows no search bar and sends no keywords.
        ApiClient.getWalletLogs(getContext(),new BaseObserver<List<WalletLogView_>>() {
            @Override
            public void onSuccess(List<WalletLogView_> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Later empty answers now end paging instead of showing emptyView.
                    refresh = false;
                    if (resetList){
                        walletLogs.clear();
                    }
                    resetList=false;
                    walletLogs.addAll(list);
                    // For example, with pageSize 20, a first page of 20 rows makes the next
                    // pull-up ask for page 2.
                    pageNumber++;
                    // Built once over walletLogs. No click listener is ever set on it, so tapping
                    // a wallet row does nothing.
                    if (moneyListAdapter==null) {

                        moneyListAdapter = new MoneyListAdapter(getContext(), walletLogs);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListAdapter);
                    }else {
                        moneyListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The same first-page versus later-page rule as the other loaders.
                    if (refresh) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Leaves the rows and pageNumber as they are, so pulling again asks for the same
                // page.
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        },0,pageNumber,pageSize);
    }

    @Override
    public void onClick(View v) {
        // Handles six view ids: the type label, the three popup options, the search button and the
        // clear button.
        switch (v.getId()){
            case  R.id.client_serchname:{//显示查询类型选择框
                // A view is inflated on every tap of the label, but only the one from the first
                // tap is wired up and placed in the popup.
                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.cutserchname_layout, null, false);
                if (popupWindow==null) {
                    TextView nameText = popupView.findViewById(R.id.cutname_client);
                    TextView phoneText = popupView.findViewById(R.id.cutname_phone);
                    TextView homeNumb = popupView.findViewById(R.id.cutname_home);
                    // The options report back to this same onClick, where each one sets searchType
                    // and closes the popup.
                    nameText.setOnClickListener(this);
                    phoneText.setOnClickListener(this);
                    homeNumb.setOnClickListener(this);
                    // The three recommend tabs never send houseKeyword, so their popup offers only
                    // the name and phone options.
                    if (tabType.equals("我的推荐房源")||tabType.equals("平台推荐")||tabType.equals("我的推荐")) {
                        homeNumb.setVisibility(View.GONE);
                    }
                    // Created focusable and sized to its content; the setters below keep it
                    // dismissable by touching outside it.
                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //设置点击外部消失
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setAnimationStyle(R.style.pop_anim);
                    // Drops down right under topLayout, the parent of the search bar, with no
                    // offset.
                    popupWindow.showAsDropDown(topLayout, 0, 0);
                }else {
                    popupWindow.showAsDropDown(topLayout, 0, 0);
                }
                break;
            }
            case  R.id.cutname_client:{//设置显示姓名查询
                // Label and searchType are changed together so that the text shown always names
                // the keyword field the search button will fill.
                searchTypeText.setText("姓名");
                searchType=0;
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                break;
            }
            case  R.id.cutname_home:{//设置显示房源查询
                // Offered only on tabs whose popup shows the house option.
                searchTypeText.setText("房源");
                searchType=2;
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                break;
            }
            case  R.id.cutname_phone:{//设置显示电话查询
                searchTypeText.setText("电话");
                // The choice takes effect at the next search-button tap; changing the type alone
                // does not reload.
                searchType=1;
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                break;
            }
            case  R.id.client_button:{//按当前类型查询
                // All three keywords are cleared first so a keyword from an earlier search type is
                // not sent again. For example, searching "王" by name and then "138" by phone sends
                // nameKeyword "" and phoneKeyword "138".
                nameKeyword="";
                phoneKeyword="";
                houseKeyword="";
                String keyword=searchEdit.getText().toString();
                // With empty text, all keywords stay empty, so the reload is unfiltered and the
                // clear button keeps its current visibility.
                if (!TextUtils.isEmpty(keyword)){
                    // The clear button appears only after a search with text.
                    clearButton.setVisibility(View.VISIBLE);
                    if (searchType==0) {
                        nameKeyword=keyword;
                    }else if (searchType==1) {
                        phoneKeyword=keyword;
                    } else if (searchType==2) {
                        houseKeyword=keyword;
                    }
                    resetList=true;
                    refresh = true;
                    pageNumber = 1;
                    // autoRefresh runs onRefresh, which loads page 1 with the new keywords and
                    // replaces the rows.
                    refreshLayout.autoRefresh();
                }else {
                    resetList=true;
                    refresh = true;
                    pageNumber = 1;
                    // The empty-text path also reloads from page 1 and replaces the rows, now with
                    // no filter.
                    refreshLayout.autoRefresh();
                }
                break;
            }
            case  R.id.client_detele:{
                // Empties the input, hides the clear button and drops all three keywords before
                // reloading unfiltered.
                searchEdit.getText().clear();
                clearButton.setVisibility(View.INVISIBLE);
                nameKeyword="";
                phoneKeyword="";
                houseKeyword="";
                resetList=true;
                refresh = true;
                pageNumber = 1;
                // Like a search, this reloads through onRefresh so the rows shown match the
                // now-empty filter.
                refreshLayout.autoRefresh();
                break;
            }

        }
    }

    /**
     * Bound in initViews; read by onClick for the search and clear buttons.
     */
    private EditText searchEdit;
    private ImageView clearButton;

    /**
     * 打开电话
     * @param phone 电话号
     */
    public void callPhone(String phone) {
        // ACTION_CALL places the call directly. It needs the CALL_PHONE permission, and
        // startActivity throws SecurityException without it, so startCall asks for it first. In
        // this class it is reached only after the confirm dialog.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is put into a tel: URI exactly as stored on the row, with no reformatting.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startCall(intent);
    }

}
