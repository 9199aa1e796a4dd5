/*
 * API response whose data is a nullable list of entries, each holding eight string fields;
 * toString lists every field wrapped in single quotes.
 */
package com.dratedor.xyrl.ui.blessing.bean

import app.config.bean.ApiResponse

data class WishListBean(val data: List<DataBean>?) : ApiResponse() {
    data class DataBean(
            val id: String,
            val rid: String,
            val title: String,
            val content: String,
            val unionid: String,
            val tradingday: String,
            val sid: String,
            val logo: String
    ) {
        override fun toString(): String {
            return "DataBean(id='$id', rid='$rid', title='$title', content='$content', unionid='$unionid', tradingday='$tradingday', sid='$sid', logo='$logo')"
        }
    }
}
