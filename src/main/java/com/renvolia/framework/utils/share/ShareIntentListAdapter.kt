/*
 * Shows installed applications as rows with their icon and label, and passes row taps to an
 * ItemListener. Each ViewHolder keeps the ApplicationInfo last bound to it, so a tap reports the
 * item currently shown even after the view is recycled. The listener is read when the tap happens,
 * so setListener can replace it after construction.
 */
package com.renvolia.framework.utils.share

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.framework.utils.R

class ShareIntentListAdapter(
    private val items: List<ApplicationInfo>,
    private var mListener: ItemListener?
) :
    RecyclerView.Adapter<ShareIntentListAdapter.ViewHolder>() {

    interface ItemListener {
        fun onItemClick(item: ApplicationInfo?)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var mItem: ApplicationInfo? = null
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var textView: TextView = itemView.findViewById(R.id.textView)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The icon and label are loaded from the package manager again on every bind; nothing is
         * cached.
         */
        fun setData(item: ApplicationInfo) {
            val packageManager = imageView.context.applicationContext.packageManager
            this.mItem = item
            imageView.setImageDrawable(this.mItem?.let {
                it.loadIcon(packageManager)
            })
            textView.text = this.mItem?.let {
                it.loadLabel(packageManager)
            }
        }

        /**
         * mItem is still null if the row is tapped before any bind, and the listener then receives
         * null.
         */
        override fun onClick(v: View) {
            mListener?.onItemClick(mItem)
        }

    }

    fun setListener(listener: ItemListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.share_intent_row, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
