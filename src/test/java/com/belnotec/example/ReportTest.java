package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.bytedance.applog.AppLog;
import com.gartatia.SdkInner;
import com.meldelin.plugin_common_classes.PayParam;
import com.meldelin.plugin_common_classes.protocol.IReportProtocol;
import com.meldelin.plugin_core.MeldelinSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Ad-channel reporting: ReportProxyImpl, made at application start and handed to the plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Messages only, in logging order, for one tag; assertLogged prints them in its failure text.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void assertLogged(String tag, String msg) {
        assertTrue(logs(tag) + " lacks " + msg, logs(tag).contains(msg));
    }

    /** The game's APK, carrying its channel as META-INF/u8channel_1042. */
    private static void installedFromChannel1042(Context context) throws Exception {
        File apk = new File(context.getCacheDir(), "game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/u8channel_1042"));
            zip.closeEntry();
        }
        // Pointing sourceDir at this zip makes code that opens the installed APK read it; its only
        // entry is empty, so just the entry name carries the channel, and the init logs after
        // onCreate expect 1042.
        context.getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void reportsToEachPlatform() throws Exception {
        installedFromChannel1042(Game.app());
        Game.metaData("baidu_actionId", "123", "baidu_actionkey", "bk", "uc_appid", "u1", "uc_appname", "uname",
                "gdt_actionId", "g1", "gdt_actionkey", "gk", "kuaishou_appid", "k1", "kuaishou_appname", "kname",
                "juliang_appid", "j1", "aiqiyi_appid", "iqy2024app-42");
        // the application starts again with the game's settings
        Game.app().onCreate();
        // BaiduAction, GismSDK and GDTAction are set up by the application itself, before any
        // activity exists; the actionId text "123" is logged as the number 123.
        assertLogged("BaiduAction", "init 123 bk");
        assertLogged("GismSDK", "init appID=u1 appName=uname appChannel=1042");
        assertLogged("GDTAction", "init g1 gk 1042");

        ExampleGameActivity game = Game.startInitialised();
        IReportProtocol report = SdkInner.getReportProtocol();
        // Reset first, so the check below sees only this call's logs: an empty channel name must
        // reach no platform at all.
        ShadowLog.reset();
        report.init(game, "", "1042");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.tag.matches("BaiduAction|GDTAction|GismSDK|TurboAgent|AppLog|QiLinTrans")));

        report.init(game, "kuaishou", "1042");
        assertLogged("TurboAgent", "init appId=k1 appName=kname appChannel=1042 debug=true");
        assertLogged("TurboAgent", "onPageResume");

        report.init(game, "gdt", "1042");
        // Repeating init for the same platform must not report START_APP a second time.
        report.init(game, "gdt", "1042");
        assertEquals(1, logs("GDTAction").stream().filter("logAction START_APP"::equals).count());

        report.init(game, "juliang", "1042");
        assertLogged("AppLog", "init appId=j1 channel=1042");
        // The plug-in receives AppLog's install, device and user ids in that order, recorded by
        // SdkInner.note as one bracketed list.
        assertTrue(SdkInner.calls.contains("setTtId [" + AppLog.getIid() + ", " + AppLog.getDid() + ", " + AppLog.getSsid() + "]"));

        report.init(game, "baidu", "1042");
        assertLogged("BaiduAction", "setOaid " + MeldelinSdkApi.mOaid);
        // Request code 100, with READ_PHONE_STATE granted (0), is passed on to Baidu during its
        // init.
        assertLogged("BaiduAction", "onRequestPermissionsResult 100 [android.permission.READ_PHONE_STATE] [0]");

        // iqy's device code: the OAID, else the stored udid
        report.init(game, "iqy", "1042");
        assertLogged("QiLinTrans", "init app-42 1042 " + MeldelinSdkApi.mOaid);
        String oaid = MeldelinSdkApi.mOaid;
        // Blanking the OAID forces the fallback, which is expected to equal AppLog's user unique
        // id. The OAID is restored before the assertion so that later steps see the original
        // value.
        MeldelinSdkApi.mOaid = "";
        report.init(game, "iqy", "1042");
        MeldelinSdkApi.mOaid = oaid;
        assertLogged("QiLinTrans", "init app-42 1042 " + AppLog.getSsid());

        report.init(game, "uc", "1042");
        assertLogged("GismSDK", "onLaunchApp");

        // the price in each platform's unit: fen rounded, juliang's yuan truncated
        PayParam pay = new PayParam("4.70", "gems", "p1");
        // channel_name is switched before each pay because each payment is expected to reach the
        // platform named there. From "4.70", QiLinTrans keeps the text as given and GismSDK gets
        // the float 4.7.
        for (String platform : new String[]{"gdt", "juliang", "baidu", "iqy", "uc"}) {
            Game.metaData("channel_name", platform);
            report.pay(pay, game);
        }
        assertLogged("GDTAction", "onPurchase PURCHASE gems p1 1 platform CNY 470 true");
        assertLogged("GameReportHelper", "onEventPurchase gift gems p1 1 platform rmb true 4");
        assertLogged("BaiduAction", "logAction PURCHASE {\"purchase_money\":470}");
        assertLogged("QiLinTrans", "uploadTrans purchase {\"money\":\"4.70\"}");
        assertLogged("GismSDK", "onEvent pay isPaySuccess=true payAmount=4.7 contentName=gems");

        Game.metaData("channel_name", "kuaishou");
        report.register(game);
        report.onPause(game);
        assertLogged("TurboAgent", "onRegister");
        assertLogged("TurboAgent", "onPagePause");
        Game.metaData("channel_name", "juliang");
        report.register(game);
        assertLogged("GameReportHelper", "onEventRegister platform true");

        Game.metaData("channel_name", "iqy");
        report.onResume(game);
        report.exit();
        assertLogged("QiLinTrans", "onResume");
        assertLogged("QiLinTrans", "onDestroy");
    }

    @Test
    public void thePluginReportsLoginPayAndExit() {
        // Only iqy and a Baidu actionId are set, and onCreate runs again so the application picks
        // them up before the game starts.
        Game.metaData("channel_name", "iqy", "baidu_actionId", "123");
        Game.app().onCreate();
        Game.startInitialised();
        BelnoTecSDK sdk = BelnoTecSDK.getInstance();

        sdk.sdkLogin();
        // The login upload comes from SdkInner.sdkLogin, which calls reportProtocol.login before
        // answering the listener.
        Game.await(() -> ExampleGameActivity.token != null);
        assertLogged("QiLinTrans", "uploadTrans login");

        PayParams pay = new PayParams();
        pay.setPrice(6);
        pay.setBuyNum(1);
        pay.setProductName("gems");
        pay.setProductID("p1");
        // 9000 makes the PayTask stub succeed. SdkInner's callback then reports the price through
        // reportProtocol.pay before onPayResult, so an int price of 6 arrives as money "6".
        PayTask.setNextResultStatus("9000");
        sdk.sdkPay(pay, false);
        Game.awaitEvent("onPayResult ");
        assertLogged("QiLinTrans", "uploadTrans purchase {\"money\":\"6\"}");

        // The game's permission answer reaches Baidu unchanged, request code 300 included.
        sdk.onRequestPermissionsResult(300, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertLogged("BaiduAction", "onRequestPermissionsResult 300 [android.permission.CAMERA] [0]");

        // SdkInner.sdkExit calls reportProtocol.exit before onExitGame, so onDestroy is already
        // logged when the exit event is seen.
        sdk.sdkExit();
        Game.awaitEvent("onExit");
        assertLogged("QiLinTrans", "onDestroy");
    }
}
