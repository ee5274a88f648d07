/*
 * ORMLite entity for the menu table; id is an assigned key, not a generated one.
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 底部菜单项: parentId 为其下栏目的 parentCode
 */
@DatabaseTable(tableName = "menu")
public class MenuClass {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    /**
     * Matched against ColumnsInfo.parentCode to find a menu item's columns.
     */
    @DatabaseField(columnName = "parentId")
    public String parentId;
    @DatabaseField
    public int sortNo;

    /**
     * Returns parentId under the name used on the column side.
     */
    public String getParentCode() {
        return parentId;
    }
}
