/*
 * Shows the modal terms-agreement dialog for SplashActivity. It builds the rule text with two
 * tappable ranges that open a web page. Agree stores the RULE flag and moves on to BannerActivity,
 * and Disagree ends the process. The dialog cannot be cancelled, so one of the two buttons is the
 * only way out.
 */
package com.lanlevia.youji.account.ui.splash

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.R
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.common.util.DensityUtil
import com.lanlevia.youji.common.util.ProcessKiller

class SplashDialog(
        val activity : SplashActivity
) : Dialog(activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_dlg_splash)

        val ssb = SpannableString(ContextProvider.get().getString(R.string.account_rule))
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "http://terms.example/#/common/userule"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                ContextCompat.startActivity(context, intent, null)
            }
        }, 26, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "http://terms.example/#/common/userule"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                ContextCompat.startActivity(context, intent, null)
            }
        }, 121, 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.content).let {
            it.text = ssb
        }
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        findViewById<TextView>(R.id.content).movementMethod = LinkMovementMethod.getInstance()


        findViewById<TextView>(R.id.btnAgree).let {
            it.setOnClickListener {
                AccountSharedSetting.putBoolean(AccountSharedSetting.RULE, true)
                ContextCompat.startActivity(context, Intent(context, BannerActivity::class.java), null)
                // Dismissing before finishing the owning activity keeps the dialog window from
                // outliving it.
                dismiss()
                activity.finish()
            }
        }

        findViewById<TextView>(R.id.btnDisAgree).let {
            it.setOnClickListener {
                ProcessKiller.killProcess()
            }
        }

        // Fixes the window at 280 by 340 dp, converted to pixels, over a background taken from
        // R.color.trans.
        window?.attributes?.apply {
            width = DensityUtil.dp2px(280)
        }
        window?.attributes?.apply {
            height = DensityUtil.dp2px(340)
        }
        window?.setBackgroundDrawableResource(R.color.trans)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
