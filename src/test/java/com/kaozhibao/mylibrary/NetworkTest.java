/*
 * Drives the app's network library against the shared server from StandInTest, through both
 * HttpConfig's callback posts and the Retrofit models' RxJava Observables. post and await turn
 * each style into a blocking call. Both rely on loopUntil, which pumps the Robolectric main looper
 * so the callbacks queued there run. Requests are then checked through the server's last recorded
 * body for a service name. Replies are read with DealJson. setUp must run first, because post and
 * the relogin test both use the serializator's singleton.
 */
package com.kaozhibao.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.HomePageCommonResponseEntity;
import com.taltalio.jyt.home.mvp_m.AddMemberModel;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import stubs.server.BackendStandIn;

/**
 * The network library against the backend stand-in: HttpConfig's signed posts, the Retrofit models,
 * the relogin codes, the reply for a service with no data, and write-then-read.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends StandInTest {

    @Before
    public void setUp() {
        // post and reloginCodesOpenLogin take IJsonGenericsSerializator.getInstance(), so it is
        // initialised with the Robolectric application before every test.
        IJsonGenericsSerializator.init(RuntimeEnvironment.getApplication());
    }

    /** Home data: the menus' signed post through HttpConfig and the slideshow through Retrofit. */
    @Test
    public void homeDataComesFromStandIn() throws Exception {
        XBaseResponse menus = post("app.getMedicalIndexListApp", new HashMap<String, Object>());
        assertEquals("000000", menus.getRespCode());
        // DealJson.toList turns the reply's data into a list; more than one entry shows real menu
        // data came back.
        assertTrue(DealJson.toList(menus, Object.class).size() > 1);

        HomePageCommonResponseEntity slides = await(new IndexModel().requestSlideshow(null));
        assertEquals("000000", slides.getRespCode());
        assertEquals(2, slides.getParam().size());
        assertEquals("春季流感防治指南", slides.getParam().get(0).getTitle());
    }

    /** The signed map: service name, business params without nulls, MD5 sign over the sorted fields. */
    @Test
    public void requestCarriesServiceParamsAndSign() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("curVersionCode", "8838");
        params.put("empty", null);
        // The null-valued entry checks that null business params are dropped from the posted param
        // object.
        post("portal.app.latestPackage", params);

        JsonObject body = JsonParser.parseString(server.lastBody("portal.app.latestPackage")).getAsJsonObject();
        assertEquals("portal.app.latestPackage", body.get("service").getAsString());
        JsonObject param = body.getAsJsonObject("param");
        assertEquals("android", param.get("platform").getAsString());
        assertFalse(param.has("empty"));

        // Rebuilds the sign from the posted body. Every top-level field but sign is taken in key
        // order and written as key=value&, with nested objects such as param written as their JSON
        // text. Then key= and the app secret are appended. For example, fields param and service
        // give param={...}&service=portal.app.latestPackage&key=<secret>.
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, com.google.gson.JsonElement> e : sorted(body).entrySet()) {
            if (!e.getKey().equals("sign")) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                content.append(e.getKey()).append('=').append(v).append('&');
            }
        }
        content.append("key=").append(com.lorvivan.ehui.utils.SignUtils.getAppSecret());
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits; it is then
        // upper-cased before the comparison.
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(content.toString().getBytes("UTF-8")))).toUpperCase();
        assertEquals(md5, body.get("sign").getAsString());
    }

    /** 050073 and 110002 send the user to LoginActivity with reLogin; a success code does not. */
    @Test
    public void reloginCodesOpenLogin() {
        // A real activity is registered with AppManager, and its shadow is where the LoginActivity
        // start is read from below.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(current);
        IJsonGenericsSerializator serializator = IJsonGenericsSerializator.getInstance();
        for (String code : new String[]{"050073", "110002"}) {
            // transform parses the reply as the library does for each response; a relogin code in
            // respCode must start LoginActivity with reLogin set.
            serializator.transform("{\"respCode\":\"" + code + "\",\"respMsg\":\"登录已失效\"}", XBaseResponse.class);
            Intent next = shadowOf(current).getNextStartedActivity();
            assertNotNull(code, next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("reLogin", false));
        }
        // getNextStartedActivity consumes each recorded start, so null here means the success code
        // started nothing new.
        serializator.transform("{\"respCode\":\"000000\"}", XBaseResponse.class);
        assertNull(shadowOf(current).getNextStartedActivity());
    }

    /** A service without data answers in the app's shape with a failure code and message. */
    @Test
    public void serviceWithoutDataGivesErrorReply() throws Exception {
        // post accepts null params; the unknown service gets the failure code and message that
        // BackendStandIn exposes as constants.
        XBaseResponse reply = post("portal.app.noSuchService", null);
        assertEquals(BackendStandIn.NO_DATA_CODE, reply.getRespCode());
        assertEquals(BackendStandIn.NO_DATA_MSG, reply.getRespMsg());

    }

    /**
     * A family added through the Retrofit model is in the next family list read through HttpConfig
     * (both in the session of the stand-in's account, whose family it is).
     */
    @Test
    public void writtenFamilyIsReadBack() throws Exception {
        // Logging in first puts both calls in one account session; the list then holds that
        // account's two members plus the new one, at index 2.
        com.taltalio.jyt.guide.Screens.login();
        Map<String, String> member = new HashMap<>();
        member.put("name", "王小明");
        member.put("idNo", "110101201501010033");
        assertEquals("000000", await(new AddMemberModel().addFamilyByNameAndIdNo(member)).getRespCode());

        List<FamilyVO> family = DealJson.toList(post("portal.family.getFamilyNew", null), FamilyVO.class);
        assertEquals(3, family.size());
        assertEquals("王小明", family.get(2).getName());
        // Clearing the login keeps later tests out of this session.
        com.taltalio.jyt.mine.utils.LoginHelper.getInstance().setLoginVo(null);
    }

    /**
     * Copies the entries into a TreeMap so they iterate in ascending key order, the order the sign
     * is computed over.
     */
    private static TreeMap<String, com.google.gson.JsonElement> sorted(JsonObject o) {
        TreeMap<String, com.google.gson.JsonElement> map = new TreeMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }

    /**
     * The callback stores either the reply or the exception in one AtomicReference, and loopUntil
     * waits for it. An exception is rethrown as an AssertionError so the test fails with its
     * cause.
     */
    private static XBaseResponse post(String service, Map<String, Object> params) {
        final AtomicReference<Object> result = new AtomicReference<>();
        HttpConfig.doPostRequest(service, params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                result.set(response);
            }
        });
        Object value = loopUntil(result);
        if (value instanceof Exception) {
            throw new AssertionError("onError: " + value, (Exception) value);
        }
        return (XBaseResponse) value;
    }

    private static <T> T await(io.reactivex.Observable<T> observable) {
        final AtomicReference<Object> result = new AtomicReference<>();
        // onNext and onError both store into the same reference, so whichever value is set when
        // loopUntil returns is used.
        observable.subscribe(result::set, result::set);
        Object value = loopUntil(result);
        if (value instanceof Throwable) {
            throw new AssertionError("error: " + value, (Throwable) value);
        }
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }

    /**
     * Alternates idling the main looper, so queued callbacks run, with 10 ms sleeps that give
     * replies on other threads time to arrive. It stops once a value is set or 10 s pass, and a
     * timeout fails the test. An interrupt is re-flagged rather than swallowed.
     */
    private static Object loopUntil(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer within 10 s", result.get());
        return result.get();
    }
}
