/*
 * Wraps the ORMLite DAO for the settings table. Lookup errors are printed and reported as null.
 */
package com.teltavia.yy.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * 设置表操作
 */
public class SettingDao {
    private Dao<SettingClass, Integer> settingDao;

    public SettingDao(Context context) {
        try {
            // If getDao fails, the error is only printed and the field stays null.
            settingDao = DatabaseHelper.getHelper(context).getDao(SettingClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 id 查询, 出错时返回 null
     */
    public SettingClass queryForId(int id) {
        try {
            // Null both when the row is missing and on an SQL error; NewsListAdapter treats either
            // case as pictures on.
            return settingDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
