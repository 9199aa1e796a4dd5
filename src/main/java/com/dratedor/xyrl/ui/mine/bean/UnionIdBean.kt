package com.dratedor.xyrl.ui.mine.bean

import app.config.bean.ApiResponse

/**
 * data is the issued union id.
 */
data class UnionIdBean(val data: String?) : ApiResponse()
