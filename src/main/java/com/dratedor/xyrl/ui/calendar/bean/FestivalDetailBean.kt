/*
 * Response with festival detail entries grouped as a list of lists; every entry field starts at
 * zero or an empty string rather than null.
 */
package com.dratedor.xyrl.ui.calendar.bean

import app.config.bean.ApiResponse

data class FestivalDetailBean(val data: ArrayList<ArrayList<DataBean>>) : ApiResponse() {

    class DataBean {
        var id: Int = 0
        var orderby: Int = 0
        var pid: Int = 0
        var title: String = ""
        var content: String = ""
        var fulltitle: String = ""
        var addtime: String = ""

        fun getSubFullTitle(): String {
            return fulltitle.replace("", "\n")
        }
    }
}
