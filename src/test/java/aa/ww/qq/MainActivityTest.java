/*
 * Robolectric tests that drive MainActivity and check what the vivo and Unity stubs log or show:
 * the game view and sign-in at start, banner, native and reward ads, the bidding dialog, game
 * queries, the privacy policy, sign-in, the exit dialog and popup limits. Each test starts from
 * the activity built in start(), with AdsActivity.ADtag set true first. The stub ads answer
 * through messages posted to the main looper, so tests advance it with idle() before checking
 * results. Going offline is simulated by clearing the active NetworkInfo, which the stub ads read
 * when they answer.
 */
package aa.ww.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.ww.qq.protocol.ProtocolActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NetworkInfo online;

    @Before
    public void start() {
        // Set before buildActivity so the flag is already in place when onCreate runs.
        AdsActivity.ADtag = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Kept so network(true) can put back the original connection after network(false) cleared
        // it.
        online = connectivity().getActiveNetworkInfo();
    }

    @After
    public void releasePackage() {
        // Tools.isTestPackage is static, so a test that sets it would otherwise carry it into the
        // next test.
        Tools.isTestPackage = false;
    }

    private ConnectivityManager connectivity() {
        return activity.getSystemService(ConnectivityManager.class);
    }

    private void network(boolean on) {
        // A null active network makes the stub ads fail their load with code 402.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? online : null);
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given time; idle(0) runs only what is already
        // due, such as the stub ads' posted answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<View> shown(String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, so each ad is counted once
        // through the TextView holding its position id.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static AlertDialog alert() {
        // Robolectric keeps the latest AlertDialog shown even after it is dismissed, which the
        // back-key test relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's callbacks may post further work, so the looper is drained before the caller
        // asserts.
        idle(0);
    }

    @Test
    public void startShowsGameSignInAndBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(alert().isShowing());
        assertEquals("vivo 账号登录", shadowOf(alert()).getTitle().toString());

        // One second in, the first banner has loaded and sits in R.id.fl_container.
        idle(1);
        ViewGroup banner = activity.findViewById(R.id.fl_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(1, shown(activity.getString(R.string.Banner_ID)).size());

        // Sixty seconds later the content holds a second child, yet still only one view shows the
        // banner id.
        idle(60);
        assertEquals(2, content.getChildCount());
        assertEquals(1, shown(activity.getString(R.string.Banner_ID)).size());
    }

    @Test
    public void testPackageUsesTestIdsAndToastsErrors() {
        Tools.isTestPackage = true;
        // A new activity is needed because the one from start() was built before the flag was set.
        activity = Robolectric.setupActivity(MainActivity.class);
        idle(1);
        assertEquals(1, shown(activity.getString(R.string.Test_Banner_ID)).size());

        // Offline, the native load fails with the stub's code 402, and in a test package
        // printError also shows it as a toast.
        network(false);
        activity.ShowNative();
        idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("原生广告加载失败"));
    }

    @Test
    public void bannerRetriesWithoutNetworkAndCloses() {
        network(false);
        // Two seconds offline leave exactly two banner failures in the log, so the banner keeps
        // retrying rather than giving up.
        idle(2);
        assertTrue(shown(activity.getString(R.string.Banner_ID)).isEmpty());
        assertEquals(2, log("AD").stream().filter(m -> m.startsWith("横幅广告加载失败")).count());

        network(true);
        // One more second online is enough for the next attempt to load and show it.
        idle(1);
        assertEquals(1, shown(activity.getString(R.string.Banner_ID)).size());

        // The stub's Close button leads to the listener's onAdClose, which takes the banner off
        // the screen.
        shown("Close").get(0).performClick();
        assertTrue(shown(activity.getString(R.string.Banner_ID)).isEmpty());
    }

    @Test
    public void nativeAdShowsAndClosesByButtonAndResume() {
        String nativeId = activity.getString(R.string.Native_ID);
        activity.ShowNative();
        idle(0);
        assertEquals(1, shown(nativeId).size());
        ((View) shown(nativeId).get(0).getParent()).performClick();
        assertTrue(log("AD").contains("原生广告被点击"));

        ((ViewGroup) shown(nativeId).get(0).getParent()).getChildAt(1).performClick();
        assertTrue(shown(nativeId).isEmpty());

        activity.ShowNative();
        idle(0);
        assertEquals(1, shown(nativeId).size());
        // Pausing and resuming the activity also removes a native ad that is on screen.
        controller.pause().resume();
        assertTrue(shown(nativeId).isEmpty());
    }

    @Test
    public void rewardSendsUnityMessageReloadsAndToastsWithoutNetwork() {
        activity.ShowReward("Obj", "Method", "Value");
        // The three-argument call answers the game at once, before the looper runs.
        assertEquals(List.of("Obj / Method / Value"), log("Unity"));

        idle(0);
        network(false);
        // A video loaded while online still shows offline, so this second show succeeds, giving
        // two show-success lines and no toast.
        activity.ShowReward();
        idle(0);
        assertEquals(2, log("AD").stream().filter("激励广告展示成功"::equals).count());
        assertNull(ShadowToast.getLatestToast());

        // The reload after that show failed offline, so no video is ready: the player gets a toast
        // and the game gets no second message.
        activity.ShowReward();
        idle(0);
        assertEquals("暂无视频，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, log("Unity").size());
    }

    /**
     * Opens the bidding dialog, picks win or loss, enters a price and presses show; for a loss it
     * also picks spinner entry 3.
     */
    private Dialog bid(int choice, String price) {
        activity.MoNiJingJia();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group)).check(choice);
        if (choice == R.id.btn_bidding_loss) {
            ((Spinner) dialog.findViewById(R.id.spn_reason)).setSelection(3);
        }
        ((EditText) dialog.findViewById(R.id.et_input_text)).setText(price);
        dialog.findViewById(R.id.btn_show_ad).performClick();
        idle(0);
        return dialog;
    }

    @Test
    public void biddingDialogReportsLossAndWin() {
        activity.MoNiJingJia();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // -1 and an empty level are the reward stub's fixed price answers.
        assertEquals("价格：-1", ((TextView) dialog.findViewById(R.id.tv_ad_price)).getText().toString());
        assertEquals("价格标签：", ((TextView) dialog.findViewById(R.id.tv_price_level)).getText().toString());
        dialog.dismiss();

        // A loss at price 12 reports reason 10001 with winner price 12, closes the dialog and
        // shows no ad.
        assertFalse(bid(R.id.btn_bidding_loss, "12").isShowing());
        assertEquals(List.of("loss(10001, 12)"), log("VivoAd"));
        assertFalse(log("AD").contains("激励广告展示成功"));

        // A price that is not a number still reports win(0) and then shows the ad.
        bid(R.id.btn_bidding_win, "abc");
        assertEquals(List.of("loss(10001, 12)", "win(0)"), log("VivoAd"));
        assertTrue(log("AD").contains("激励广告展示成功"));
    }

    @Test
    public void gameQueriesAreAnswered() {
        activity.SetEmail("Obj", "Email", null);
        activity.SetMoreGame("Obj", "More", null);
        // Each query is answered through UnitySendMessage to the given object and method: Email
        // with the Company_Email string, More with -1.
        assertEquals(List.of("Obj / Email / " + activity.getString(R.string.Company_Email), "Obj / More / -1"), log("Unity"));
    }

    @Test
    public void policyOpensAndClosesBackToGame() {
        activity.Policy();
        // Policy starts ProtocolActivity and sets its static ShowProtocol flag.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ProtocolActivity.ShowProtocol);

        ProtocolActivity policy = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals(policy.getString(R.string.Privacy_Policy), shadowOf(alert()).getMessage().toString());
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(ProtocolActivity.ShowProtocol);
        assertTrue(policy.isFinishing());

        // Set again by hand because this activity is built directly, not through Policy.
        ProtocolActivity.ShowProtocol = true;
        policy = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        // Back cancels the dialog, which must clear the flag and finish the activity just as OK
        // does.
        alert().onBackPressed();
        idle(0);
        assertFalse(ProtocolActivity.ShowProtocol);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void signInComesBackAfterCancelAndSignOut() {
        AlertDialog signIn = alert();
        // Cancelling sign-in leads to a new sign-in dialog a second later.
        press(signIn, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(signIn.isShowing());
        idle(1);
        assertNotSame(signIn, alert());
        assertTrue(alert().isShowing());

        signIn = alert();
        press(signIn, DialogInterface.BUTTON_POSITIVE);
        assertTrue(log("UnionSDK").contains("Vivo Union SDK：用户登录成功"));
        // Even after a successful sign-in, VivoRegister leads to a new sign-in dialog within a
        // second.
        activity.VivoRegister();
        idle(1);
        assertNotSame(signIn, alert());
        assertTrue(alert().isShowing());
    }

    @Test
    public void backKeyAsksToExitAndOtherKeysGoToUnity() {
        // Back is consumed and opens the exit dialog; choosing cancel leaves the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = alert();
        assertEquals("退出游戏？", shadowOf(exit).getTitle().toString());
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // Other keys return false and open no dialog, so the latest alert is still the dismissed
        // exit dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(exit, alert());
    }

    @Test
    public void popupsAreRateLimitedAndCoolDownEnds() {
        AdsActivity.PopoutInfo("a");
        // A second PopoutInfo straight after the first is dropped, while ForcedPopoutInfo shows
        // regardless.
        AdsActivity.PopoutInfo("b");
        assertEquals(1, ShadowToast.shownToastCount());
        AdsActivity.ForcedPopoutInfo("c");
        assertEquals(2, ShadowToast.shownToastCount());
        // Ten seconds later the limit has passed and a plain popup shows again.
        idle(10);
        AdsActivity.PopoutInfo("d");
        assertEquals("d", ShadowToast.getTextOfLatestToast());

        AdsActivity._adInDelay = true;
        // ADInDelay(3) keeps _adInDelay true for three seconds: still true after two, false after
        // the third.
        AdsActivity.ADInDelay(3);
        idle(2);
        assertTrue(AdsActivity._adInDelay);
        idle(1);
        assertFalse(AdsActivity._adInDelay);
    }
}
