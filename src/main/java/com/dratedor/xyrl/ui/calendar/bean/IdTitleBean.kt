/*
 * Pairs an id and a title with value equality over both fields, so it can serve as a set element
 * or map key.
 */
package com.dratedor.xyrl.ui.calendar.bean

class IdTitleBean(val id: String, val title: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps subclass instances unequal, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as IdTitleBean

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdTitleBean(id='$id', title='$title')"
    }
}
