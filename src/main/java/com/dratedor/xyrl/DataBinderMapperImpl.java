/*
 * Maps this module's data-bound layout resources to their generated binding classes. A static
 * table turns each R.layout id into a small internal id. getDataBinder switches on that id, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding. Layouts missing from the table yield null, and collectDependencies returns the base
 * adapters mapper as this mapper's one dependency. Adding a layout means keeping three things in
 * step: a new constant, a table entry and a switch case.
 */
package com.dratedor.xyrl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calendar.ui.databinding.ActivityWishPlateDetailBinding;
import app.calendar.ui.databinding.DialogWishBinding;
import app.calendar.ui.databinding.ItemCalendarHolidayListBinding;
import app.calendar.ui.databinding.ItemCalendarRecommendBinding;
import app.calendar.ui.databinding.ItemCalendarWeatherListBinding;
import app.calendar.ui.databinding.ItemHolidayDetailBinding;
import app.calendar.ui.databinding.ItemHolidaysAndFestivalsBinding;
import app.calendar.ui.databinding.ItemHotCalculationBinding;
import app.calendar.ui.databinding.ItemHuangliTimeBinding;
import app.calendar.ui.databinding.ItemItemHolidayDetailBinding;
import app.calendar.ui.databinding.ItemJiContentBinding;
import app.calendar.ui.databinding.ItemLuckDayBinding;
import app.calendar.ui.databinding.ItemLuckdayDetailBinding;
import app.calendar.ui.databinding.ItemMyWishBinding;
import app.calendar.ui.databinding.ItemPublicFestivalsBinding;
import app.calendar.ui.databinding.ItemRecommendCalculationBinding;
import app.calendar.ui.databinding.ItemRecordedEventBinding;
import app.calendar.ui.databinding.ItemRightHolidayBinding;
import app.calendar.ui.databinding.ItemSolarTermsBinding;
import app.calendar.ui.databinding.ItemYiContentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state apart from the static lookup table, so one instance can serve any number of
 * calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids run from 1 to 20 with no gaps, and 0 is never used. SparseIntArray.get returns
     * 0 for a key it lacks, and getDataBinder treats 0 as a layout that does not belong here.
     */
    private static final int LAYOUT_ACTIVITYWISHPLATEDETAIL = 1;

    private static final int LAYOUT_DIALOGWISH = 2;

    private static final int LAYOUT_ITEMCALENDARHOLIDAYLIST = 3;

    private static final int LAYOUT_ITEMCALENDARRECOMMEND = 4;

    private static final int LAYOUT_ITEMCALENDARWEATHERLIST = 5;

    private static final int LAYOUT_ITEMHOLIDAYDETAIL = 6;

    private static final int LAYOUT_ITEMHOLIDAYSANDFESTIVALS = 7;

    private static final int LAYOUT_ITEMHOTCALCULATION = 8;

    private static final int LAYOUT_ITEMHUANGLITIME = 9;

    private static final int LAYOUT_ITEMITEMHOLIDAYDETAIL = 10;

    private static final int LAYOUT_ITEMJICONTENT = 11;

    private static final int LAYOUT_ITEMLUCKDAY = 12;

    private static final int LAYOUT_ITEMLUCKDAYDETAIL = 13;

    private static final int LAYOUT_ITEMMYWISH = 14;

    private static final int LAYOUT_ITEMPUBLICFESTIVALS = 15;

    private static final int LAYOUT_ITEMRECOMMENDCALCULATION = 16;

    private static final int LAYOUT_ITEMRECORDEDEVENT = 17;

    private static final int LAYOUT_ITEMRIGHTHOLIDAY = 18;

    private static final int LAYOUT_ITEMSOLARTERMS = 19;

    private static final int LAYOUT_ITEMYICONTENT = 20;

    /**
     * Keyed by R.layout id and valued by the internal constants. It is sized for the twenty
     * entries filled in the static block and is read by both getDataBinder overloads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Each put pairs a layout resource with its constant. A layout left out here never reaches
        // the switch, even if a case exists for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_plate_detail, LAYOUT_ACTIVITYWISHPLATEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish, LAYOUT_DIALOGWISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_holiday_list, LAYOUT_ITEMCALENDARHOLIDAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_recommend, LAYOUT_ITEMCALENDARRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_weather_list, LAYOUT_ITEMCALENDARWEATHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holiday_detail, LAYOUT_ITEMHOLIDAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holidays_and_festivals, LAYOUT_ITEMHOLIDAYSANDFESTIVALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_calculation, LAYOUT_ITEMHOTCALCULATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_huangli_time, LAYOUT_ITEMHUANGLITIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_holiday_detail, LAYOUT_ITEMITEMHOLIDAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ji_content, LAYOUT_ITEMJICONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luck_day, LAYOUT_ITEMLUCKDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luckday_detail, LAYOUT_ITEMLUCKDAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_wish, LAYOUT_ITEMMYWISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_public_festivals, LAYOUT_ITEMPUBLICFESTIVALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_calculation, LAYOUT_ITEMRECOMMENDCALCULATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recorded_event, LAYOUT_ITEMRECORDEDEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_holiday, LAYOUT_ITEMRIGHTHOLIDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solar_terms, LAYOUT_ITEMSOLARTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yi_content, LAYOUT_ITEMYICONTENT);
    }

    /**
     * Returns a fresh list holding one new base adapters mapper on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Example: a view inflated from item_my_wish with
     * tag "layout/item_my_wish_0" looks up internal id 14, passes the tag check and yields an
     * ItemMyWishBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId gives 0 here and skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts. A known layout whose root has no tag fails
            // with RuntimeException rather than returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with equals, so a non-String tag or a different suffix
            // falls through to that case's IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYWISHPLATEDETAIL: {
                    // The _0 suffix is part of the expected tag, so a tag of
                    // "layout/activity_wish_plate_detail" without it is rejected.
                    if ("layout/activity_wish_plate_detail_0".equals(tag)) {
                        return new ActivityWishPlateDetailBinding(bindingComponent, view);
                    }
                    // The message includes the received tag, which shows what the view actually
                    // carried.
                    throw new IllegalArgumentException("The tag for activity_wish_plate_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWISH: {
                    if ("layout/dialog_wish_0".equals(tag)) {
                        return new DialogWishBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_wish is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCALENDARHOLIDAYLIST: {
                    if ("layout/item_calendar_holiday_list_0".equals(tag)) {
                        return new ItemCalendarHolidayListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_calendar_holiday_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCALENDARRECOMMEND: {
                    if ("layout/item_calendar_recommend_0".equals(tag)) {
                        return new ItemCalendarRecommendBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_calendar_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCALENDARWEATHERLIST: {
                    if ("layout/item_calendar_weather_list_0".equals(tag)) {
                        return new ItemCalendarWeatherListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_calendar_weather_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOLIDAYDETAIL: {
                    if ("layout/item_holiday_detail_0".equals(tag)) {
                        return new ItemHolidayDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_holiday_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOLIDAYSANDFESTIVALS: {
                    if ("layout/item_holidays_and_festivals_0".equals(tag)) {
                        return new ItemHolidaysAndFestivalsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_holidays_and_festivals is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOTCALCULATION: {
                    if ("layout/item_hot_calculation_0".equals(tag)) {
                        return new ItemHotCalculationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hot_calculation is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHUANGLITIME: {
                    if ("layout/item_huangli_time_0".equals(tag)) {
                        return new ItemHuangliTimeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_huangli_time is invalid. Received: " + tag);
                }
                // item_item_holiday_detail is a separate layout from item_holiday_detail, with its
                // own constant, tag and binding class.
                case  LAYOUT_ITEMITEMHOLIDAYDETAIL: {
                    if ("layout/item_item_holiday_detail_0".equals(tag)) {
                        return new ItemItemHolidayDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_item_holiday_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMJICONTENT: {
                    if ("layout/item_ji_content_0".equals(tag)) {
                        return new ItemJiContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ji_content is invalid. Received: " + tag);
                }
                // item_luck_day and item_luckday_detail are separate resources whose names differ
                // only by an underscore and a suffix. Each has its own constant, tag and binding
                // class.
                case  LAYOUT_ITEMLUCKDAY: {
                    if ("layout/item_luck_day_0".equals(tag)) {
                        return new ItemLuckDayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_luck_day is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLUCKDAYDETAIL: {
                    if ("layout/item_luckday_detail_0".equals(tag)) {
                        return new ItemLuckdayDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_luckday_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYWISH: {
                    if ("layout/item_my_wish_0".equals(tag)) {
                        return new ItemMyWishBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_wish is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPUBLICFESTIVALS: {
                    if ("layout/item_public_festivals_0".equals(tag)) {
                        return new ItemPublicFestivalsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_public_festivals is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDCALCULATION: {
                    if ("layout/item_recommend_calculation_0".equals(tag)) {
                        return new ItemRecommendCalculationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_calculation is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECORDEDEVENT: {
                    if ("layout/item_recorded_event_0".equals(tag)) {
                        return new ItemRecordedEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recorded_event is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRIGHTHOLIDAY: {
                    if ("layout/item_right_holiday_0".equals(tag)) {
                        return new ItemRightHolidayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_right_holiday is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSOLARTERMS: {
                    if ("layout/item_solar_terms_0".equals(tag)) {
                        return new ItemSolarTermsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_solar_terms is invalid. Received: " + tag);
                }
                // Last case, internal id 20. The switch needs no default because every value
                // stored in the table has a case.
                case  LAYOUT_ITEMYICONTENT: {
                    if ("layout/item_yi_content_0".equals(tag)) {
                        return new ItemYiContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_yi_content is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gives 0, since every known id either returns a binding or
        // throws.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. Null or empty input returns null.
     * Otherwise only the tag of views[0] is checked, and null is returned even for a known layout
     * with a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked before the lookup so views[0] is never read on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose first view lacks a tag still throws, the same as in the
            // single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * No layout here is bound from its tag alone, so no tag maps to a layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 here matches the value the lookup table gives for an absent key.
        return 0;
    }

    /**
     * The layouts declare no variables of their own beyond the base adapters' ids.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
