package cn.melreza.iep.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubs.server.BackendStandIn;

/**
 * A request the insurance gateway has no answer for comes back as the gateway's own error, which
 * the client reports with the gateway's code and message. No screen of the app sends such a
 * request, so the client is called as HsaClientTest calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HsaGatewayErrorTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void unknownTransTypeGetsTheGatewaysError() throws Exception {
        HsaClientProperties properties = new HsaClientProperties();
        properties.setServerUrl(server.url());
        properties.setPaasId("PAAS0001");
        properties.setPaasToken("PAAS-TOKEN");
        properties.setAppId("STANDIN_HSA_APP");
        properties.setAppSecret("STANDIN_HSA_SECRET");
        properties.setEncType("SM4");
        Map<String, Object> data = new HashMap<>();
        data.put("psn_no", "35000000000000000001");

        try {
            new HsaClient(properties).execute("/hsa-gateway/api", "2201", "S0001", data);
            fail("the gateway has no data for 2201");
        } catch (HsaException e) {
            assertEquals(Integer.valueOf(999999), e.getCode());
            assertEquals(BackendStandIn.NO_DATA_MSG, e.getMessage());
        }
    }
}
