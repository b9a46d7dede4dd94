/*
 * Shows one reservation order and lets the user pay its deposit while it is unpaid. initData reads
 * the order id and source from the launching intent and loads the order into the layout. The pay
 * button fetches an amount summary, shows a dialog to choose bank card, WeChat or Alipay, and each
 * choice requests its own id or URL for the same order before leaving this screen. Every request
 * sends orderid and source, so initData must run before any of them. The Alipay route sets a
 * "paysuccess" preference, and while that flag is true onResume reloads the order so its status is
 * current when the user returns.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.api.ApiClient
import app.api.net.ProgressObserver
import app.AppConfig
import app.common.core.util.LoginChecker
import app.common.core.util.WxApiHolder
import com.bumptech.glide.Glide
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.bean.PayMoneyBean
import com.example.jiajiale.bean.RecovHomeBean
import com.example.jiajiale.dialog.PayTypeDialogFragment
import com.example.jiajiale.view.AlignTextView
import com.example.jiajiale.view.RoundImageView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

class ReserveHomeDetailActivity : BaseActivity(),View.OnClickListener {
    /**
     * Order id from the "orderid" extra; it is 0 when the extra is absent.
     */
    var orderid=0L
    var dingmoney=0.0f
    var source=0
    override fun getLayoutId(): Int {
    return R.layout.activity_reserve_detail
}

    override fun initView() {

        findViewById<TextView>(R.id.tv_title).text="预定房源"
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.reservehome_push).setOnClickListener(this)
        findViewById<TextView>(R.id.reservehome_htmls).setOnClickListener(this)
    }

    override fun initData() {
        orderid= intent.getLongExtra("orderid",0L)
        // The extra key is spelled "sourse" and must match the sender; it is -1 when absent.
        // orderid and source go with every request this screen makes.
        source=intent.getIntExtra("sourse",-1)
        getdata()

    }
    /**
     * Loads the order for orderid and source and fills every view from the returned bean. Failures
     * only show the server message.
     */
    fun getdata(){
        ApiClient.getReserveDetail(this,object :ProgressObserver<RecovHomeBean>(this){
            override fun onSuccess(bean: RecovHomeBean?) {
                    Glide.with(this@ReserveHomeDetailActivity).load(bean?.cover).placeholder(R.drawable.loading_img).into(findViewById<RoundImageView>(R.id.reservehome_img))
                    findViewById<AlignTextView>(R.id.reservehome_title).text=bean?.house_info
                    // Builds the size line, e.g. built_up 89, bedroom 3, living_room 2, toilet 1
                    // gives "89m²·3室2厅1卫".
                    findViewById<TextView>(R.id.reservehome_size).text="${bean?.built_up}m²·${bean?.bedroom}室${bean?.living_room}厅${bean?.toilet}卫"
                    findViewById<TextView>(R.id.reservehome_type).text=gettype(bean?.stage)
                    findViewById<TextView>(R.id.reservehome_price).text=bean?.price
                    findViewById<TextView>(R.id.reservehome_money).text=bean?.deposit
                    // The pay button is visible only at stage 0, the awaiting-payment stage. Any
                    // other stage, or a null bean (null == 0 is false), hides it.
                    if(bean?.stage==0){
                        findViewById<TextView>(R.id.reservehome_push).visibility=View.VISIBLE
                    }else{
                        findViewById<TextView>(R.id.reservehome_push).visibility=View.GONE
                    }
            }

            override fun onFailure(error: Throwable?, message: String?) {
                showToast(message)
            }

        },orderid,source)
    }

    /**
     * Asks the server for the amount of this order, then opens PayTypeDialogFragment with the
     * total, company and fee strings. The selection listener is attached right after show, and the
     * dialog is dismissed before the chosen route starts.
     */
    fun getpaymess(){
        ApiClient.getPayMessage(this,object :ProgressObserver<PayMoneyBean>(this){
            override fun onSuccess(bean: PayMoneyBean?) {
                    var dialog= PayTypeDialogFragment(bean?.total_str,bean?.company,bean?.fee_str)
                    dialog.show(supportFragmentManager,"payFragment")
                    dialog.setOnPayTypeSelectedListener(object :PayTypeDialogFragment.OnPayTypeSelectedListener{
                        override fun onPayTypeSelected(type: String?) {
                            dialog.dismiss()
                            // Routes are matched by the exact label text the dialog returns. Any
                            // other value, including null, only closes the dialog.
                            if(type=="银行卡"){//银行卡
                                gobankpay()
                            }else if(type=="微信"){
                                goWXpay()
                            }else if(type=="支付宝"){
                                goZFBpay()
                            }
                        }
                    })
            }

            override fun onFailure(error: Throwable?, message: String?) {
                showToast(message)
            }

        },orderid,source)

    }
    /**
     * Bank payment requires MyApplition.userBean to be set, since !! throws on null. Only
     * bank_status 2 requests the URL; any other status shows a toast saying no bank card is bound.
     */
    fun gobankpay(){
       if(MyApplition.userBean!!.bank_status==2){
           ApiClient.getBankPayUrl(this,object :ProgressObserver<String>(this){
               override fun onSuccess(result: String) {

                   // The returned string is opened in BankHtmlActivity as "bankurl", with the page
                   // title passed as "istitle".
                   var intent=Intent(this@ReserveHomeDetailActivity,BankHtmlActivity::class.java)
                     intent.putExtra("bankurl",result)
                    intent.putExtra("istitle","银行卡支付")
                   startActivity(intent)
               }

               override fun onFailure(error: Throwable?, message: String?) {
                   showToast(message)
               }

           },orderid,source)
       }else{
           Toast.makeText(this,"您还没有绑定银行卡", Toast.LENGTH_SHORT).show()
       }
    }
    /**
     * Each tap looks the views up again and compares them with the clicked one. The agreement page
     * opens only for logged-in users.
     */
    override fun onClick(v: View?) {
        if(v===findViewById<LinearLayout>(R.id.back)){
            finish()
        }else if(v==findViewById<TextView>(R.id.reservehome_htmls)){
            if (LoginChecker.checkLogin(this)) {
                val intent = Intent(this, AgreementActivity::class.java)
                intent.putExtra("isreset", "预定")
                startActivity(intent)
            }
        }else if(v===findViewById<TextView>(R.id.reservehome_push)){
            getpaymess()
        }

    }


    /**
     * The flag is set only by the Alipay route. While it is true, every return to this screen
     * reloads the order.
     */
    override fun onResume() {
        super.onResume()
        if(MyApplition.sp.getParam("paysuccess",false) as Boolean){
            getdata()
        }
    }
       /**
     * 微信支付
     */
    private fun goWXpay() {
        // The server returns an id that goes into the mini program path as writeOff_id. The
        // release build of the mini program is launched through the shared wxApi.
        ApiClient.getWxPayId(this,object :ProgressObserver<String>(this){
            override fun onSuccess(result: String?) {
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
                req.path = "/pages/empty/empty?writeOff_id="+result
                req.miniprogramType =WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

                WxApiHolder.wxApi.sendReq(req)
            }

            override fun onFailure(error: Throwable?, message: String?) {
                showToast(message)
            }

        },orderid,source)
    }
    /**
     * 支付宝支付
     */
    private fun goZFBpay() {
        // The flag is stored before the Alipay app is started. This way onResume refreshes the
        // order when the user comes back, whatever the payment outcome.
        ApiClient.getAlipayPayId(this,object :ProgressObserver<String>(this){
            override fun onSuccess(result: String?) {
                MyApplition.sp.setParam("paysuccess",true)
                // A "release" build type picks one redirect host and any other build type picks
                // the other. In both cases the returned id is appended to the end of the encoded
                // URL.
                intent= if ("release" == AppConfig.buildType) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Fopenauth.alipay.com%2Foauth2%2FpublicAppAuthorize.htm%3Fapp_id%3DYOUR_ALIPAY_APP_ID%26scope%3Dauth_base%26redirect_uri%3Dhttp%3A%2F%2Fm.house-pay.example%2Fm%2FPayForHandle%2FtoPayByZFB%3FwriteOff.id%3D" + result))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Fopenauth.alipay.com%2Foauth2%2FpublicAppAuthorize.htm%3Fapp_id%3DYOUR_ALIPAY_APP_ID%26scope%3Dauth_base%26redirect_uri%3Dhttp%3A%2F%2Fm-test.house-pay.example%2Fm%2FPayForHandle%2FtoPayByZFB%3FwriteOff.id%3D" + result))
                }
                startActivity(intent)
            }
            override fun onFailure(error: Throwable?, message: String?) {
              showToast(message)
            }

        },orderid,source)
    }
    /**
     * Maps an order stage to its label, e.g. 1 gives "待签约". Null or any value outside 0 to 3 gives
     * an empty string, which leaves the status view blank.
     */
    fun gettype(statu: Int?): String =
        when (statu) {
            0 -> "待支付"
            1 -> "待签约"
            2 -> "已完成"
            3 -> "已取消"
            else -> ""
        }
}
