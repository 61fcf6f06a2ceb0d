/*
 * Base fragment that builds its view binding in onCreateView and then calls initView once the view
 * exists, so a subclass supplies only those two methods. newInstance creates a fragment through
 * its no-argument constructor.
 */
package com.torvaren.wifihotspot.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * This is set in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs only after binding is set, so subclasses can use binding freely inside it.
        initView()
    }

    companion object {
        /**
         * This throws if the class has no no-argument constructor the caller can access.
         */
        fun <T : Fragment> newInstance(clazz: Class<T>): T = clazz.getDeclaredConstructor().newInstance()
    }
}
