/*
 * Result holding a code, a message and an untyped nullable payload.
 */
package com.dratedor.xyrl.ui.calendar.bean

data class InstallBean(
    val code: Int,
    val msg: String,
    val res: Any?
)
