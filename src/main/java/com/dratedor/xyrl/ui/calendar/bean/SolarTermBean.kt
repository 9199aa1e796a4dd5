package com.dratedor.xyrl.ui.calendar.bean

import c.a.a.e.d_2
import c.h.a.b

/**
 * Holds a solar term's name with its date value; equality and hashing come from both fields.
 */
data class SolarTermBean(
    val name: String,
    val solar: b
) : d_2()
