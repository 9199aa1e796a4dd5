/*
 * API response carrying a date string and an integer count, times.
 */
package com.dratedor.xyrl.ui.blessing.bean

import app.config.bean.ApiResponse

data class LikeBean(val date: String, val times: Int) : ApiResponse()
