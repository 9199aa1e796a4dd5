package app.config.util

import android.content.SharedPreferences

/**
 * The app's stored settings and account data (also known as UserManager). ApplicationApp sets
 * prefs when it starts.
 */
object SpUtils {
    /**
     * Must be set before any property is read; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /** Login token; empty until the user logs in. */
    var token: String
        get() = prefs.getString("token", "")!!
        set(value) = prefs.edit().putString("token", value).apply()

    /**
     * Only the token decides this; the union id plays no part.
     */
    val isLoggedIn: Boolean
        get() = token.isNotEmpty()

    val unionId: String
        get() = prefs.getString("unionid", "")!!

    @JvmStatic
    fun saveUnionId(unionId: String?) {
        // A null value removes the key, so unionId then reads as empty.
        prefs.edit().putString("unionid", unionId).apply()
    }

    /** Whether the user agreed to the privacy agreement. */
    val hasPermission: Boolean
        get() = prefs.getBoolean("the_user_agrees_the_privacy_agreement", false)

    /** 0 until MainActivity records the first start. */
    val firstLoginTime: Long
        get() = prefs.getLong("new_user_first_login_time", 0L)

    /** Today's interstitial was shown on the calendar tab. */
    var flagOne: Boolean
        get() = prefs.getBoolean("calendar_tab_is_show_ad_in_day", false)
        set(value) = prefs.edit().putBoolean("calendar_tab_is_show_ad_in_day", value).apply()

    /** Today's interstitial was shown on the almanac tab. */
    var flagTwo: Boolean
        get() = prefs.getBoolean("almanac_tab_is_show_ad_in_day", false)
        set(value) = prefs.edit().putBoolean("almanac_tab_is_show_ad_in_day", value).apply()

    /** Today's interstitial was shown on the calculate tab. */
    var flagThree: Boolean
        get() = prefs.getBoolean("calculate_tab_is_show_ad_in_day", false)
        set(value) = prefs.edit().putBoolean("calculate_tab_is_show_ad_in_day", value).apply()

    /**
     * Cleared by resetDailyFlags together with the three tab flags.
     */
    var flagFour: Boolean
        get() = prefs.getBoolean("flag_four_in_day", false)
        set(value) = prefs.edit().putBoolean("flag_four_in_day", value).apply()

    /** A new day: records today as the current record date and clears the four daily flags. */
    fun resetDailyFlags() {
        // One apply stores the date and all four flags at once, so no reader sees some flags
        // cleared and others not. The disk write happens in the background.
        prefs.edit().putLong("date_of_the_current_record", System.currentTimeMillis())
            .putBoolean("calendar_tab_is_show_ad_in_day", false)
            .putBoolean("almanac_tab_is_show_ad_in_day", false)
            .putBoolean("calculate_tab_is_show_ad_in_day", false)
            .putBoolean("flag_four_in_day", false)
            .apply()
    }

    fun setHomePermissionSwitch(enabled: Boolean) {
        prefs.edit().putBoolean("home_permission_switch", enabled).apply()
    }
}
