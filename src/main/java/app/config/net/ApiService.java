package app.config.net;

import app.config.bean.ApiResponse;

import com.dratedor.xyrl.ui.almanac.bean.ModernCalendarBean;
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;
import com.dratedor.xyrl.ui.almanac.bean.TimeYjBean;
import com.dratedor.xyrl.ui.almanac.bean.YjListBean;
import com.dratedor.xyrl.ui.blessing.bean.WishListBean;
import com.dratedor.xyrl.ui.calendar.bean.EventBean;
import com.dratedor.xyrl.ui.calendar.bean.FestivalDetailBean;
import com.dratedor.xyrl.ui.calendar.bean.HistoryBean;
import com.dratedor.xyrl.ui.calendar.bean.HolidayBean;
import com.dratedor.xyrl.ui.calendar.bean.InstallBean;
import com.dratedor.xyrl.ui.calendar.bean.UpdateBean;
import com.dratedor.xyrl.ui.calendar.bean.WeatherBean;
import com.dratedor.xyrl.ui.mine.bean.UnionIdBean;
import com.dratedor.xyrl.ui.mine.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every server call of the app. The keys each map carries are named beside the call.
 */
public interface ApiService {

    /** type: the list's number (3 almanac, 5/6/22 calendar, 20/30 mine, 12/23/24/25/31 wish plates). */
    @GET("api/recommend")
    Observable<RecommendBean> getRecommend(@QueryMap Map<String, String> map);

    /** type (1 yi, else ji), keyword, tradingday (yyyyMMdd, first day searched), num (at most). */
    @GET("api/yj/list")
    Observable<YjListBean> getYjList(@QueryMap Map<String, String> map);

    /** unionid, page (from 1). */
    @GET("api/wish/mine")
    Observable<WishListBean> getMyWishList(@QueryMap Map<String, String> map);

    /** unionid, id. */
    @FormUrlEncoded
    @POST("api/wish/delete")
    Observable<ApiResponse> deleteMyWish(@FieldMap Map<String, String> map);

    /** unionid, title, content, rid (the plate's recommend id), sid. */
    @FormUrlEncoded
    @POST("api/wish/add")
    Observable<ApiResponse> addWish(@FieldMap Map<String, String> map);

    /** Issues a fresh union id (a new account). */
    @POST("api/user/unionid")
    Observable<UnionIdBean> getUnionId();

    /** phone, type (optional). */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<ApiResponse> sendPhone(@FieldMap Map<String, String> map);

    /** unionid. */
    @GET("api/user/info")
    Observable<UserInfoBean> getUserInfo(@QueryMap Map<String, String> map);

    /** phone, unionid, code (the one sent to phone), exts (new password), type "passwd". */
    @FormUrlEncoded
    @POST("api/user/change")
    Observable<ApiResponse> changeUserPass(@FieldMap Map<String, String> map);

    /** phone, code (the one sent to phone), unionid: data is the union id of the phone's account. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<UnionIdBean> login(@FieldMap Map<String, String> map);

    /** date (yyyyMMdd): the holidays of the year from that date on. */
    @GET("api/holiday")
    Observable<HolidayBean> getHoliday(@QueryMap Map<String, String> map);

    /** names (festival names joined by ","): one group of entries per known festival. */
    @GET("api/festival/detail")
    Observable<FestivalDetailBean> getFestivalDetail(@QueryMap Map<String, String> map);

    /** month, day (no leading zero): what happened on that day in history. */
    @GET("api/history")
    Observable<HistoryBean> getHistory(@QueryMap Map<String, String> map);

    /** versioncode (the installed one). */
    @GET("api/update")
    Observable<UpdateBean> checkUpdate(@QueryMap Map<String, String> map);

    /** time (millis); unionid, channel optional. First-install report. */
    @FormUrlEncoded
    @POST("api/report/channel")
    Observable<InstallBean> reportChannel(@FieldMap Map<String, String> map);

    /** time (millis); unionid, channel optional. Start-up report. */
    @FormUrlEncoded
    @POST("api/report/startup")
    Observable<InstallBean> reportStartup(@FieldMap Map<String, String> map);

    /** lng, lat: now, and five days from today. */
    @GET("api/weather")
    Observable<WeatherBean> getWeather(@QueryMap Map<String, String> map);

    /** unionid, type (0 recorded events, 1 reminders). */
    @GET("api/event/list")
    Observable<EventBean> getEventList(@QueryMap Map<String, String> map);

    /** unionid, type, content, addtime (optional, yyyy-MM-dd HH:mm). */
    @FormUrlEncoded
    @POST("api/event/add")
    Observable<ApiResponse> addEvent(@FieldMap Map<String, String> map);

    /** unionid, id. */
    @FormUrlEncoded
    @POST("api/event/delete")
    Observable<ApiResponse> deleteEvent(@FieldMap Map<String, String> map);

    /** year, month, day: the day's twelve two-hour slots. */
    @GET("api/almanac/time")
    Observable<TimeYjBean> getTimeYj(@QueryMap Map<String, String> map);

    /** date (yyyyMMdd): the day's yi and ji terms, each explained. */
    @GET("api/almanac/modern")
    Observable<ModernCalendarBean> getModernCalendar(@QueryMap Map<String, String> map);
}
