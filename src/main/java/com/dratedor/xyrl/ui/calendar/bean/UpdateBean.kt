/*
 * Describes an update reply whose nullable data holds download and backup URLs, a version code and
 * two integer flags.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse

data class UpdateBean(
    val `data`: DataBean?
) : ApiResponse() {
    data class DataBean(
        val downlurl: String?,
        val backupurl: String?,
        val versioncode: String?,
        val update_log: Any?,
        val is_force: Int,
        val is_update: Int
    )
}
