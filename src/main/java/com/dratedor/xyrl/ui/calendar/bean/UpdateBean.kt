package com.dratedor.xyrl.ui.calendar.bean

import c.a.a.e.d_2

data class UpdateBean(
    val `data`: DataBean?
) : d_2() {
    /**
     * Nullable strings tolerate absent JSON keys; the two flags stay Int, so callers compare them
     * against numbers rather than booleans.
     */
    data class DataBean(
        val downlurl: String?,
        val backupurl: String?,
        val versioncode: String?,
        val update_log: Any?,
        val is_force: Int,
        val is_update: Int
    )
}
