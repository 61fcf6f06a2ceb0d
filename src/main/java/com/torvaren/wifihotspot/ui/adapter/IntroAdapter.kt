package com.torvaren.wifihotspot.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torvaren.wifihotspot.databinding.IntroItemBinding
import com.torvaren.wifihotspot.model.IntroItem

class IntroAdapter(private val context: Context, private val list: ArrayList<IntroItem>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = IntroItemBinding.inflate(LayoutInflater.from(context), container, false)
        val item = list[position]
        binding.imgIntro.setImageResource(item.resource)
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
