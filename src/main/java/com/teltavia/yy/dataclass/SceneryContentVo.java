/*
 * Holds one scenic-spot entry as String fields with getters. SceneryFragment parses each page into
 * these and sends the last entry's id as lastId to fetch the next page.
 */
package com.teltavia.yy.dataclass;

/**
 * 景点(旅游)条目
 */
public class SceneryContentVo {
    public String id;
    public String name;
    public String typeName;
    public String imageUrl;
    public String listViewType;
    // 距离(服务器按位置算好)
    public String distanceFormatted;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getListViewType() {
        return listViewType;
    }

    public String getDistanceFormatted() {
        return distanceFormatted;
    }
}
