/*
 * Owns the app's SQLite database through ORMLite and is reached through getHelper. On first
 * creation, onCreate builds six tables and seed() fills settings, user, menus and columns from a
 * JSON raw resource. A version bump makes onUpgrade drop every table and rerun onCreate, so all
 * local rows are replaced by the seed data.
 */
package com.teltavia.yy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.teltavia.yy.R;
import com.teltavia.yy.dataclass.GetColumnRequestDataClass;
import com.teltavia.yy.dataclass.MenuClass;
import com.teltavia.yy.dataclass.NewListItemDataClass;
import com.teltavia.yy.dataclass.SearchBusinessDataClass;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.dataclass.UserClass;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.List;

/**
 * 本地数据库 yy.db: 建表并用 res/raw/seed.json 填入初始数据
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "yy.db";
    /**
     * Raising this triggers onUpgrade, which wipes and reseeds every table rather than migrating
     * rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper helper;
    private Context mContext;

    /**
     * 初始数据(与 seed.json 的键一致)
     */
    private static class Seed {
        /**
         * Gson fills these lists by field name from the matching top-level JSON keys. If a key is
         * absent from seed.json, its list stays null, the loop in seed() fails on it, and onCreate
         * is aborted.
         */
        List<SettingClass> settings;
        List<UserClass> users;
        List<MenuClass> menus;
        List<GetColumnRequestDataClass.ColumnsInfo> columns;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * 单例, 绑定应用的 Context
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            // The application context outlives any Activity, so the singleton does not hold a
            // screen. Any context passed on later calls is ignored.
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserClass.class);
            TableUtils.createTable(connectionSource, SettingClass.class);
            TableUtils.createTable(connectionSource, MenuClass.class);
            TableUtils.createTable(connectionSource, GetColumnRequestDataClass.ColumnsInfo.class);
            TableUtils.createTable(connectionSource, NewListItemDataClass.NewListInfo.class);
            TableUtils.createTable(connectionSource, SearchBusinessDataClass.class);
            // Seeding inside onCreate means it runs only when the database file is new or after
            // onUpgrade has dropped the tables.
            seed();
        } catch (Exception e) {
            // The exception is rethrown unchecked because onCreate cannot declare checked
            // exceptions; the failure propagates out of the call that opened the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that is already missing does not stop the
            // drop sequence.
            TableUtils.dropTable(connectionSource, UserClass.class, true);
            TableUtils.dropTable(connectionSource, SettingClass.class, true);
            TableUtils.dropTable(connectionSource, MenuClass.class, true);
            TableUtils.dropTable(connectionSource, GetColumnRequestDataClass.ColumnsInfo.class, true);
            TableUtils.dropTable(connectionSource, NewListItemDataClass.NewListInfo.class, true);
            TableUtils.dropTable(connectionSource, SearchBusinessDataClass.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * 写入设置、空用户、菜单和栏目
     */
    private void seed() throws Exception {
        // Decoding is set to UTF-8 explicitly, so non-ASCII text in the seed file does not depend
        // on the platform default charset.
        Reader reader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.seed), StandardCharsets.UTF_8);
        Seed seed;
        try {
            seed = new Gson().fromJson(reader, Seed.class);
        } finally {
            reader.close();
        }
        Dao<SettingClass, Integer> settingDao = getDao(SettingClass.class);
        // Each create is a separate insert. Since setting and user ids are not generated,
        // seed.json must give them unique ids or the insert fails.
        for (SettingClass setting : seed.settings) {
            settingDao.create(setting);
        }
        Dao<UserClass, Integer> userDao = getDao(UserClass.class);
        for (UserClass user : seed.users) {
            userDao.create(user);
        }
        Dao<MenuClass, Integer> menuDao = getDao(MenuClass.class);
        for (MenuClass menu : seed.menus) {
            menuDao.create(menu);
        }
        Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> columnDao = getDao(GetColumnRequestDataClass.ColumnsInfo.class);
        for (GetColumnRequestDataClass.ColumnsInfo column : seed.columns) {
            columnDao.create(column);
        }
    }
}
