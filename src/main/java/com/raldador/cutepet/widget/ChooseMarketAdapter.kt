/*
 * Lists app-store package names as rows. Tapping one opens this app's details page in that store
 * and then calls the chooser listener's selected(). selected() is called whether or not the store
 * opened.
 */
package com.raldador.cutepet.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseAdapter
import com.raldador.cutepet.utils.MarketUtils

class ChooseMarketAdapter(
    private val context: Context, private val  chooseListener: AppStoreDialog.ChooseListener
) : BaseAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Package names, one per row, in list order. Each row shows the store name that
     * MarketUtils.mapAppStoreName gives for its package.
     */
    var marketList: java.util.ArrayList<String> = ArrayList()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_choose_market, parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MyHolder rows are filled, and that covers every row onCreateViewHolder makes.
        if (holder is MyHolder) {
            val marketPackage = marketList[position]
            // Clicks on the whole row launch the chosen store.
            holder.marketText.text= MarketUtils.mapAppStoreName(marketPackage)
            holder.itemView.setOnClickListener {
                // clickOperate from BaseAdapter runs first, then the store launch.
                clickOperate()
                startThisMarket(marketPackage)
            }
        }
    }

    private fun startThisMarket(marketPackage: String) {
        // If no app matches the package-restricted intent, startActivity throws
        // ActivityNotFoundException. The catch then still calls selected().
        try {
            // setPackage restricts the details intent to the tapped store. NEW_TASK is needed
            // because the context may not be an Activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MarketUtils.schemaUrl + context.packageName))
            intent.setPackage(marketPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            chooseListener.selected()
        } catch (e: Exception) {
            chooseListener.selected()
        }
    }


    override fun getItemCount(): Int {
        return marketList.size
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder rather than on every bind.
         */
        val marketText: TextView = view.findViewById(R.id.marketText)
    }
}
