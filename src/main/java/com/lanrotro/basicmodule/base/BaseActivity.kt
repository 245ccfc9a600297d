/*
 * Base activity that fixes the order of setup hooks and adds a shared loading dialog and a toast
 * helper. onCreate sets the layout from getLayout() first, so every later hook can find views. It
 * then runs initSuperData, initView, initData, initListener and initResponseListener in that
 * order.
 */
package com.lanrotro.basicmodule.base

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    /**
     * Built on the first showLoading or hideLoading call, so an activity that never calls either
     * never builds the dialog.
     */
    private val loading by lazy { ProgressDialog(this) }

    abstract fun getLayout(): Int
    abstract fun initSuperData()
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    abstract fun initResponseListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        initSuperData()
        initView()
        initData()
        initListener()
        initResponseListener()
    }

    fun showLoading() = loading.show()

    fun hideLoading() = loading.dismiss()

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, msg, duration).show()
}
