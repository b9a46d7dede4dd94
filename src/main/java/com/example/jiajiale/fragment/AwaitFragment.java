/*
 * Shows one paged list, picked by the type string given at construction, inside a pull-to-refresh
 * layout, plus an optional button that offers to call a phone number. onActivityCreated restores
 * the fields, then findViews looks up the views and registers this fragment as the refresh
 * listener. setupViews then creates the list that belongs to the type and calls autoRefresh, which
 * leads into onRefresh. onRefresh and onLoadMore both route to the same type-specific loader.
 * Every loader shares pageNum, firstPage and refreshing to page, replace or append rows, and to
 * switch between the list and the empty image.
 */
package com.example.jiajiale.fragment;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.api.net.ProgressObserver;
import app.common.core.dialog.ConfirmDialog;
import app.common.core.util.LoginChecker;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.CollectAdapter;
import com.example.jiajiale.adapter.LandLeaseAdapter;
import com.example.jiajiale.adapter.LookLogAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.adapter.RecomHomeAdapter;
import com.example.jiajiale.adapter.RecomPTHomeAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.utils.DisplayrecoderUtils;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One fragment class serves several list screens; only the fields that belong to the current type
 * are ever set, and the other lists and adapters stay null.
 */
public class AwaitFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Created by loadMyRecommend on its first non-empty page. While it is null the loader installs
     * it on the RecyclerView; after that it only calls notifyDataSetChanged.
     */
    public MyRecommendAdapter myRecommendAdapter;
    public CollectAdapter collectAdapter;
    /**
     * Rows for the slide list, created in setupViews and then only cleared, appended to or shrunk
     * in place, never reassigned, so the adapter built from it keeps seeing the current rows.
     */
    public List<HomeListBean> homeList;
    public RecomHomeAdapter recomHomeAdapter;
    public RecomPTHomeAdapter recomPtHomeAdapter;
    public AllClientAdapter allClientAdapter;
    /**
     * Created in setupViews for the client type only; loadClients appends each page here and reads
     * it again when a row is tapped.
     */
    public List<ClientBean> clientList;
    public List<RecommendBean> recommendList;
    /**
     * Shared by the two recommended-house types. A fragment has one type, so only one of
     * loadMyRecomHouses and loadPlatformRecom ever fills it.
     */
    public List<UserRecomBean> userRecomList;
    /**
     * Used only by the saved-homes type, which shows this view and hides recyclerView in
     * setupViews; every other type uses recyclerView.
     */
    public SlideRecyclerView slideRecyclerView;
    public LandLeaseAdapter landLeaseAdapter;
    public LookLogAdapter lookLogAdapter;
    public List<WalletLogView_> walletLogList;
    public MoneyListAdapter moneyListAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<LandLeaseBean> landLeaseList;
    public List<LookLogBean> lookLogList;
    /**
     * Shown instead of the list when the first page after a refresh comes back empty or null. The
     * list view is hidden at the same moment.
     */
    public ImageView emptyImage;
    /**
     * Chooses the loader in setupViews, onRefresh and onLoadMore through equals checks. It must be
     * set before onActivityCreated, because each check calls type.equals. A value that matches
     * none of the strings loads nothing.
     */
    public String type;
    /**
     * Next page to request, starting at 1. onRefresh resets it and each non-empty page adds one.
     * Example: refresh, then two pages of rows arrive, so the next load-more asks for page 3. An
     * empty or failed response leaves it unchanged.
     */
    public int pageNum = 1;
    /**
     * Rows asked for per request, passed to every list endpoint.
     */
    public int pageSize = 20;
    public long extraId;
    /**
     * True from a refresh until the first non-empty page. An empty response while it is true shows
     * the empty image; an empty response after it turns false only marks that there is no more
     * data.
     */
    public boolean firstPage = true;
    /**
     * Set by onRefresh so the next non-empty response clears the old rows before appending.
     * Clearing on arrival keeps the old rows on screen while the request runs.
     */
    public boolean refreshing = false;
    public ImageView managerPhone;
    /**
     * Number offered by the call button. The button is shown only when it is non-empty.
     */
    public String phone;
    /**
     * Sent as the first argument of getLookLogs. It is also saved and restored with the instance
     * state.
     */
    public long id;
    /**
     * Read only by loadClients to choose between the two client endpoints and detail screens.
     */
    public boolean isOrderList;

    /** Used when the system re-creates the fragment; onActivityCreated takes its fields back. */
    public AwaitFragment() {
    }

    /**
     * For list types that need no id or phone. isOrder is stored as isOrderList.
     */
    public AwaitFragment(String type, boolean isOrder) {
        this.type = type;
        this.isOrderList = isOrder;

    }

    /**
     * For types that need an id (the log list) or a phone number for the call button.
     */
    public AwaitFragment(String type, long id, String phone) {
        this.type = type;
        this.id = id;
        this.phone = phone;
    }

    /**
     * Layout whose ids findViews looks up: the refresh layout, both list views, the empty image
     * and the phone button.
     */
    @Override
    public int getLayoutId() {
        return R.layout.await_layout;
    }


    /**
     * Restoring comes first because setupViews reads type and phone. The bundle keys must match
     * those written in onSaveInstanceState.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the four constructor fields are restored. Pages and rows are not, so a re-created
        // fragment starts over at page 1 through autoRefresh.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            isOrderList = savedInstanceState.getBoolean("isOrder");
            id = savedInstanceState.getLong("id");
            phone = savedInstanceState.getString("phone");
        }
        // findViews must run before setupViews, which uses refreshLayout, the list views and
        // managerPhone.
        findViews();
        setupViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putBoolean("isOrder", isOrderList);
        outState.putLong("id", id);
        outState.putString("phone", phone);
    }

    /**
     * Left empty; view lookup and setup run from onActivityCreated once the fields have been
     * restored.
     */
    @Override
    public void initView() {

    }

    /**
     * isOrderList picks the endpoint and the order screen a row opens (merchant or platform).
     * Otherwise both success handlers are identical, so a change to one belongs in the other.
     */
    private void loadClients() {
        if (isOrderList) {
            // pageNum and pageSize are read when the request is built, so onRefresh has to reset
            // pageNum before it calls in here.
            ApiClient.getOrderClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    // One callback serves both pull-to-refresh and load-more, so both indicators
                    // are stopped; stopping one that is not running has no visible effect.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Null and empty responses are handled the same way, in the else branch below.
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        // Only a refresh replaces rows. A load-more response is appended after the
                        // existing ones.
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(clientBeans);
                        // Incremented only after rows arrive, so a failed or empty request asks
                        // for the same page again next time.
                        pageNum++;
                        // The adapter is built once, from the same clientList object. Later pages
                        // only notify it, so the scroll position is kept.
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on every page. It reads clientList when a row
                        // is tapped, so pos maps to the current rows.
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(pos).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // On the first page an empty answer means there is nothing to show. On
                        // later pages it means the end, and setNoMoreData stops further load-more
                        // until onRefresh clears the flag.
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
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
            }, 3, pageNum, pageSize, "", "", "");
        } else {
            // Same paging and row handling as the branch above; only the endpoint and the detail
            // screen differ.
            ApiClient.getClients(getContext(), new BaseObserver<List<ClientBean>>() {
                @Override
                public void onSuccess(List<ClientBean> clientBeans) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (clientBeans != null && clientBeans.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        firstPage = false;
                        if (refreshing) {
                            clientList.clear();
                        }
                        refreshing = false;
                        clientList.addAll(clientBeans);
                        pageNum++;
                        if (allClientAdapter == null) {
                            allClientAdapter = new AllClientAdapter(getContext(), clientList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(allClientAdapter);
                        } else {
                            allClientAdapter.notifyDataSetChanged();
                        }
                        allClientAdapter.setOnItemClickListener(new AllClientAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                Intent intent = new Intent(getContext(), OrderPTDetailActivity.class);
                                intent.putExtra("orderid", clientList.get(pos).id);
                                intent.putExtra("order", "myorder");
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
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
            }, 3, pageNum, pageSize, "", "", "");
        }

    }

    private void loadMyRecommend() {
        // Same paging flow as loadClients, with a spacing decoration on the list.
        ApiClient.getMyRecommends(getContext(), new BaseObserver<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> recommendBeans) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (recommendBeans != null && recommendBeans.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        recommendList.clear();
                    }
                    refreshing = false;
                    recommendList.addAll(recommendBeans);
                    pageNum++;
                    if (myRecommendAdapter == null) {
                        myRecommendAdapter = new MyRecommendAdapter(getContext(), recommendList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Added only when the adapter is first created. RecyclerView keeps each
                        // added decoration, so adding one per page would stack the spacing.
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(myRecommendAdapter);
                    } else {
                        myRecommendAdapter.notifyDataSetChanged();
                    }
                    myRecommendAdapter.setOnItemClickListener(new MyRecommendAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            Intent intent = new Intent(getContext(), RecomendDetailActivity.class);
                            // The detail screen gets the row's id as the recomid extra.
                            intent.putExtra("recomid", recommendList.get(pos).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, 3, pageNum, pageSize, "", "");
    }


    private void loadLandLeases() {
        // Same paging flow as loadClients. Note that this endpoint takes pageNum and pageSize
        // before its last argument, unlike the other list calls.
        ApiClient.getLandLeases(getContext(), new BaseObserver<List<LandLeaseBean>>() {
            @Override
            public void onSuccess(List<LandLeaseBean> landLeaseBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (landLeaseBeans != null && landLeaseBeans.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        landLeaseList.clear();
                    }
                    refreshing = false;
                    landLeaseList.addAll(landLeaseBeans);
                    pageNum++;
                    if (landLeaseAdapter == null) {
                        landLeaseAdapter = new LandLeaseAdapter(getContext(), landLeaseList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(landLeaseAdapter);
                    } else {
                        landLeaseAdapter.notifyDataSetChanged();
                    }
                    landLeaseAdapter.setOnItemClickListener(new LandLeaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            Intent intent = new Intent(getContext(), LeaseDetailActivity.class);
                            // Opens the lease detail with the row's id. island is set to true for
                            // every row in this list.
                            intent.putExtra("leaseid", landLeaseList.get(pos).getId());
                            intent.putExtra("island", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, pageNum, pageSize, 3);
    }


    private void loadLookLogs() {
        // Same paging flow as loadClients, but the request is scoped by the id field passed in
        // through the constructor.
        ApiClient.getLookLogs(getContext(), new BaseObserver<List<LookLogBean>>() {
            @Override
            public void onSuccess(List<LookLogBean> lookLogBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (lookLogBeans != null && lookLogBeans.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        lookLogList.clear();
                    }
                    refreshing = false;
                    lookLogList.addAll(lookLogBeans);
                    pageNum++;
                    if (lookLogAdapter == null) {
                        lookLogAdapter = new LookLogAdapter(getContext(), lookLogList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(lookLogAdapter);
                    } else {
                        lookLogAdapter.notifyDataSetChanged();
                    }
                    // Tapping a row does nothing; only the row's image opens a screen.
                    lookLogAdapter.setOnItemClickListener(new LookLogAdapter.OnItemClickListener() {
                        @Override
                        public void onImageClick(int pos) {
                            // Sends the row's file list to the image viewer, starting at the first
                            // image.
                            List<LookLogBean.MetaImgBean> imageList = lookLogList.get(pos).getFiles_list();
                            Intent intent = new Intent(getContext(), BigImageActivity.class);
                            intent.putExtra("leasename", "记录问题");
                            // The cast picks the Serializable overload of putExtra for the list.
                            intent.putExtra("images", (Serializable) imageList);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            // Passing 0 for both animations makes the viewer open without a
                            // transition.
                            getActivity().overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onItemClick(int pos) {

                        }
                    });
                } else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, id, pageNum, pageSize);
    }


    private void loadCollects() {
        // Same paging flow as loadClients, but drawn on slideRecyclerView, whose rows can also be
        // deleted with a server call.
        ApiClient.getCollects(getContext(), new BaseObserver<List<HomeListBean>>() {
            @Override
            public void onSuccess(List<HomeListBean> houseBeanList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    // The slide view is shown here rather than recyclerView, matching the swap
                    // made in setupViews.
                    slideRecyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        homeList.clear();
                    }
                    refreshing = false;
                    homeList.addAll(houseBeanList);
                    pageNum++;
                    if (collectAdapter == null) {
                        collectAdapter = new CollectAdapter(getContext(), homeList);
                        slideRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Like the spacing elsewhere, the divider is added only when the adapter
                        // is first created.
                        slideRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                        slideRecyclerView.setAdapter(collectAdapter);
                    } else {
                        collectAdapter.notifyDataSetChanged();
                    }
                    // The click listener sits on the slide view itself, which reports both a row
                    // tap and a delete tap with the row position.
                    slideRecyclerView.setOnItemClickListener(new SlideRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            Intent intent = new Intent(getContext(), HomeDetailActivity.class);
                            intent.putExtra("homeid", homeList.get(pos).getId());
                            intent.putExtra("myorpub", "普通");
                            startActivity(intent);
                        }

                        @Override
                        public void onDeleteClick(View view, int pos) {
                            // The row is removed locally only after the server confirms. On
                            // failure the list stays as it was and only the error is shown.
                            ApiClient.deleteCollect(getContext(), new ProgressObserver<Object>(getContext()) {
                                @Override
                                public void onSuccess(Object result) {
                                    // pos was captured when the delete was tapped. The collection
                                    // id sent below is read when the request is built, before this
                                    // removal.
                                    homeList.remove(pos);
                                    collectAdapter.notifyDataSetChanged();
                                    showToast("删除成功");
                                    // An empty list here only swaps the views. pageNum and
                                    // firstPage keep their values until the next refresh.
                                    if (homeList.size() == 0) {
                                        // Hides the list once the last collection is gone; pull to
                                        // refresh stays.
                                        slideRecyclerView.setVisibility(View.GONE);
                                        emptyImage.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e, String errorMsg) {
                                    showToast(errorMsg);
                                }
                            }, homeList.get(pos).getId());
                        }
                    });
                } else {
                    if (firstPage) {
                        slideRecyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, pageNum, pageSize);
    }

    private void loadMyRecomHouses() {
        // Same paging flow as loadClients, filling the shared userRecomList.
        ApiClient.getMyRecommendHouses(getContext(), new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> userRecomBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (userRecomBeans != null && userRecomBeans.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        userRecomList.clear();
                    }
                    refreshing = false;
                    userRecomList.addAll(userRecomBeans);
                    pageNum++;
                    if (recomHomeAdapter == null) {
                        recomHomeAdapter = new RecomHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomHomeAdapter);
                    } else {
                        recomHomeAdapter.notifyDataSetChanged();
                    }
                    // Each row opens the recommended-house detail with its id.
                    recomHomeAdapter.setOnItemClickListener(pos -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(pos).getId());
                        startActivity(intent);
                    });
                } else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, 3, pageNum, pageSize, "", "");
    }

    private void loadPlatformRecom() {
        // Same paging flow as loadMyRecomHouses on the same userRecomList, but with a different
        // adapter and endpoint.
        ApiClient.getPlatformRecommends(getContext(), new BaseObserver<List<UserRecomBean>>() {
            @Override
            public void onSuccess(List<UserRecomBean> userRecomBeans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (userRecomBeans != null && userRecomBeans.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    firstPage = false;
                    if (refreshing) {
                        userRecomList.clear();
                    }
                    refreshing = false;
                    userRecomList.addAll(userRecomBeans);
                    pageNum++;
                    if (recomPtHomeAdapter == null) {
                        recomPtHomeAdapter = new RecomPTHomeAdapter(getContext(), userRecomList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
                        recyclerView.setAdapter(recomPtHomeAdapter);
                    } else {
                        recomPtHomeAdapter.notifyDataSetChanged();
                    }
                    recomPtHomeAdapter.setOnItemClickListener(pos -> {
                        Intent intent = new Intent(getContext(), RecomHomeDetailActivity.class);
                        intent.putExtra("recomid", userRecomList.get(pos).getId());
                        // This extra is what separates the platform rows from those opened by
                        // loadMyRecomHouses, which share the same detail screen.
                        intent.putExtra("recompt", true);
                        startActivity(intent);
                    });
                } else {
                    if (firstPage) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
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
        }, 3, pageNum, pageSize, "", "");
    }


    // Load the next page
    @Override
    public void onLoadMore(RefreshLayout layout) {
        // pageNum is not reset, so this asks for the page after the last non-empty one. The
        // strings must match those in onRefresh and setupViews.
        if (type.equals("我的推荐")) {
            loadMyRecommend();
        } else if (type.equals("我的客户")) {
            loadClients();
        } else if (type.equals("房东租约")) {
            loadLandLeases();
        } else if (type.equals("记录")) {
            loadLookLogs();
        } else if (type.equals("我的收藏")) {
            loadCollects();
        } else if (type.equals("我的推荐房源")) {
            loadMyRecomHouses();
        } else if (type.equals("平台推荐")) {
            loadPlatformRecom();
        }
    }

    // Reload from the first page
    @Override
    public void onRefresh(RefreshLayout layout) {
        // The flags and page are reset before the loader runs, because the loader reads pageNum
        // when it builds the request and the callbacks read refreshing and firstPage.
        refreshing = true;
        firstPage = true;
        pageNum = 1;
        // Lifts the end-of-data state that an earlier empty load-more set, so paging can continue
        // after a refresh.
        refreshLayout.setNoMoreData(false);
        if (type.equals("我的客户")) {
            loadClients();
        } else if (type.equals("我的推荐")) {
            loadMyRecommend();
        } else if (type.equals("房东租约")) {
            loadLandLeases();
        } else if (type.equals("记录")) {
            loadLookLogs();
        } else if (type.equals("我的收藏")) {
            loadCollects();
        } else if (type.equals("我的推荐房源")) {
            loadMyRecomHouses();
        } else if (type.equals("平台推荐")) {
            loadPlatformRecom();
        }
    }

    private void setupViews() {
        // Creates only the backing list for the current type, then autoRefresh starts the first
        // load, which reaches onRefresh through the listener set in findViews.
        if (type.equals("我的客户")) {
            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("我的推荐")) {
            recommendList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("房东租约")) {
            landLeaseList = new ArrayList<>();
            refreshLayout.autoRefresh();


        } else if (type.equals("记录")) {
            lookLogList = new ArrayList<>();
            refreshLayout.autoRefresh();

        } else if (type.equals("我的收藏")) {
            // The saved-homes type draws on the slide list, so the swap is made before loading,
            // and it gets its own empty picture.
            slideRecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyImage.setImageResource(R.drawable.collect_null);
            homeList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("我的推荐房源")) {
            // The two recommended-house types both create userRecomList here; their adapters
            // differ only inside the loaders.
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        } else if (type.equals("平台推荐")) {
            userRecomList = new ArrayList<>();
            refreshLayout.autoRefresh();
        }
        // The button shows only when a number was passed in, through the constructor or restored
        // state.
        if (!TextUtils.isEmpty(phone)) {
            managerPhone.setVisibility(View.VISIBLE);
        } else {
            managerPhone.setVisibility(View.GONE);
        }


        //拨打电话
        managerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless checkLogin returns true.
                if (LoginChecker.checkLogin(getContext())) {
                    // The toast shows whenever this check fails, including when isClickAllowed rejects
                    // the tap while a phone is set.
                    if (LoginChecker.isClickAllowed() && !TextUtils.isEmpty(phone)) {
                        // The call starts only from the dialog's confirm button; cancel just
                        // closes the dialog.
                        final ConfirmDialog dialog = new ConfirmDialog(getContext());
                        dialog.setContent("是否拨打管家电话咨询", phone);
                        dialog.setButtons("取消", "拨打");
                        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Uses the field's value at the time confirm is tapped.
                                callPhone(phone);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();

                    } else {
                        showToast("未找到其联系方式");
                    }
                }
            }
        });


    }

    private void findViews() {
        // Each id must exist in the layout from getLayoutId, because every later step uses these
        // fields.
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.smart_refreshlayout);
        emptyImage = findView(R.id.empty_image);
        managerPhone = findView(R.id.manager_phone);
        slideRecyclerView = findView(R.id.collect_slide_recyclerview);
        // Sends pulls and load-more requests on this layout to onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials at once without the dialer screen. It needs the CALL_PHONE permission
        // granted, or startActivity throws a SecurityException, so startCall asks for it first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended as-is after the tel: scheme, with no formatting or checks.
        intent.setData(Uri.parse("tel:" + phone));
        startCall(intent);
    }
}
