/*
 * Shows one platform customer order and lets the agent follow it up, protect or release it, pick a
 * house and viewing time, take a deposit and start or manage a lease. initView binds the views and
 * routes every click to onClick. initData reads the launch extras and starts loadClient and
 * loadGroups. loadClient fills the shared ClientBean, the business function flags, the house
 * fields and the log list, and calls setupProgress to build the five-step progress bar and button
 * states. onClick reads that shared state to choose a dialog or screen. Screens started for a
 * result come back through onActivityResult, which either updates the house in place or closes
 * this screen with RESULT_OK.
 */
package com.example.jiajiale.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.api.net.ProgressObserver;
import app.common.core.util.LoginChecker;
import app.common.core.dialog.ConfirmDialog;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.adapter.ProgressAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BusinerBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.PrograssBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.SignDialogFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener, so initView registers this on each clickable view and
 * onClick tells them apart by view id.
 */
public class OrderPTDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private RecyclerView progressRecycler, logRecycler;
    private EditText followInput;
    private TextView followCountText, letGoButton, tipOneText, tipTwoText, followButton, depositButton;
    /**
     * needsProtect is true when the screen was opened with an "order" extra other than "myorder",
     * and it blocks most actions until the order is protected. depositUnpaid follows whether the
     * loaded deposit is zero. canSign drops to false at status 4 and 5, which turns the sign
     * button into lease management. checkedIn is set at status 5, and then the deposit button does
     * nothing.
     */
    private boolean needsProtect = false, depositUnpaid = false, canSign = true, checkedIn = false;
    private LinearLayout homeDetailLayout;
    private TextView addHomeButton, signButton, userNameText, userPhoneText, houseSizeText, housePriceText, houseLabelOne, houseLabelTwo, houseLabelThree, houseTitleText;
    private NiceImageView userImage, houseImage;
    /**
     * Read from the "orderid" extra with -1 as the default, and sent with every order request this
     * screen makes.
     */
    private long orderId;
    /**
     * Holds the five steps built by setupProgress. Index 1 is the "已约看" step, which is marked done
     * once an appointment is saved.
     */
    private List<PrograssBean> progressList;
    private ProgressAdapter progressAdapter;
    private LineproAdapter lineproAdapter;
    /**
     * Newest entries come first: a follow-up added on this screen is inserted at index 0, ahead of
     * the entries loaded from the server.
     */
    private List<ClientBean.ActLog_> logs;
    /**
     * Comes from the order's house or from a house picked in MyHomesActivity, and is passed to
     * checkHouseStatus, both kinds of sign dialog and the sign screens.
     */
    private long houseId;
    private TextView timeButton;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * All three are set to now in initView. selectedDate is the picker's starting position, and
     * minDate and maxDate bound its wheels.
     */
    private Calendar selectedDate, minDate, maxDate;
    /**
     * Set by loadClient before setupProgress runs, so the loadLease calls made from setupProgress
     * already have it. It is also sent to the lease management screens.
     */
    private long leaseId;
    /**
     * Null until loadClient succeeds. The sign and deposit branches of onClick read its fields
     * directly.
     */
    private ClientBean client;
    /**
     * Loaded only when lease_status is -1 or 1. The confirm handlers check it for null because the
     * request may not have returned when the user taps.
     */
    private LeaseBean lease;
    /**
     * Kept as display strings so they can be forwarded unchanged as extras to ReserveHomeActivity
     * and AddClientActivity.
     */
    private String houseImageUrl, houseTitle, houseSize, houseLabel, housePrice;
    /**
     * Filled by loadGroups and handed to FangDialogFragment when the order is released.
     */
    private List<GroupBean> groups;
    /**
     * Formatted as the day followed by the 上午 or 下午 marker, and sent to the server as the
     * appointment time.
     */
    private String selectedTime;
    // 0 为上午，1 为下午
    private int periodType;
    /**
     * Copied from the business function settings. The two lease flags decide whether
     * showSignDialog offers signing. The two deposit flags decide whether the deposit dialog opens
     * and which payment choices it is built with. They stay false unless the order carries a
     * business or a new house is confirmed.
     */
    private boolean lease0Enabled, lease1Enabled, offlineDepositEnabled, onlineDepositEnabled;
    private LinearLayout businessLayout;
    private RelativeLayout businessInfoLayout;
    /**
     * Each dialog is built once and shown again on later taps. Its listener is set again on every
     * tap.
     */
    private SignDialogFragment signDialog;
    private SignNotDialogFragment signNotDialog;
    private TextView businessNameText, businessBriefText, businessCountText;
    private ImageView businessLicenseButton;
    private NiceImageView businessImage;
    /**
     * Image address of the business licence, opened full screen from home_busine. It is set only
     * when the order has a house.
     */
    private String businessLicense;
    /**
     * The deposit amount from the order. Zero is read as no deposit paid yet.
     */
    private float deposit;
    /**
     * Set only when the deposit is non-zero, and passed to PayDingActivity as the "cardimg" list.
     */
    private List<ClientBean.VouchersListBean> vouchers;
    private String businessPhone;
    private ImageView lookPassImage;
    /**
     * Empty until loadCustomsPhone succeeds. The first tap on the eye icon fetches the number and
     * later taps copy it.
     */
    private String customsPhone;

    @Override
    public void initView() {
        // backLayout and phoneLayout are kept only as locals because only their clicks matter.
        LinearLayout backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);
        progressRecycler = findViewById(R.id.order_prorv);
        logRecycler = findViewById(R.id.order_logrv);
        followInput = findViewById(R.id.order_fltext);
        followCountText = findViewById(R.id.order_flcount);
        letGoButton = findViewById(R.id.order_letgo);
        tipOneText = findViewById(R.id.order_textone);
        tipTwoText = findViewById(R.id.order_texttwo);
        homeDetailLayout = findViewById(R.id.order_homedetail);
        addHomeButton = findViewById(R.id.order_addhome);
        signButton = findViewById(R.id.order_sign);
        userImage = findViewById(R.id.order_userimg);
        userNameText = findViewById(R.id.order_username);
        userPhoneText = findViewById(R.id.order_userphone);
        houseImage = findViewById(R.id.order_homeimg);
        houseTitleText = findViewById(R.id.order_hometitle);
        houseSizeText = findViewById(R.id.order_homesize);
        housePriceText = findViewById(R.id.order_homeprice);
        houseLabelOne = findViewById(R.id.home_lablerone);
        houseLabelTwo = findViewById(R.id.home_lablertwo);
        houseLabelThree = findViewById(R.id.home_lablerthree);
        followButton = findViewById(R.id.order_flbutton);
        depositButton = findViewById(R.id.order_ding);
        timeButton = findViewById(R.id.order_time);
        businessImage = findViewById(R.id.shanghu_img);
        businessNameText = findViewById(R.id.shanghu_name);
        businessBriefText = findViewById(R.id.shanghu_text);
        businessCountText = findViewById(R.id.shanghu_number);
        businessLicenseButton = findViewById(R.id.home_busine);
        LinearLayout phoneLayout = findViewById(R.id.shanghu_phone);
        businessLayout = findViewById(R.id.order_shtvlayout);
        businessInfoLayout = findViewById(R.id.order_shlayout);
        lookPassImage = findViewById(R.id.order_lookpass);
        followButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addHomeButton.setOnClickListener(this);
        letGoButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        businessLicenseButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        lookPassImage.setOnClickListener(this);
        //文字输入长度改变
        progressList = new ArrayList<>();
        followInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 30; for example, 12 typed characters give "12/30".
                // This only displays the count.
                followCountText.setText(s.length() + "/30");
            }
        });
        // All three start at the current moment, and only maxDate is moved.
        selectedDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        // The picker range runs from today to one year ahead, so every choice it offers can still
        // be booked.
        maxDate.add(Calendar.YEAR, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpt_detail;
    }

    @Override
    public void initData() {
        titleText.setText("客户订单");
        // Without the extra, -1 is used as the order id in every request.
        orderId = getIntent().getLongExtra("orderid", -1);
        // Any value other than "myorder" makes the order one the agent does not hold yet. The
        // release button becomes a "保护" button and the eye icon for revealing the phone number is
        // shown.
        if (!getIntent().getStringExtra("order").equals("myorder")) {
            needsProtect = true;
            letGoButton.setText("保护");
            letGoButton.setBackgroundResource(R.drawable.login_botton_bg);
            lookPassImage.setVisibility(View.VISIBLE);
        }
        logs = new ArrayList<>();
        groups = new ArrayList<>();
        // The sign button is made visible only when the logged-in user's business has at least one
        // lease function. Otherwise it keeps its layout visibility.
        if (MyApplition.userBean != null) {
            if (MyApplition.userBean.getBusiness().getFunction().isWorkbench_lease_0() || MyApplition.userBean.getBusiness().getFunction().isWorkbench_lease_1()) {
                signButton.setVisibility(View.VISIBLE);
            }
        }
        // The two requests run independently. Groups are needed only when the release dialog
        // opens.
        loadClient();
        loadGroups();
    }

    private void loadGroups(){
        // Results are appended to groups, which initData creates empty just before this single
        // call.
        ApiClient.getPtGroups(this, new BaseObserver<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> data) {
                groups.addAll(data);
            }
            @Override
            public void onFailure(Throwable e, String eMsg) {
                showToast(eMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // progressList.get(1) and progressAdapter, used once the server confirms, require
            // loadClient to have finished setupProgress already.
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHomeButton.setText("修改房源");
            // These extras come back from MyHomesActivity. A missing price or homespe defaults to
            // -1.
            String title = data.getStringExtra("hometitle");
            long homeId = data.getLongExtra("homeid", -1);
            String homeImg = data.getStringExtra("homeimg");
            String size = data.getStringExtra("homesize");
            String label = data.getStringExtra("homelabel");
            int price = data.getIntExtra("homeprice", -1);
            String time = data.getStringExtra("hometime");
            int homeSpe = data.getIntExtra("homespe", -1);
            // The local house fields change only after the server accepts the new appointment, so
            // a failed update leaves the previous house in place. homeSpe goes in the same
            // argument slot that showTimePicker fills with periodType.
            ApiClient.updateOrderAppoint(this, new ProgressObserver<BusinerBean>(this) {
                @Override
                public void onSuccess(BusinerBean data) {
                    houseId = homeId;
                    houseImageUrl = homeImg;
                    houseTitle = title;
                    houseSize = size;
                    houseLabel = label;
                    // Stored as text; a price of 2500 becomes "2500", the form forwarded to the
                    // reserve and sign screens.
                    housePrice = price + "";
                    lease0Enabled = data.getFunction().isWorkbench_lease_0();
                    lease1Enabled = data.getFunction().isWorkbench_lease_1();
                    offlineDepositEnabled = data.getFunction().isDeposit_payment_offline();
                    onlineDepositEnabled = data.getFunction().isDeposit_payment_online();
                    // The deposit dialog was built with the old flags, so it is built anew.
                    signDialog = null;
                    // The time came with the house, so the time button is locked.
                    timeButton.setEnabled(false);
                    timeButton.setTextColor(Color.parseColor("#666666"));
                    timeButton.setText(time);
                    com.bumptech.glide.Glide.with(OrderPTDetailActivity.this.context).load(homeImg).placeholder(R.drawable.image_loader).into(houseImage);
                    houseTitleText.setText(LoginChecker.formatTitle(title));
                    houseSizeText.setText(size);
                    housePriceText.setText(price + "");
                    // With no label, all three label views are hidden with INVISIBLE, so they
                    // still take up space.
                    if (label == null || TextUtils.isEmpty(label)) {
                        houseLabelOne.setVisibility(View.INVISIBLE);
                        houseLabelTwo.setVisibility(View.INVISIBLE);
                        houseLabelThree.setVisibility(View.INVISIBLE);
                    } else {
                        houseLabelOne.setVisibility(View.VISIBLE);
                        // Spaces are removed before splitting on commas; for example, "近地铁, 精装"
                        // becomes ["近地铁", "精装"], which shows two labels and hides the third.
                        // Counts of one, two or three set the label views.
                        List<String> labels = Arrays.asList(label.replace(" ", "").split(","));
                        if (labels.size() == 1) {
                            houseLabelOne.setText(labels.get(0));
                            houseLabelTwo.setVisibility(View.GONE);
                            houseLabelThree.setVisibility(View.GONE);
                        } else if (labels.size() == 2) {
                            houseLabelOne.setText(labels.get(0));
                            houseLabelTwo.setVisibility(View.VISIBLE);
                            houseLabelThree.setVisibility(View.GONE);
                            houseLabelTwo.setText(labels.get(1));
                        } else if (labels.size() == 3) {
                            houseLabelOne.setText(labels.get(0));
                            houseLabelTwo.setVisibility(View.VISIBLE);
                            houseLabelTwo.setText(labels.get(1));
                            houseLabelThree.setVisibility(View.VISIBLE);
                            houseLabelThree.setText(labels.get(2));
                        }
                    }
                    // Marks the "已约看" step done and redraws the progress bar without rebuilding
                    // it.
                    progressList.get(1).setIstrue(true);
                    progressAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable e, String eMsg) {
                    showToast(eMsg);
                }
            }, orderId, homeId, time, homeSpe);
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (requestCode == 5000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_flbutton:
                // While needsProtect is true, follow-ups, deposit, house, sign and time actions
                // all show the same toast and stop.
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                String inputStr = followInput.getText().toString();
                if (TextUtils.isEmpty(inputStr)) {
                    showToast("请先输入内容");
                    return;
                }
                // The local timestamp is used only for the log entry shown on this screen, for
                // example in "yyyy-MM-dd HH:mm:ss" form.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = sdf.format(date);
                ApiClient.addOrderFollow(this, new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After a successful send, the entry is added to the front of the list
                        // instead of reloading the order. lineproAdapter exists only once
                        // loadClient has succeeded.
                        logs.add(0, new ClientBean.ActLog_("我添加了跟进", inputStr, dateString));
                        lineproAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String eMsg) {
                        showToast(eMsg);
                    }
                }, orderId, inputStr);
                // The input is cleared as soon as the request is sent, before any reply. The
                // callback uses the captured inputStr, not the field.
                followInput.getText().clear();
                break;
            // When needsProtect is true this button reads "保护" and protects the order. Otherwise
            // it opens the release dialog with the loaded groups.
            case R.id.order_letgo:
                if (needsProtect) {
                    protectOrder();
                    return;
                }
                FangDialogFragment fangDialogFragment = new FangDialogFragment(groups, orderId, false);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fangDialogFragment.show(ft2, "df");
                // Once the release is submitted, the screen returns RESULT_OK to its caller and
                // closes.
                fangDialogFragment.setSubmitListener(new FangDialogFragment.SubmitListener() {
                    @Override
                    public void onSubmit() {
                        showToast("释放成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
            case R.id.order_ding:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // At status 5 the deposit button does nothing. Otherwise an unpaid deposit opens
                // the payment-choice dialog, and a paid one opens a screen chosen by
                // client.deposit_type.
                if (!checkedIn) {
                    if (depositUnpaid) {
                        // With neither payment method enabled, no dialog is shown.
                        if (!offlineDepositEnabled && !onlineDepositEnabled) {
                            showToast("该商户暂未开通交定金功能");
                            return;
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        // The deposit dialog is built with the current house id and payment flags,
                        // and later taps reuse that instance until a new house replaces them.
                        if (signDialog == null) {
                            signDialog = new SignDialogFragment("交定金", false, houseId, offlineDepositEnabled, onlineDepositEnabled);
                            signDialog.show(ft, "df");
                        } else {
                            signDialog.show(ft, "df");
                        }
                        signDialog.setOnSignTypeListener(new SignDialogFragment.OnSignTypeListener() {
                            @Override
                            public void onSelected(int signType) {
                                // Choice 0 opens PayDingActivity and any other choice opens
                                // ReserveHomeActivity as a new reservation. depositUnpaid was true
                                // when this branch ran, so the amount and voucher extras are
                                // normally skipped. Both screens report back under 3000, which
                                // closes this screen.
                                if (signType == 0) {
                                    Intent intent = new Intent(OrderPTDetailActivity.this, PayDingActivity.class);
                                    intent.putExtra("recomid", orderId);
                                    intent.putExtra("recomstatu", false);
                                    intent.putExtra("ispays", depositUnpaid);
                                    if (!depositUnpaid) {
                                        intent.putExtra("deposit", deposit);
                                        intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                                    }
                                    startActivityForResult(intent, 3000);
                                } else {
                                    Intent intent = new Intent(OrderPTDetailActivity.this, ReserveHomeActivity.class);
                                    intent.putExtra("istype", false);
                                    intent.putExtra("houseimg", houseImageUrl);
                                    intent.putExtra("housetitle", houseTitle);
                                    intent.putExtra("housesize", houseSize);
                                    intent.putExtra("houseprice", housePrice);
                                    intent.putExtra("recomid", orderId);
                                    intent.putExtra("isresever", false);
                                    startActivityForResult(intent, 3000);
                                }
                            }
                        });
                        return;
                    }
                    // With the deposit already paid, deposit_type 0 opens PayDingActivity to view
                    // it with the amount and vouchers, and no result is expected. Any other type
                    // opens ReserveHomeActivity as an existing reservation with the deposit stage,
                    // under request 3000.
                    if (client.deposit_type == 0) {
                        Intent intent = new Intent(this, PayDingActivity.class);
                        intent.putExtra("recomid", orderId);
                        intent.putExtra("recomstatu", false);
                        intent.putExtra("ispays", depositUnpaid);
                        if (!depositUnpaid) {
                            intent.putExtra("deposit", deposit);
                            intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ReserveHomeActivity.class);
                        intent.putExtra("istype", false);
                        intent.putExtra("houseimg", houseImageUrl);
                        intent.putExtra("housetitle", houseTitle);
                        intent.putExtra("housesize", houseSize);
                        intent.putExtra("houseprice", housePrice);
                        intent.putExtra("recomid", orderId);
                        intent.putExtra("isresever", true);
                        intent.putExtra("deposit", deposit);
                        intent.putExtra("deposittype", client.deposit_stage);
                        startActivityForResult(intent, 3000);
                    }
                }
                break;
            case R.id.order_addhome:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The picker runs in select mode with time choice shown. Its answer returns
                // through onActivityResult under 1000.
                Intent addhome = new Intent(this, MyHomesActivity.class);
                addhome.putExtra("ischeck", true);
                addhome.putExtra("isshowtime", true);
                addhome.putExtra("titlestatu", "平台");
                startActivityForResult(addhome, 1000);
                break;
            case R.id.order_sign:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // canSign is false only at status 4 and 5, and then the button opens lease
                // management instead of signing.
                if (canSign) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // A rejected lease can be edited only while the house is still valid, which
                    // the server reports as 1. Any other value shows that the house has expired.
                    if (client.lease_status == -1) {
                        // 驳回
                        ApiClient.checkHouseStatus(this, new BaseObserver<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                if (data == 1) {
                                    if (signNotDialog == null) {
                                        signNotDialog = new SignNotDialogFragment("审批未通过", "拒绝原因：" + client.lease_follow, "修改签约内容");
                                        signNotDialog.show(ft, "df");
                                    } else {
                                        signNotDialog.show(ft, "df");
                                    }
                                    signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // If loadLease has not returned yet, confirming does
                                            // nothing. Otherwise AddClientActivity opens in edit
                                            // mode with the existing lease, under request 5000.
                                            if (lease != null) {
                                                Intent intent = new Intent(OrderPTDetailActivity.this, AddClientActivity.class);
                                                intent.putExtra("isall", true);
                                                intent.putExtra("leasebean", lease);
                                                intent.putExtra("houseid", houseId);
                                                intent.putExtra("orderid", orderId);
                                                intent.putExtra("isstatus", false);
                                                startActivityForResult(intent, 5000);
                                            }
                                        }
                                    });
                                }else {
                                    showToast("房屋已失效");
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, String eMsg) {
                                showToast(eMsg);
                            }
                        }, houseId);
                        return;
                    } else if (client.lease_status == 1) {
                        // 审批完成待签约
                        if (signNotDialog == null) {
                            signNotDialog = new SignNotDialogFragment("租约待确认", "请联系租客尽快完成签约！", "联系租客");
                            signNotDialog.show(ft, "df");
                        } else {
                            signNotDialog.show(ft, "df");
                        }
                        signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (lease != null) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + lease.getCustoms_phone()));
                                    startActivity(intent);
                                }
                            }
                        });
                        return;
                    }
                    // deposit_status is an Integer. The null check comes first, so the comparison
                    // with 2 never unboxes null. In these two cases the house is checked before
                    // the sign dialog opens, and in any other deposit state the dialog opens at
                    // once.
                    if (client.deposit_status == null || client.deposit_status == 2) {
                        ApiClient.checkHouseStatus(this, new BaseObserver<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                if (data == 1) {
                                    showSignDialog();
                                }else{
                                    showToast("房屋已失效");
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, String eMsg) {
                                showToast(eMsg);
                            }
                        }, houseId);
                    } else {
                        showSignDialog();
                    }
                } else {
                    // lease_type 0 opens the amendable lease detail, and any other type opens the
                    // plain lease detail. Both use leaseId from the loaded order.
                    if (client.lease_type == 0) {
                        Intent intent = new Intent(this, LeaseDetailAmendActivity.class);
                        intent.putExtra("leaseid", leaseId);
                        intent.putExtra("leasefrom", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, LeaseDetailActivity.class);
                        intent.putExtra("leaseid", leaseId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.order_time:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The picker is built once on the first tap and reused afterwards, and it is shown
                // only if it is not already on screen.
                if (timePicker == null) {
                    showTimePicker();
                } else {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                }
                break;
            case R.id.home_busine:
                // Tapping does nothing when the order had no house or the business has no licence
                // image.
                if (businessLicense != null && !TextUtils.isEmpty(businessLicense)) {
                    Intent intent = new Intent(this, BigImageActivity.class);
                    intent.putExtra("leasename", "营业执照");
                    intent.putExtra("images", businessLicense);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    //关闭默认的转场动画
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.shanghu_phone:
                // The permission is requested first. The call dialog also needs a business phone
                // number and a logged-in user, and confirming places the call directly through
                // dialPhone.
                if (requestCallPermission(Manifest.permission.CALL_PHONE)) {
                    if (businessPhone != null && !TextUtils.isEmpty(businessPhone)) {
                        if (LoginChecker.checkLogin(this)) {
                            ConfirmDialog callDialog = new ConfirmDialog(this);
                            callDialog.setContent("是否拨打电话咨询", businessPhone);
                            callDialog.setButtons("取消", "拨打");
                            callDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    dialPhone(businessPhone);
                                }
                            });
                            callDialog.show();
                        }
                    }
                }
                break;
            case R.id.order_lookpass:
                // Once the number is known, the tap copies it to the clipboard. Before that, the
                // tap fetches it.
                if (!TextUtils.isEmpty(customsPhone)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(customsPhone);
                    showToast("复制成功");
                } else {
                    loadCustomsPhone();
                }
                break;
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * Fetches the customer's full phone number, replaces the shown number with it and swaps the
     * eye icon for a copy icon, so the next tap on that icon copies instead of fetching.
     */
    private void loadCustomsPhone() {
        ApiClient.getOrderPhone(this, new ProgressObserver<String>(this) {
            @Override
            public void onSuccess(String data) {
                customsPhone = data;
                userPhoneText.setText(data);
                lookPassImage.setImageResource(R.drawable.phone_copy);
            }

            @Override
            public void onFailure(Throwable e, String eMsg) {
                showToast(eMsg);
            }
        }, orderId);
    }

    /**
     * ACTION_CALL starts the call without showing the dialer, which needs the CALL_PHONE
     * permission requested in requestCallPermission.
     */
    public void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Asks for one permission through XXPermissions and returns the value held in granted[0] once
     * request has returned.
     */
    private boolean requestCallPermission(String permission) {
        // A one-element array is used because the anonymous callback cannot assign a captured
        // local variable, but it can change an array element.
        final boolean[] granted = {false};
        XXPermissions.with(this)
                .permission(new String[]{permission})
                .request(new OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        granted[0] = false;
                        // never is true when the user has denied the permission for good. The
                        // request can then no longer prompt, so the app's permission settings page
                        // is opened.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(OrderPTDetailActivity.this, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        granted[0] = true;
                    }
                });
        return granted[0];
    }

    /**
     * Builds the five progress steps with the first statu steps marked done, sets the tip texts
     * and adjusts the sign, release, add-house and deposit buttons. Statuses 1 and 2 differ only
     * in the second step. Any status outside 1 to 5 leaves progressList empty, but a new adapter
     * is still attached at the end.
     */
    private void setupProgress(int statu, ClientBean client) {
        if (statu == 1) {
            //跟进中
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(false, "已约看"));
            progressList.add(new PrograssBean(false, "待签约"));
            progressList.add(new PrograssBean(false, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));
            // The prefix "距离系统自动释放客户还有" is 12 characters long, so spans from 12 to length - 1
            // cover just the day count and leave out "天". With release_date 7 the text is 14
            // characters long and the span [12, 13) covers "7".
            String text = "距离系统自动释放客户还有" + client.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //second参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
            builder.setSpan(new AbsoluteSizeSpan(20, true), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipOneText.setText(builder);
            tipTwoText.setText("快和客户沟通看房吧！");
            letGoButton.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
            // lease_status -1 means rejected. 0 means under review, which disables signing and
            // hides release and add-house. 1 means approved and waiting for the tenant. For -1 and
            // 1 the lease is loaded for the dialogs, and at 1 a zero deposit hides the deposit
            // button.
            if (client.lease_status == -1) {
                signButton.setText("已驳回");
                loadLease();
            } else if (client.lease_status == 0) {
                signButton.setText("审核中");
                signButton.setEnabled(false);
                letGoButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
            } else if (client.lease_status == 1) {
                signButton.setText("待确认");
                letGoButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
                if (client.deposit == 0) {
                    depositButton.setVisibility(View.GONE);
                }
                loadLease();
            }
        } else if (statu == 2) {
            //已约看
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(true, "已约看"));
            progressList.add(new PrograssBean(false, "待签约"));
            progressList.add(new PrograssBean(false, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));
            String text = "距离系统自动释放客户还有" + client.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //second参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
            builder.setSpan(new AbsoluteSizeSpan(20, true), 12, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipOneText.setText(builder);
            tipTwoText.setText("快和客户沟通看房吧！");
            letGoButton.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
            if (client.lease_status == -1) {
                signButton.setText("已驳回");
                loadLease();
            } else if (client.lease_status == 0) {
                signButton.setText("审核中");
                signButton.setEnabled(false);
                letGoButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
            } else if (client.lease_status == 1) {
                signButton.setText("待确认");
                letGoButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
                if (client.deposit == 0) {
                    depositButton.setVisibility(View.GONE);
                }
                loadLease();
            }
        } else if (statu == 3) {
            // Deposit paid: the release countdown is replaced by a fixed tip. The release and
            // add-house buttons are not changed here, although loadClient may hide add-house based
            // on deposit_status.
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(true, "已约看"));
            progressList.add(new PrograssBean(true, "待签约"));
            progressList.add(new PrograssBean(false, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));
            tipOneText.setText("客户已支付定金");
            tipTwoText.setText("快促成签约吧！");
            System.out.println(client.lease_status + "大爷");
            if (client.lease_status == -1) {
                signButton.setText("已驳回");
                loadLease();
            } else if (client.lease_status == 0) {
                signButton.setText("审核中");
                signButton.setEnabled(false);
            } else if (client.lease_status == 1) {
                signButton.setText("待确认");
                if (client.deposit == 0) {
                    depositButton.setVisibility(View.GONE);
                }
                loadLease();
            }
        } else if (statu == 4) {
            // Signed: the sign button switches to lease management through canSign, and the
            // deposit button is hidden.
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(true, "已约看"));
            progressList.add(new PrograssBean(true, "待签约"));
            progressList.add(new PrograssBean(true, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));
            signButton.setText("租约管理");
            canSign = false;
            depositButton.setVisibility(View.GONE);
            tipOneText.setText("客户已签约");
            tipTwoText.setText("快联系商户完成入住吧！");
        } else if (statu == 5) {
            // Checked in: all five steps are done. loadClient also relabels the deposit button and
            // sets checkedIn for this status.
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(true, "已约看"));
            progressList.add(new PrograssBean(true, "待签约"));
            progressList.add(new PrograssBean(true, "已签约"));
            progressList.add(new PrograssBean(true, "已入住"));
            canSign = false;
            signButton.setText("租约管理");
            tipOneText.setText("客户已顺利入住");
            tipTwoText.setText("辛苦啦！");

        }
        // A new horizontal adapter is attached every time setupProgress runs. Later changes only
        // flip steps and call notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        progressRecycler.setLayoutManager(layoutManager);
        progressAdapter = new ProgressAdapter(this, progressList);
        progressRecycler.setAdapter(progressAdapter);
    }

    private void loadClient() {
        // Loads the order and fills almost everything on screen. On a null body nothing is set,
        // and client stays null.
        ApiClient.getPtOrderDetail(this, new ProgressObserver<ClientBean>(this) {
            @Override
            public void onSuccess(ClientBean data) {
                if (data != null) {
                    client = data;
                    int statu = data.status;
                    leaseId = data.lease_id;
                    // setupProgress runs before the house and business fields are filled, and it
                    // reads only fields of the order itself.
                    setupProgress(statu, data);
                    if (data.business != null) {
                        lease0Enabled = data.business.getFunction().isWorkbench_lease_0();
                        lease1Enabled = data.business.getFunction().isWorkbench_lease_1();
                        offlineDepositEnabled = data.business.getFunction().isDeposit_payment_offline();
                        onlineDepositEnabled = data.business.getFunction().isDeposit_payment_online();
                    }
                    // A deposit state other than null or 3 hides the add-house button, so the
                    // house can no longer be changed.
                    if (data.deposit_status != null && data.deposit_status != 3) {
                        addHomeButton.setVisibility(View.GONE);
                    }
                    com.bumptech.glide.Glide.with(OrderPTDetailActivity.this.context).load(data.customs_img).placeholder(R.drawable.mine_mouren).into(userImage);
                    userNameText.setText(data.customs_name);
                    userPhoneText.setText(data.customs_phone);
                    if (data.house != null) {
                        addHomeButton.setText("修改房源");
                        homeDetailLayout.setVisibility(View.VISIBLE);
                        businessLayout.setVisibility(View.VISIBLE);
                        businessInfoLayout.setVisibility(View.VISIBLE);
                        businessPhone = data.house.getPhone();
                        houseId = data.house.getId();
                        houseImageUrl = data.house.getCover();
                        houseTitle = data.house.getHouse_info_all();
                        // Built from the house fields; for example 89 m², 2 bedrooms, 1 living
                        // room and 1 toilet give "89m²2室1厅1卫".
                        houseSize = data.house.getBuilt_up() + "m²" + data.house.getBedroom() + "室" + data.house.getLiving_room() + "厅" + data.house.getToilet() + "卫";
                        houseLabel = data.house.getLabel();
                        housePrice = data.house.getPrice() + "";
                        com.bumptech.glide.Glide.with(OrderPTDetailActivity.this.context).load(data.house.getCover()).placeholder(R.drawable.image_loader).into(houseImage);
                        houseTitleText.setText(data.house.getHouse_info_all());
                        houseSizeText.setText(data.house.getBuilt_up() + "m²" + data.house.getBedroom() + "室" + data.house.getLiving_room() + "厅" + data.house.getToilet() + "卫");
                        housePriceText.setText(data.house.getPrice() + "");
                        // The same comma split as in onActivityResult. Here the second and third
                        // label views are only made visible, never hidden, so they keep their
                        // layout visibility when fewer labels arrive.
                        if (data.house.getLabel() != null && !TextUtils.isEmpty(data.house.getLabel())) {
                            houseLabelOne.setVisibility(View.VISIBLE);
                            List<String> labels = Arrays.asList(data.house.getLabel().replace(" ", "").split(","));
                            if (labels.size() == 1) {
                                houseLabelOne.setText(labels.get(0));
                            } else if (labels.size() == 2) {
                                houseLabelOne.setText(labels.get(0));
                                houseLabelTwo.setVisibility(View.VISIBLE);
                                houseLabelTwo.setText(labels.get(1));
                            } else if (labels.size() == 3) {
                                houseLabelOne.setText(labels.get(0));
                                houseLabelTwo.setVisibility(View.VISIBLE);
                                houseLabelTwo.setText(labels.get(1));
                                houseLabelThree.setVisibility(View.VISIBLE);
                                houseLabelThree.setText(labels.get(2));
                            }
                        }
                        // The business card is filled only inside the house branch, so an order
                        // without a house shows no business details.
                        com.bumptech.glide.Glide.with(OrderPTDetailActivity.this).load(data.getBusiness().getLogo_image()).into(businessImage);
                        businessNameText.setText(data.getBusiness().getName());
                        businessBriefText.setText(data.getBusiness().getBrief());
                        // "在租" is two characters long, so spans from 2 to length - 1 cover only
                        // the count; a house_count of 15 gives "在租15间" with the span [2, 4) on
                        // "15".
                        String countText = "在租" + data.getBusiness().getHouse_count() + "间";
                        SpannableStringBuilder countBuilder = new SpannableStringBuilder(countText);
                        countBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8614")), 2, countText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        countBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, countText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //second参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
                        countBuilder.setSpan(new AbsoluteSizeSpan(18, true), 2, countText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        businessCountText.setText(countBuilder);
                        businessLicense = data.getBusiness().getLicense_image();
                    }
                    // An appointment already on record locks the time button, so the picker cannot
                    // open again.
                    if (!TextUtils.isEmpty(data.appoint_time)) {
                        timeButton.setTextColor(Color.parseColor("#666666"));
                        timeButton.setText(data.appoint_time);
                        timeButton.setEnabled(false);
                    }
                    deposit = data.deposit;
                    // An exact float comparison with zero decides whether the button offers to pay
                    // or to view the deposit.
                    if (deposit == 0f) {
                        depositButton.setText("交定金");
                        depositUnpaid = true;
                    } else {
                        depositButton.setText("查看定金");
                        depositUnpaid = false;
                        vouchers = data.vouchers_list;
                    }
                    // Status 5 overrides the deposit label set above and disables the deposit
                    // action through checkedIn.
                    if (statu == 5) {
                        depositButton.setText("已入住");
                        checkedIn = true;
                    }
                    // The log list gets a layout manager that refuses vertical scrolling, so it
                    // lays out its entries without scrolling on its own.
                    logs.addAll(data.logs);
                    lineproAdapter = new LineproAdapter(OrderPTDetailActivity.this, logs);
                    LinearLayoutManager lm = new LinearLayoutManager(OrderPTDetailActivity.this.context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    logRecycler.setLayoutManager(lm);
                    logRecycler.setAdapter(lineproAdapter);
                }
            }

            // Without the order the screen has nothing to act on, so a load failure closes it.
            @Override
            public void onFailure(Throwable e, String eMsg) {
                showToast(eMsg);
                finish();
            }
        }, orderId);
    }

    /**
     * Stores the lease so the rejected and pending dialogs can use it. It relies on leaseId having
     * been set by loadClient.
     */
    private void loadLease() {
        ApiClient.getLeaseDetail(this, new BaseObserver<LeaseBean>() {
            @Override
            public void onSuccess(LeaseBean data) {
                lease = data;
            }

            @Override
            public void onFailure(Throwable e, String eMsg) {
                showToast(eMsg);
            }
        }, leaseId);
    }

    /**
     * A new dialog is built on every call, unlike the reused deposit dialog. The lease flags go
     * into the same two slots the deposit dialog fills with payment flags.
     */
    private void showSignDialog() {
        if (lease0Enabled || lease1Enabled) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            SignDialogFragment sign = new SignDialogFragment("签约", false, houseId, lease0Enabled, lease1Enabled);
            sign.setOnSignTypeListener(new SignDialogFragment.OnSignTypeListener() {
                @Override
                public void onSelected(int signType) {
                    Intent intent = new Intent(OrderPTDetailActivity.this, AddClientActivity.class);
                    intent.putExtra("houseimg", houseImageUrl);
                    intent.putExtra("housetitle", houseTitle);
                    intent.putExtra("housesize", houseSize);
                    intent.putExtra("houselabel", houseLabel);
                    intent.putExtra("houseprice", housePrice);
                    intent.putExtra("houseid", houseId);
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("isstatus", false);
                    // The chosen sign type and the customer's name, sex and phone prefill the new
                    // lease. isall is false here and true in the rejected-lease edit path. The
                    // result returns under 5000, which closes this screen.
                    intent.putExtra("signtype", signType);
                    intent.putExtra("isall", false);
                    intent.putExtra("odername", client.customs_name);
                    intent.putExtra("odersex", client.customs_sex);
                    intent.putExtra("oderphone", client.customs_phone);
                    startActivityForResult(intent, 5000);
                }
            });
            sign.show(ft, "df");
        } else {
            showToast("该商户未开通签约");
        }

    }

    /**
     * Builds the appointment picker. A confirmed choice is checked against the current hour, split
     * into day and half-day, and saved to the server. The time button is locked only after the
     * server accepts the time.
     */
    private void showTimePicker() {
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date currentDate = new Date();
                // Both times are cut to the hour before comparing, so an earlier minute within the
                // current hour is still accepted. A result of 1 is treated as a past time and
                // rejected.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
                int i = LoginChecker.compareDate(simpleDateFormat.format(currentDate), simpleDateFormat.format(date), false);
                if (i == 1) {
                    showToast("选择时间已过期");
                } else {
                    // With the Chinese locale the "a" pattern gives 上午 or 下午, and the last two
                    // characters choose periodType; a choice at hour 14 ends in 下午 and gives 1.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);
                    selectedTime = sdf.format(date);
                    if (selectedTime.substring(selectedTime.length() - 2, selectedTime.length()).equals("上午")) {
                        periodType = 0;
                    } else {
                        periodType = 1;
                    }
                    // Sends the current houseId with the time. On success the time button is
                    // locked and the viewing step is marked done.
                    ApiClient.updateOrderAppoint(OrderPTDetailActivity.this, new BaseObserver<BusinerBean>() {
                        @Override
                        public void onSuccess(BusinerBean data) {
                            timeButton.setEnabled(false);
                            timeButton.setTextColor(Color.parseColor("#666666"));
                            timeButton.setText(selectedTime);
                            progressList.get(1).setIstrue(true);
                            progressAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Throwable e, String eMsg) {
                            showToast(eMsg);
                        }
                    }, orderId, houseId, selectedTime, periodType);
                }
            }
        }).setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("请选择预约时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangDate(minDate, maxDate)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
        timePicker.show();
    }

    /**
     * Protects the order on the server, then returns RESULT_OK and closes instead of reloading
     * this screen in its protected state.
     */
    private void protectOrder() {
        ApiClient.protectPtOrder(this, new ProgressObserver<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                showToast("保护订单成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String eMsg) {
                showToast(eMsg);
            }
        }, orderId);
    }
}
