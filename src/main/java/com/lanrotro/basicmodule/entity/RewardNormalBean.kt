/*
 * Reward request values; RewardHelper sends type and count to the server.
 */
package com.lanrotro.basicmodule.entity

class RewardNormalBean(val type: Int, val count: Int)
