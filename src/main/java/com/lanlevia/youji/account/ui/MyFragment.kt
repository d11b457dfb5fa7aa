/*
 * Builds the account tab: it inflates the layout, binds a MyVH view model that is handed this
 * fragment and refreshed, and wires each row to an action. Login state comes from
 * UserInfoManager.liveDataId. A null or negative ID means logged out. That state gates the
 * settings entries and decides whether the phone line shows and whether tapping the nickname opens
 * login. Nickname and ID are observed with viewLifecycleOwner, so updates stop when the view is
 * destroyed. Other rows launch activities, external intents, a version check, the
 * server-environment toggle or the share service.
 */
package com.lanlevia.youji.account.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.BuildConfig
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.TestPluginManager
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.vm.MyVH
import com.lanlevia.youji.business_common.Defines
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.business_common.util.StatusBarUtil
import com.lanlevia.youji.common.BaseFragment
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.common.util.ProcessKiller
import com.lanlevia.youji.mediator.share.IShareData
import com.lanlevia.youji.mediator.share.IShareService
import com.lanlevia.youji.mediator.util.Callback
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

class MyFragment : BaseFragment() {

    private var imgHead: ImageView? = null

    private lateinit var myVH: MyVH
    lateinit var txtPhone: TextView
    lateinit var txtName: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container; the fragment manager attaches the returned view itself.
        return View.inflate(requireContext(), R.layout.account_frg_my, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setViewFitSystemWindow(requireView().findViewById<FrameLayout>(R.id.top))

        // The view model is scoped to this fragment, and setView runs before refresh, so the view
        // model already holds this fragment when refresh starts.
        myVH = ViewModelProvider(this).get(MyVH::class.java)
        myVH.setView(this)
        myVH.refresh()

        txtPhone = view.findViewById(R.id.txt_phone)
        txtName = view.findViewById(R.id.txt_nickname)
        requireView().findViewById<AppCompatImageView>(R.id.txtMenu).setOnClickListener {
            // The elvis binds tighter than >=, so a null ID becomes -1 and counts as logged out.
            // Only an ID of 0 or more opens settings; otherwise an info toast asks the user to log
            // in first.
            if (UserInfoManager.liveDataId.value?:-1L >= 0L) {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            } else {
                BizToastUtil.showAsInfo("请先登录账号")
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnSetting).setOnClickListener {
            // Same login check and action as the top menu icon.
            if (UserInfoManager.liveDataId.value?:-1L >= 0L) {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            } else {
                BizToastUtil.showAsInfo("请先登录账号")
            }
        }

        UserInfoManager.liveDataNickname.observe(viewLifecycleOwner, Observer {
            txtName.text = it
        })
        // Masks the stored phone as its first three characters, four stars, then everything from
        // index 7, so 12345678901 becomes 123****8901. A null stored value leaves the text null,
        // and the liveDataId observer below repeats this.
        txtPhone.text = AccountSharedSetting.getString(AccountSharedSetting.PHONE)?.let { "${it.substring(0, 3)}****${it.substring(7, it.length)}" }

        view.findViewById<View>(R.id.btn_about).setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        requireView().findViewById<AccountItemIndicateView>(R.id.btn_option).setOnClickListener {
            val intent = Intent()
            // Opens an external app through a custom-scheme URI. If no activity handles it,
            // startActivity throws, and the catch shows a not-installed toast instead of crashing.
            intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_GROUP_KEY")
            try {
                startActivity(intent)
            } catch (e: Exception) {
                BizToastUtil.showAsInfo("未安装QQ")
            }
        }
        view.findViewById<View>(R.id.btnPingjia).setOnClickListener {
            // Asks the app market for this package's detail page. With no market installed the
            // launch throws, and a toast says rating is unavailable.
            val uri: Uri = Uri.parse("market://details?id=" + ContextProvider.get().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: Exception) {
                BizToastUtil.showAsInfo("尚未安装应用市场，无法评分")
            }

        }

        val btnQa = view.findViewById<AccountItemIndicateView>(R.id.btn_qa)
        btnQa.setHint("qa环境")
        // The environment-switch row is shown only in debug builds.
        if (BuildConfig.DEBUG) {
            btnQa.visibility = View.VISIBLE
        } else {
            btnQa.visibility = View.GONE
        }

        // The hint names the current environment, judged by whether the base URL contains "qa",
        // and it replaces the hint set just above.
        if (Defines.baseUrl.contains("qa")) {
            view.findViewById<AccountItemIndicateView>(R.id.btn_qa).setHint("当前环境 qa 点击切换")
        } else {
            view.findViewById<AccountItemIndicateView>(R.id.btn_qa).setHint("当前环境 online 点击切换")
        }
        // Switches Defines to the other environment, then restarts the app through ProcessKiller.
        btnQa.setOnClickListener {
            if (Defines.baseUrl.contains("qa")) {
                Defines.changeQa(false)
            } else {
                Defines.changeQa(true)
            }
            // 重启
            ProcessKiller.restartApp(requireActivity())
        }
        view.findViewById<View>(R.id.btn_update).setOnClickListener {
            myVH.checkVersion()
        }

        view.findViewById<View>(R.id.btn_share).setOnClickListener {
            // The share service arrives through a callback. If it is null nothing happens;
            // otherwise a share panel opens with a fixed URL, title, image and description.
            MediatorServiceFactory.getInstance().get(IShareService::class.java, Callback<IShareService> { iShareService: IShareService? ->
                iShareService?.let {
                    val activity = requireActivity()
                    iShareService.openShare(activity, object : IShareData {
                        override fun getShareUrl(): String {
                            return "http://app.example/#/phone/index"
                        }

                        override fun getTitle(): String {
                            return "U记"
                        }

                        override fun getImageUrl(): String {
                            return "https://mmbiz.qlogo.cn/mmbiz_png/ibfRdvF54Wl9cZ7OjFh0lIp85yVpvlbdTicIFNeB2pyGT08HAQKBPQSKCEQjgA9siaHicUcjU0FbPu8dr46UdzY5eQ/0?wx_fmt=png"
                        }

                        override fun getDescription(): String {
                            return "记账、记事、管理生活。"
                        }
                    })
                }
            })
        }

        // Reacts to login changes. A non-negative ID shows the masked phone and clears the
        // nickname's click action. A negative ID hides the phone and makes the nickname open
        // LoginActivity, but only while the ID stored in AccountSharedSetting is still negative
        // (default -1).
        UserInfoManager.liveDataId.observe(viewLifecycleOwner, Observer {
            if (it > -1L) {
                txtPhone.visibility = View.VISIBLE
                txtName.setOnClickListener(null);
                txtPhone.text = AccountSharedSetting.getString(AccountSharedSetting.PHONE)
                        ?.let { "${it.substring(0, 3)}****${it.substring(7, it.length)}" }
            } else {
                txtPhone.visibility = View.GONE
                txtName.setOnClickListener {
                    if (AccountSharedSetting.getLong(AccountSharedSetting.ID, -1L) < 0L) {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
        })
    }

    override fun onViewPageSelected() {
        super.onViewPageSelected()
        // Each time this page is selected, TestPluginManager.checkPluginRefresh is called with
        // false.
        TestPluginManager.checkPluginRefresh(false)
    }
}
