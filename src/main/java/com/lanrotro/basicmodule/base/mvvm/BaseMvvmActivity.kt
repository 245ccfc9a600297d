/*
 * Builds the view binding and the view model inside setContentView, so both exist by the time
 * BaseActivity.onCreate reaches initSuperData. Subclasses give the binding class as the first type
 * argument and supply the model through initViewModel.
 */
package com.lanrotro.basicmodule.base.mvvm

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.basicmodule.base.BaseActivity
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseMvvmActivity<B : Any, VM : BaseViewModel> : BaseActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun initViewModel(): VM

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Works only when the direct superclass is parameterized with a concrete binding class.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        binding = type.getMethod("bind", View::class.java).invoke(null, root) as B
        // Keyed by BaseViewModel, so initViewModel runs only when this activity's store has no
        // model yet. An existing model is returned as it is.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = initViewModel() as T
        }).get(BaseViewModel::class.java) as VM
    }
}
