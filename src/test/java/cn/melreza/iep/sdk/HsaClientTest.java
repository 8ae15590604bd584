package cn.melreza.iep.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubs.server.BackendStandIn;

/**
 * The insurance gateway client sends an SM4-encrypted request to the gateway (the backend
 * stand-in) and decrypts its encrypted answer, the person of the certificate number it sent, or
 * sends and reads a plain one; the gateway's own errors reach the caller. No screen of the app sends a request the gateway has no
 * answer for, so the client is called directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HsaClientTest extends StandInTest {

    /** The client's settings for the gateway stand-in, SM4-encrypted. */
    private static HsaClientProperties properties() {
        HsaClientProperties properties = new HsaClientProperties();
        properties.setServerUrl(server.url());
        properties.setPaasId("PAAS0001");
        properties.setPaasToken("PAAS-TOKEN");
        properties.setAppId("STANDIN_HSA_APP");
        properties.setAppSecret("STANDIN_HSA_SECRET");
        properties.setEncType("SM4");
        return properties;
    }

    /** 1101 answers the person of the certificate number sent; a number of nobody gets the gateway's error. */
    @Test
    public void sendsEncryptedRequestAndDecryptsTheAskedPerson() throws Exception {
        HsaResponse response = new HsaClient(properties()).execute("/hsa-gateway/api", "1101", "S0001", certificate("350102199001011234"));
        JSONObject person = (JSONObject) response.getData();
        assertEquals("张三", person.getString("psnName"));
        assertEquals("310", person.getString("insutype"));
        String sent = server.lastBody("1101");
        assertTrue(sent.contains("\"encData\""));
        assertFalse(sent.contains("350102199001011234"));

        person = (JSONObject) new HsaClient(properties())
                .execute("/hsa-gateway/api", "1101", "S0002", certificate("350103198507152345")).getData();
        assertEquals("李四", person.getString("psnName"));
        assertEquals("35000000000000000002", person.getString("psnNo"));
        assertEquals("390", person.getString("insutype"));

        try {
            new HsaClient(properties()).execute("/hsa-gateway/api", "1101", "S0003", certificate("350104200001019999"));
            fail("no person has that certificate number");
        } catch (HsaException e) {
            assertEquals(Integer.valueOf(999999), e.getCode());
            assertEquals("未找到该记录", e.getMessage());
        }
    }

    /** A plain request (the client's default) carries its data as it is: 1101 answers the person of its number; an empty number nobody. */
    @Test
    public void plainRequestAnswersThePersonOfItsNumber() throws Exception {
        HsaClientProperties plain = properties();
        plain.setEncType("plain");
        JSONObject person = (JSONObject) new HsaClient(plain).execute("/hsa-gateway/api", "1101", "S0004", certificate("350103198507152345")).getData();
        assertEquals("李四", person.getString("psnName"));
        assertTrue(server.lastBody("1101").contains("350103198507152345"));
        person = (JSONObject) new HsaClient(plain).execute("/hsa-gateway/api", "1101", "S0005", certificate("350102199001011234")).getData();
        assertEquals("张三", person.getString("psnName"));

        try {
            new HsaClient(plain).execute("/hsa-gateway/api", "1101", "S0006", certificate(""));
            fail("an empty certificate number is nobody's");
        } catch (HsaException e) {
            assertEquals(Integer.valueOf(999999), e.getCode());
            assertEquals("未找到该记录", e.getMessage());
        }
    }

    /** 1101's data: the person's certificate (an ID card) and its number. */
    private static Map<String, Object> certificate(String certNo) {
        Map<String, Object> data = new HashMap<>();
        data.put("mdtrt_cert_type", "02");
        data.put("mdtrt_cert_no", certNo);
        return data;
    }

    /**
     * A request the gateway has no answer for, or whose data it can't read with the app's secret,
     * comes back as the gateway's own error, with its code and message.
     */
    @Test
    public void unknownTransTypeOrUnreadableDataGetsTheGatewaysError() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("psn_no", "35000000000000000001");

        try {
            new HsaClient(properties()).execute("/hsa-gateway/api", "2201", "S0001", data);
            fail("the gateway has no data for 2201");
        } catch (HsaException e) {
            assertEquals(Integer.valueOf(999999), e.getCode());
            assertEquals(BackendStandIn.NO_DATA_MSG, e.getMessage());
        }

        HsaClientProperties wrongSecret = properties();
        wrongSecret.setAppSecret("NOT_THE_APP_SECRET");
        try {
            new HsaClient(wrongSecret).execute("/hsa-gateway/api", "1101", "S0007", certificate("350102199001011234"));
            fail("the gateway can't read data encrypted with another secret");
        } catch (HsaException e) {
            assertEquals(Integer.valueOf(999999), e.getCode());
            assertEquals("报文解密失败", e.getMessage());
        }
    }
}
