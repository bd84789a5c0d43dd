/*
 * Checks, through calls made as Unity makes them, that PlatformSDK's singleton keeps the role sent
 * by RoleInfo beside the user of the last login, and that pay refuses a price with a fraction.
 */
package com.platform.sdk;

import static com.valnolor.ltsdk.UnityHost.await;
import static com.valnolor.ltsdk.UnityHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.baidu.gamesdk.BDGameSDK;
import com.bh.sdk.LTProduct;
import com.valnolor.ltsdk.UnityActivity;
import com.valnolor.ltsdk.UnityHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    private UnityActivity activity;

    @Before
    public void setUp() throws Exception {
        // Baidu login is set to succeed so that the test's login yields a uid.
        BDGameSDK.setLoginResult(0);
        activity = UnityHost.start().get();
    }

    @Test
    public void roleInfoKeepsTheRoleAndTheLoggedInUser() throws Exception {
        call(activity, "login", "");
        String uid = new JSONObject(await("onLoginResult")).getJSONObject("data").getString("uid");
        call(activity, "RoleInfo", "{\"rolename\":\"Hero\",\"serverid\":\"s1\",\"roleLevelMTime\":\"1765953600\"}");
        PlatformSDK baidu = PlatformSDK.getInstance();
        assertEquals("Hero", baidu.roleinfo.getRolename());
        assertEquals("1765953600", baidu.roleinfo.getRoleLevelMTime());
        assertEquals(uid, baidu.entity.getUid());
    }

    @Test
    public void priceMustBeWholeUnits() {
        LTProduct product = new LTProduct();
        product.setPrice("6.5");
        // 6.5 is not whole, and pay throws NumberFormatException for it rather than rounding; a
        // whole price such as 6 goes through, as UnityActivityTest shows.
        assertThrows(NumberFormatException.class, () -> PlatformSDK.getInstance().pay(activity, product));
    }
}
