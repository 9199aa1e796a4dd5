/*
 * Response carrying a nullable list of IdTitleBean id and title pairs.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse

data class SearchBean(val data: MutableList<IdTitleBean>?) : ApiResponse()
