/*
 * Builds the "mine" tab: it looks up the header, shortcut rows and role-gated workbench areas,
 * then fills the name, avatar and section visibility from the app-wide MyApplition.userBean.
 * lazyLoad does the first fill and sets infoLoaded, and onResume repeats the same fill only once
 * that flag is true, so an onResume before the first lazyLoad does nothing. Every tap goes through
 * one onClick switch on the view id. Most entries first need LoginChecker.checkLogin to pass, and
 * the two workbench entries also check merch_might or plate_might and the city type before opening
 * StewardWordActivity with a title extra. initViews runs from onActivityCreated and must come
 * before any fill or click, because the view fields stay null until then.
 */
package com.example.jiajiale.fragment;

import com.bumptech.glide.Glide;
import app.AppConfig;
import app.common.core.util.LoginChecker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.LandlordHomeActivity;
import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.activity.MyBillActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.MyRecommendActivity;
import com.example.jiajiale.activity.RecomHomeActivity;
import com.example.jiajiale.activity.RecommendActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.activity.SweepServiceActivity;
import com.example.jiajiale.activity.UserMessageActivity;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.view.NiceImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener{
    //管理员功能
    public LinearLayout stewardLayout;

    /**
     * Platform workbench entry: it opens StewardWordActivity titled "平台" only when plate_might is
     * 1.
     */
    public LinearLayout stewardFormLayout;

    //账号形象和名字图片
    public NiceImageView avatarImage;
    /**
     * Shows the nickname, or the register/login prompt when there is no user or no nickname.
     */
    public TextView usernameText;
    public LinearLayout collectLayout;
    public LinearLayout lookLayout;
    public LinearLayout leaseLayout;
    /**
     * Visible for users with no workbench role; hidden for workbench users except in debug builds.
     */
    public LinearLayout topLayout;
    /**
     * Visible only when the user's show_landlord value is 1, and tapping it opens
     * LandlordHomeActivity after the login check.
     */
    public ImageView landlordImage;
    /**
     * Shown only when one of the two workbench conditions in lazyLoad/onResume holds.
     */
    public LinearLayout workLayout;

    /**
     * False until the first lazyLoad fill, which stops lazyLoad from refilling and keeps onResume
     * from filling early.
     */
    public boolean infoLoaded=false;

    @Override
    public int getLayoutId() {
        return R.layout.minefragment_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews runs after super so the fields below exist before lazyLoad, onResume or
        // onClick read them.
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void lazyLoad() {
        // Only the first call fills the views; later refreshes come from onResume.
        if(!infoLoaded){
            if (MyApplition.userBean!=null&&MyApplition.userBean.getNickname()!=null){
                usernameText.setText(MyApplition.userBean.getNickname());
            }else {
                usernameText.setText("注册/登录");
            }
            if (MyApplition.userBean!=null){
                // A Bitmap held on the bean wins; otherwise Glide loads head_image and shows the
                // default avatar while loading, and a logged-out user gets the default avatar
                // directly.
                if (MyApplition.userBean.getBitmapimg()!=null){
                    avatarImage.setImageBitmap(MyApplition.userBean.getBitmapimg());
                }else {
                    Glide.with(this).load(MyApplition.userBean.getHead_image())
                            .placeholder(R.drawable.mine_mouren).into(avatarImage);
                }
            }else {
                avatarImage.setImageResource(R.drawable.mine_mouren);
            }
            // Order matters: the merchant test comes first, then plate_might, then everyone else.
            // Each Integer is checked for null before ==1, because unboxing null would throw.
            // Example: merch_might 1 with workbench off and plate_might 1 falls to the second
            // branch, so workLayout shows. With merch_might 0 and plate_might null, it falls to
            // the else branch.
            if (MyApplition.userBean!=null&&MyApplition.userBean.getMerch_might()!=null&&MyApplition.userBean.getMerch_might()==1&&MyApplition.userBean.getBusiness().getFunction().isWorkbench()){
                // Debug builds keep the top section for workbench users so both areas can be
                // reached; other build types hide it.
                if (AppConfig.buildType.equals("debug")){
                    topLayout.setVisibility(View.VISIBLE);
                }else {
                    topLayout.setVisibility(View.GONE);
                }
                workLayout.setVisibility(View.VISIBLE);

            }else if (MyApplition.userBean!=null&&MyApplition.userBean.getPlate_might()!=null&&MyApplition.userBean.getPlate_might()==1){
                if (AppConfig.buildType.equals("debug")){
                    topLayout.setVisibility(View.VISIBLE);
                }else {
                    topLayout.setVisibility(View.GONE);
                }
                workLayout.setVisibility(View.VISIBLE);
            }else{
                // Plain users and logged-out users (userBean null) see the top section and no
                // workbench.
                topLayout.setVisibility(View.VISIBLE);
                workLayout.setVisibility(View.GONE);
            }
            if (MyApplition.userBean!=null&&MyApplition.userBean.getShow_landlord()==1){
                landlordImage.setVisibility(View.VISIBLE);
            }else {
                landlordImage.setVisibility(View.GONE);
            }
            // Set only after every view is filled, so onResume starts refreshing from the next
            // resume on.
            infoLoaded=true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same fill as lazyLoad, so changes made to MyApplition.userBean while another screen was
        // in front appear when the user returns.
        if(infoLoaded){
            if (MyApplition.userBean!=null&&MyApplition.userBean.getNickname()!=null){
                usernameText.setText(MyApplition.userBean.getNickname());
            }else {
                usernameText.setText("注册/登录");
            }
            if (MyApplition.userBean!=null){
                if (MyApplition.userBean.getBitmapimg()!=null){
                    avatarImage.setImageBitmap(MyApplition.userBean.getBitmapimg());
                }else {
                    Glide.with(this).load(MyApplition.userBean.getHead_image())
                            .placeholder(R.drawable.mine_mouren)
                            .into(avatarImage);
                }
            }else {
                avatarImage.setImageResource(R.drawable.mine_mouren);
            }
            // Same branch order and null checks as in lazyLoad, and both copies must stay in step.
            if (MyApplition.userBean!=null&&MyApplition.userBean.getMerch_might()!=null&&MyApplition.userBean.getMerch_might()==1&&MyApplition.userBean.getBusiness().getFunction().isWorkbench()){
                if (AppConfig.buildType.equals("debug")){
                    topLayout.setVisibility(View.VISIBLE);
                }else {
                    topLayout.setVisibility(View.GONE);
                }
                workLayout.setVisibility(View.VISIBLE);
            }else if (MyApplition.userBean!=null&&MyApplition.userBean.getPlate_might()!=null&&MyApplition.userBean.getPlate_might()==1){
                if (AppConfig.buildType.equals("debug")){
                    topLayout.setVisibility(View.VISIBLE);
                }else {
                    topLayout.setVisibility(View.GONE);
                }
                workLayout.setVisibility(View.VISIBLE);
            }else{
                topLayout.setVisibility(View.VISIBLE);
                workLayout.setVisibility(View.GONE);
            }
            if (MyApplition.userBean!=null&&MyApplition.userBean.getShow_landlord()==1){
                landlordImage.setVisibility(View.VISIBLE);
            }else {
                landlordImage.setVisibility(View.GONE);
            }

        }
    }

    private void initViews(){
        // Views that only need a click listener are held in locals; those read later by the fill
        // code are kept in fields.
        usernameText=findView(R.id.username_mine);
        stewardLayout=findView(R.id.steward_mine);
        LinearLayout userLayout=findView(R.id.gouser_mine);
        avatarImage=findView(R.id.userimg_mine);
        collectLayout=findView(R.id.mine_collect);
        lookLayout=findView(R.id.mine_look);
        leaseLayout=findView(R.id.mine_lease);
        LinearLayout recommendLayout=findView(R.id.mine_recommend);
        LinearLayout myRecommLayout=findView(R.id.mine_myrecommend);
        LinearLayout mywalletLayout=findView(R.id.mine_mywallet);
        stewardFormLayout=findView(R.id.stewardform_mine);
        workLayout=findView(R.id.mine_worklayout);
        ImageView settingImage=findView(R.id.iv_setting_mine);
        LinearLayout billLayout=findView(R.id.mine_bill);
        topLayout=findView(R.id.mine_top_layout);
        LinearLayout weixiuLayout=findView(R.id.mine_weixiu);
        LinearLayout baojieLayout=findView(R.id.mine_baojie);
        landlordImage=findView(R.id.mine_landlord_tv);
        LinearLayout recommendHomeLayout=findView(R.id.mine_recommendhome);
        // Every clickable view shares this fragment as listener, and onClick tells them apart by
        // id.
        stewardLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        lookLayout.setOnClickListener(this);
        leaseLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        myRecommLayout.setOnClickListener(this);
        mywalletLayout.setOnClickListener(this);
        stewardFormLayout.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        weixiuLayout.setOnClickListener(this);
        baojieLayout.setOnClickListener(this);
        landlordImage.setOnClickListener(this);
        recommendHomeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one id registered in initViews, and an id with no case is ignored.
        switch (v.getId()){
            case R.id.steward_mine:
                // When checkLogin returns false, this case does nothing more.
                if (LoginChecker.checkLogin(getContext())){
                    // merch_might 1 with workbench on passes the city check and opens the
                    // activity. 1 with workbench off shows "not enabled", 0 shows "forbidden", and
                    // null or any other value shows "no permission".
                    if (MyApplition.userBean!=null&&MyApplition.userBean.getMerch_might()!=null&&MyApplition.userBean.getMerch_might()==1){
                        if (MyApplition.userBean.getBusiness().getFunction().isWorkbench()){
                            // City type 0 shows a toast and returns from onClick, so no activity
                            // starts.
                            if (MyApplition.cityInfo.getCitytype()==0){
                                showToast("该地区暂无房源,无法操作");
                                return;
                            }
                            Intent intent=new Intent(getContext(), StewardWordActivity.class);
                            // The "toptitle" extra is what tells the shared StewardWordActivity it
                            // was opened from the merchant entry.
                            intent.putExtra("toptitle", "商户");
                            startActivity(intent);
                        }else {
                            showToast("该商户暂未开通此功能");
                        }

                    }else if (MyApplition.userBean!=null&&MyApplition.userBean.getMerch_might()!=null&&MyApplition.userBean.getMerch_might()==0){
                        showToast("您已被禁止该权限");
                    }else {
                        showToast("您没有该权限");
                    }
                }
                break;
            case R.id.gouser_mine:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),UserMessageActivity.class));
                }
                break;
            case R.id.mine_collect:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MyCollectActivity.class));
                }
                break;
            case R.id.mine_look:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MyLookActivity.class));
                }
                break;
            case R.id.mine_lease:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MyLeaseActivity.class));
                }

                break;
            case R.id.mine_recommend:
                if (LoginChecker.checkLogin(getContext())){
                    // Recommending also goes through the city-type check before RecommendActivity
                    // opens.
                    if (MyApplition.cityInfo.getCitytype()==0){
                        showToast("该地区暂无房源,无法操作");
                        return;
                    }
                    Intent intent=new Intent(getContext(), RecommendActivity.class);
                    // RecommendActivity receives its title through the "hometitle" extra.
                    intent.putExtra("hometitle", "推荐");
                    startActivity(intent);
                }

                break;
            case R.id.mine_myrecommend:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MyRecommendActivity.class));
                }

                break;
            case R.id.mine_mywallet:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MoneyActivity.class));
                }
                break;
            case R.id.stewardform_mine:
                if (LoginChecker.checkLogin(getContext())){
                    // Platform entry: plate_might 1 leads to the city check and then opens
                    // StewardWordActivity, 0 shows "forbidden", and anything else shows "no
                    // permission".
                    if (MyApplition.userBean!=null&&MyApplition.userBean.getPlate_might()!=null&&MyApplition.userBean.getPlate_might()==1){
                        if (MyApplition.cityInfo.getCitytype()==0){
                            showToast("该地区暂无房源,无法操作");
                            return;
                        }
                        Intent intent=new Intent(getContext(), StewardWordActivity.class);
                        // Same activity as the merchant entry, but with the "平台" title.
                        intent.putExtra("toptitle", "平台");
                        startActivity(intent);

                    }else if (MyApplition.userBean.getPlate_might()!=null&&MyApplition.userBean.getPlate_might()==0){
                        showToast("您已被禁止该权限");
                    }else {
                        showToast("您没有该权限");
                    }
                }
                break;
            case R.id.iv_setting_mine:
                // Settings is the one entry that opens without a login check.
                startActivity(new Intent(getContext(),SettingActivity.class));
                break;
            case R.id.mine_bill:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),MyBillActivity.class));
                }
                break;
            case R.id.mine_weixiu:
                if (LoginChecker.checkLogin(getContext())){
                    Intent intent=new Intent(getContext(),SweepServiceActivity.class);
                    // mine_weixiu and mine_baojie open the same SweepServiceActivity, told apart
                    // only by the "cleartype" extra: true here, false for mine_baojie.
                    intent.putExtra("cleartype",true);
                    startActivity(intent);
                }
                break;
            case R.id.mine_baojie:
                if (LoginChecker.checkLogin(getContext())){
                    Intent intent=new Intent(getContext(),SweepServiceActivity.class);
                    intent.putExtra("cleartype",false);
                    startActivity(intent);
                }
                break;
            case R.id.mine_landlord_tv:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),LandlordHomeActivity.class));
                }
                break;
            case R.id.mine_recommendhome:
                if (LoginChecker.checkLogin(getContext())){
                    startActivity(new Intent(getContext(),RecomHomeActivity.class));
                }
                break;
        }
    }

    /**
     * outState is left empty, so nothing from this override, including infoLoaded, is carried into
     * a recreated instance.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // fragment state is deliberately not saved
    }
}
