/*
 * Maps the local settings row to the setting table; each switch is an int where 1 turns it on.
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 设置(第 1 行): 无图模式、夜间模式
 */
@DatabaseTable(tableName = "setting")
public class SettingClass {
    /**
     * This key is not generated, so the row's id comes from seed.json when DatabaseHelper first
     * fills the table.
     */
    @DatabaseField(id = true)
    public int id;
    // 1 为无图模式
    @DatabaseField
    public int isNoPic;
    // 1 为夜间模式
    @DatabaseField
    public int isNightStyle;

    public int getIsNoPic() {
        return isNoPic;
    }
}
