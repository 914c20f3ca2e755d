/*
 * Reports point-earning events to the server, using a cached task list to turn a task type into a
 * name and an integral type. The public saveIntegral is the entry point: while the cache is empty
 * it calls prepareData, which fetches up to 100 tasks, fills both arrays keyed by task type and
 * calls saveIntegral again. Once cached, a report is sent only when the cached type matches the
 * caller's integral type, and task type 12 goes through personSaveIntegral with its descriptions.
 * Every request is fire-and-forget, and errors are only printed.
 */
package com.talviria.qadx.util

import android.util.SparseArray
import android.util.SparseIntArray
import com.talviria.qadx.net.RetrofitService

object SaveIntegralHelper {
    //完成
    const val TYPE_FINISH_GET = 1
    //参与
    const val TYPE_JOIN_GET = 2
    //时间
    const val TYPE_TIME_GET = 3

    private val nameArray = SparseArray<String>()
    private val typeArray = SparseIntArray()

    private fun saveIntegral(name: String, type: Int) {
        val map = mapOf("name" to name, "type" to type)

        val body = JsonUtil.getRequestBody(map)
        val single = RetrofitService.getNetService().saveIntegral(body)

        // Success is ignored, so a failed save is not retried.
        single.subscribe({
            //ignore
        }, Throwable::printStackTrace)
    }

    private fun personSaveIntegral(descriptions: Array<String>, name: String, type: Int) {
        if (descriptions.isEmpty()) {
            return
        }

        // Prepends a comma to each item and then drops the first character, for example ["a","b"]
        // becomes ",a,b" and then "a,b"; the isEmpty guard above keeps substring(1) in range.
        var str = ""
        for (description in descriptions) {
            str += ",$description"
        }
        val pers = str.substring(1)

        val map = mapOf("descriptions" to pers, "name" to name, "type" to type)

        val body = JsonUtil.getRequestBody(map)
        val single = RetrofitService.getNetService().personSaveIntegral(body)

        single.subscribe({
            //ignore
        }, Throwable::printStackTrace)
    }

    /**
     * 记录积分
     * @param taskType 任务类型
     * @param integralType 积分类型
     * @param descriptions 具体描述
     */
    @JvmStatic
    @JvmOverloads
    fun saveIntegral(taskType: Int, integralType: Int, descriptions: Array<String> = arrayOf()) {
        // Each call made while the cache is empty starts a fresh fetch, and if that response fills
        // nothing, the event is dropped.
        if (nameArray.size() == 0 || typeArray.size() == 0) {
            prepareData(taskType, integralType, descriptions)
        } else {
            val name = nameArray[taskType]
            val type = typeArray[taskType]

            // An unknown task type gives a null name and a type of 0, so the event is silently
            // skipped.
            if (name != null && type == integralType) {
                if (taskType == 12) {
                    personSaveIntegral(descriptions, name, type)
                } else {
                    saveIntegral(name, type)
                }
            }
        }
    }

    private fun prepareData(taskType: Int, integralType: Int, descriptions: Array<String>) {
        val map = mapOf("pageNo" to 1, "pageSize" to 100)
        val body = JsonUtil.getRequestBody(map)
        val list = RetrofitService.getNetService().getTaskList(body)

        list.subscribe({
            if (it.statusCode == 200) {
                // The arrays are cleared before refilling only on status 200, so stale entries are
                // replaced rather than merged.
                nameArray.clear()
                typeArray.clear()
                it.data.list.forEach { bean ->
                    nameArray.put(bean.taskType, bean.name)
                    typeArray.put(bean.taskType, bean.type)
                }

                if (nameArray.size() > 0 && typeArray.size() > 0) {
                    // The arrays are non-empty at this point, so the re-entry takes the send
                    // branch.
                    saveIntegral(taskType, integralType, descriptions)
                }
            }
        }, Throwable::printStackTrace)
    }
}
