/*
 * Maps the local user to the user table with ORMLite. Session id, phone code, token, avatar
 * address and nickname are String columns with getters and setters. The key is set by the caller
 * rather than generated.
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本机用户(第 1 行): 会话、登录凭证、头像、昵称
 */
@DatabaseTable(tableName = "user")
public class UserClass {
    /**
     * Because the key is explicit, creating a second row with an id that already exists violates
     * the primary key, so an existing user must be changed with an update instead.
     */
    @DatabaseField(id = true, columnName = "id")
    public int id;
    @DatabaseField
    public String sessionId;
    @DatabaseField
    public String phoneCode;
    @DatabaseField
    public String token;
    /**
     * Columns take their field names, so renaming a field renames its column and needs a higher
     * DATABASE_VERSION.
     */
    @DatabaseField
    public String img_url;
    @DatabaseField
    public String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
