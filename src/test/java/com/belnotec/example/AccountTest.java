/*
 * Robolectric test of the account flow as seen by ExampleGameActivity's listener. Role data sent
 * before login is refused, a login with a parameter reaches the plug-in, and a second login
 * replays the cached token. Role data is then forwarded with every field, and switch and logout
 * each produce onLogout followed by a new login. The plug-in side is observed through
 * SdkInner.calls and the game side through the static events list, which the test clears before
 * each step it checks.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.verify.SDKToken;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Login (with a parameter, then from the cached token), role data, switching account and logout,
 * from BelnoTecSDK to the plug-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final List<String> events = ExampleGameActivity.events;

    /**
     * Counts exact matches only, so "sdkLogin" counts bare logins and not "sdkLogin [r1]".
     */
    private static long count(String call) {
        return SdkInner.calls.stream().filter(call::equals).count();
    }

    private static UserExtraData role() {
        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setServerID(7);
        role.setServerName("s7");
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel("30");
        role.setPayLevel("vip3");
        role.setExtension("ext");
        role.setRoleCTime(1700000000L);
        role.setRoleZsLevel(2);
        return role;
    }

    @Test
    public void loginRoleDataSwitchAndLogout() {
        Game.startInitialised();
        BelnoTecSDK sdk = BelnoTecSDK.getInstance();

        sdk.sdkSubmit(role());
        // Submitting role data before any login must produce the -40 result.
        Game.awaitEvent("onResult -40 用户未登录");

        sdk.sdkLogin("r1");
        Game.await(() -> ExampleGameActivity.token != null);
        assertTrue(SdkInner.calls.contains("sdkLogin [r1]"));
        SDKToken token = ExampleGameActivity.token;
        assertEquals(SdkInner.getUid(), token.getUserID());
        assertNotNull(token.getbgToken());

        // logged in: the cached token is replayed, the plug-in is not asked again
        events.clear();
        sdk.sdkLogin();
        assertEquals(List.of("onLoginResult " + token.getUserID()), events);
        assertSame(token, ExampleGameActivity.token);
        // The replayed login must not add a bare sdkLogin call, so exactly one is expected at this
        // point.
        assertEquals(1, count("sdkLogin"));

        sdk.sdkSubmit(role());
        // The expected string lists the fields set in role() in the order the plug-in call
        // receives them.
        Game.await(() -> SdkInner.calls.contains("sdkSubExtraData [2, 7, s7, r1, hero, 30, vip3, ext, 1700000000, 2]"));

        // switch: logout, then the login again
        events.clear();
        sdk.sdkSwitch();
        // Two onLoginResult events must arrive after the clear before the test checks that
        // onLogout came first.
        Game.await(() -> events.stream().filter(e -> e.startsWith("onLoginResult")).count() == 2);
        assertEquals("onLogout", events.get(0));

        // logout: the login flow opens again at once
        events.clear();
        long logins = count("sdkLogin");
        sdk.sdkLogout();
        Game.await(() -> events.size() == 2);
        assertEquals("onLogout", events.get(0));
        assertEquals("onLoginResult " + token.getUserID(), events.get(1));
        // Logout must raise exactly one new bare sdkLogin call on the plug-in.
        assertEquals(logins + 1, count("sdkLogin"));
    }
}
