/*
 * One welfare type entry, holding only its name.
 */
package com.lanrotro.indexmodule.core.index.entity

class WelfareTypeBean(val name: String)
