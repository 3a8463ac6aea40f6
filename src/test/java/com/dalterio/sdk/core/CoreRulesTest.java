/*
 * Calls the SDK core classes directly, with no dialogs, to check request signing, pay URLs,
 * overriding URLs from init data, the URL-safe cipher, fallback device ids, saved-account storage
 * and the handling of login answers. setUp stores PlatformServer.GAME_KEY as the game key, so
 * signs and ciphertext must agree with what PlatformServer computes and decrypts. Shared helpers
 * recompute an MD5 and split a query, letting tests rebuild a sign independently of
 * RequestParamBuilder.
 */
package com.dalterio.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.http.RequestParamBuilder;
import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.utils.Rc4Cipher;
import com.dalterio.standin.PlatformServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CommonDataConfig.setGameKey(context, PlatformServer.GAME_KEY);
        // Storage is reported as mounted before every test, so code that checks the storage state
        // sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x zero-pads to 32 lowercase hex digits, so a digest starting with byte 0x0a keeps
        // its leading "0" that BigInteger drops.
        return String.format("%032x", new BigInteger(1, digest));
    }

    static Map<String, String> query(String url) {
        Map<String, String> params = new TreeMap<>();
        // Everything after the first '?' is split on '&', and each pair on its first '='; only
        // values are decoded, and the TreeMap keeps keys sorted as the sign expects.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            params.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    @Test
    public void signIsTheMd5OfTheSortedNonEmptyPairsAndTheGameKey() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("tm", "1700000000");
        params.put("mobile", "13800000000");
        params.put("app_id", "10");
        // An empty value must stay in the map but be left out of the signed text.
        params.put("empty", "");
        new RequestParamBuilder().signParams(context, params);
        // Keys sorted as app_id, mobile, tm, each written as "k=v&", with the game key right after
        // the last '&'.
        assertEquals(md5("app_id=10&mobile=13800000000&tm=1700000000&" + PlatformServer.GAME_KEY), params.get("sign"));
        assertTrue(params.containsKey("empty"));
    }

    @Test
    public void payUrlCarriesTheOrderAndASignOverItsQuery() throws Exception {
        CommonDataConfig.setUserToken(context, "tok1");
        PayInfoBean pay = new PayInfoBean();
        pay.setMoney("6");
        // The '&', '=' and Chinese text check that the value is encoded and survives query parsing
        // intact.
        pay.setOrder_name("60 钻石 & a=b");
        pay.setOrder_no_m("R100");
        pay.setOrder_ext_m("x");
        String url = new RequestParamBuilder().buildPayUrl(context, "http://paycenter.publisher.example/pay.html?v=2", pay, true);
        assertTrue(url, url.startsWith("http://paycenter.publisher.example/pay.html?v=2&"));
        Map<String, String> q = query(url);
        // The base URL's own "v" is dropped because the sign must cover only the added parameters.
        q.remove("v");
        assertEquals("R100", q.get("m_order_no"));
        assertEquals("60 钻石 & a=b", q.get("app_subject"));
        assertEquals("tok1", q.get("access_token"));
        String sign = q.remove("sign");
        StringBuilder text = new StringBuilder();
        // Rebuilds the signed text from the sorted remaining pairs, skipping empty values, the
        // same rule as the test above.
        q.forEach((k, v) -> text.append(v.isEmpty() ? "" : k + "=" + v + "&"));
        assertEquals(md5(text + PlatformServer.GAME_KEY), sign);
    }

    @Test
    public void initDataOverridesOnlyTheUrlsItNamesAndNeedsItsTwoParts() {
        // ReqUrls fields are static and shared across tests, so the originals are kept for
        // restoring.
        String before = ReqUrls.API_REG_NAME;
        String login = ReqUrls.API_LOGIN;
        String kefu = ReqUrls.WEB_KEFU;
        String[] result = new String[1];
        HttpCallBack callBack = new HttpCallBack() {
            public void onSuccess(String data) { result[0] = "ok"; }
            public void onFail(int code, String msg) { result[0] = code + ":" + msg; }
        };
        ResponseHandler handler = new ResponseHandler(context);
        // Only the login and kf URLs must change; the empty acount_reg entry is expected to leave
        // API_REG_NAME as it was.
        handler.handleInitResult("{\"web_page\":{\"kf\":\"http://kf.publisher.example/k.html\"},"
                + "\"api\":{\"user\":{\"login\":\"https://my.publisher.example/v3/login/\",\"acount_reg\":\"\"}}}", callBack);
        assertEquals("ok", result[0]);
        assertEquals("https://my.publisher.example/v3/login/", ReqUrls.API_LOGIN);
        assertEquals("http://kf.publisher.example/k.html", ReqUrls.WEB_KEFU);
        assertEquals(before, ReqUrls.API_REG_NAME);
        // Restored so later tests see the original URLs; API_REG_NAME never changed.
        ReqUrls.API_LOGIN = login;
        ReqUrls.WEB_KEFU = kefu;
        // The skin's nested bg_img value becomes the stored login background.
        handler.handleInitResult("{\"web_page\":{},\"api\":{},\"skin\":{\"bg_img\":{\"bg_img\":\"https://www.publisher.example/bg.png\"}}}", callBack);
        assertEquals("https://www.publisher.example/bg.png", LoginConfig.getLoginBg(context));
        handler.handleInitResult("{\"api\":{}}", callBack);
        // Without web_page the parse fails with code 100101, reported through onFail.
        assertEquals("100101:平台初始化数据解析失败", result[0]);
    }

    @Test
    public void cipherRoundTripsWithTheGameKeyWhateverThePaddingAndRefusesAnotherKey() {
        SdkHelper helper = new SdkHelper(context);
        // The JSON texts are 14, 15 and 16 characters, one for each remainder mod 3, and the
        // Chinese text adds multibyte input.
        for (String text : new String[]{"{\"vname\":\"ab\"}", "{\"vname\":\"abc\"}", "{\"vname\":\"abcd\"}", "中文账号"}) {
            String wire = helper.encryptUrlSafe(text);
            // The wire form must carry no '=', '/' or '+', so it can go into a URL as is.
            assertFalse(wire, wire.contains("=") || wire.contains("/") || wire.contains("+"));
            assertEquals(text, helper.decryptUrlSafe(wire));
            // PlatformServer must decrypt what the helper sent, which works only because both use
            // the game key set in setUp.
            assertEquals(text, PlatformServer.decrypt(wire));
        }
        String sealed = Rc4Cipher.encrypt("secret", "key-one");
        assertEquals("secret", Rc4Cipher.decrypt(sealed, "key-one"));
        // Decrypting with the wrong key must not give back the plaintext.
        assertNotEquals("secret", Rc4Cipher.decrypt(sealed, "key-two"));
    }

    @Test
    public void deviceIdsFallBackToAGeneratedOneAndKeepIt() {
        String imei = CommonUtil.getPhoneIMEI(context);
        String mac = CommonUtil.getMacAddress(context);
        // Under Robolectric both ids come out as generated values of 16 or more word characters,
        // and the two must differ.
        assertTrue(imei, imei.matches("\\w{16,}"));
        assertTrue(mac, mac.matches("\\w{16,}"));
        assertNotEquals(imei, mac);
        assertEquals(imei, CommonUtil.getPhoneIMEI(context));
        CommonDataConfig.setMobileIMEI(context, "");
        // The test expects the same id back after setMobileIMEI is given an empty value.
        assertEquals(imei, CommonUtil.getPhoneIMEI(context));
    }

    @Test
    public void savedAccountsRoundTripAndVisitorsAreKeptApart() {
        UserInfoStore store = new UserInfoStore(context);
        // Carol is saved before self-login is switched on.
        CommonDataConfig.setGameCchId(context, "185"); // the second file, as the other SDK writes it
        store.saveUser(context, user("carol03", "pw-c"));
        CommonDataConfig.setSdkSelfLogin(context, true);
        store.saveUser(context, user("alice01", "pw-a"));
        store.saveUser(context, user("bob0002", "pw-b"));
        store.saveVisitorUser(context, user("v123456", "pw-v"));
        List<UserInfoBean> users = store.loadAllUsers(context);
        // The three named accounts load together across both settings, and the visitor is not
        // among them.
        assertEquals(3, users.size());
        assertEquals("pw-b", users.stream().filter(u -> u.getUname().equals("bob0002")).findFirst().get().getPwd());
        // Visitors load from their own list.
        assertEquals("v123456", store.loadVisitorUsers(context).get(0).getUname());
        store.removeUser(context, "alice01");
        store.removeUser(context, "carol03");
        assertEquals(1, store.loadAllUsers(context).size());
        // Removing alice and carol leaves bob, and the visitor list is untouched.
        assertEquals(1, store.loadVisitorUsers(context).size());
    }

    private static UserInfoBean user(String name, String pwd) {
        UserInfoBean user = new UserInfoBean();
        user.setUname(name);
        // Name and display name are the same so either can be looked up.
        user.setVname(name);
        user.setPwd(pwd);
        return user;
    }

    @Test
    public void loginAnswerFillsThePrefsAndTheGamesBundle() throws Exception {
        Bundle[] got = new Bundle[1];
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(Bundle bundle) { got[0] = bundle; }
            public void onFail(String errorMsg) { }
        };
        // The handler gets a started activity here, unlike the init test, which passes the
        // application context.
        ResponseHandler handler = new ResponseHandler(Robolectric.buildActivity(Activity.class).setup().get());
        // With the visitor flag set and no typed password, the saved password comes from mpwd, and
        // the bundle's "uname" is the display name v9.
        handler.handleLoginResult(answer("{\"uid\":\"9\",\"uname\":\"u9\",\"vname\":\"v9\",\"mpwd\":\"m9\"}"), "", true, callback);
        assertTrue(CommonDataConfig.getUserIsVisitor(context));
        assertEquals("m9", CommonDataConfig.getUserPassword(context));
        assertEquals("v9", got[0].getString("uname"));

        // Without the flag, the typed password wins over the answer's pwd, and the bundle's
        // "uname" is u8, not the display name.
        handler.handleLoginResult(answer("{\"uid\":\"8\",\"uname\":\"u8\",\"vname\":\"v8\",\"pwd\":\"p8\"}"), "typed8", false, callback);
        assertFalse(CommonDataConfig.getUserIsVisitor(context));
        assertEquals("typed8", CommonDataConfig.getUserPassword(context));
        assertEquals("u8", got[0].getString("uname"));
        assertEquals("tok", got[0].getString("token"));
    }

    private static String answer(String uinfo) throws Exception {
        // Every user gets the same id_card object, so both calls see identical fields beside the
        // user's own.
        JSONObject user = new JSONObject(uinfo).put("id_card", new JSONObject().put("id_confirm", 1).put("state", 0));
        // uinfo is encrypted with PlatformServer, as a server reply would be, and access_token
        // "tok" is what the bundle's token must carry.
        JSONObject data = new JSONObject().put("uinfo", PlatformServer.encrypt(user.toString())).put("access_token", "tok");
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data).toString();
    }
}
