/*
 * Models an API response whose data holds a user's name, union id, optional logo and phone; each
 * toString appends its fields to the base response's text.
 */
package com.dratedor.xyrl.ui.mine.bean

import app.config.bean.ApiResponse

data class UserInfoBean(
    val data: UserBean
) : ApiResponse() {
    override fun toString(): String {
        return "${super.toString()}, UserInfoBean(data=$data)"
    }

    data class UserBean(
        val username: String,
        val unionid: String,
        val logo: String?,
        val phone: String
    ) {
        override fun toString(): String {
            return "UserBean(username='$username', unionid='$unionid', logo=$logo, phone='$phone')"
        }
    }
}
