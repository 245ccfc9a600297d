/*
 * Kinds of daily task carried by DailyTaskEvent; only one is defined.
 */
package com.lanrotro.basicmodule.enums

enum class TaskType {
    DailyRectangularRingDice
}
