/*
 * Wraps the ORMLite DAO for users. Lookups turn SQL errors into null, while create and update pass
 * SQLException to the caller.
 */
package com.teltavia.yy.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.yy.dataclass.UserClass;
import com.teltavia.yy.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * 用户表操作
 */
public class UserDao {
    private Dao<UserClass, Integer> userDao;

    public UserDao(Context context) {
        try {
            // If getDao fails, the error is only printed and the field stays null.
            userDao = DatabaseHelper.getHelper(context).getDao(UserClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 id 查询, 出错时返回 null
     */
    public UserClass queryForId(int id) {
        try {
            // Null both for a missing row and on an SQL error.
            return userDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void create(UserClass user) throws SQLException {
        // Inserts a new row; unlike queryForId, errors propagate.
        userDao.create(user);
    }

    public void update(UserClass user) throws SQLException {
        // Updates the row matching the user's id.
        userDao.update(user);
    }
}
