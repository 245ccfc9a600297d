// Stand-in for the app's own backend (the HttpConst, CardCollectAPI and dice hosts): answers each endpoint from what it is sent, what it keeps and server-data.json.
package com.lanrotro.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer(port: Int = 0, dataFile: String = "stubs/server-data.json") {
    private val gson = Gson()
    private val data = gson.fromJson(File(dataFile).readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val users = HashMap<String, String>()
    private val codes = HashMap<String, String>()
    private val laps = HashMap<String, Int>()
    private val rewards = HashMap<String, Int>()
    val url get() = "http://127.0.0.1:${server.address.port}"
    @Volatile var adOpen: Boolean = true

    init {
        server.createContext("/") { it.use(::handle) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().decodeToString()
        val p = if (body.startsWith("{")) {
            gson.fromJson(body, JsonObject::class.java).entrySet().associate { it.key to ((it.value as? JsonPrimitive)?.asString ?: "") }
        } else {
            body.split("&").filter { "=" in it }.associate { it.split("=", limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") }.let { (k, v) -> k to v } }
        }
        val uid = p["uid"] ?: ""
        val out = synchronized(this) {
            when (ex.requestURI.path) {
                "/promisus/kx/ad/is_open" -> ok(adOpen)
                "/promisus/kx/user/login" -> {
                    val d = p["device_id"] ?: ""
                    p["invite_code"]?.takeIf { it.isNotEmpty() }?.let { codes[d] = it }
                    ok(mapOf("userId" to users.getOrPut(d) { "${10001 + users.size}" }, "inviteCode" to (codes[d] ?: "")))
                }
                "/promisus/kx/welfare/get_type" -> ok(data["types"].asJsonArray.map { mapOf("name" to it.asString) })
                "/promisus/card/get_cards" -> {
                    val c = data["cards"].asJsonArray
                    val t = rewards["$uid/${data["cardType"].asString}"] ?: 0
                    ok(mapOf("uid" to uid, "list" to c.mapIndexed { i, e -> e.asJsonObject.deepCopy().apply { addProperty("num", (t + c.size() - 1 - i) / c.size()) } }))
                }
                "/promisus/kx/dice/get_prods" -> ok(data["dice"])
                "/promisus/kx/ranking/get_ranking_list" -> rank(uid)
                "/promisus/kx/ranking/add_complete" -> {
                    laps[uid] = (laps[uid] ?: 0) + 1
                    rank(uid)
                }
                "/promisus/kx/reward/add" -> {
                    val t = p["type"] ?: ""
                    val c = p["count"]?.toIntOrNull() ?: 0
                    rewards["$uid/$t"] = (rewards["$uid/$t"] ?: 0) + c
                    ok(mapOf("type" to (t.toIntOrNull() ?: t), "count" to c, "total" to rewards["$uid/$t"]))
                }
                else -> null
            }
        }
        val b = (out ?: "").toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (out == null) 404 else 200, b.size.toLong())
        ex.responseBody.write(b)
    }

    private fun rank(uid: String) = ok(mapOf(
        "ranking_list" to laps.entries.sortedByDescending { it.value }.map { mapOf("uid" to it.key, "num" to it.value) },
        "num" to (laps[uid] ?: 0)
    ))

    private fun ok(d: Any) = gson.toJson(mapOf("code" to 1, "message" to "ok", "data" to d))
}

fun main(args: Array<String>) = println(StandInServer(args.firstOrNull()?.toInt() ?: 8080).start().url)
