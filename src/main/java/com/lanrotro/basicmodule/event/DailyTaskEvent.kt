/*
 * Event object that holds a TaskType and can be posted with EventBusHelper.post.
 */
package com.lanrotro.basicmodule.event

import com.lanrotro.basicmodule.enums.TaskType

class DailyTaskEvent(val taskType: TaskType)
