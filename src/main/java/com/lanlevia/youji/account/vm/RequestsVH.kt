package com.lanlevia.youji.account.vm

import androidx.recyclerview.widget.RecyclerView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.net.model.FeedBack
import com.lanlevia.youji.account.ui.RequestsActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.xuexiang.xui.widget.statelayout.StatefulLayout

class RequestsVH : BaseViewHelper<RequestsActivity>() {
    val data = arrayListOf<FeedBack>()

    /**
     * Loads the feedback options, driving the state layout through loading, error, empty and
     * content.
     */
    fun getOptions() {
        ThreadPool.networkPool.execute {
            UiTask.post {
                v?.findViewById<StatefulLayout>(R.id.viewState)?.showLoading("数据加载中")

                // Cleared before the request, so a failed or empty reload shows no stale entries.
                // The list is changed only on the main thread, where the RecyclerView reads it.
                data.clear()
            }

            val netPack = NetUtil.execute<List<FeedBack>>(
                AccountTask.getFeedback()
            )

            // A non-null msg counts as failure even if data came back. Retry reruns this whole
            // method.
            if (netPack.msg != null) {
                UiTask.post {
                    v?.findViewById<StatefulLayout>(R.id.viewState)?.showError(
                        netPack.msg
                    ) {
                        getOptions()
                    }
                }
            } else {
                if (netPack.data.isNullOrEmpty()) {
                    UiTask.post {
                        v?.findViewById<StatefulLayout>(R.id.viewState)?.showEmpty()
                    }
                } else {
                    netPack.data?.let {
                        // Filled on the main thread together with the adapter refresh, so the
                        // RecyclerView sees the full list.
                        UiTask.post {
                            data.addAll(it)
                            v?.findViewById<RecyclerView>(R.id.list)?.adapter?.notifyDataSetChanged()

                            v?.findViewById<StatefulLayout>(R.id.viewState)?.showContent()
                        }
                    }
                }
            }
        }
    }
}
