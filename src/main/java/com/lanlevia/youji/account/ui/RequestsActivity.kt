/*
 * Lists feedback entries and opens a tapped one in RequestDetailActivity. RequestsVH is fetched
 * and given this activity, then a WrapperAdapter is bound to the view model's data list with a row
 * layout showing title, content, a callback marker and a type icon. The RecyclerView gets a linear
 * layout manager, the adapter and a divider. Only then is edtOption looked up and getOptions
 * called, so the view model finds the list and field in place.
 */
package com.lanlevia.youji.account.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.net.model.FeedBack
import com.lanlevia.youji.account.vm.RequestsVH
import com.lanlevia.youji.common.IntentValueManager
import com.lanlevia.youji.common.util.DensityUtil
import com.lanlevia.youji.common.xrecyclerview.adapter.WrapperAdapter
import com.lanlevia.youji.common.xrecyclerview.adapter.WrapperViewHolder
import com.lanlevia.youji.common.xrecyclerview.divider.CatchLinearLayoutManager
import com.lanlevia.youji.common.xrecyclerview.divider.HorizontalDividerItemDecoration

class RequestsActivity : AccountBaseNavbarActivity() {
    private var requestsVH: RequestsVH?=null
    /**
     * This public field stays null until it is looked up just before getOptions is called.
     */
    var edtOption:EditText?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestsVH=ViewModelProvider(this).get(RequestsVH::class.java)
        requestsVH?.setView(this)
        setNavTitle("意见反馈")
        setNavContent(R.layout.account_act_requests)
        val adapter: WrapperAdapter = object : WrapperAdapter(this@RequestsActivity) {
            override fun setItemData(holder: WrapperViewHolder?, item: Any?) {
                // Every item in the bound list must be a FeedBack; any other type makes this cast
                // throw ClassCastException.
                val model = item as FeedBack
                // TextUtils.isEmpty treats null and "" alike, so both show the "无标题" placeholder.
                holder?.itemView?.findViewById<TextView>(R.id.txtTitle)?.text = if (TextUtils.isEmpty(model.title)) "无标题" else model.title
                holder?.itemView?.findViewById<TextView>(R.id.txtContent)?.text = model.content
                // The state marker is shown only when callback is non-empty; a null or "" callback
                // hides it with GONE.
                holder?.itemView?.findViewById<TextView>(R.id.txtState)?.visibility = if (TextUtils.isEmpty(model.callback)) View.GONE else View.VISIBLE
                // Any type other than the three listed, including null, gets the same icon as
                // "普通bug".
                holder?.itemView?.findViewById<AppCompatImageView>(R.id.imgType)?.setImageResource(
                    when (model.type) {
                    "需求建议" -> R.drawable.account_ic_request
                    "普通bug" -> R.drawable.account_ic_bug
                    "致命bug" -> R.drawable.account_ic_warn
                    else -> R.drawable.account_ic_bug
                })
                // The listener is replaced on every bind, so a recycled row opens the model it was
                // bound to last.
                holder?.itemView?.setOnClickListener {
                    startActivity(Intent(this@RequestsActivity,RequestDetailActivity::class.java).apply {
                        IntentValueManager.putValue(this,model)
                    })
                }
            }
        }
        // If requestsVH is null, the adapter is bound to a new empty list instead.
        adapter.addHolder(R.layout.account_item_request, requestsVH?.data ?: ArrayList())

        findViewById<RecyclerView>(R.id.list).layoutManager = CatchLinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.list).adapter=adapter

        // The divider uses color_999999, size 1, and margins of DensityUtil.dp2px(20) and 0.
        val decorationH: HorizontalDividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.color_999999)
            .size(1)
            .margin(DensityUtil.dp2px(20), 0)
            .build()
        findViewById<RecyclerView>(R.id.list).addItemDecoration(decorationH)
        edtOption=findViewById(R.id.edt_option)
        requestsVH?.getOptions()
    }
}
