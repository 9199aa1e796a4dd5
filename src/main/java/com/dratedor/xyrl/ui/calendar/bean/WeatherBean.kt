/*
 * Models a weather API reply: a status string and a result with one realtime reading plus daily
 * lists. Daily keeps temperatures and sky conditions in two separate lists, each entry keyed by a
 * date string, and WeatherListBean pairs one of each.
 */
package com.dratedor.xyrl.ui.calendar.bean

/**
 * 天气API
 */
data class WeatherBean(
    val status: String,
    val result: Result
) {
    /**
     * Quotes the status, unlike the generated data class text; result prints through its own
     * generated toString.
     */
    override fun toString(): String = "WeatherBean(status='$status', result=$result)"

    data class Result(
        val realtime: Realtime,
        val daily: Daily
    )

    //实时的
    data class Realtime(
        val status: String,
        val skycon: String
    ) {
        override fun toString(): String = "Realtime(status='$status', skycon='$skycon')"
    }

    //多天的
    data class Daily(
        val temperature: ArrayList<Temperature>,
        val skycon: ArrayList<SkyCon>
    )


    /**
     * daily
     */

    //多天的温度
    data class Temperature(
        val date: String,
        val max: String,
        val min: String,
        val avg: String
    ) {
        override fun toString(): String = "Temperature(date='$date', max='$max', min='$min', avg='$avg')"
    }

    //多天的天气情况
    data class SkyCon(
        val date: String,
        val value: String
    ) {
        override fun toString(): String = "SkyCon(date='$date', value='$value')"
    }

    data class WeatherListBean(
        val temperature: Temperature,
        val skyCon: SkyCon
    )
}
