/*
 * Carries a solar term name with its Solar date, as an ApiResponse.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse
import com.nlf.calendar.Solar

data class SolarTermBean(
    val name: String,
    val solar: Solar
) : ApiResponse()
