/*
 * Holds a channel's configuration and builds it from Properties in inflateBean. Numeric keys are
 * parsed with Integer.parseInt, the five m keys are decoded through decryptValue, and other
 * strings are copied. Any missing or empty key falls back to a fixed default, so a bean built from
 * a sparse file still holds usable values. MacConfigLoader feeds in the sjoys_com.ini properties
 * and builds a default bean when inflateBean returns null. The other members are plain accessors
 * and a toString listing every field.
 */
package com.dalterio.msdk.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalterio.sdk.core.utils.PublicUtils;

import java.util.Properties;

/**
 * Channel configuration read from a properties file. The field defaults here match the fallbacks
 * in inflateBean.
 */
public class MacBean {

	/**
	 * inflateBean and MacConfigLoader also use 100 when no value is given.
	 */
	public int sdk = 100;//default sdk
	/**
	 * Filled from the Properties key sjoys_id, not sdkId; it is 0 when that key is missing.
	 */
	public int sdkId = 0;
	/**
	 * showSplash and showExit default to 1, and inflateBean accepts any integer for them.
	 */
	public int showSplash = 1;
	public int showExit = 1;
	/**
	 * MacConfigLoader stores a true push delay state only when this is exactly 1. Any other value,
	 * such as 0 or 2, stores false.
	 */
	public int pushDelay = 1;

	/**
	 * The m values are stored decoded, because inflateBean passes them through decryptValue.
	 */
	public String mAppId = "";
	public String mAppKey = "";
	public String mPayId = "";
	public String mPayKey = "";
	public String mRefer = "";

	/**
	 * gameId and gameName start as null, but inflateBean sets "" when the key is missing.
	 */
	public String gameId;
	public String gameName;
	/**
	 * A missing gameRate gives 10, the same as this initialiser, so a fresh bean and a parsed bean
	 * agree.
	 */
	public int gameRate = 10;
	public int gameLand = 1;
	public int gameFinal = 1;

	/**
	 * Copied as plain text; inflateBean sets "" for missing keys.
	 */
	public String extra1;
	public String extra2;
	public String extra3;
	public String extra4;
	public String extra5;
	public String extra6;
	public String extra7;
	public String extra8;
	public String extra9;
	public String extra10;

	/**
	 * Parsed as an int from the debug key, 0 when missing. MAppConfig instead turns its own debug
	 * value into a boolean.
	 */
	public int debug = 0;

	public int getDebug() {
		return debug;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

	/**
	 * Every field starts at its declared default; only inflateBean or the setters change it.
	 */
	public MacBean() {
		super();
	}



	public int getSdk() {
		return sdk;
	}

	public void setSdk(int sdk) {
		this.sdk = sdk;
	}

	public int getSdkId() {
		return sdkId;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public int getShowSplash() {
		return showSplash;
	}

	public void setShowSplash(int showSplash) {
		this.showSplash = showSplash;
	}

	public int getShowExit() {
		return showExit;
	}

	public void setShowExit(int showExit) {
		this.showExit = showExit;
	}

	public int getPushDelay() {
		return pushDelay;
	}

	public void setPushDelay(int pushDelay) {
		this.pushDelay = pushDelay;
	}

	public String getmAppId() {
		return mAppId;
	}

	public void setmAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public String getmAppKey() {
		return mAppKey;
	}

	public void setmAppKey(String mAppKey) {
		this.mAppKey = mAppKey;
	}

	public String getmPayId() {
		return mPayId;
	}

	public void setmPayId(String mPayId) {
		this.mPayId = mPayId;
	}

	public String getmPayKey() {
		return mPayKey;
	}

	public void setmPayKey(String mPayKey) {
		this.mPayKey = mPayKey;
	}

	public String getmRefer() {
		return mRefer;
	}

	public void setmRefer(String mRefer) {
		this.mRefer = mRefer;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getGameRate() {
		return gameRate;
	}

	public void setGameRate(int gameRate) {
		this.gameRate = gameRate;
	}

	public int getGameLand() {
		return gameLand;
	}

	public void setGameLand(int gameLand) {
		this.gameLand = gameLand;
	}

	public int getGameFinal() {
		return gameFinal;
	}

	public void setGameFinal(int gameFinal) {
		this.gameFinal = gameFinal;
	}

	public String getExtra1() {
		return extra1;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public String getExtra4() {
		return extra4;
	}

	public void setExtra4(String extra4) {
		this.extra4 = extra4;
	}

	public String getExtra5() {
		return extra5;
	}

	public void setExtra5(String extra5) {
		this.extra5 = extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	public String getExtra7() {
		return extra7;
	}

	public void setExtra7(String extra7) {
		this.extra7 = extra7;
	}

	public String getExtra8() {
		return extra8;
	}

	public void setExtra8(String extra8) {
		this.extra8 = extra8;
	}

	public String getExtra9() {
		return extra9;
	}

	public void setExtra9(String extra9) {
		this.extra9 = extra9;
	}

	public String getExtra10() {
		return extra10;
	}

	public void setExtra10(String extra10) {
		this.extra10 = extra10;
	}



	/**
	 * Lists every field in declaration order, including the decoded m values. Strings never
	 * assigned print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MacBean [sdk=");
		builder.append(sdk);
		builder.append(", sdkId=");
		builder.append(sdkId);
		builder.append(", showSplash=");
		builder.append(showSplash);
		builder.append(", showExit=");
		builder.append(showExit);
		builder.append(", pushDelay=");
		builder.append(pushDelay);
		builder.append(", mAppId=");
		builder.append(mAppId);
		builder.append(", mAppKey=");
		builder.append(mAppKey);
		builder.append(", mPayId=");
		builder.append(mPayId);
		builder.append(", mPayKey=");
		builder.append(mPayKey);
		builder.append(", mRefer=");
		builder.append(mRefer);
		builder.append(", gameId=");
		builder.append(gameId);
		builder.append(", gameName=");
		builder.append(gameName);
		builder.append(", gameRate=");
		builder.append(gameRate);
		builder.append(", gameLand=");
		builder.append(gameLand);
		builder.append(", gameFinal=");
		builder.append(gameFinal);
		builder.append(", extra1=");
		builder.append(extra1);
		builder.append(", extra2=");
		builder.append(extra2);
		builder.append(", extra3=");
		builder.append(extra3);
		builder.append(", extra4=");
		builder.append(extra4);
		builder.append(", extra5=");
		builder.append(extra5);
		builder.append(", extra6=");
		builder.append(extra6);
		builder.append(", extra7=");
		builder.append(extra7);
		builder.append(", extra8=");
		builder.append(extra8);
		builder.append(", extra9=");
		builder.append(extra9);
		builder.append(", extra10=");
		builder.append(extra10);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Decodes a configured value with PublicUtils.decryptUrlSafe and a fixed key.
	 */
	public static String decryptValue(Context context, String string) {
		// Static so inflateBean can call it before any bean exists. It is called once for each
		// non-empty m key.
		return PublicUtils.decryptUrlSafe(context, string, "UNZIP_KEY_PLACEHOLDER");
	}

	/**
	 * Returns null only when properties is null, after logging a warning. Otherwise it returns a
	 * new bean with every field taken from its key or default. A non-numeric value in a numeric
	 * key makes Integer.parseInt throw NumberFormatException, which reaches the caller and yields
	 * no bean.
	 */
	public static MacBean inflateBean(Context context,Properties properties) {
		MacBean macBean = null;
		if (properties != null) {
			macBean = new MacBean();
			// For example, sdk=205 gives 205. An empty sdk= line or no sdk line gives 100, because
			// TextUtils.isEmpty treats null and "" alike.
			macBean.setSdk(TextUtils.isEmpty(properties.getProperty("sdk")) ? 100:Integer.parseInt(properties.getProperty("sdk")));
			macBean.setDebug(TextUtils.isEmpty(properties.getProperty("debug")) ? 0:Integer.parseInt(properties.getProperty("debug")));
			macBean.setSdkId(TextUtils.isEmpty(properties.getProperty("sjoys_id")) ? 0:Integer.parseInt(properties.getProperty("sjoys_id")));
			macBean.setShowSplash(TextUtils.isEmpty(properties.getProperty("showSplash")) ? 1:Integer.parseInt(properties.getProperty("showSplash")));
			macBean.setShowExit(TextUtils.isEmpty(properties.getProperty("showExit")) ? 1:Integer.parseInt(properties.getProperty("showExit")));
			macBean.setPushDelay(TextUtils.isEmpty(properties.getProperty("pushDelay")) ? 1:Integer.parseInt(properties.getProperty("pushDelay")));
			// An empty value is stored as "" without calling decryptValue.
			macBean.setmAppId(TextUtils.isEmpty(properties.getProperty("mAppId")) ? "":decryptValue(context,properties.getProperty("mAppId")));
			macBean.setmAppKey(TextUtils.isEmpty(properties.getProperty("mAppKey")) ? "":decryptValue(context,properties.getProperty("mAppKey")));
			macBean.setmPayId(TextUtils.isEmpty(properties.getProperty("mPayId")) ? "":decryptValue(context,properties.getProperty("mPayId")));
			macBean.setmPayKey(TextUtils.isEmpty(properties.getProperty("mPayKey")) ? "":decryptValue(context,properties.getProperty("mPayKey")));
			macBean.setmRefer(TextUtils.isEmpty(properties.getProperty("mRefer")) ? "":decryptValue(context,properties.getProperty("mRefer")));
			// gameId and gameName are copied as text, so an id that looks numeric stays a String
			// and is never parsed.
			macBean.setGameId(TextUtils.isEmpty(properties.getProperty("gameId")) ? "":properties.getProperty("gameId"));
			macBean.setGameName(TextUtils.isEmpty(properties.getProperty("gameName")) ? "":properties.getProperty("gameName"));
			// gameRate defaults to 10, and gameLand and gameFinal to 1, matching the field
			// initialisers above.
			macBean.setGameRate(TextUtils.isEmpty(properties.getProperty("gameRate")) ? 10:Integer.parseInt(properties.getProperty("gameRate")));
			macBean.setGameLand(TextUtils.isEmpty(properties.getProperty("gameLand")) ? 1:Integer.parseInt(properties.getProperty("gameLand")));
			macBean.setGameFinal(TextUtils.isEmpty(properties.getProperty("gameFinal")) ? 1:Integer.parseInt(properties.getProperty("gameFinal")));
			macBean.setExtra1(TextUtils.isEmpty(properties.getProperty("extra1")) ? "":properties.getProperty("extra1"));
			macBean.setExtra2(TextUtils.isEmpty(properties.getProperty("extra2")) ? "":properties.getProperty("extra2"));
			macBean.setExtra3(TextUtils.isEmpty(properties.getProperty("extra3")) ? "":properties.getProperty("extra3"));
			macBean.setExtra4(TextUtils.isEmpty(properties.getProperty("extra4")) ? "":properties.getProperty("extra4"));
			macBean.setExtra5(TextUtils.isEmpty(properties.getProperty("extra5")) ? "":properties.getProperty("extra5"));
			macBean.setExtra6(TextUtils.isEmpty(properties.getProperty("extra6")) ? "":properties.getProperty("extra6"));
			macBean.setExtra7(TextUtils.isEmpty(properties.getProperty("extra7")) ? "":properties.getProperty("extra7"));
			macBean.setExtra8(TextUtils.isEmpty(properties.getProperty("extra8")) ? "":properties.getProperty("extra8"));
			macBean.setExtra9(TextUtils.isEmpty(properties.getProperty("extra9")) ? "":properties.getProperty("extra9"));
			macBean.setExtra10(TextUtils.isEmpty(properties.getProperty("extra10")) ? "":properties.getProperty("extra10"));
		}else {
			// The warning is logged under tag sjoys_m, and the method then returns the still-null
			// macBean.
			Log.w("sjoys_m", "macbean is null");
		}
		return macBean;
	}

}
