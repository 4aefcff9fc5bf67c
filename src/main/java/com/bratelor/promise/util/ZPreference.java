/*
 * Keeps login state and user data in the SharedPreferences held in the static pref, which must be
 * assigned before any other method runs. On login, the user is stored as Gson JSON under
 * CURRENT_LOGIN_USER, and the ID, login flag, avatar and token are stored under their own keys.
 * The getters read these keys back, and status updates rewrite only the JSON copy. clear logs out
 * of RongIM and wipes every key.
 */
package com.bratelor.promise.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.LoginResponse;
import com.bratelor.promise.server.resp.User;

import io.rong.imkit.RongIM;

import java.util.Set;

/**
 * Preferences:
 * SharedPreference
 *
 */
public class ZPreference {
    public static  SharedPreferences pref;

    private static final ZPreference instance = new ZPreference();

    public static ZPreference getInstance() {
        return instance;
    }

    /**
     * Values are read from pref on each call and nothing is cached here, so there is nothing to
     * load again after the preferences were cleared.
     */
    public void init() {
    }

    /**
     * This removes every key in pref, not only the login keys, so any value stored through put is
     * lost as well.
     */
    public static void clear() {
        RongIM.getInstance().logout();
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Values of any other type, including null, are skipped, although apply still runs. A Set is
     * stored as a string set, so its elements must be strings.
     */
    public static <T> void put(String key, T value) {
        SharedPreferences.Editor editor = pref.edit();
        if(value instanceof String){
            editor.putString(key, (String) value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if(value instanceof Integer){
            editor.putInt(key,(Integer) value);
        }else if(value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if(value instanceof Long){
            editor.putLong(key,(Long) value);
        }else if(value instanceof Set){
            editor.putStringSet(key,(Set<String>)value);
        }
        editor.apply();
    }


    public static void remove(String key) {
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The realname is stored under the phoneSeqNum key. getUser reads back only the JSON copy
     * written below.
     */
    public static void saveUser(User user) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putLong("USER_ID",user.getUserId());
        editor.putString("phoneSeqNum", user.getRealname());
        editor.putString("USER_IMAGE_URL", user.getAvatar());
        //把用户信息保存成Gson
        editor.putString("CURRENT_LOGIN_USER", new Gson().toJson(user));

        editor.apply();
        editor.commit();
    }
    public static void saveUserGson(User user) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("CURRENT_LOGIN_USER", new Gson().toJson(user));
        editor.apply();
    }

    /**  保存登录成功以后返回的用户登录数据 */
    public static void saveUserInfoAfterLogin(LoginResponse loginResponse ) {
        //保存用户基本信息
        saveUser(loginResponse.getUser());
        // saveUser has already written its own edit, so the token goes in a second, separate edit.
        SharedPreferences.Editor editor = pref.edit();
        //保存登录后返回的标记信息
        editor.putString("USER_TOKEN", loginResponse.getToken());//登录标记
        editor.apply();
        editor.commit();
    }

    /**  获取用户所有信息 */
    public static User getUser() {
        // With no saved JSON, Gson returns null for the null string, so callers get null before
        // anyone has logged in.
        String json = pref.getString("CURRENT_LOGIN_USER", null);
        User user = new Gson().fromJson(json, User.class);
        return user;
    }
    /**  获取用户头像 */
    public static String getUserAvarta() {
        String json = getUser().getAvatar();
        return json;
    }
    /**  是否已登录 */
    public static boolean isLogin() {
        // Reads only the flag set by saveUser; after clear it falls back to false.
        return pref.getBoolean("IsLoggedIn", false);
    }

    /**  是否被禁言
     * */
    public static boolean isChatForbidden() {
        BaseUser user = getUser();
        // Chat counts as forbidden only when the forbid list contains "chat". A missing user or an
        // empty list counts as allowed.
        if(user==null) return false;
        return user.getForbidList() != null && !user.getForbidList().isEmpty()
                && user.getForbidList().contains("chat");

    }

    /**  获取保存的登录标记 */
    public static String getUserToken() {
        // Returns an empty string, not null, when no token has been saved.
        return pref.getString("USER_TOKEN","");
    }

    /**  获取保存的用户ID */
    public static long getUserId() {
        // A value of 0 means that no ID has been saved.
        return pref.getLong("USER_ID", 0);
    }

    /**
     * 个人身份认证状态
     */
    public static int personAuthenticationStatus() {
        // Returns -2 when there is no saved user or no verification record; otherwise it returns
        // the stored identity value.
        if (getUser() != null && getUser().getVerify() != null)
            return getUser().getVerify().getIdentity();
        return -2;
    }
    /**
     * 更新个人身份认证状态
     */
    public static void updatePersonIdentificationStatus(int status) {
        // Only the JSON copy changes; the separate keys written by saveUser keep their values.
        User user = ZPreference.getUser();
                user.getVerify().setIdentity(status);
        saveUserGson(user);
    }



}
