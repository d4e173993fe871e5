/*
 * Activity base that builds its ViewBinding and ViewModel from the two type arguments of its
 * subclass. getContentView calls the static inflate(LayoutInflater) of the first argument's class
 * and returns the root; createVM gets the second argument's class from a ViewModelProvider scoped
 * to this activity. initCreate then runs initIntent and initViews, so both can use binding and vm.
 */
package com.raldador.cutepet.base

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVMActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity() {

    lateinit var binding: VB
    lateinit var vm: VM

    protected open fun initIntent() {}


    override fun initCreate() {
        setContentView(getContentView())
        vm = createVM()
        initIntent()

        initViews()
    }

    override fun getContentView(): View {
        // genericSuperclass is the direct superclass, so the subclass must extend BaseVMActivity
        // itself with concrete types; otherwise binding is never set and binding.root throws.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vbClazz = type.actualTypeArguments[0] as Class<*>
            val method = vbClazz.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
        }
        return binding.root
    }

    private fun createVM(): VM {
        val vmClazz: Type = getVmClazz(this)
        return ViewModelProvider(this)[vmClazz as Class<VM>]
    }

    private fun getVmClazz(activity: Any): Type {
        return (activity.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]

    }

    protected abstract fun initViews()

}
