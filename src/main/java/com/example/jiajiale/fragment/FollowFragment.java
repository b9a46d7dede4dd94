/*
 * Shows one paged, pull-to-refresh list whose row type is chosen by the type string: client,
 * recommendation, recommended-home, wallet-log, landlord-lease, landlord-bill or browsing-log
 * beans. setupTabs creates the row list for that type and calls autoRefresh, after which the
 * SmartRefreshLayout calls onRefresh or onLoadMore, and both dispatch on type to one loader. Each
 * loader calls an ApiClient method with the shared page and pageSize; its BaseObserver appends
 * rows, advances page, builds the adapter on the first non-empty page and switches between the
 * list and the empty view. The page, firstPage and refreshing fields are shared by all loaders,
 * and onRefresh resets them before a loader runs. A manager phone button, shown only when a phone
 * number is set, confirms and then places a call.
 */
package com.example.jiajiale.fragment;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.common.core.util.LoginChecker;
import app.common.core.dialog.ConfirmDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Views looked up in bindViews; the loaders switch recyclerView and emptyView between GONE and
     * VISIBLE so that only one of them shows.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView emptyView;

    private LookLogAdapter lookLogAdapter;
    private List<LookLogBean> lookLogs;

    private RecomHomeAdapter recomHomeAdapter;
    private RecomPTHomeAdapter recomPTHomeAdapter;
    /**
     * Backs both the "我的推荐房源" and "平台推荐" tabs; a fragment has one type, so only one of
     * recomHomeAdapter and recomPTHomeAdapter is built around it in one instance.
     */
    private List<UserRecomBean> userRecomList;

    private MyRecommendAdapter myRecommendAdapter;
    private List<RecommendBean> recommendList;

    private MoneyListAdapter moneyListAdapter;
    private List<WalletLogView_> walletLogs;

    private AllClientAdapter allClientAdapter;
    /**
     * Shared by the "我的客户", "公共客户池" and "小组客户池" tabs and by allClientAdapter; setupTabs creates it
     * only for those three types, so loaders of other types must not touch it.
     */
    private List<ClientBean> clientList;

    /**
     * Made visible by setupTabs only when phone is non-empty; its click leads to the call
     * confirmation dialog.
     */
    private ImageView managerPhoneView;

    private String phone;
    /**
     * Id of the selected group pool; 0 means none is selected yet, and onRefresh and onLoadMore
     * then skip the request. It is set only by the pool listener registered in setupTabs and is
     * not written to the saved-state Bundle.
     */
    private long clientPoolId;

    /**
     * Selects which list the fragment shows; setupTabs, onRefresh and onLoadMore compare it with
     * equals against fixed strings, so it must be non-null before setupTabs runs.
     */
    private String type;

    //分页要用的
    private int page = 1;
    /**
     * Rows asked for per request. page above is the next page number to request: it starts at 1,
     * each non-empty response adds 1 and onRefresh puts it back to 1, while failures and empty
     * responses leave it unchanged.
     */
    private int pageSize = 20;
    /**
     * Picks between the two ApiClient endpoints and the two order detail activities in
     * loadMyClients, loadPublicClients and loadGroupClients.
     */
    private boolean isMine;
    /**
     * True until a request returns at least one row; while true an empty response shows emptyView,
     * afterwards an empty response only marks the end of data.
     */
    private boolean firstPage = true;
    /**
     * Set by onRefresh and cleared by the first non-empty response, which clears the old rows
     * before appending, so a refresh replaces the list instead of adding to it.
     */
    private boolean refreshing = false;

    /** Used when the system re-creates the fragment; onActivityCreated takes its fields back. */
    public FollowFragment() {
    }

    /**
     * Used for tabs that need isMine; userId stays 0 and phone stays null, so the manager phone
     * button is hidden.
     */
    public FollowFragment(String type, boolean isMine) {
        this.type = type;
        this.isMine = isMine;
    }

    /**
     * Used for tabs tied to a user: userId is sent by loadLookLogs and a non-empty phone makes the
     * manager phone button visible; isMine stays false, so the client loaders take their
     * non-isMine branch.
     */
    public FollowFragment(String type, long userId, String phone) {
        this.type = type;
        this.userId = userId;
        this.phone = phone;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Values from the Bundle replace whatever the constructor set; this must happen before
        // setupTabs, which reads type and phone.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            isMine = savedInstanceState.getBoolean("isMine");
            userId = savedInstanceState.getLong("userId");
            phone = savedInstanceState.getString("phone");
        }
        // bindViews must run before setupTabs, because setupTabs calls refreshLayout.autoRefresh
        // and configures managerPhoneView.
        bindViews();
        setupTabs();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same four keys are read back in onActivityCreated; page, the loaded rows and
        // clientPoolId are not saved, so a re-created fragment starts again from page 1.
        outState.putString("type", type);
        outState.putBoolean("isMine", isMine);
        outState.putLong("userId", userId);
        outState.putString("phone", phone);
    }


    /**
     * The fragment itself (an OnRefreshLoadMoreListener) is handed to setOnRefreshLoadMoreListener, so onRefresh and onLoadMore below are
     * called back by the layout.
     */
    private void bindViews() {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        emptyView = findView(R.id.emptyView);
        managerPhoneView = findView(R.id.manager_phone);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-down refresh and load-more are both enabled for every type.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Sent with the browsing-log request in loadLookLogs; set by the three-argument constructor or
     * restored from the saved Bundle, otherwise 0.
     */
    private long userId;

    @Override
    public int getLayoutId() {
        // The inflated layout must contain recyclerView, refreshLayout, emptyView and
        // manager_phone, which bindViews looks up.
        return R.layout.follow_layout;
    }

    /**
     * Left empty; the first load is started by setupTabs from onActivityCreated instead.
     */
    @Override
    public void initData() {

    }


    /**
     * Called by the layout for a pull-down or after autoRefresh. Resetting page to 1 and firstPage
     * and refreshing to true before dispatching makes the loader ask for the first page and
     * replace the rows: for example after three loaded pages page is 4, and a refresh asks for
     * page 1 again.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshing = true;
        firstPage = true;
        page = 1;
        // Paired with refreshLayout.setNoMoreData(true), which the loaders call when a later page comes back
        // empty. Resetting it here lets paging resume after a refresh.
        refreshLayout.setNoMoreData(false);
        // Each type maps to one loader; onLoadMore repeats the same mapping and setupTabs creates
        // the matching list, so the three must be kept in step.
        if (type.equals("我的客户")) {
            loadMyClients();
        } else if (type.equals("我的推荐")) {
            loadMyRecommends();
        } else if (type.equals("账单明细")) {
            loadWalletLogs();
        } else if (type.equals("公共客户池"))
            loadPublicClients();
        else if (type.equals("小组客户池")) {
            // With no group pool selected there is nothing to request, so the refresh ends at once
            // and the empty view is shown.
            if (clientPoolId != 0) {
                loadGroupClients();
            } else {
                refreshLayout.finishRefresh();
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (type.equals("房东租约")) {
            loadLandLeases();
        } else if (type.equals("房东账单明细")) {
            loadLandWalls();
        } else if (type.equals("记录")) {
            loadLookLogs();
        } else if (type.equals("我的推荐房源")) {
            loadUserRecommends();
        } else if (type.equals("平台推荐")) {
            loadPlatformRecommends();
        }
    }


    /**
     * Called by the layout when the user pulls past the last row. Unlike onRefresh it resets
     * nothing, so the loader asks for the current page, which the last successful response already
     * advanced; after a failed request the same page is asked for again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (type.equals("我的推荐")) {
            loadMyRecommends();
        } else if (type.equals("账单明细")) {
            loadWalletLogs();
        } else if (type.equals("我的客户")) {
            loadMyClients();
        } else if (type.equals("公共客户池")) {
            loadPublicClients();
        } else if (type.equals("小组客户池")) {
            // With no pool selected this branch only ends the load.
            if (clientPoolId != 0) {
                loadGroupClients();
            } else {
                // The parameter named refreshLayout hides the field in this method, so the field
                // is reached through this.
                this.refreshLayout.finishLoadMore();
            }
        } else if (type.equals("房东租约")) {
            loadLandLeases();
        } else if (type.equals("房东账单明细")) {
            loadLandWalls();
        } else if (type.equals("记录")) {
            loadLookLogs();
        } else if (type.equals("我的推荐房源")) {
            loadUserRecommends();
        } else if (type.equals("平台推荐")) {
            loadPlatformRecommends();
        }
    }


    //按类型初始化列表并设置管家电话按钮
    private void setupTabs() {
        // Each branch creates the row list its loader appends to, then autoRefresh makes the
        // layout call onRefresh, which starts the first request. A type matching none of the
        // branches creates no list and starts no load.
        if (type.equals("我的客户")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("我的推荐")) {
            recommendList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("账单明细")) {
            walletLogs = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("公共客户池")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("小组客户池")) {
            // This type loads nothing yet; the first request waits until the host activity reports
            // a pool.
            clientList = new ArrayList<>();
            ((PublicClientsActivity) getActivity()).setOnPoolSelectedListener(new PublicClientsActivity.OnPoolSelectedListener() {
                @Override
                public void onPoolSelected(long poolId) {
                    // The id is stored before refreshLayout.autoRefresh() so that loadGroupClients reads the
                    // new pool.
                    clientPoolId = poolId;
                    refreshLayout.autoRefresh();
                }
            });
        } else if (type.equals("房东租约")) {
            landLeaseList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("房东账单明细")) {
            landWallList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("记录")) {
            lookLogs = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("我的推荐房源")) {
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("平台推荐")) {
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }
        // phone comes from the three-argument constructor or the restored Bundle; null or empty
        // hides the button.
        if (!TextUtils.isEmpty(phone)) {
            managerPhoneView.setVisibility(View.VISIBLE);
        } else {
            managerPhoneView.setVisibility(View.GONE);
        }
        managerPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false the click ends here without a dialog or toast.
                if (!LoginChecker.checkLogin(getContext())) {
                    return;
                }
                // phone is checked again at click time; an empty value or a false isClickAllowed
                // both show the same toast and open no dialog.
                if (!LoginChecker.isClickAllowed() || TextUtils.isEmpty(phone)) {
                    showToast("未找到其联系方式");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setContent("是否拨打管家电话咨询", phone);
                dialog.setButtons("取消", "拨打");
                dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Only the confirm button dials, using the phone field as read at that
                        // moment; cancel does nothing more.
                        dialPhone(phone);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    // 拨打电话
    public void dialPhone(String phoneNumber) {
        // ACTION_CALL dials straight away instead of opening the dialer. It needs the CALL_PHONE
        // permission granted at runtime, or startActivity throws SecurityException, so startCall
        // asks for it first.
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        // The number is appended to the tel: scheme as it is, so a phone of 12345 gives the URI
        // tel:12345.
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        startCall(dialIntent);
    }


    //加载浏览记录
    private void loadLookLogs() {
        // Every loader below follows this pattern: end both animations, then on a non-empty list
        // clear old rows if a refresh is pending, append, advance page and create or notify the
        // adapter; on an empty list show emptyView on the first page or mark the end of data. This
        // one requests the browsing logs of userId.
        ApiClient.getLookLogs(getContext(), new BaseObserver<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> list) {
                // Both finish calls are made because the same callback answers onRefresh and
                // onLoadMore and nothing records which of them started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A null list is handled the same way as an empty one.
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    // Only the first non-empty response after onRefresh clears; refreshing is
                    // reset right after, so later pages append. If a refresh comes back empty,
                    // refreshing stays true and the old rows stay in the list while the
                    // RecyclerView is hidden.
                    if (refreshing) {
                        lookLogs.clear();
                    }
                    refreshing = false;
                    lookLogs.addAll(list);
                    // Example: with pageSize 20, page 1 returns 20 rows, page becomes 2 and the
                    // next onLoadMore asks for page 2; an empty page 2 leaves page at 2 and stops
                    // load-more.
                    page++;

                    // The adapter, layout manager and decoration are set up once, on the first
                    // non-empty page; later pages only call notifyDataSetChanged, and the list
                    // handed to the adapter here is the same object later cleared and appended to.
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(), lookLogs);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Adding the decoration inside this branch keeps it to one instance;
                        // SpacesItemDecoration is used only by the browsing-log, my-recommend and
                        // both recommended-home lists.
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
                    }
                } else {
                    // firstPage is still true only when no request has returned rows since the
                    // fragment started or since the last refresh.
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Later pages that come back empty leave the loaded rows in place and only
                        // call refreshLayout.setNoMoreData(true).
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // The observer's error text is shown and the animations stopped; page, firstPage
                // and refreshing are left as they were, so the next pull or scroll repeats the
                // same request.
                showToast(errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, userId, page, pageSize);
    }


    /**
     * Loads RecommendBean rows into recommendList through MyRecommendAdapter, following the same
     * paging pattern as loadLookLogs; only page and pageSize change between calls.
     */
    private void loadMyRecommends() {
        ApiClient.getMyRecommends(getContext(), new BaseObserver<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> list) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        recommendList.clear();
                    }
                    refreshing = false;
                    recommendList.addAll(list);
                    page++;

                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(), recommendList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        myRecommendAdapter.notifyDataSetChanged();
                    }
                    // The click listener is set again after every non-empty page; it reads
                    // recommendList at click time, so the position maps to the row now shown, and
                    // that row's id goes to RecomendDetailActivity as recomid.
                    myRecommendAdapter.setOnItemClickListener(new MyRecommendAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), RecomendDetailActivity.class);
                            intent.putExtra("recomid", recommendList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    if (firstPage) {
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
        }, 1, page, pageSize, "", "");
    }


    /**
     * Fills userRecomList through RecomHomeAdapter; a clicked row opens RecomHomeDetailActivity
     * with its id as recomid.
     */
    private void loadUserRecommends() {
        ApiClient.getUserRecommends(getContext(), new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        userRecomList.clear();
                    }
                    refreshing = false;
                    userRecomList.addAll(list);
                    page++;

                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }
                    recomHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(position).getId());
                        startActivity(intent);
                    });
                } else {
                    if (firstPage) {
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
        }, 1, page, pageSize, "", "");
    }

    /**
     * Same list, arguments and detail activity as loadUserRecommends but a different ApiClient
     * call and RecomPTHomeAdapter; the recompt extra set to true is what the detail screen
     * receives in addition.
     */
    private void loadPlatformRecommends() {
        ApiClient.getPlatformRecommends(getContext(), new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        userRecomList.clear();
                    }
                    refreshing = false;
                    userRecomList.addAll(list);
                    page++;

                    if (recomPTHomeAdapter == null) {
                        recomPTHomeAdapter = new RecomPTHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPTHomeAdapter);
                    } else {
                        recomPTHomeAdapter.notifyDataSetChanged();
                    }
                    recomPTHomeAdapter.setOnItemClickListener(position -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(position).getId());
                        intent.putExtra("recompt", true);  //平台推荐
                        startActivity(intent);
                    });
                } else {
                    if (firstPage) {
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
        }, 1, page, pageSize, "", "");
    }


    /**
     * Created in setupTabs only for the "房东租约" type; landLeaseAdapter is built around it on the
     * first non-empty page.
     */
    private List<LandLeaseBean> landLeaseList;
    private LandLeaseAdapter landLeaseAdapter;

    //房东租约
    private void loadLandLeases() {
        // No item decoration is added for this list. The ApiClient call takes page and pageSize
        // before its fixed value, and a clicked row opens LeaseDetailActivity with its id as
        // leaseid and island set to true.
        ApiClient.getLandLeases(getContext(), new BaseObserver<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        landLeaseList.clear();
                    }
                    refreshing = false;
                    landLeaseList.addAll(list);
                    page++;

                    if (landLeaseAdapter == null) {
                        landLeaseAdapter = new LandLeaseAdapter(getContext(), landLeaseList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(landLeaseAdapter);
                    } else {
                        landLeaseAdapter.notifyDataSetChanged();
                    }
                    landLeaseAdapter.setOnItemClickListener(new LandLeaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                            intent.putExtra("leaseid", landLeaseList.get(position).getId());
                            intent.putExtra("island", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    if (firstPage) {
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
        }, page, pageSize, 1);
    }

    /**
     * Created in setupTabs only for the "房东账单明细" type and shown through MoneyListThreeAdapter.
     */
    private List<LandWallBean> landWallList;
    private MoneyListThreeAdapter moneyListThreeAdapter;

    //加载房东账单
    private void loadLandWalls() {
        // Rows of this list open no screen: a click shows the row's getFlow_project_str value as a
        // toast.
        ApiClient.getLandWalls(getContext(), new BaseObserver<List<LandWallBean>>() {
            @Override
            public void onSuccess(List<LandWallBean> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        landWallList.clear();
                    }
                    refreshing = false;
                    landWallList.addAll(list);
                    page++;

                    if (moneyListThreeAdapter == null) {
                        moneyListThreeAdapter = new MoneyListThreeAdapter(getContext(), landWallList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListThreeAdapter);
                    } else {
                        moneyListThreeAdapter.notifyDataSetChanged();
                    }
                    moneyListThreeAdapter.setOnItemClickListener(new MoneyListThreeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            showToast(landWallList.get(position).getFlow_project_str());
                        }
                    });
                } else {
                    if (firstPage) {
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
        }, 2, page, pageSize);
    }


    //加载账单
    private void loadWalletLogs() {
        // Wallet log rows go into walletLogs through MoneyListAdapter; this method sets no item
        // click listener.
        ApiClient.getWalletLogs(getContext(), new BaseObserver<List<WalletLogView_>>() {
            @Override
            public void onSuccess(List<WalletLogView_> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        walletLogs.clear();
                    }
                    refreshing = false;
                    walletLogs.addAll(list);
                    page++;

                    if (moneyListAdapter == null) {
                        moneyListAdapter = new MoneyListAdapter(getContext(), walletLogs);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(moneyListAdapter);
                    } else {
                        moneyListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (firstPage) {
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
        }, 1, page, pageSize);
    }


    //加载我的客户数据
    private void loadMyClients() {
        // isMine picks the endpoint and detail screen: getMyClients with OrderDetailActivity,
        // otherwise getPtClients with OrderPTDetailActivity. Both branches share clientList and
        // allClientAdapter and send order as myorder.
        if (isMine) {
            ApiClient.getMyClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        // allClientAdapter is shared by all client loaders, but one fragment runs
                        // only one of them, so the first non-empty response of that loader creates
                        // it.
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                // The row's id field is read directly and sent as orderid.
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, 1, page, pageSize, "", "", "");
        } else {
            ApiClient.getPtClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The non-isMine branch differs from the one above only in the
                                // ApiClient call and in opening OrderPTDetailActivity.
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, 1, page, pageSize, "", "", "");
        }
    }

    //公共客户池
    private void loadPublicClients() {
        // Same split on isMine as loadMyClients, using getPublicClients and getPublicPtClients;
        // the detail screens receive order as puborder instead of myorder.
        if (isMine) {
            ApiClient.getPublicClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, 1, page, pageSize, "", "", "");
        } else {
            ApiClient.getPublicPtClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, 1, page, pageSize, "", "", "");
        }
    }


    //小组客户池
    private void loadGroupClients() {
        // Reached only with a non-zero clientPoolId, which is sent ahead of the paging values.
        // isMine picks getMyGroupClients with OrderDetailActivity or getGroupClients with
        // OrderPTDetailActivity, and both send order as puborder.
        if (isMine) {
            ApiClient.getMyGroupClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        // A new pool selection goes through autoRefresh and onRefresh, so the
                        // previous pool's rows are cleared once the new pool returns rows; if it
                        // returns none, firstPage is true and the empty view covers the old rows.
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, clientPoolId, 1, page, pageSize, "", "", "");
        } else {
            ApiClient.getGroupClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> list) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(list);
                        page++;

                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(position).id);
                                intent.putExtra("order", "puborder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {//获取失败
                    showToast(errorMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }, clientPoolId, 1, page, pageSize, "", "", "");
        }
    }
}
