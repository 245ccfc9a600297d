/*
 * Server reply listing cards, each with an id, a name and a num.
 */
package com.lanrotro.indexmodule.core.entity

class CardBean(val code: Int, val message: String?, val data: Data?) {

    class Data(val uid: String, val list: List<Card>)

    class Card(val id: Int, val name: String, val num: Int)
}
