/*
 * Deletes the logged-in user's account. The confirm button first checks login, then opens
 * BankDialogFragment to collect a code, and writeOffUser sends that code to the server. On
 * success, the stored login flag, the in-memory user and the saved "usermessage" data are cleared,
 * and MainActivity is started. Failures only show the server message.
 */
package com.example.jiajiale.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.api.ApiClient
import app.api.net.ProgressObserver
import app.common.core.util.LoginChecker
import app.common.core.util.MessageUtils
import com.example.jiajiale.MainActivity
import com.example.jiajiale.MyApplition
import com.example.jiajiale.R
import com.example.jiajiale.base.BaseActivity
import com.example.jiajiale.dialog.BankDialogFragment

class WriteOffActivity : BaseActivity(), View.OnClickListener {
    override fun initData() {

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_write_off
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "注销"
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.writeoff_over).setOnClickListener(this)

    }

    /**
     * Holds the most recently shown dialog; each tap on the confirm button replaces it with a new
     * one.
     */
    var dialogFragment: BankDialogFragment? = null
    override fun onClick(v: View?) {
        if (v === findViewById<LinearLayout>(R.id.back)) {
            finish()
        } else if (v === findViewById<TextView>(R.id.writeoff_over)) {
            if (LoginChecker.checkLogin(this)) {
                dialogFragment = BankDialogFragment()
                var transaction = supportFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                dialogFragment?.show(transaction, "df")
                // The listener is set after show is called, and the dialog passes the code the
                // user typed.
                dialogFragment?.setConfirmListener(object : BankDialogFragment.CodeConfirmListener {
                    override fun onCodeConfirm(code: String) {
                        getuserwrite(code)
                    }
                })
            }
        }
    }

    fun getuserwrite(code: String) {
        // The response body is not read, so the observer is typed as Any.
        ApiClient.writeOffUser(this, object : ProgressObserver<Any>(this) {
            override fun onSuccess(result: Any?) {
                showToast("注销成功")
                // Clears both the persisted login flag and the cached user, so login checks made
                // later see a logged-out state.
                MyApplition.sp.setParam("logintype", false)
                MyApplition.userBean = null
                MessageUtils.clear(this@WriteOffActivity,"usermessage")
                val intent = Intent(this@WriteOffActivity, MainActivity::class.java)
                startActivity(intent)
            }

            override fun onFailure(error: Throwable?, message: String?) {
                showToast(message)
            }

        }, code)
    }
}
