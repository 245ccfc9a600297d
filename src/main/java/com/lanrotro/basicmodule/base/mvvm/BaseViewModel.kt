/*
 * Common ViewModel base; BaseMvvmActivity requests models under this class key.
 */
package com.lanrotro.basicmodule.base.mvvm

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
