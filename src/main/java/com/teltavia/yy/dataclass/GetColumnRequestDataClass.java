/*
 * Holds ColumnsInfo, the ORMLite entity for the columnsinfo table. Each row stores one column: its
 * server id, name, template, link to a parent menu item, order and a visibility flag. Fields are
 * public, so ORMLite and Gson set them directly; the accessors only wrap them.
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 栏目
 */
public class GetColumnRequestDataClass {

    /**
     * 一个栏目: parentCode 为所属菜单项的 parentId, isSelected 1 为显示, sortid 为显示顺序
     */
    @DatabaseTable(tableName = "columnsinfo")
    public static class ColumnsInfo {
        // 数据库自增主键
        @DatabaseField(generatedId = true)
        public int dbId;
        // 栏目 id, 如 "1201"
        @DatabaseField
        public String id;
        @DatabaseField
        public String name;
        @DatabaseField
        public String imageUrl;
        // 模板: NEWS_PLF、O2O_SHOP_PLF、TOURISM_PLF、HOT_PHONE_PLF、BIANMING_PLF、FORUM_PLF
        @DatabaseField
        public String templetCode;
        @DatabaseField
        public String code;
        @DatabaseField
        public String columnsType;
        @DatabaseField
        public String columnsUrl;
        /**
         * Matches MenuClass.parentId, which MenuClass returns through getParentCode.
         */
        @DatabaseField(columnName = "parentCode")
        public String parentCode;
        /**
         * Stored in the column sortid even though the field is sortNo, so raw queries must use
         * sortid.
         */
        @DatabaseField(columnName = "sortid")
        public int sortNo;
        /**
         * Stored as an int; the class comment treats 1 as shown.
         */
        @DatabaseField(columnName = "isSelected")
        public int isSelected;
        @DatabaseField
        public String index;

        /**
         * Plain accessors over the public fields, with no checks or conversions.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTempletCode() {
            return templetCode;
        }

        public void setTempletCode(String templetCode) {
            this.templetCode = templetCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColumnsType() {
            return columnsType;
        }

        public void setColumnsType(String columnsType) {
            this.columnsType = columnsType;
        }

        public String getColumnsUrl() {
            return columnsUrl;
        }

        public void setColumnsUrl(String columnsUrl) {
            this.columnsUrl = columnsUrl;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        /**
         * The accessors follow the field name sortNo, not the sortid column.
         */
        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        /**
         * Returns the raw int flag.
         */
        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
