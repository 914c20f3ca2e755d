/*
 * Checks RetrofitService against StandIn's server. Its base URL and HWY_VIEW_URL must both be
 * built from the server's url. Its private sGson, read by reflection, must turn a null errorInfo
 * into an empty string and a null list into an empty one.
 */
package com.talviria.qadx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.Org;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The app's Retrofit client: where it points, and how its Gson reads what the server leaves null. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceTest {

    @Test
    public void theSettingPointsEveryClientAtTheServer() {
        String server = StandIn.server().url();
        assertEquals(server, RetrofitService.getBaseUrl());
        assertEquals(server + "obs-view/company/file/", RetrofitService.HWY_VIEW_URL);
    }

    @Test
    public void nullStringsAndListsFromTheServerAreReadAsEmpty() throws Exception {
        // StandIn's server is started before RetrofitService is touched, as the first test does
        // through url().
        StandIn.server();
        // sGson is private and static, so it needs setAccessible, and get(null) reads its value.
        Field field = RetrofitService.class.getDeclaredField("sGson");
        field.setAccessible(true);
        Gson gson = (Gson) field.get(null);
        CommonResponse<CommonData<Org>> response = gson.fromJson(
                "{\"statusCode\":200,\"data\":{\"list\":null,\"total\":0},\"errorInfo\":null}",
                new TypeToken<CommonResponse<CommonData<Org>>>() { }.getType());
        assertEquals("", response.getErrorInfo());
        assertTrue(response.getData().getList().isEmpty());
    }
}
