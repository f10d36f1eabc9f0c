/*
 * ListView adapter for the DMA option rows. Each row shows a title and description and a checkbox
 * bound to DMAOptionUI2ConfigActivity.consentOption. When the item has a subDescription, an arrow
 * expands or collapses a second description. Rows are recycled through a ViewHolder kept in the
 * view's tag. Toggling any checkbox writes 1 or 0 straight into consentOption, so all rows on both
 * tabs share one value.
 */
package com.norlato.game.dma

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.norlato.game.R
import com.torrelia.login.DataItem

class OptionListAdapter (
    private val context: Context,
    private val dataSource: ArrayList<DataItem>
): BaseAdapter() {

    private val inflater: LayoutInflater = context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView: View
        val holder: ViewHolder
        // A new row looks up its views once and keeps them in the tag; a recycled row reuses them,
        // so the tag must hold a ViewHolder.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.hw_dma_option_list_item, parent, false)
            holder = ViewHolder()
            holder.titleView = itemView.findViewById(R.id.tv_title)
            holder.descView = itemView.findViewById(R.id.tv_desc)
            holder.desc2View = itemView.findViewById(R.id.tv_desc2)
            holder.arrowView = itemView.findViewById(R.id.iv_more)
            holder.checkBox = itemView.findViewById(R.id.cb_option)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = convertView.tag as ViewHolder
        }

        val dataItem = getItem(position) as DataItem
        holder.titleView?.text = dataItem.title
        holder.descView?.text = dataItem.description
        // All rows show the same shared value, so after a refresh every checkbox agrees.
        holder.checkBox?.isChecked = DMAOptionUI2ConfigActivity.consentOption == 1
        // Replaced on each bind; since it ignores which row fired, a recycled row's listener
        // writes the same way.
        holder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChanged(buttonView, isChecked)
        }
        // Hiding both views here also clears an arrow or second text left visible on a recycled
        // row.
        if(TextUtils.isEmpty(dataItem.subDescription)){
            holder.arrowView?.visibility = View.GONE
            holder.desc2View?.visibility = View.GONE
        }else{
            // A recycled row that was expanded for another item starts collapsed, so it does not
            // keep that item's desc2View and up-arrow; a refresh keeps this item's row as it was.
            if (holder.desc2View?.text?.toString() != dataItem.subDescription) {
                holder.desc2View?.visibility = View.GONE
                holder.desc2View?.text = null
                holder.arrowView?.setImageResource(R.drawable.dma_arrow_down)
            }
            holder.arrowView?.visibility = View.VISIBLE
            // Replaced on every bind with this bind's holder and item, so a recycled row's arrow
            // acts on the item it now shows.
            holder.arrowView?.setOnClickListener {
                onExpandClick(holder, dataItem, it)
            }
        }
        return itemView
    }

    private fun onExpandClick(
        holder: ViewHolder,
        dataItem: DataItem,
        view: View
    ) {
        // The second text is filled only when expanding. getView compares against it: a row
        // expanded for item A and rebound to A keeps its text and stays open, while the same row
        // bound to B finds a mismatch and collapses.
        if(holder.desc2View?.visibility == View.VISIBLE){
            holder.desc2View?.visibility = View.GONE
            holder.arrowView?.setImageResource(R.drawable.dma_arrow_down)
        }else{
            holder.desc2View?.visibility = View.VISIBLE
            holder.desc2View?.text = dataItem.subDescription
            holder.arrowView?.setImageResource(R.drawable.dma_arrow_up)
        }
    }

    private fun onCheckChanged(
        at: CompoundButton,
        state: Boolean
    ) {
        // Any row writes the single shared value, so unchecking one row unchecks every row at the
        // next refresh.
        DMAOptionUI2ConfigActivity.consentOption = if(state) 1 else 0
    }

    private class ViewHolder{
        var titleView: TextView? = null
        var descView: TextView? = null
        var desc2View: TextView? = null
        var arrowView: ImageView? = null
        var checkBox: CheckBox? = null
    }
}
