/*
 * Wraps the ORMLite DAO for the menu table, taken from the shared DatabaseHelper. SQL errors are
 * printed and reported as null.
 */
package com.teltavia.yy.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.yy.dataclass.MenuClass;
import com.teltavia.yy.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 菜单表操作
 */
public class MenuDao {
    private Dao<MenuClass, Integer> menuDao;

    public MenuDao(Context context) {
        try {
            // If getDao fails, the error is only printed and the field stays null.
            menuDao = DatabaseHelper.getHelper(context).getDao(MenuClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部菜单项(ArrayList), 出错时返回 null
     */
    public List<MenuClass> queryForAll() {
        try {
            // Callers must handle a null result as well as an empty list.
            return menuDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
