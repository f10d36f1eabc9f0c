/*
 * Shows a list of DataItem rows for the config screen. newInstance stores the list in the
 * arguments under "data_list", onCreate reads it back, and onCreateView binds it to an
 * OptionListAdapter. refresh asks that adapter to redraw, so the checkboxes pick up a changed
 * consentOption.
 */
package com.norlato.game.dma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.norlato.game.R
import com.torrelia.login.DataItem

class OptionFragment : Fragment() {

    private var dataList: ArrayList<DataItem>? = null
    private var adapter: OptionListAdapter? = null

    fun refresh(){
        // Does nothing before onCreateView has built the adapter; the first refresh after a tab is
        // added usually lands here, and the view then builds with the current value anyway.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从参数中获取动态加载的数据
        arguments?.let {
            dataList = it.getParcelableArrayList("data_list")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 加载布局
        val view = inflater.inflate(R.layout.hw_dma_fragment_option, container, false)
        // 获取 ListView
        val listView = view.findViewById<ListView>(R.id.lv_option)
        // 设置适配器
        val activity = activity
        // With no activity or no data the list stays empty and adapter stays null, so refresh does
        // nothing.
        if (activity != null && dataList != null) {
            adapter = OptionListAdapter(activity, dataList!!)
            listView.adapter = adapter
        }

        return view
    }

    companion object {
        // 创建 Fragment 实例，并动态传递数据
        fun newInstance(data: ArrayList<DataItem>?): OptionFragment {
            val fragment = OptionFragment()
            val args = Bundle()
            args.putParcelableArrayList("data_list", data)
            fragment.arguments = args
            return fragment
        }
    }
}
