/*
 * Stand-in for the app's server: the endpoints of StubServer, answering from the data files in stubs/data
 * (sessions, tokens and new shares are kept in memory while the server runs).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class StubApi {

    private static final int PAGE_SIZE = 10;
    private static final int NEAREST_SHOPS = 4;
    private static final double EARTH_RADIUS_M = 6371000.0;

    static class Result {
        final int status;
        final String body;

        Result(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** 请求缺少必需参数或参数不合法 */
    private static class BadParam extends RuntimeException {
        BadParam(String msg) {
            super(msg);
        }
    }

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> mUsers;
    private final List<JsonObject> mNews;
    private final List<JsonObject> mPolitics;
    private final List<JsonObject> mShops;
    private final List<JsonObject> mScenery;
    private final List<JsonObject> mAds;
    private final List<JsonObject> mShares;
    private final JsonObject mWeather;
    private final JsonObject mApp;
    // sessionId -> 该会话登录后的 token（未登录为 ""）
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    // token -> 用户手机号
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    private int mNextShareId;

    StubApi(String dataDir) {
        mUsers = list(dataDir, "users.json");
        mNews = list(dataDir, "news.json");
        mPolitics = list(dataDir, "politics.json");
        mShops = list(dataDir, "shops.json");
        mScenery = list(dataDir, "scenery.json");
        mAds = list(dataDir, "ads.json");
        mShares = list(dataDir, "shares.json");
        mWeather = read(dataDir, "weather.json").getAsJsonObject();
        mApp = read(dataDir, "app.json").getAsJsonObject();
        long maxId = 0;
        for (JsonObject share : mShares) {
            maxId = Math.max(maxId, num(share, "id"));
        }
        mNextShareId = (int) maxId + 1;
    }

    Result handle(String path, Map<String, String> p) {
        try {
            switch (path) {
                case "userVisit.html":
                    return ok(userVisit(p));
                case "login.html":
                    return login(p);
                case "news.html":
                    return ok(news(p));
                case "getRecommended.html":
                    return ok(recommended());
                case "searchNews.html":
                    return ok(searchNews(p));
                case "weather.html":
                    return ok(mWeather.deepCopy());
                case "getAdImg.html":
                    return ok(dataList(mAds));
                case "wz/list.html":
                    return ok(politics(p));
                case "shopIdx.html":
                    return ok(shopIdx(p));
                case "shopSearch.html":
                    return ok(shopSearch(p));
                case "shootInfo.html":
                    return shootInfo(p);
                case "releaseShoot.html":
                    return releaseShoot(p);
                case "appVersion.html":
                    return ok(mApp.deepCopy());
                case "scenery.html":
                    return ok(scenery(p));
                default:
                    return new Result(404, error("接口不存在: " + path));
            }
        } catch (BadParam e) {
            return new Result(200, error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Result(500, error("服务器错误"));
        }
    }

    // ---------------- 会话与登录 ----------------

    private JsonObject userVisit(Map<String, String> p) {
        need(p, "appId");
        String sessionId = opt(p, "sessionId");
        if (sessionId.isEmpty() || !mSessions.containsKey(sessionId)) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
            mSessions.put(sessionId, "");
        }
        // 带着有效 token 来访的，会话记住该用户
        String token = opt(p, "token");
        if (mTokens.containsKey(token)) {
            mSessions.put(sessionId, token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 0); // 1 表示账户被禁用
        data.addProperty("sessionId", sessionId);
        data.addProperty("phoneCode", opt(p, "phoneCode"));
        return data;
    }

    private Result login(Map<String, String> p) {
        String phone = need(p, "phone");
        String password = need(p, "password");
        for (JsonObject user : mUsers) {
            if (phone.equals(str(user, "phone")) && password.equals(str(user, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                mTokens.put(token, phone);
                String sessionId = opt(p, "sessionId");
                if (!sessionId.isEmpty()) {
                    mSessions.put(sessionId, token);
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.addProperty("img_url", str(user, "img_url"));
                data.addProperty("nickname", str(user, "nickname"));
                return ok(data);
            }
        }
        return new Result(200, error("用户名或密码错误"));
    }

    /** 请求的登录用户：先看 token，再看会话记住的 token；未登录为 null */
    private JsonObject userOf(Map<String, String> p) {
        String phone = mTokens.get(opt(p, "token"));
        if (phone == null) {
            String sessionToken = mSessions.get(opt(p, "sessionId"));
            phone = sessionToken == null ? null : mTokens.get(sessionToken);
        }
        if (phone != null) {
            for (JsonObject user : mUsers) {
                if (phone.equals(str(user, "phone"))) {
                    return user;
                }
            }
        }
        return null;
    }

    // ---------------- 新闻 ----------------

    private JsonObject news(Map<String, String> p) {
        String columnId = need(p, "columnId");
        List<JsonObject> carousels = new ArrayList<>();
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : mNews) {
            if (columnId.equals(str(item, "columnId"))) {
                (isCarousel(item) ? carousels : news).add(item);
            }
        }
        Collections.sort(carousels, NEWEST_FIRST);
        Collections.sort(news, NEWEST_FIRST);
        JsonObject data = new JsonObject();
        if ("true".equalsIgnoreCase(opt(p, "isCarousel"))) {
            data.add("carousels", newsArray(carousels));
        }
        data.add("news", newsArray(pageAfter(news, opt(p, "lastId"))));
        return data;
    }

    private JsonObject recommended() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : mNews) {
            if (item.has("recommend") && item.get("recommend").getAsBoolean()) {
                list.add(item);
            }
        }
        Collections.sort(list, NEWEST_FIRST);
        JsonObject data = new JsonObject();
        data.add("dataList", newsArray(list));
        return data;
    }

    private JsonObject searchNews(Map<String, String> p) {
        String keyword = need(p, "keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : mNews) {
            if (!isCarousel(item) && str(item, "title").contains(keyword)) {
                list.add(item);
            }
        }
        Collections.sort(list, NEWEST_FIRST);
        JsonObject data = new JsonObject();
        data.add("news", newsArray(pageAfter(list, opt(p, "lastId"))));
        return data;
    }

    private static boolean isCarousel(JsonObject item) {
        return item.has("carousel") && item.get("carousel").getAsBoolean();
    }

    /** 去掉数据文件里只给服务端用的字段 */
    private static JsonArray newsArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            copy.remove("columnId");
            copy.remove("carousel");
            copy.remove("recommend");
            array.add(copy);
        }
        return array;
    }

    // ---------------- 问政 ----------------

    private JsonObject politics(Map<String, String> p) {
        String status = opt(p, "status");
        String query = opt(p, "query");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : mPolitics) {
            if ((status.isEmpty() || status.equals(str(item, "status")))
                    && (query.isEmpty() || str(item, "title").contains(query) || str(item, "content").contains(query))) {
                list.add(item);
            }
        }
        Collections.sort(list, BY_CREATE_TIME_DESC);
        return dataList(pageAfter(list, opt(p, "lastId")));
    }

    // ---------------- 商铺 ----------------

    private JsonObject shopIdx(Map<String, String> p) {
        final double lat = number(p, "lat");
        final double lng = number(p, "lng");
        List<JsonObject> list = new ArrayList<>(mShops);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distanceTo(a, lat, lng), distanceTo(b, lat, lng));
            }
        });
        JsonArray array = new JsonArray();
        for (JsonObject shop : list.subList(0, Math.min(NEAREST_SHOPS, list.size()))) {
            array.add(shopJson(shop, distanceTo(shop, lat, lng)));
        }
        JsonObject data = new JsonObject();
        data.add("dataList", array);
        return data;
    }

    private JsonObject shopSearch(Map<String, String> p) {
        String name = opt(p, "shopName");
        String columnId = opt(p, "columnId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : mShops) {
            if (str(shop, "title").contains(name) && (columnId.isEmpty() || columnId.equals(str(shop, "columnId")))) {
                list.add(shop);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "id"), num(b, "id"));
            }
        });
        Double lat = null;
        Double lng = null;
        try {
            lat = Double.parseDouble(opt(p, "lat"));
            lng = Double.parseDouble(opt(p, "lng"));
        } catch (NumberFormatException e) {
            lat = null;
        }
        JsonArray array = new JsonArray();
        for (JsonObject shop : pageAfter(list, opt(p, "lastShopId"))) {
            array.add(shopJson(shop, lat == null ? -1 : distanceTo(shop, lat, lng)));
        }
        JsonObject data = new JsonObject();
        data.add("dataList", array);
        return data;
    }

    private static JsonObject shopJson(JsonObject shop, double meters) {
        JsonObject copy = shop.deepCopy();
        copy.remove("lat");
        copy.remove("lng");
        copy.remove("columnId");
        copy.remove("columnName");
        if (meters >= 0) {
            copy.addProperty("distance", formatDistance(meters));
        }
        return copy;
    }

    // ---------------- 随手拍 ----------------

    private Result shootInfo(Map<String, String> p) {
        String type = need(p, "type");
        List<JsonObject> list = new ArrayList<>();
        boolean mine = "2".equals(type);
        JsonObject user = mine ? userOf(p) : null;
        synchronized (mShares) {
            for (JsonObject share : mShares) {
                if (!mine || (user != null && str(user, "id").equals(str(share, "userId")))) {
                    list.add(share.deepCopy());
                }
            }
        }
        if (mine && list.isEmpty() && opt(p, "lastId").isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("code", "999992");
            none.addProperty("msg", "暂无分享");
            return new Result(200, mGson.toJson(none));
        }
        Collections.sort(list, BY_CREATE_TIME_DESC);
        return ok(dataList(pageAfter(list, opt(p, "lastId"))));
    }

    private Result releaseShoot(Map<String, String> p) {
        JsonObject user = userOf(p);
        if (user == null) {
            return new Result(200, error("请先登录"));
        }
        String content = need(p, "content");
        JsonObject share = new JsonObject();
        synchronized (mShares) {
            share.addProperty("id", String.valueOf(mNextShareId++));
            share.addProperty("userId", str(user, "id"));
            share.addProperty("nickname", str(user, "nickname"));
            share.addProperty("userImg", str(user, "img_url"));
            share.addProperty("content", content);
            share.addProperty("place", opt(p, "place"));
            share.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            share.addProperty("images", "");
            share.addProperty("priseCount", "0");
            share.addProperty("replyCount", "0");
            share.addProperty("shootType", "1");
            mShares.add(share);
        }
        JsonObject data = new JsonObject();
        data.add("id", share.get("id"));
        return ok(data);
    }

    // ---------------- 景点 ----------------

    private JsonObject scenery(Map<String, String> p) {
        final double lat = number(p, "lat");
        final double lng = number(p, "lng");
        List<JsonObject> list = new ArrayList<>(mScenery);
        // 近的在前
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(distanceTo(a, lat, lng), distanceTo(b, lat, lng));
                return c != 0 ? c : Long.compare(num(a, "id"), num(b, "id"));
            }
        });
        JsonArray array = new JsonArray();
        for (JsonObject sight : pageAfter(list, opt(p, "lastId"))) {
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"id", "name", "typeName", "imageUrl", "listViewType"}) {
                vo.addProperty(key, str(sight, key));
            }
            vo.addProperty("distanceFormatted", formatDistance(distanceTo(sight, lat, lng)));
            array.add(vo);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", array);
        return data;
    }

    // ---------------- 距离 ----------------

    /** 大圆距离（米），haversine 公式 */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double distanceTo(JsonObject place, double lat, double lng) {
        return distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    /** 850m / 1.2km */
    static String formatDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    // ---------------- 公共 ----------------

    private static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int c = Long.compare(num(b, "sortNo"), num(a, "sortNo"));
            return c != 0 ? c : Long.compare(num(b, "id"), num(a, "id"));
        }
    };

    private static final Comparator<JsonObject> BY_CREATE_TIME_DESC = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int c = str(b, "createTime").compareTo(str(a, "createTime"));
            return c != 0 ? c : Long.compare(num(b, "id"), num(a, "id"));
        }
    };

    /** 已排好序的列表中 id 为 lastId 的条目之后的一页；lastId 为空时从头开始，找不到时为空页 */
    private static List<JsonObject> pageAfter(List<JsonObject> sorted, String lastId) {
        int start = 0;
        if (!lastId.isEmpty()) {
            start = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                if (lastId.equals(str(sorted.get(i), "id"))) {
                    start = i + 1;
                    break;
                }
            }
        }
        return sorted.subList(start, Math.min(sorted.size(), start + PAGE_SIZE));
    }

    private static JsonObject dataList(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("dataList", array);
        return data;
    }

    private Result ok(JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "");
        root.addProperty("message", "");
        root.add("data", data);
        return new Result(200, mGson.toJson(root));
    }

    private String error(String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 1);
        root.addProperty("msg", msg);
        root.addProperty("message", msg);
        return mGson.toJson(root);
    }

    private static String need(Map<String, String> p, String name) {
        String value = opt(p, name);
        if (value.isEmpty()) {
            throw new BadParam("缺少参数: " + name);
        }
        return value;
    }

    private static String opt(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value.trim();
    }

    private static double number(Map<String, String> p, String name) {
        String value = need(p, name);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new BadParam("参数错误: " + name);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> list(String dir, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : read(dir, name).getAsJsonArray()) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static JsonElement read(String dir, String name) {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("读不到数据文件 " + name, e);
        }
    }
}
