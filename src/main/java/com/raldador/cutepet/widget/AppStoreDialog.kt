/*
 * Lists installed app-store packages in a recycler inside a dialog that cancels on outside touch;
 * choosing an entry calls the ChooseListener, which dismisses the dialog. initViews reads the
 * package list, sizes the recycler, then attaches the adapter and layout manager.
 */
package com.raldador.cutepet.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.cutepet.databinding.LayoutMarketDialogBinding
import com.raldador.cutepet.ui.dialog.abs.AbsDialog
import com.raldador.cutepet.utils.MarketUtils
import com.raldador.cutepet.utils.Utils

class AppStoreDialog(activity: Activity) :
    AbsDialog<LayoutMarketDialogBinding>(activity, outsideCancel = true) {
    override fun initViews() {
        val marketList: ArrayList<String> =
            MarketUtils.getInstalledMarketPackageList(activity)
        val params: ViewGroup.LayoutParams = binding.recycler.layoutParams
        // more than four stores: fixed height, otherwise wrap the list
        if (marketList.size > 4) {
            // Five stores, for example, cap the list at 300 dp converted to pixels so it scrolls;
            // four or fewer, including none, wrap to their content.
            params.height = Utils.dp2px(300f)
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.recycler.layoutParams = params
        adapter = ChooseMarketAdapter(activity, object : ChooseListener {
            override fun selected() {
                dismiss()
            }
        })
        adapter.marketList = marketList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * lateinit and assigned only in initViews, so reading it before then throws.
     */
    private lateinit var adapter: ChooseMarketAdapter

    interface ChooseListener{
        fun selected()
    }

}
