/*
 * Keeps the logged-in user and the auth token in shared preferences, and also caches the user in
 * the static field user. The user is stored as Gson JSON under Constant.USER and read back on the
 * first getUser call. A non-null user means someone is logged in. loginOut clears the cache, the
 * stored JSON and the token, then signs the profile out of analytics.
 */
package com.xys.works.util;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.xys.works.bean.User;
import com.xys.works.global.Constant;

import com.google.gson.Gson;

public class UserUtil {
	private static final String TAG = "UserUtil";
	/**
	 * Public and mutable; getUser reloads from preferences only while this field is null.
	 */
	public static User user;



	/**
	 * 获取用户token 
	 */
	public static String getToken() {
		return SPUtil.getStringValueFromSP(Constant.SPKEY_TOKEN);
	}


	public static User getUser() {
		if (user == null) {
			// Stays null when nothing is stored, so the next call reads preferences again.
			user = getUserFromSP();
		}
		
		return user;
	}



	private static User getUserFromSP() {
		Gson gson = new Gson();
		User user = null;
		String userStr = SPUtil.getStringValueFromSP(Constant.USER);
		if (!TextUtils.isEmpty(userStr)) {
			user = gson.fromJson(userStr, User.class);
		}
		return user;
	}
	public enum FrozenState {

			Normal(0,"默认正常0"),
			Frozen(1, "1封号"),
			TempFrozen(2, "2临时封号");

		public int value;
		public String desc;

		FrozenState(int value, String desc) {
			this.value = value;
			this.desc = desc;
		}
	}

	public enum UserState {
		Normal(0, "默认状态"),
		Canceled(3, "已注销");

		public int value;
		public String desc;

		UserState(int value, String desc) {
			this.value = value;
			this.desc = desc;
		}
		/**
		 * Unknown codes map to Normal; for example, 1 gives Normal because only 0 and 3 are
		 * defined.
		 */
		public static UserState getAccountState(int value) {
			for (UserState state : UserState.values()) {
				if (state.value == value) {
					return state;
				}
			}
			return Normal;
		}
	}

	public static int getUserId(){
		User user = getUser();
		if (user != null) {
			return user.getId();
		}
		// 0 means no user is logged in.
		return 0;
	}
	
	public static boolean isLoginEd() {
		return getUser() == null ? false : true;
	}


	private static boolean isAccountFrozen(User user) {
		return user.getFrozenState() == FrozenState.Frozen.value;
	}

	public static void saveUserToLocal(User user) {
		Gson gson = new Gson();
		String userStr = "";
		// A null user writes an empty string, which getUserFromSP treats as no user. This method
		// leaves the cache unchanged for null, so loginOut clears the cache itself.
		if (user != null) {
			UserUtil.user = user;
			userStr = gson.toJson(user);
		}

		SPUtil.putStringValueToSP(Constant.USER, userStr);
	}

	public static void loginOut() {
		UserUtil.user = null;
		saveUserToLocal(null);
		UserUtil.saveToken("");
		MobclickAgent.onProfileSignOff();
	}



	public static void saveToken(String token) {
		SPUtil.putStringValueToSP(Constant.SPKEY_TOKEN, token);
	}
}
