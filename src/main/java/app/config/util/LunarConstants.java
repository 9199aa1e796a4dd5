package app.config.util;

import com.nlf.calendar.util.LunarUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lunar calendar tables: the stems, branches and a day's yi/ji come from cn.6tail; the folk days
 * the app marks itself are keyed "MMdd" of the lunar date.
 */
public final class LunarConstants {
    /** Heavenly stems, index 0 empty. */
    public static final String[] TIAN_GAN = LunarUtil.GAN;
    /** Earthly branches, index 0 empty. */
    public static final String[] DI_ZHI = LunarUtil.ZHI;

    /** Folk days shown with a day's festivals. */
    public static final Map<String, List<String>> lunarFestivals = new HashMap<>();
    /** Labels drawn in the month view's cells (at least four characters). */
    public static final Map<String, List<String>> dateLabels = new HashMap<>();

    static {
        // Keys are the lunar month and day, each two digits: 0105 is the fifth day of the first
        // month. Arrays.asList lists are fixed-size, so adding to one throws.
        lunarFestivals.put("0105", Arrays.asList("破五"));
        lunarFestivals.put("0219", Arrays.asList("观音诞"));
        lunarFestivals.put("0408", Arrays.asList("浴佛节"));
        lunarFestivals.put("1015", Arrays.asList("下元节"));
        lunarFestivals.put("1223", Arrays.asList("北方小年"));
        lunarFestivals.put("1224", Arrays.asList("南方小年"));
        // A separate table from lunarFestivals: 0105 shows 迎财神日 in the month cell but 破五 among the
        // festivals.
        dateLabels.put("0105", Arrays.asList("迎财神日"));
        dateLabels.put("1223", Arrays.asList("北方小年"));
        dateLabels.put("1224", Arrays.asList("南方小年"));
    }

    /**
     * Holds only static tables and lookups and is never instantiated.
     */
    private LunarConstants() {
    }

    /** What a day suits, from its month and day pillars. */
    public static List<String> yi(String monthGanZhi, String dayGanZhi) {
        return LunarUtil.getDayYi(monthGanZhi, dayGanZhi);
    }

    /** What a day avoids, from its month and day pillars. */
    public static List<String> ji(String monthGanZhi, String dayGanZhi) {
        return LunarUtil.getDayJi(monthGanZhi, dayGanZhi);
    }
}
