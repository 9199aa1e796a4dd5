/*
 * Stand-in for the app's backend (the HTTP API that app.config.net.ApiService calls). A JDK
 * HttpServer on 127.0.0.1 (port: system property xyrl.api.port, default 8765) answers every
 * ApiService call from its own store: backend.json beside this file (read from the working
 * directory, the project's root, as the build and the start run there), loaded at start; accounts,
 * phone codes, wishes, events and report counts are kept in memory. Almanac answers are computed
 * with cn.6tail lunar.
 */
package app.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static JsonObject store;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final List<Wish> wishes = new ArrayList<>();
    private static final List<Event> events = new ArrayList<>();
    private static final Map<String, Integer> reports = new HashMap<>();
    private static int lastId;

    private BackendServer() {
    }

    /**
     * Starts the server once, on xyrl.api.port, else on 8765 or, when another run on this machine
     * holds that, on a free port; then points ApiClient (xyrl.api.url) at it.
     */
    public static synchronized void ensureStarted() {
        if (server == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get("stubs/app/stub/backend/backend.json"))) {
                store = GSON.fromJson(reader, JsonObject.class);
                Integer port = Integer.getInteger("xyrl.api.port");
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == null ? 8765 : port), 0);
                } catch (BindException e) {
                    if (port != null) {
                        throw e;
                    }
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                }
                server.createContext("/", BackendServer::handle);
                // The dispatcher thread takes the daemon state of its starter: it must not keep the VM up.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("xyrl.api.url", address(""));
    }

    /** The last code sent to a phone: what its owner reads from the text message. */
    public static synchronized String sentCode(String phone) {
        return sentCodes.get(phone);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Object answer;
        int status = 200;
        try {
            synchronized (BackendServer.class) {
                answer = route(exchange.getRequestURI().getPath(), params);
            }
            if (answer == null) {
                status = 404;
                answer = fail(404, "not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String text, Map<String, String> params) {
        if (empty(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/recommend": return ok(recommend(p.get("type")));
            case "/api/yj/list": return ok(yjList(p));
            case "/api/wish/mine": return ok(myWishes(p.get("unionid"), number(p.get("page"), 1)));
            case "/api/wish/delete": return deleteWish(p.get("unionid"), p.get("id"));
            case "/api/wish/add": return addWish(p);
            case "/api/user/unionid": return ok(newUser().unionid);
            case "/api/sms/send": return sendCode(p.get("phone"));
            case "/api/user/info": return users.containsKey(p.get("unionid")) ? ok(users.get(p.get("unionid"))) : fail(404, "用户不存在");
            case "/api/user/change": return changePass(p);
            case "/api/user/login": return login(p.get("phone"), p.get("code"), p.get("unionid"));
            case "/api/holiday": return ok(holidays(day(p.get("date"))));
            case "/api/festival/detail": return ok(festivals(p.get("names")));
            case "/api/history": return ok(history(p.get("month") + "-" + p.get("day")));
            case "/api/update": return update(number(p.get("versioncode"), 0));
            case "/api/report/channel":
            case "/api/report/startup": return report(path.substring(path.lastIndexOf('/') + 1));
            case "/api/weather": return weather(Double.parseDouble(p.get("lng")), Double.parseDouble(p.get("lat")));
            case "/api/event/list": return ok(eventList(p.get("unionid"), p.get("type")));
            case "/api/event/add": return addEvent(p);
            case "/api/event/delete": return events.removeIf(e -> e.id.equals(p.get("id")) && e.unionid.equals(p.get("unionid"))) ? fail(200, "删除成功") : fail(404, "事件不存在");
            case "/api/almanac/time": return ok(times(Solar.fromYmd(number(p.get("year"), 0), number(p.get("month"), 0), number(p.get("day"), 0))));
            case "/api/almanac/modern": return ok(modern(day(p.get("date")).getLunar()));
            default: return null;
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = fail(200, "success");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static int number(String text, int absent) {
        return empty(text) ? absent : Integer.parseInt(text);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** A "yyyyMMdd" date; absent means today. */
    private static Solar day(String yyyyMMdd) {
        if (empty(yyyyMMdd)) {
            return Solar.fromDate(new Date());
        }
        int n = Integer.parseInt(yyyyMMdd);
        return Solar.fromYmd(n / 10000, n / 100 % 100, n % 100);
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A path of the store as a URL on this server. */
    private static String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    private static String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- accounts

    private static User newUser() {
        User user = new User();
        user.unionid = UUID.randomUUID().toString().replace("-", "");
        user.username = "用户" + user.unionid.substring(0, 6);
        user.phone = "";
        users.put(user.unionid, user);
        return user;
    }

    private static Object sendCode(String phone) {
        if (empty(phone)) {
            return fail(400, "请输入手机号");
        }
        // No text message goes out here. The six-digit code is only stored, replacing any earlier
        // code for that phone, and sentCode is the only way to read it.
        sentCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return fail(200, "验证码已发送");
    }

    private static Object changePass(Map<String, String> p) {
        User user = users.get(p.get("unionid"));
        if (user == null) {
            return fail(404, "用户不存在");
        }
        String code = sentCodes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("code"))) {
            return fail(400, "验证码错误");
        }
        String pass = p.get("exts");
        if (!"passwd".equals(p.get("type")) || empty(pass)) {
            return fail(400, "参数错误");
        }
        sentCodes.remove(p.get("phone"));
        user.phone = p.get("phone");
        user.password = pass;
        return fail(200, "修改成功");
    }

    /** Logs into the phone's account; a phone not yet known is bound to the union id's account. */
    private static Object login(String phone, String code, String unionid) {
        if (code == null || !code.equals(sentCodes.get(phone))) {
            return fail(400, "验证码错误");
        }
        sentCodes.remove(phone);
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return ok(user.unionid);
            }
        }
        User user = users.get(unionid);
        if (user == null) {
            return fail(404, "用户不存在");
        }
        user.phone = phone;
        return ok(user.unionid);
    }

    // ---- wishes and recommend lists

    private static List<Map<String, String>> recommend(String type) {
        List<Map<String, String>> list = new ArrayList<>();
        JsonArray items = store.getAsJsonObject("recommend").getAsJsonArray(type);
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonArray item = items.get(i).getAsJsonArray();
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("id", item.get(0).getAsString());
            bean.put("title", item.get(1).getAsString());
            bean.put("content", item.get(2).getAsString());
            bean.put("url", address(item.get(3).getAsString()));
            list.add(bean);
        }
        return list;
    }

    /** The error answer when the account is unknown or the content empty; null when neither. */
    private static Map<String, Object> refused(Map<String, String> p, String noContent) {
        if (!users.containsKey(p.get("unionid"))) {
            return fail(404, "用户不存在");
        }
        return empty(p.get("content")) ? fail(400, noContent) : null;
    }

    private static Object addWish(Map<String, String> p) {
        Map<String, Object> refusal = refused(p, "请填写愿望");
        if (refusal != null) {
            return refusal;
        }
        User user = users.get(p.get("unionid"));
        Wish wish = new Wish();
        wish.id = nextId();
        wish.rid = p.get("rid");
        wish.sid = p.get("sid");
        wish.title = p.get("title");
        wish.content = p.get("content");
        wish.unionid = user.unionid;
        wish.tradingday = format("yyyy-MM-dd");
        wish.logo = user.logo == null ? "" : user.logo;
        wishes.add(0, wish);
        return fail(200, "祈愿成功");
    }

    private static List<Wish> myWishes(String unionid, int page) {
        int size = store.get("pageSize").getAsInt();
        List<Wish> mine = new ArrayList<>();
        for (Wish wish : wishes) {
            if (wish.unionid.equals(unionid)) {
                mine.add(wish);
            }
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= mine.size() ? new ArrayList<>() : new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
    }

    private static Object deleteWish(String unionid, String id) {
        return wishes.removeIf(w -> w.id.equals(id) && w.unionid.equals(unionid)) ? fail(200, "删除成功") : fail(404, "愿望不存在");
    }

    // ---- almanac

    /** Days from tradingday on whose yi (type 1) or ji (else) list the keyword stands. */
    private static List<Map<String, Object>> yjList(Map<String, String> p) {
        Solar from = day(p.get("tradingday"));
        boolean yi = "1".equals(p.get("type"));
        int num = number(p.get("num"), 30);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 3660 && days.size() < num; i++) {
            Solar solar = from.next(i);
            Lunar lunar = solar.getLunar();
            if ((yi ? lunar.getDayYi() : lunar.getDayJi()).contains(p.get("keyword"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("tradingday", solar.toYmd());
                bean.put("lunar", lunar.toString());
                bean.put("week", "星期" + solar.getWeekInChinese());
                bean.put("ganzhi", lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日");
                bean.put("days", i);
                days.add(bean);
            }
        }
        return days;
    }

    /** The day's twelve two-hour slots. */
    private static List<Map<String, Object>> times(Solar solar) {
        List<Map<String, Object>> slots = new ArrayList<>();
        for (LunarTime time : solar.getLunar().getTimes().subList(0, 12)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("time", time.getMinHm() + "-" + time.getMaxHm());
            bean.put("shizhu", time.getGanZhi());
            bean.put("shichong", "冲" + time.getChongShengXiao());
            bean.put("shisha", "煞" + time.getSha());
            bean.put("caishen", time.getPositionCaiDesc());
            bean.put("fushen", time.getPositionFuDesc());
            bean.put("xishen", time.getPositionXiDesc());
            bean.put("yi", time.getYi().toString());
            bean.put("ji", time.getJi().toString());
            bean.put("jx", "吉".equals(time.getTianShenLuck()) ? 1 : 0);
            slots.add(bean);
        }
        return slots;
    }

    private static Map<String, Object> modern(Lunar lunar) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("yi", explained(lunar.getDayYi()));
        data.put("ji", explained(lunar.getDayJi()));
        return data;
    }

    private static List<Map<String, String>> explained(List<String> names) {
        JsonObject terms = store.getAsJsonObject("terms");
        List<Map<String, String>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, String> term = new LinkedHashMap<>();
            term.put("name", name);
            term.put("content", terms.has(name) ? terms.get(name).getAsString() : "");
            list.add(term);
        }
        return list;
    }

    // ---- calendar

    /** The store's holidays in the year from the given day on; day counts the days until each. */
    private static List<Map<String, String>> holidays(Solar from) {
        JsonArray names = store.getAsJsonArray("holidays");
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 366; i++) {
            Solar solar = from.next(i);
            Lunar lunar = solar.getLunar();
            List<String> lunarNames = new ArrayList<>(lunar.getFestivals());
            lunarNames.add(lunar.getJieQi());
            String gongli = held(solar.getFestivals(), names);
            String nongli = held(lunarNames, names);
            if (gongli != null || nongli != null) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("gonglijieri", gongli);
                item.put("nonglijieri", nongli);
                item.put("gongliyear", String.valueOf(solar.getYear()));
                item.put("gonglimonth", String.valueOf(solar.getMonth()));
                item.put("gongliday", String.valueOf(solar.getDay()));
                item.put("day", String.valueOf(i));
                list.add(item);
            }
        }
        return list;
    }

    /** Those of the names that the store lists, joined by ","; null when none. */
    private static String held(List<String> found, JsonArray names) {
        StringBuilder held = new StringBuilder();
        for (String name : found) {
            for (JsonElement known : names) {
                if (known.getAsString().equals(name)) {
                    held.append(held.length() > 0 ? "," : "").append(name);
                }
            }
        }
        return held.length() > 0 ? held.toString() : null;
    }

    private static List<List<Map<String, Object>>> festivals(String names) {
        JsonObject known = store.getAsJsonObject("festivals");
        List<List<Map<String, Object>>> groups = new ArrayList<>();
        for (String name : names == null ? new String[0] : names.split(",")) {
            if (!known.has(name)) {
                continue;
            }
            List<Map<String, Object>> group = new ArrayList<>();
            JsonArray entries = known.getAsJsonArray(name);
            for (int i = 0; i < entries.size(); i++) {
                JsonArray entry = entries.get(i).getAsJsonArray();
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", groups.size() * 100 + i + 1);
                bean.put("orderby", i);
                bean.put("pid", groups.size() + 1);
                bean.put("title", entry.get(0).getAsString());
                bean.put("content", entry.get(1).getAsString());
                bean.put("fulltitle", name + entry.get(0).getAsString());
                bean.put("addtime", format("yyyy-MM-dd"));
                group.add(bean);
            }
            groups.add(group);
        }
        return groups;
    }

    private static List<Map<String, String>> history(String monthDay) {
        List<Map<String, String>> list = new ArrayList<>();
        JsonArray entries = store.getAsJsonObject("history").getAsJsonArray(monthDay);
        for (int i = 0; entries != null && i < entries.size(); i++) {
            JsonArray entry = entries.get(i).getAsJsonArray();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("year", entry.get(0).getAsString());
            item.put("data", entry.get(1).getAsString());
            item.put("type", entry.get(2).getAsString());
            list.add(item);
        }
        return list;
    }

    private static Object update(int installed) {
        JsonObject latest = store.getAsJsonObject("update").deepCopy();
        boolean newer = latest.get("versioncode").getAsInt() > installed;
        latest.addProperty("is_update", newer ? 1 : 0);
        latest.addProperty("is_force", newer ? latest.get("is_force").getAsInt() : 0);
        latest.addProperty("downlurl", address(latest.get("downlurl").getAsString()));
        latest.addProperty("backupurl", address(latest.get("backupurl").getAsString()));
        return ok(latest);
    }

    /** Counts the reports of one kind; res is the count so far. */
    private static Object report(String kind) {
        reports.merge(kind, 1, Integer::sum);
        Map<String, Object> answer = fail(200, "success");
        answer.put("res", reports.get(kind));
        return answer;
    }

    /** Five days from today, from the store's monthly climate, warmer towards the equator. */
    private static Object weather(double lng, double lat) {
        JsonArray climate = store.getAsJsonObject("weather").getAsJsonArray("climate");
        JsonArray skycons = store.getAsJsonObject("weather").getAsJsonArray("skycon");
        Solar today = Solar.fromDate(new Date());
        List<Map<String, String>> temperature = new ArrayList<>();
        List<Map<String, String>> skycon = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Solar solar = today.next(i);
            // These forecasts are not observed. Each day's figures come from a Random seeded by
            // the Julian day and the rounded coordinates, so the same place and day always give
            // the same weather.
            Random random = new Random((long) solar.getJulianDay() * 31 + Math.round(lat * 100) * 7 + Math.round(lng * 100));
            JsonArray normal = climate.get(solar.getMonth() - 1).getAsJsonArray();
            double shift = (30 - lat) * 0.6;
            long max = Math.round(normal.get(0).getAsInt() + shift) + random.nextInt(5) - 2;
            long min = Math.round(normal.get(1).getAsInt() + shift) + random.nextInt(5) - 2;
            String sky = skycons.get(random.nextInt(skycons.size())).getAsString();
            Map<String, String> t = new LinkedHashMap<>();
            t.put("date", solar.toYmd());
            t.put("max", String.valueOf(max));
            t.put("min", String.valueOf(min));
            t.put("avg", String.valueOf((max + min) / 2.0));
            temperature.add(t);
            Map<String, String> s = new LinkedHashMap<>();
            s.put("date", solar.toYmd());
            s.put("value", min < 0 && sky.endsWith("RAIN") ? "LIGHT_SNOW" : sky);
            skycon.add(s);
        }
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("status", "ok");
        realtime.put("skycon", skycon.get(0).get("value"));
        Map<String, Object> daily = new LinkedHashMap<>();
        daily.put("temperature", temperature);
        daily.put("skycon", skycon);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("realtime", realtime);
        result.put("daily", daily);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put("result", result);
        return answer;
    }

    private static List<Event> eventList(String unionid, String type) {
        List<Event> list = new ArrayList<>();
        for (Event event : events) {
            if (event.unionid.equals(unionid) && event.type.equals(type)) {
                list.add(event);
            }
        }
        return list;
    }

    private static Object addEvent(Map<String, String> p) {
        Map<String, Object> refusal = refused(p, "请填写内容");
        if (refusal != null) {
            return refusal;
        }
        Event event = new Event();
        event.id = nextId();
        event.unionid = p.get("unionid");
        event.type = p.get("type");
        event.content = p.get("content");
        String addtime = p.get("addtime");
        event.addtime = empty(addtime) ? format("yyyy-MM-dd HH:mm") : addtime;
        events.add(0, event);
        return fail(200, "添加成功");
    }

    private static final class User {
        String username;
        String unionid;
        String logo;
        String phone;
        transient String password;
    }

    private static final class Wish {
        String id;
        String rid;
        String title;
        String content;
        String unionid;
        String tradingday;
        String sid;
        String logo;
    }

    private static final class Event {
        String id;
        String content;
        String addtime;
        transient String unionid;
        transient String type;
    }
}
