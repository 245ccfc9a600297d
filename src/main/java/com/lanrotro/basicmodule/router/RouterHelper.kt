/*
 * Shortcut to ARouter's build; it returns a Postcard for the given path.
 */
package com.lanrotro.basicmodule.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouterHelper {
    fun build(path: String): Postcard = ARouter.getInstance().build(path)
}
