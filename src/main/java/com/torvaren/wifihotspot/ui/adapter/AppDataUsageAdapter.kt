/*
 * Binds AppDataUsageModel items to rows that show an app icon, a name, a formatted data total and
 * a progress bar. The list is held by reference, and getItemCount reads its current size. The row
 * for the system package is bound differently and, when tapped, opens SystemAppsActivity; every
 * other row opens DataUsageDetailActivity with its model.
 */
package com.torvaren.wifihotspot.ui.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.ui.activity.DataUsageDetailActivity
import com.torvaren.wifihotspot.ui.activity.SystemAppsActivity
import com.torvaren.wifihotspot.util.NetworkStatsHelper

class AppDataUsageAdapter(
    private val mContext: Context,
    private var data: ArrayList<AppDataUsageModel>
) : RecyclerView.Adapter<AppDataUsageAdapter.AppDataUsageViewHolder>() {
    private var onClickItem: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppDataUsageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.app_data_usage, parent, false)
        return AppDataUsageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AppDataUsageViewHolder, position: Int) {
        try {
            val model = data[position]
            // Cleared first, so a recycled row keeps no earlier app's icon where none is loaded.
            holder.imgIcon.setImageDrawable(null)
            // Icons are loaded only for real installed packages, so the tethering and deleted-app
            // entries keep the cleared image. A NameNotFoundException from getApplicationIcon goes
            // to the catch at the end, which skips the rest of this row's binding.
            if (model.packageName != mContext.getString(R.string.package_tethering)) {
                if (model.packageName != "com.android.deleted") {
                    val isInstall =
                        NetworkStatsHelper.isAppInstalled(mContext, model.packageName)
                    if (isInstall) {
                        holder.imgIcon.setImageDrawable(
                            mContext.packageManager.getApplicationIcon(
                                model.packageName
                            )
                        )
                    }
                }
            }
            // The system row hides the progress bar, uses a fixed label and leaves the data text
            // empty; other rows show the bar again. Tapping it opens SystemAppsActivity instead of
            // the detail screen.
            if (model.packageName == mContext.getString(R.string.package_system)) {
                holder.progressBar.visibility = View.GONE
                holder.tvAppName.text = mContext.getString(R.string.system_data_usage)
                holder.tvData.text = ""
            } else {
                holder.progressBar.visibility = View.VISIBLE
                // The row shows index 2 of formatData's result, which is built only from the
                // mobile sent and received counts.
                val total =
                    NetworkStatsHelper.formatData(model.sentMobile, model.receivedMobile)[2]
                // Zero or negative progress is raised to 1, so a row with progress 0 still shows a
                // sliver of the bar.
                if (model.progress > 0) {
                    holder.progressBar.progress = model.progress
                } else {
                    holder.progressBar.progress = 1
                }
                holder.tvAppName.text = model.appName
                holder.tvData.text = total
            }

            // The listener is set again on each bind. onItemClicked reads the holder's position at
            // tap time rather than the bound position, so a later shift in the list still picks
            // the current item.
            holder.itemView.setOnClickListener {
                onItemClicked(holder)

            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onItemClicked(holder: AppDataUsageViewHolder) {
        val position = holder.adapterPosition
        val appModel = data[position]

        if (appModel.packageName == mContext.getString(R.string.package_system)) {
            SystemAppsActivity.openSystem(mContext, appModel)
        } else {
            DataUsageDetailActivity.openDetail(mContext, appModel)
        }

    }

    /**
     * Each view is looked up once, when the row is inflated, and reused on every rebind.
     */
    class AppDataUsageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgIcon: ImageView = itemView.findViewById(R.id.img_icon_app)
        val tvAppName: TextView = itemView.findViewById(R.id.tv_app_name)
        val tvData: TextView = itemView.findViewById(R.id.tv_data)
        val progressBar: LinearProgressIndicator = itemView.findViewById(R.id.progress_bar)
    }
}
