// Stand-in for the Baidu search SDK (not an SDK class): reads the POIs the stand-in's geocoder and
// POI search answer from, the JSON array in <system property stub.data, default "stubs/data">/pois.json
// whose items are {"name", "address", "city", "lat", "lng"}.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class PoiDataFile {
    public static List<PoiInfo> readAll() {
        File file = new File(System.getProperty("stub.data", "stubs/data"), "pois.json");
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<PoiInfo> pois = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.name = item.getString("name");
                poi.address = item.getString("address");
                poi.city = item.getString("city");
                poi.location = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                pois.add(poi);
            }
            return pois;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("读取POI数据失败: " + file, e);
        }
    }
}
