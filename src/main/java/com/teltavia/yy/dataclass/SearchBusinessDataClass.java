/*
 * Maps one shop-search history entry to the searchbusiness table with ORMLite. Extending
 * BaseDaoEnabled lets an instance create, update or delete itself once its DAO is set.
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 商铺搜索历史
 */
@DatabaseTable(tableName = "searchbusiness")
public class SearchBusinessDataClass extends BaseDaoEnabled<SearchBusinessDataClass, Integer> {
    /**
     * SQLite assigns this key on insert, so leave it null when creating a record.
     */
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField(columnName = "record")
    public String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
