/*
 * Shows one customer order to an agent and moves it through its stages: following up, attaching a
 * house, taking a deposit, signing a lease and managing signed leases. initData reads the order id
 * and whether the order still needs protecting, then loads the order and the groups. loadClient
 * fills the header, house card, deposit button and follow-up log, and updateProgress turns the
 * order status and lease status into progress steps and button states. Taps in onClick branch on
 * that loaded state, mostly by opening dialogs or other screens. Results from the house picker,
 * deposit screens and lease editor come back through onActivityResult.
 */
package com.example.jiajiale.activity;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.api.net.ProgressObserver;
import app.common.core.util.LoginChecker;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.adapter.Progress2Adapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BusinerBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PrograssBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.dialog.LeaseDialogFragment;
import com.example.jiajiale.dialog.SignDialogFragment;
import com.example.jiajiale.dialog.SignNotDialogFragment;
import com.example.jiajiale.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick switch handles every button that initView
 * binds.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    /**
     * progressList shows the stage steps in a horizontal row, and logList shows the follow-up
     * entries.
     */
    public RecyclerView progressList, logList;
    public TextView followUpButton, protectButton, statusTextOne, statusTextTwo, addHomeButton, signButton, houseTitleText, houseSizeText;
    public EditText followUpInput;
    public TextView inputCounterText;
    public NiceImageView customsImage, homeImageView;
    public TextView customsNameText, customsPhoneText, housePriceText, labelOneText, labelTwoText, labelThreeText, depositButton, appointTimeText;
    public LinearLayout homeDetailLayout;
    /**
     * Made visible only when the order needs protecting. The first tap fetches the customer's
     * phone number, and taps after that copy it.
     */
    public ImageView lookPassImage;
    /**
     * Stage steps, filled once by updateProgress. onActivityResult marks the second step done
     * after a house is attached.
     */
    public List<PrograssBean> progressItems;
    public Progress2Adapter progressAdapter;
    public LineproAdapter lineproAdapter;
    /**
     * Follow-up log shared with lineproAdapter. New entries are inserted at index 0, so the newest
     * comes first.
     */
    public List<ClientBean.ActLog_> actLogs;
    /**
     * -1 when the "orderid" extra is missing. It is sent with the detail, protect, add-house,
     * follow-up and phone requests.
     */
    public long orderId;
    /**
     * Set only when a deposit exists. It is handed to PayDingActivity as the "cardimg" list.
     */
    public List<ClientBean.VouchersListBean> vouchers;
    /**
     * House details kept as plain strings so they can go into the deposit and signing intents.
     * They are filled from the loaded order or from a picked house once the server accepts it.
     */
    public String houseImage, houseTitle, houseSize, houseLabel, housePrice, customsPhone;
    /**
     * Amount from the order. Zero means no deposit yet, which sets depositUnpaid.
     */
    public float deposit;
    /**
     * leaseId starts as the order's lease_id and is replaced when a lease is picked in the lease
     * list, so later lease requests use the picked one. houseId is the attached house, which
     * checkHouseStatus checks before signing.
     */
    public long leaseId, houseId;
    /**
     * needsProtect is true when the "order" extra is not "myorder". depositUnpaid is true exactly when
     * the deposit is zero. canSign turns false only for status 4.
     */
    public boolean needsProtect = false, depositUnpaid = false, canSign = true;
    public SignDialogFragment signDialog;
    /**
     * Built anew for every lease list that has other than exactly one entry.
     */
    public LeaseDialogFragment leaseDialog;
    /**
     * Filled by loadGroups. The same list instance is passed to FangDialogFragment when the order
     * is released.
     */
    public List<GroupBean> groups;
    /**
     * Shows a rejected or pending lease. onClick builds it once and reuses it, while the lease
     * list builds a fresh one for each pick.
     */
    public SignNotDialogFragment signNotDialog;
    /**
     * Preloaded by requestLease for rejected or pending leases, so the dialog confirmations can
     * edit or dial without another request. It stays null until that load succeeds, and then the
     * confirm buttons in onClick do nothing.
     */
    public LeaseBean leaseBean;
    /**
     * The whole order as loaded. onClick reads lease_status, deposit_status, deposit_type and the
     * customer fields from it, so those taps depend on loadClient having finished.
     */
    public ClientBean client;
    public com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Signing options taken from the merchant's functions. startSignFlow offers signing only if at
     * least one is on. Both pairs of flags come from the order's business and are replaced when a
     * new house is attached.
     */
    public boolean workbenchLease0Enabled, workbenchLease1Enabled;
    /**
     * Deposit payment options. When both are off, the deposit button only shows a toast.
     */
    public boolean depositOfflineEnabled, depositOnlineEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Reads the extras and starts both loads. needsProtect must be set before loadClient, because
     * updateProgress reads it when the order arrives to decide whether to add a fifth step.
     */
    @Override
    public void initData() {
        titleText.setText("客户订单");

        orderId = getIntent().getLongExtra("orderid", -1);
        String order = getIntent().getStringExtra("order");

        // Any value other than "myorder" marks an order this agent has not protected yet. The
        // release button turns into a protect button, and the phone icon is shown.
        if (!order.equals("myorder")) {
            needsProtect = true;
            protectButton.setText("保护");
            protectButton.setBackgroundResource(R.drawable.login_botton_bg);
            lookPassImage.setVisibility(View.VISIBLE);
        }

        // Both lists exist before the loads start, because the callbacks add into them.
        actLogs = new ArrayList<>();
        groups = new ArrayList<>();

        loadClient();
        loadGroups();
    }

    @Override
    public void initView() {

        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.titletext);
        progressList = findViewById(R.id.order_prorv);
        logList = findViewById(R.id.order_logrv);
        followUpInput = findViewById(R.id.order_logtext);
        inputCounterText = findViewById(R.id.order_agreeten);
        protectButton = findViewById(R.id.order_letgo);
        statusTextOne = findViewById(R.id.order_textone);
        statusTextTwo = findViewById(R.id.order_texttwo);
        homeDetailLayout = findViewById(R.id.order_homedetail);
        addHomeButton = findViewById(R.id.order_addhome);
        signButton = findViewById(R.id.order_sign);
        customsImage = findViewById(R.id.order_userimg);
        customsNameText = findViewById(R.id.order_username);
        customsPhoneText = findViewById(R.id.order_userphone);
        homeImageView = findViewById(R.id.order_homeimg);
        houseTitleText = findViewById(R.id.order_hometitle);
        houseSizeText = findViewById(R.id.order_homesize);
        housePriceText = findViewById(R.id.order_homeprice);
        labelOneText = findViewById(R.id.home_lablerone);
        labelTwoText = findViewById(R.id.home_lablertwo);
        labelThreeText = findViewById(R.id.home_lablerthree);
        followUpButton = findViewById(R.id.order_logcommit);
        depositButton = findViewById(R.id.order_ding);
        appointTimeText = findViewById(R.id.order_time);
        lookPassImage = findViewById(R.id.order_lookpass);

        followUpButton.setOnClickListener(this);
        back.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addHomeButton.setOnClickListener(this);
        protectButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        lookPassImage.setOnClickListener(this);

        progressItems = new ArrayList<>();
        // Keeps the counter under the input in step with its length; for example, 12 characters
        // show "12/30". The watcher only displays the count and does not trim the text.
        followUpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputCounterText.setText(s.length() + "/30");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_logcommit:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                } else {
                    // An empty note is refused. Otherwise it is stamped with the local time in
                    // yyyy-MM-dd HH:mm:ss and sent.
                    String content = followUpInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast("请先输入内容");
                    } else {
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String times = dateFormat.format(date);
                        followUp(content, times);
                    }
                }
                break;
            case R.id.order_letgo:
                // The same button protects an unprotected order and releases a protected one.
                // Releasing goes through FangDialogFragment with whatever groups have loaded so
                // far.
                if (needsProtect) {
                    protectOrder();
                } else {
                    FangDialogFragment fang = new FangDialogFragment(groups, orderId, true);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fang.show(ft, "df");

                    // After a successful release, the caller receives RESULT_OK and this screen
                    // closes.
                    fang.setSubmitListener(new FangDialogFragment.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            showToast("释放成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
                break;
            case R.id.order_addhome:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                } else {
                    // Opens the house picker in selection mode with the time option shown. The
                    // chosen house comes back under 1000 and is attached in onActivityResult.
                    Intent intent = new Intent(this, MyHomesActivity.class);
                    intent.putExtra("ischeck", true);
                    intent.putExtra("isshowtime", true);
                    intent.putExtra("titlestatu", "商户");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.order_sign:
                // The sign button does nothing further unless LoginChecker.checkLogin returns
                // true.
                if (LoginChecker.checkLogin(this)) {
                    if (needsProtect) {
                        showToast("需要您先保护该订单,在我的客户进行处理");
                    } else {
                        // canSign is false only after status 4. In that case the button lists
                        // leases instead of starting a new signing.
                        if (canSign) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            // lease_status -1 is a rejected lease. Once checkHouseStatus returns
                            // 1, the rejection dialog offers to edit the lease, using the
                            // leaseBean that updateProgress preloaded. Any other result means the
                            // house is no longer valid.
                            if (client.lease_status == -1) {
                                ApiClient.checkHouseStatus(this, new BaseObserver<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        if (integer == 1) {
                                            // Built on first use only. A later tap shows the same
                                            // instance with the texts it was created with.
                                            if (signNotDialog == null) {
                                                signNotDialog = new SignNotDialogFragment(
                                                        "审批未通过",
                                                        "拒绝原因：" + client.lease_follow,
                                                        "修改签约内容");

                                                signNotDialog.show(ft, "df");
                                            } else {
                                                signNotDialog.show(ft, "df");
                                            }

                                            signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (leaseBean != null) {
                                                        // Same extras that requestLease(true, false) sends:
                                                        // the editor opens with the existing lease, and its
                                                        // result comes back under 5000.
                                                        Intent addClient = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                                                        addClient.putExtra("isall", true);
                                                        addClient.putExtra("leasebean", leaseBean);
                                                        addClient.putExtra("houseid", houseId);
                                                        addClient.putExtra("orderid", orderId);
                                                        addClient.putExtra("isstatus", true);
                                                        startActivityForResult(addClient, 5000);
                                                    }
                                                }
                                            });
                                        } else {
                                            showToast("房屋已失效");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable, String msg) {
                                        showToast(msg);
                                    }
                                }, houseId);
                            } else if (client.lease_status == 1) {
                                // lease_status 1 is a lease waiting for the tenant. The dialog's
                                // confirm button opens the dialer with the tenant's number from
                                // leaseBean.
                                if (signNotDialog == null) {
                                    signNotDialog = new SignNotDialogFragment(
                                            "租约待确认",
                                            "请联系租客尽快完成签约！",
                                            "联系租客");
                                    signNotDialog.show(ft, "df");
                                } else {
                                    signNotDialog.show(ft, "df");
                                }

                                signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (leaseBean != null) {
                                            Intent in = new Intent(Intent.ACTION_DIAL);
                                            // ACTION_DIAL only fills in the number; the user still
                                            // places the call.
                                            in.setData(Uri.parse("tel:" + leaseBean.getCustoms_phone()));
                                            startActivity(in);
                                        }
                                    }
                                });
                            } else {
                                // With no deposit record, or with deposit_status 2, the house is
                                // checked first. Any other deposit status goes straight to
                                // startSignFlow.
                                if (client.deposit_status == null || client.deposit_status == 2) {
                                    ApiClient.checkHouseStatus(this, new ProgressObserver<Integer>(this) {
                                        @Override
                                        public void onSuccess(Integer integer) {
                                            if (integer == 1) {
                                                startSignFlow();
                                            } else {
                                                showToast("房屋已失效");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable, String msg) {
                                            showToast(msg);
                                        }
                                    }, houseId);
                                } else {
                                    startSignFlow();
                                }
                            }
                        } else {
                            // Already signed: the button manages the existing leases
                            loadLeases();
                        }
                    }
                }
                break;
            case R.id.order_ding:
                if (needsProtect) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                } else {
                    // With no deposit yet, the merchant's payment options decide what is offered.
                    // With a deposit already recorded, the button opens the matching view of that
                    // deposit.
                    if (depositUnpaid) {
                        if (!(depositOfflineEnabled || depositOnlineEnabled)) {
                            showToast("该商户暂未开通交定金功能");
                        } else {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                            // signDialog is created with the flags current at that moment and
                            // reused on later taps until a new house replaces the flags.
                            if (signDialog == null) {
                                signDialog = new SignDialogFragment("交定金", false, houseId, depositOfflineEnabled, depositOnlineEnabled);
                                signDialog.show(ft, "df");
                            } else {
                                signDialog.show(ft, "df");
                            }

                            // The listener is set again on every tap, including when the dialog is
                            // reused.
                            signDialog.setOnSignTypeListener(new SignDialogFragment.OnSignTypeListener() {
                                @Override
                                public void onSelected(int i) {
                                    // Option 0 opens PayDingActivity, and any other option opens
                                    // ReserveHomeActivity. Both report under 3000, where RESULT_OK
                                    // closes this screen too.
                                    if (i == 0) {
                                        Intent intent = new Intent(OrderDetailActivity.this, PayDingActivity.class);
                                        intent.putExtra("recomid", orderId);
                                        intent.putExtra("recomstatu", true);
                                        intent.putExtra("ispays", depositUnpaid);
                                        // depositUnpaid is read when the option is picked. The
                                        // amount and vouchers are added only when it is false.
                                        if (!depositUnpaid) {
                                            intent.putExtra("deposit", deposit);
                                            intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                                        }
                                        startActivityForResult(intent, 3000);
                                    } else {
                                        Intent intent = new Intent(OrderDetailActivity.this, ReserveHomeActivity.class);
                                        intent.putExtra("istype", true);
                                        intent.putExtra("houseimg", houseImage);
                                        intent.putExtra("housetitle", houseTitle);
                                        intent.putExtra("housesize", houseSize);
                                        intent.putExtra("houseprice", housePrice);
                                        intent.putExtra("recomid", orderId);
                                        intent.putExtra("isresever", false);
                                        startActivityForResult(intent, 3000);
                                    }
                                }
                            });
                        }
                    } else {
                        // deposit_type 0 shows the recorded deposit in PayDingActivity without
                        // waiting for a result. Any other type opens ReserveHomeActivity in
                        // reserved mode with the amount and deposit_stage, reporting under 3000.
                        if (client.deposit_type == 0) {
                            Intent intent = new Intent(this, PayDingActivity.class);
                            intent.putExtra("recomid", orderId);
                            intent.putExtra("recomstatu", true);
                            intent.putExtra("ispays", depositUnpaid);
                            if (!depositUnpaid) {
                                intent.putExtra("deposit", deposit);
                                intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, ReserveHomeActivity.class);
                            intent.putExtra("istype", true);
                            intent.putExtra("houseimg", houseImage);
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
                }
                break;
            case R.id.order_lookpass:
                // The first tap fetches the number through loadCustomsPhone, which displays it and
                // swaps the icon. Once customsPhone is set, each tap copies it to the clipboard.
                if (!TextUtils.isEmpty(customsPhone)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(customsPhone);
                    showToast("复制成功");
                } else {
                    loadCustomsPhone();
                }
                break;
        }
    }

    /**
     * Protects the order for this agent. On success the caller receives RESULT_OK and this screen
     * closes; on failure only the server message is shown.
     */
    private void protectOrder() {
        ApiClient.protectOrder(this, new ProgressObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("保护订单成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        }, orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The layout and button text change before the server confirms. The house fields
                // and houseId are updated only in onSuccess.
                homeDetailLayout.setVisibility(View.VISIBLE);
                addHomeButton.setText("修改房源");
                // A missing id, price or spec extra reads as -1. A missing string extra reads as
                // null.
                final String title = data.getStringExtra("hometitle");
                final long homeId = data.getLongExtra("homeid", -1);
                final String homeImg = data.getStringExtra("homeimg");
                final String homeSize = data.getStringExtra("homesize");
                final String homeLabel = data.getStringExtra("homelabel");
                final int homePrice = data.getIntExtra("homeprice", -1);
                final String homeTime = data.getStringExtra("hometime");
                final int homeSpec = data.getIntExtra("homespe", -1);
                // Attaches the picked house, with its viewing time and spec, to the order. The
                // merchant functions in the reply replace both the signing flags and the deposit
                // flags.
                ApiClient.addOrderHouse(this, new ProgressObserver<BusinerBean>(this) {
                    @Override
                    public void onSuccess(BusinerBean o) {
                        showToast("添加成功");
                        houseId = homeId;
                        appointTimeText.setText(homeTime);
                        Glide.with(OrderDetailActivity.this.context).load(homeImg).placeholder(R.drawable.image_loader).into(homeImageView);
                        houseTitleText.setText(LoginChecker.formatTitle(title));
                        houseSizeText.setText(homeSize);
                        housePriceText.setText(homePrice + "");

                        workbenchLease0Enabled = o.getFunction().isWorkbench_lease_0();
                        workbenchLease1Enabled = o.getFunction().isWorkbench_lease_1();

                        depositOfflineEnabled = o.getFunction().isDeposit_payment_offline();
                        depositOnlineEnabled = o.getFunction().isDeposit_payment_online();
                        // The deposit dialog was built with the old flags, so it is built anew.
                        signDialog = null;

                        // Labels are split on commas after all spaces are removed, so "A, B" gives
                        // two labels. One to three labels fill that many views and hide the rest.
                        // A null or empty label makes all three INVISIBLE, which keeps their
                        // space.
                        if (homeLabel != null && !TextUtils.isEmpty(homeLabel)) {
                            labelOneText.setVisibility(View.VISIBLE);
                            List<String> lableList = Arrays.asList(homeLabel.replace(" ", "").split(","));
                            if (lableList.size() == 1) {
                                labelOneText.setText(lableList.get(0));
                                labelTwoText.setVisibility(View.GONE);
                                labelThreeText.setVisibility(View.GONE);
                            } else if (lableList.size() == 2) {
                                labelOneText.setText(lableList.get(0));
                                labelTwoText.setVisibility(View.VISIBLE);
                                labelThreeText.setVisibility(View.GONE);
                                labelTwoText.setText(lableList.get(1));
                            } else if (lableList.size() == 3) {
                                labelOneText.setText(lableList.get(0));
                                labelTwoText.setVisibility(View.VISIBLE);
                                labelTwoText.setText(lableList.get(1));
                                labelThreeText.setVisibility(View.VISIBLE);
                                labelThreeText.setText(lableList.get(2));
                            }
                        } else {
                            labelOneText.setVisibility(View.INVISIBLE);
                            labelTwoText.setVisibility(View.INVISIBLE);
                            labelThreeText.setVisibility(View.INVISIBLE);
                        }

                        houseImage = homeImg;
                        houseTitle = title;
                        houseSize = homeSize;
                        houseLabel = homeLabel;
                        housePrice = homePrice + "";
                        // Marks the second step done. This depends on updateProgress having added
                        // at least two steps, which it does for statuses 1 to 5.
                        progressItems.get(1).setIstrue(true);
                        progressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        showToast(msg);
                    }
                }, orderId, homeId, homeTime, homeSpec);
            }
        } else if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 5000) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Loads the order and fills the whole screen from it. A null body changes nothing, and a
     * failed load closes the screen.
     */
    private void loadClient() {
        ApiClient.getOrderDetail(this, new ProgressObserver<ClientBean>(this) {
            @Override
            public void onSuccess(ClientBean o) {
                if (o != null) {
                    client = o;
                    int status = o.status;
                    leaseId = o.lease_id;

                    // Without a business object, the flags keep their current values. At first
                    // load they are still false, so signing and deposit taps report that the
                    // merchant lacks the feature.
                    if (o.business != null) {
                        workbenchLease0Enabled = o.business.getFunction().isWorkbench_lease_0();
                        workbenchLease1Enabled = o.business.getFunction().isWorkbench_lease_1();

                        depositOfflineEnabled = o.business.getFunction().isDeposit_payment_offline();
                        depositOnlineEnabled = o.business.getFunction().isDeposit_payment_online();
                    }

                    // updateProgress runs first because it sets button visibility by status. The
                    // deposit check below runs after it, so hiding the add-house button there
                    // takes effect.
                    updateProgress(status, o);

                    if (o.deposit_status != null && o.deposit_status != 3) {
                        addHomeButton.setVisibility(View.GONE);
                    }

                    Glide.with(OrderDetailActivity.this.context).load(o.customs_img).placeholder(R.drawable.mine_mouren).into(customsImage);
                    customsNameText.setText(o.customs_name);
                    customsPhoneText.setText(o.customs_phone);

                    if (o.house != null) {
                        houseId = o.house.getId();
                        houseImage = o.house.getCover();
                        houseTitle = o.house.getHouse_info_all();
                        // The size text joins area and room counts; for example, built_up 89 with
                        // 2 bedrooms, 1 living room and 1 toilet gives "89m²2室1厅1卫".
                        houseSize = o.house.getBuilt_up() + "m²" + o.house.getBedroom() + "室" + o.house.getLiving_room() + "厅" + o.house.getToilet() + "卫";
                        houseLabel = o.house.getLabel();
                        housePrice = o.house.getPrice() + "";

                        Glide.with(OrderDetailActivity.this.context).load(o.house.getCover()).placeholder(R.drawable.image_loader).into(homeImageView);
                        houseTitleText.setText(o.house.getHouse_info_all());
                        houseSizeText.setText(o.house.getBuilt_up() + "m²" + o.house.getBedroom() + "室" + o.house.getLiving_room() + "厅" + o.house.getToilet() + "卫");
                        housePriceText.setText(o.house.getPrice() + "");
                        // Same comma split as for a picked house, but here views are only made
                        // visible, never hidden.
                        if (o.house.getLabel() != null) {
                            labelOneText.setVisibility(View.VISIBLE);
                            List<String> lableList = Arrays.asList(o.house.getLabel().replace(" ", "").split(","));
                            if (lableList.size() == 1) {
                                labelOneText.setText(lableList.get(0));
                            } else if (lableList.size() == 2) {
                                labelOneText.setText(lableList.get(0));
                                labelTwoText.setVisibility(View.VISIBLE);
                                labelTwoText.setText(lableList.get(1));
                            } else if (lableList.size() == 3) {
                                labelOneText.setText(lableList.get(0));
                                labelTwoText.setVisibility(View.VISIBLE);
                                labelTwoText.setText(lableList.get(1));
                                labelThreeText.setVisibility(View.VISIBLE);
                                labelThreeText.setText(lableList.get(2));
                            }
                        }
                    }
                    appointTimeText.setText(o.appoint_time);
                    deposit = o.deposit;
                    // depositUnpaid is true exactly when the deposit is zero. The button then offers to
                    // pay one. Otherwise it shows the existing deposit and keeps the voucher list
                    // for the payment screen.
                    if (deposit == 0) {
                        depositButton.setText("交定金");
                        depositUnpaid = true;
                    } else {
                        depositButton.setText("查看定金");
                        depositUnpaid = false;
                        vouchers = o.vouchers_list;
                    }

                    // The log adapter is created here, once, over actLogs. followUp later only
                    // inserts into the list and notifies.
                    actLogs.addAll(o.logs);
                    lineproAdapter = new LineproAdapter(OrderDetailActivity.this, actLogs);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailActivity.this.context) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止滚动
                            return false;
                        }
                    };
                    logList.setLayoutManager(layoutManager);
                    logList.setAdapter(lineproAdapter);
                }
            }

            // Without the order the screen has nothing to act on, so a load failure closes it.
            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
                finish();
            }
        }, orderId);
    }

    /**
     * A failure is reported and leaves groups empty.
     */
    private void loadGroups() {
        ApiClient.getGroups(this, new BaseObserver<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                groups.addAll(groupBeans);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends a follow-up note. On success it is inserted at the top of the log under a fixed
     * heading, with the timestamp taken at tap time. The input is cleared as soon as the request
     * is issued, whether or not the send succeeds.
     */
    private void followUp(final String content, String times) {
        ApiClient.addFollowLog(this, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                actLogs.add(0, new ClientBean.ActLog_("我添加了跟进", content, times));
                lineproAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        }, orderId, content);
        followUpInput.getText().clear();
    }

    /**
     * Maps order status 1 to 5 onto four or five progress steps, each marked done or pending, and
     * sets the status texts and buttons. For statuses 2 and 3, lease_status -1, 0 or 1 further
     * sets the sign button. Any other status adds no steps, so the progress list stays empty. The
     * progress adapter is built last, after the list is filled.
     */
    private void updateProgress(int status, final ClientBean bean) {
        if (status == 1) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(false, "已约看"));
            progressItems.add(new PrograssBean(false, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            // The spans cover only the day count. The fixed prefix is 12 characters, so with
            // release_date 7 the text has 14 characters and the span [12, 13) covers "7", leaving
            // the final "天" plain.
            String releaseText = "距离系统自动释放客户还有" + bean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD); //加粗
            builder.setSpan(styleSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);  //dp字体大小
            builder.setSpan(sizeSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusTextOne.setText(builder);
            statusTextTwo.setText("快和客户沟通看房吧！");
            homeDetailLayout.setVisibility(View.GONE);
            protectButton.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(false, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            String releaseText = "距离系统自动释放客户还有" + bean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD); //加粗
            builder.setSpan(styleSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);  //dp字体大小
            builder.setSpan(sizeSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusTextOne.setText(builder);
            statusTextTwo.setText("快和客户沟通看房吧！");
            protectButton.setVisibility(View.VISIBLE);
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
            addHomeButton.setText("修改房源");

            // Rejected and pending leases are preloaded through requestLease so the sign dialogs
            // can use leaseBean. A lease under review (0) disables the sign button and hides
            // protect and add-house.
            int lease_status = bean.lease_status;
            if (lease_status == -1) {
                signButton.setText("已驳回");
                addHomeButton.setVisibility(View.GONE);
                requestLease(false, false);
            } else if (lease_status == 0) {
                signButton.setText("审核中");
                signButton.setEnabled(false);
                protectButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
            } else if (lease_status == 1) {
                signButton.setText("待确认");
                protectButton.setVisibility(View.GONE);
                addHomeButton.setVisibility(View.GONE);
                // For a pending lease with a zero deposit, the deposit button is hidden.
                if (bean.deposit == 0) {
                    depositButton.setVisibility(View.GONE);
                }
                requestLease(false, false);
            }

        } else if (status == 3) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            statusTextOne.setText("客户已支付定金");
            statusTextTwo.setText("快促成签约吧！");
            homeDetailLayout.setVisibility(View.VISIBLE);

            // Same lease handling as status 2, except that a lease under review keeps the protect
            // and add-house buttons as they are.
            int lease_status = bean.lease_status;
            if (lease_status == -1) {
                signButton.setText("已驳回");
                addHomeButton.setVisibility(View.GONE);
                requestLease(false, false);
            } else if (lease_status == 0) {
                signButton.setText("审核中");
                signButton.setEnabled(false);
            } else if (lease_status == 1) {
                signButton.setText("待确认");
                if (bean.deposit == 0) {
                    depositButton.setVisibility(View.GONE);
                }
                requestLease(false, false);
            }
        } else if (status == 4) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(true, "已签约"));
            // Status 4 turns signing into lease management: with canSign false, the sign button
            // goes to loadLeases.
            signButton.setText("租约管理");
            canSign = false;
            depositButton.setVisibility(View.GONE);
            homeDetailLayout.setVisibility(View.VISIBLE);
            statusTextOne.setText("客户已顺利签约");
            statusTextTwo.setText("辛苦啦！");
        } else if (status == 5) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(true, "已签约"));
            // The fifth step appears only for a protected order. needsProtect is already set by
            // initData before this runs.
            if (!needsProtect) {
                progressItems.add(new PrograssBean(true, "已入住"));
            }
            homeDetailLayout.setVisibility(View.VISIBLE);
            statusTextOne.setText("客户已顺利入住");
            statusTextTwo.setText("辛苦啦！");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        progressList.setLayoutManager(layoutManager);
        progressAdapter = new Progress2Adapter(OrderDetailActivity.this, progressItems);
        progressList.setAdapter(progressAdapter);
    }

    /**
     * Fetches the customer's phone number for the order, stores it in customsPhone, shows it, and
     * swaps the icon so the next tap copies it.
     */
    private void loadCustomsPhone() {
        ApiClient.getCustomsPhone(this, new ProgressObserver<String>(this) {
            @Override
            public void onSuccess(String s) {
                customsPhone = s;
                customsPhoneText.setText(s);
                lookPassImage.setImageResource(R.drawable.phone_copy);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        }, orderId);
    }

    /**
     * Loads the lease for the current leaseId into leaseBean. With addClient it then opens the
     * lease editor under 5000. With call it opens the dialer with the tenant's number filled in,
     * without placing the call.
     */
    private void requestLease(final boolean addClient, final boolean call) {
        ApiClient.getLeaseDetail(this, new ProgressObserver<LeaseBean>(this) {
            @Override
            public void onSuccess(LeaseBean o) {
                // leaseBean is stored before either action, so the onClick dialogs can also use it
                // later.
                leaseBean = o;
                if (addClient) {
                    Intent intent = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                    intent.putExtra("isall", true);
                    intent.putExtra("leasebean", leaseBean);
                    intent.putExtra("houseid", houseId);
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("isstatus", true);
                    startActivityForResult(intent, 5000);
                }

                if (call) {
                    Intent in = new Intent(Intent.ACTION_DIAL);
                    in.setData(Uri.parse("tel:" + leaseBean.getCustoms_phone()));
                    startActivity(in);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        }, leaseId);
    }

    /**
     * Lists the leases tied to the current leaseId. Exactly one lease opens straight into its
     * details. Any other count, including zero, shows the selection dialog.
     */
    private void loadLeases() {
        ApiClient.getOrderLeases(this, new ProgressObserver<List<OrderLeaseBean>>(this) {
            @Override
            public void onSuccess(final List<OrderLeaseBean> orderLeaseBeans) {
                if (orderLeaseBeans.size() == 1) {
                    openLeaseDetail(orderLeaseBeans, 0);
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    leaseDialog = new LeaseDialogFragment(orderLeaseBeans);
                    leaseDialog.show(ft, "df");
                    leaseDialog.setOnLeaseSelectListener(new LeaseDialogFragment.OnLeaseSelectListener() {
                        @Override
                        public void onSelected(int i) {
                            // A rejected lease (-1) gets a rejection dialog whose confirm button
                            // loads the lease and opens the editor. Status 0 only shows a toast.
                            // Status 1 gets a dialog whose confirm button loads the lease and
                            // opens the dialer. Any other status opens the lease details.
                            if (orderLeaseBeans.get(i).getStatus() == -1) {

                                // leaseId switches to the picked lease before requestLease runs,
                                // because requestLease loads by leaseId. Later lease-list requests
                                // also use this id.
                                leaseId = orderLeaseBeans.get(i).getId();

                                FragmentManager fm2 = getSupportFragmentManager();
                                FragmentTransaction ft = fm2.beginTransaction();
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                // Built for the lease chosen, whose reason it shows.
                                signNotDialog = new SignNotDialogFragment(
                                        "审批未通过",
                                        "拒绝原因：" + orderLeaseBeans.get(i).getFollow(),
                                        "修改签约内容");
                                signNotDialog.show(ft, "df");

                                signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        requestLease(true, false);
                                    }
                                });
                            } else if (orderLeaseBeans.get(i).getStatus() == 0) {
                                showToast("该租约正在审核中");
                            } else if (orderLeaseBeans.get(i).getStatus() == 1) {
                                leaseId = orderLeaseBeans.get(i).getId();

                                FragmentManager fm2 = getSupportFragmentManager();
                                FragmentTransaction ft = fm2.beginTransaction();
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                signNotDialog = new SignNotDialogFragment(
                                        "租约待确认",
                                        "请联系租客尽快完成签约！",
                                        "联系租客");
                                signNotDialog.show(ft, "df");

                                signNotDialog.setOnConfirmListener(new SignNotDialogFragment.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        requestLease(false, true);
                                    }
                                });
                            } else {
                                openLeaseDetail(orderLeaseBeans, i);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                showToast(msg);
            }
        }, leaseId);
    }

    /**
     * lease_type 0 opens LeaseDetailAmendActivity, and any other type opens LeaseDetailActivity.
     * Both receive the lease id, the order id and the position i in the list, and neither reports
     * a result back.
     */
    private void openLeaseDetail(List<OrderLeaseBean> list, int i) {
        if (list.get(i).getLease_type() == 0) {
            Intent intent = new Intent(OrderDetailActivity.this, LeaseDetailAmendActivity.class);
            intent.putExtra("leaseid", list.get(i).getId());
            intent.putExtra("leasefrom", true);
            intent.putExtra("orderpos", i);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(OrderDetailActivity.this, LeaseDetailActivity.class);
            intent.putExtra("leaseid", list.get(i).getId());
            intent.putExtra("leasexu", true);
            intent.putExtra("orderid", orderId);
            intent.putExtra("orderpos", i);
            startActivity(intent);
        }
    }

    /**
     * Offers the signing types the merchant has enabled; with neither flag on, it only shows a
     * toast. Each call builds a new dialog with the current flags. The chosen type is sent with
     * the house and customer details to AddClientActivity under 5000, where RESULT_OK closes this
     * screen as well.
     */
    private void startSignFlow() {
        if (workbenchLease0Enabled || workbenchLease1Enabled) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            SignDialogFragment dialog = new SignDialogFragment("签约", true, houseId, workbenchLease0Enabled, workbenchLease1Enabled);
            dialog.setOnSignTypeListener(new SignDialogFragment.OnSignTypeListener() {
                @Override
                public void onSelected(int signType) {
                    Intent addClient = new Intent(OrderDetailActivity.this, AddClientActivity.class);
                    addClient.putExtra("houseimg", houseImage);
                    addClient.putExtra("housetitle", houseTitle);
                    addClient.putExtra("housesize", houseSize);
                    addClient.putExtra("houselabel", houseLabel);
                    addClient.putExtra("houseprice", housePrice);
                    addClient.putExtra("houseid", houseId);
                    addClient.putExtra("orderid", orderId);
                    addClient.putExtra("isstatus", true);
                    addClient.putExtra("signtype", signType);
                    // The edit paths send "isall" true along with leaseBean. This path sends
                    // false, together with the house fields and the customer's name, sex and
                    // phone.
                    addClient.putExtra("isall", false);
                    addClient.putExtra("odername", client.customs_name);
                    addClient.putExtra("odersex", client.customs_sex);
                    addClient.putExtra("oderphone", client.customs_phone);
                    startActivityForResult(addClient, 5000);
                }
            });
            dialog.show(ft, "df");
        } else {
            showToast("该商户未开通签约");
        }
    }
}
