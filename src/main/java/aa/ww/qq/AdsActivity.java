/*
 * Runs a Unity game inside an Activity and connects it to the vivo ad SDK (banner, native express
 * and rewarded video), the vivo Union account SDK and Umeng analytics. Passing a UnityPlayer to
 * setContentView starts everything. That call stores the static act, reads ad IDs and a date
 * cutoff from resources, and schedules the banner and Umeng setup. It also begins preloading a
 * rewarded video and logs the player in. Banners reload themselves after every show or failure,
 * and rewarded videos reload after every close. Rewards reach Unity through UnitySendMessage,
 * using the target that ShowReward stored. The static fields act, ADtag and _adInDelay are shared
 * by the static helpers, which need act to be set first.
 */
package aa.ww.qq;

import aa.ww.qq.dialog.BiddingAdExchangeDialog;
import aa.ww.qq.protocol.ProtocolActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Calendar;

//广告类

class AdsActivity extends Activity {

    /**
     * Assigned in VIVO_and_YouMeng_Init and used as the Context by the static PopoutInfo and by
     * every SDK call, so nothing here works before setContentView(UnityPlayer) has run.
     */
    public static AdsActivity act;
    //数据，Tag
    public boolean _dontShowAD = false;

    /**
     * ADInDelay only ever turns this back to false, once its timer ends.
     */
    public static boolean _adInDelay = false;
    /**
     * True means PopoutInfo may show a toast now; it stays false for 10 seconds after a toast is
     * shown.
     */
    public static boolean ADtag = true;

    //不让播放广告
    public boolean DontShowAD() {
        // Test packages always allow ads; otherwise ads are held back while _dontShowAD is true,
        // which initVariableFromXML takes from BeforTheDate.
        return !Tools.isTestPackage && _dontShowAD;
    }

    //比对时间，不让广告出现
    public Calendar calendar;

    /**
     * Returns true while the current local time is earlier than the cutoff held in the integer
     * resources year, month, day and hour, to the hour.
     */
    private boolean BeforTheDate() {
        calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 compares months as 1 to 12 against
        // R.integer.month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int BackYear = getResources().getInteger(R.integer.year);
        int BackMonth = getResources().getInteger(R.integer.month);
        int BackDay = getResources().getInteger(R.integer.day);
        int BackHour = getResources().getInteger(R.integer.hour);

        Tools.printAD("现在是：\n" + year + "年" + month + "月" + day + "日" + hour + "时");
        Tools.print("设定的时间为：\n" + BackYear + "年" + BackMonth + "月" + BackDay + "日" + BackHour + "时", true);

        // Each field settles the result as soon as it differs from the cutoff; equal fields fall
        // through to the next, finer one.
        if (year < BackYear) return true;
        if (year > BackYear) return false;
        if (month < BackMonth) return true;
        if (month > BackMonth) return false;
        if (day < BackDay) return true;
        if (day > BackDay) return false;
        // When year, month and day all match the cutoff, hour 11 against a cutoff hour of 12
        // returns true, while hour 12 falls to the final false, so the cutoff hour itself already
        // allows ads.
        if (hour < BackHour) return true;

        return false;
    }

    //强制弹窗
    public static void ForcedPopoutInfo(String Message){
        // Clearing the gate first makes this message show even during another toast's 10 second
        // pause, and it starts a new pause.
        ADtag = true;
        PopoutInfo(Message);
    }

    //一般弹窗,用于一定时间内显示一次
    public static void PopoutInfo(String Message){
        // While the gate is closed the message is dropped, not queued. The no-argument Handler
        // binds to the calling thread's Looper, so this must run on a thread that has one, such as
        // the main thread.
        if (ADtag) {
            Toast.makeText(act, Message, Toast.LENGTH_LONG).show();
            ADtag = false;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    ADtag = true;

                    System.out.println(ADtag);

                }

            }, 10000);
        }
    }

    //广告冷却时间
    public static void ADInDelay(int Sec) {
        // Does not set the flag itself; it only clears it after Sec seconds, for example 5 gives a
        // 5000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                _adInDelay = false;
            }
        }, Sec * 1000);
    }

    /**
     * Native and interstitial hooks only log or do nothing; they are kept as separate methods from
     * the SDK listeners that call them.
     */
    public void Native_AdDisPlaySuccess(){
        Tools.printAD("原生广告展示成功");
        return;
    }
    public void Native_AdDisPlayFaild(VivoAdError Error){
        Tools.printError("原生广告加载失败", Error, AdsActivity.act);
        return;
    }

    public void Native_LunBoDisPlaySuccess(){
        return;
    }
    public void Native_LunBoDisPlayFaild(){

    }

    public void Interstitial_AdDisPlaySuccess(){}
    public void Interstitial_AdDisPlayFaild(){}

    /**
     * Every banner that shows schedules a fresh load 60 seconds later, which keeps banners
     * cycling.
     */
    public void Banner_AdDisPlaySuccess(){
        Tools.printAD("横幅广告展示成功");

        loadBannerAD(60);
    }
    /**
     * A failed banner request is retried after 1 second, so failures keep retrying at that rate.
     */
    public void Banner_AdDisPlayFaild(VivoAdError Error){
        Tools.printError("横幅广告加载失败。", Error, AdsActivity.act);

        loadBannerAD(1);
    }

    /**
     * Set by setContentView and used by onKeyDown to pass on every key except Back.
     */
    protected UnityPlayer mUnityPlayer = null;


    /**
     * Only this UnityPlayer overload starts SDK setup; calling it again runs the whole setup
     * again.
     */
    public void setContentView(UnityPlayer newPlayer){
        super.setContentView(newPlayer);
        mUnityPlayer = newPlayer;

        VIVO_and_YouMeng_Init();
    }

    private void initVariableFromXML() {
        // BeforTheDate is read only here, so ad blocking keeps this value until this runs again.
        _dontShowAD = BeforTheDate();
        // Tools.isTestPackage picks between the test and the live ad unit IDs for all three ad
        // types.
        BannerID = getString(Tools.isTestPackage ? R.string.Test_Banner_ID : R.string.Banner_ID);
        NativeID = getString(Tools.isTestPackage ? R.string.Test_Native_ID : R.string.Native_ID);
        RewardID = getString(Tools.isTestPackage ? R.string.Test_Reward_ID : R.string.Reward_ID);
    }

    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public int widthPixels, heightPixels;
    /**
     * act must be assigned before initRewardAD and initVivoUnionSDK, which pass it to the SDKs at
     * once; the delayed banner and Umeng tasks read it later.
     */
    private void VIVO_and_YouMeng_Init() {
        act = this;

        // Stores the screen size in pixels as it is when setup runs.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;

        initVariableFromXML();

            //友盟初始化
            String UmKey = getString(R.string.UmKey);
            String Channel = getString(R.string.Channel);

            // Umeng setup waits 20 seconds on the main-thread Handler and then sets manual page
            // collection and process events.
            if (UmKey != null)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UMConfigure.init(act, UmKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
                        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                        UMConfigure.setProcessEvent(true);
                    }
                }, 20000);

            //横幅初始化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBannerAD();
                }
            }, 1000);

            //激励视频初始化
            initRewardAD();

            initVivoUnionSDK();
    }

    /**
     * Registers the account callback before the first login, so that logout or cancel events are
     * caught. Each logout or cancel asks the player to log in again after 1 second, and this
     * repeats until a login succeeds.
     */
    public void initVivoUnionSDK() {
        String APP_ID = getString(R.string.APP_ID);
        Tools.print("Vivo Union SDK：SDK开始初始化");
        Tools.print("Vivo Union SDK：APP_ID为：" + APP_ID, true);

        VivoConfigInfo configInfo = new VivoConfigInfo();
        // Marks privacy as passed in the config handed to initSdk.
        configInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(act, APP_ID, false, configInfo);


        Tools.printUnionSDK("Vivo Union SDK：创建登陆监听器");
        //创建账号回调
        VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String username) {
                //登录回调成功
                Tools.printUnionSDK("Vivo Union SDK：用户登录成功");

            }
            @Override
            public void onVivoAccountLogout(int i) {
                //账号退出登陆
                Tools.printUnionSDK("Vivo Union SDK：用户退出登陆");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VivoLogin();
                    }
                }, 1000);
            }
            @Override
            public void onVivoAccountLoginCancel() {
                //账号取消登陆
                Tools.printUnionSDK("Vivo Union SDK：用户取消登陆");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VivoLogin();
                    }
                }, 1000);
            }
        };
        //注册监听回调
        VivoUnionSDK.registerAccountCallback(act, mAccountCallback);
        //登陆
        VivoLogin();

    }

    //广告管理以及初始化


    //横幅
    private UnifiedVivoBannerAd BannerAD;
    private AdParams BannerADParams;
    private View BannerADView;
    private FrameLayout BannerFrameLayout;
    private LinearLayout BannerLinearLayout;
    private String BannerID;



    //unity 回调
    public void SetPolicy(String CallbackGameObject,String CallbackMethodName,String CallBackValueName){
    }

    /**
     * The incoming value argument is ignored and replaced by the Company_Email string before it is
     * sent to the Unity object and method.
     */
    public void SetEmail(String CallbackGameObject,String CallbackMethodName,String CallBackValueName){
        CallBackValueName = getString(R.string.Company_Email);
        UnityPlayer.UnitySendMessage(CallbackGameObject, CallbackMethodName, CallBackValueName);
    }

    public void SetMoreGame(String CallbackGameObject,String CallbackMethodName,String CallBackValueName){
        //不打开了
        CallBackValueName = "-1";
        // The value sent to Unity here is always "-1".
        UnityPlayer.UnitySendMessage(CallbackGameObject, CallbackMethodName, CallBackValueName);
    }

    public void Policy() {
        Tools.printAD("打开隐私政策");

        // Raises the static ShowProtocol flag before starting ProtocolActivity.
        ProtocolActivity.ShowProtocol = true;
        startActivity(new Intent(act, ProtocolActivity.class));
    }

    public void MoreGame() {
        Tools.printAD("打开更多精彩");
    }


    /**
     * Places the banner at the bottom of the screen, centered horizontally.
     */
    private int BannerGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private void initBannerAD(){
        Tools.printAD("初始化横幅广告");
        Tools.print("横幅广告ID：" + BannerID, true);

        AdParams.Builder builder = new AdParams.Builder(BannerID);
        builder.setWxAppid("自己媒体申请的微信 appid");
        // The 30 second refresh goes to the SDK; these params are built once and reused by every
        // loadBannerAD.
        builder.setRefreshIntervalSeconds(30);
        BannerADParams = builder.build();

        loadBannerAD();
    }

    /**
     * The delay is in seconds as a float and is cut to whole milliseconds, so 1.5 gives 1500 ms.
     */
    private void loadBannerAD(float delay) {
        Tools.printAD(delay + " 秒后将重新请求横幅广告...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAD();
            }
        }, (int) (delay * 1000));
    }

    /**
     * Destroys any earlier banner before creating a new one, so only one live banner object exists
     * at a time. The SDK call is asynchronous: onAdReady passes the view to DisPlayBanner, and
     * onAdShow and onAdFailed go to the handlers that schedule the next load.
     */
    public void loadBannerAD(){
        Tools.printAD("加载横幅广告");

        if (BannerAD != null){
            BannerAD.destroy();
        }

        BannerAD = new UnifiedVivoBannerAd(act, BannerADParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Banner_AdDisPlaySuccess();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Banner_AdDisPlayFaild(vivoAdError);
            }

            @Override
            public void onAdReady(View view) {
                Tools.printAD("横幅广告加载成功");

                BannerADView = view;
                DisPlayBanner();
            }

            @Override
            public void onAdClick() {
                Tools.printAD("横幅广告被点击");
            }

            @Override
            public void onAdClose() {
                Tools.printAD("横幅广告被关闭");
                DestoryBannerAD();
            }
        });

        BannerAD.loadAd();
    }


    /**
     * Subclasses may return another layout, but it must contain a FrameLayout with id
     * fl_container, which DisPlayBanner looks up.
     */
    protected int GetBannerLayoutRes() {
        return R.layout.activity_unified_banner;
    }
    /**
     * Wraps the banner view in the inflated layout and a new FrameLayout, then adds that on top of
     * the Unity view with BannerGravity and WRAP_CONTENT size.
     */
    private void DisPlayBanner() {
        Tools.printAD("生成横幅广告布局");

        if (BannerADView == null){
            return;
        }

        BannerLinearLayout = (LinearLayout) getLayoutInflater().inflate(GetBannerLayoutRes(), null);

        // Detaching the previous frame keeps only one banner overlay in the window across the
        // reload every 60 seconds.
        if (BannerFrameLayout != null) {
            ((ViewGroup) BannerFrameLayout.getParent()).removeView(BannerFrameLayout);
        }
        BannerFrameLayout = new FrameLayout(act);

        BannerFrameLayout.removeAllViews();
        BannerFrameLayout.addView(BannerLinearLayout);

        FrameLayout ad_container = BannerLinearLayout.findViewById(R.id.fl_container);

        // Clearing the container removes any children from the inflated layout, so only the ad
        // view sits inside it.
        ad_container.removeAllViews();
        ad_container.addView(BannerADView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = BannerGravity;

        addContentView(BannerFrameLayout, params);
    }
    /**
     * Destroys the SDK object and empties the wrapper and frame; the empty frame stays attached
     * until the next DisPlayBanner detaches it.
     */
    public void DestoryBannerAD() {
        if (BannerAD != null) {
            BannerAD.destroy();
        }
        BannerLinearLayout.removeAllViews();
        BannerFrameLayout.removeAllViews();
    }

    //原生
    private boolean NativeIsOpened = false;
    protected int GetNativeLayoutRes(){
        return R.layout.activity_native_express_list;
    }
    /**
     * CENTER already includes horizontal centering, so the native view is centered both ways.
     */
    private int NativeGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
    private String NativeID;

    private FrameLayout NativeFrameLayout;

    public void ShowNative(){
        // Each allowed call creates and loads a new native ad object.
        if (!DontShowAD()) {
            initAndLoadNative();
        }
    }

    public UnifiedVivoNativeExpressAd nativeExpressAd;
    public VivoNativeExpressView nativeExpressView;
    public void initAndLoadNative() {
        Tools.printAD("开始加载原生广告");
        Tools.print("原生广告ID：" + NativeID, true);

        AdParams.Builder builder = new AdParams.Builder(NativeID);
        builder.setWxAppid("自己媒体申请的微信appid");

        builder.setVideoPolicy(0);

        builder.setNativeExpressWidth(360);
        AdParams adParams = builder.build();

        // Inside onAdReady the parameter hides the field, so AdsActivity.this is needed to store
        // the view before DisPlayNative reads it.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(act, adParams, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView nativeExpressView) {
                Tools.printAD("原生广告加载成功");
                AdsActivity.this.nativeExpressView = nativeExpressView;

                DisPlayNative();
            }

            @Override
            public void onAdClick(VivoNativeExpressView nativeExpressView) {
                Tools.printAD("原生广告被点击");
            }

            @Override
            public void onAdShow(VivoNativeExpressView nativeExpressView) {
                Native_AdDisPlaySuccess();
            }

            @Override
            public void onAdClose(VivoNativeExpressView nativeExpressView) {
                Tools.printAD("原生广告被关闭");
                DestoryNative();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Native_AdDisPlayFaild(vivoAdError);
            }

        });

        nativeExpressAd.loadAd();
    }

    /**
     * Each call adds a new MATCH_PARENT frame over the whole content area with the ad view
     * centered in it. If the view is null, only the log lines run.
     */
    public void DisPlayNative() {
        Tools.printAD("创建原生布局");
        if (nativeExpressView != null){
            Tools.printAD("nativeExpressView不为空");
            nativeExpressView.setMediaListener(mediaListener);
            NativeFrameLayout = new FrameLayout(act);
            NativeFrameLayout.removeAllViews();
            NativeFrameLayout.addView(nativeExpressView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = NativeGravity;

            NativeIsOpened = true;

            addContentView(NativeFrameLayout, params);
        }
        Tools.printAD("原生布局创建完毕，此刻理应展示成功");
    }

    /**
     * Shared by native views and rewarded videos; every event is only logged.
     */
    public MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Tools.printAD("广告视频开始播放");
        }

        @Override
        public void onVideoPause() {
            Tools.printAD("广告视频开始被暂停");

        }

        @Override
        public void onVideoPlay() {
            Tools.printAD("广告视频被播放");

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Tools.printError("广告视频播放错误。", vivoAdError, act);

        }

        @Override
        public void onVideoCompletion() {
            Tools.printAD("广告视频播放完成");

        }

        @Override
        public void onVideoCached() {
            Tools.printAD("广告视频已缓存");
        }
    };

    /**
     * Called from the native close callback and on every onResume. It works with null fields, and
     * it empties the frame but leaves it attached.
     */
    public void DestoryNative(){
        NativeIsOpened = false;
        if (nativeExpressView != null) {
            Tools.printAD("销毁原生广告");

            nativeExpressView.destroy();
        }

        if (NativeFrameLayout != null) {
            NativeFrameLayout.removeAllViews();
        }
    }


    //激励视频

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Unity target stored by the three-argument ShowReward, then used and cleared in
     * onRewardVerify.
     */
    private String CallbackGameObject;
    private String CallbackMethodName;
    private String CallBackValueNames;

    public void ShowReward(String CallbackGameObject,String CallbackMethodName,String CallBackValueName){
        this.CallbackGameObject = CallbackGameObject;
        this.CallbackMethodName = CallbackMethodName;
        this.CallBackValueNames = CallBackValueName;

        ShowReward();
    }

    /**
     * Has three cases: with no ad object, or with one not yet ready, it sets loadAndPlay and
     * loads, so onAdReady plays the ad at once; with a ready ad it shows it directly. This
     * overload keeps any callback target left from before.
     */
    public void ShowReward(){


        if (vivoRewardVideoAd == null) {
            loadAndPlay = true;
            loadRewardAD();

            return;
        }

        if (RewardADIsReday) {
            Tools.printAD("此处应播放激励广告");
            vivoRewardVideoAd.showAd(act);
        } else{
            Tools.printAD("此处应加载激励广告");
            loadAndPlay = true;
            loadRewardAD();
        }
    }

    /**
     * Opens BiddingAdExchangeDialog with callbacks that pass bidding calls to the current reward
     * ad; a win notice also shows that ad straight away.
     */
    public void MoNiJingJia(){
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(act);
        dialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int secondPrice) {
                Tools.printAD("发送激励广告竞价成功方信息：\n价格：" + secondPrice);
                vivoRewardVideoAd.sendWinNotification(secondPrice);
                vivoRewardVideoAd.showAd(act);
            }

            @Override
            public void sendLossNotification(int lossReason, int winnerPrice) {
                Tools.printAD("发送激励广告竞价失败方信息：\n信息：" + lossReason + "\n价格：" + winnerPrice);
                vivoRewardVideoAd.sendLossNotification(lossReason, winnerPrice);
            }

            @Override
            public int getPrice() {
                int price = vivoRewardVideoAd.getPrice();
                Tools.printAD("获取竞价价格：" + price);
                return price;
            }

            @Override
            public String getPriceLevel() {
                String priceLevel = vivoRewardVideoAd.getPriceLevel();
                Tools.printAD("获取竞价等级（？）：" + priceLevel);
                return priceLevel;
            }
        });
        dialog.show();
    }

    /**
     * Clearing after payout means each stored target receives at most one reward.
     */
    private void CleanRewardCallBack(){
        this.CallbackGameObject = null;
        this.CallbackMethodName = null;
        this.CallBackValueNames = null;
    }

    private AdParams RewardADParams;
    private String RewardID;
    /**
     * Params are built once and reused by every loadRewardAD; loading here preloads a video so the
     * first ShowReward can play without waiting.
     */
    private void initRewardAD() {
        Tools.printAD("初始化激励广告");
        Tools.print("激励广告ID：" + RewardID, true);

        AdParams.Builder builder = new AdParams.Builder(RewardID);
        builder.setWxAppid("自己媒体申请的微信 appid");

        RewardADParams = builder.build();

        loadRewardAD();
    }

    /**
     * True from onAdReady until onAdShow or onAdFailed.
     */
    private boolean RewardADIsReday = false;
    private boolean loadAndPlay = false;

    /**
     * The first onAdFailed of this instance is silent; each later failure shows a toast, limited
     * to one every 10 seconds by ADtag.
     */
    public boolean isFirst = true;

    /**
     * Each call replaces vivoRewardVideoAd with a new instance and listener; onAdClose calls it
     * again so the next video is always preloading.
     */
    private void loadRewardAD(){
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(act, RewardADParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                Tools.printAD("激励广告加载成功，准备展示");
                RewardADIsReday = true;

                if (loadAndPlay){
                    // Cleared before showing, so a later preload that becomes ready does not start
                    // playing by itself.
                    loadAndPlay = false;
                    vivoRewardVideoAd.showAd(act);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Tools.printError("激励广告展示失败。", vivoAdError, AdsActivity.act);
                RewardADIsReday = false;

                if (isFirst){
                    isFirst = false;
                }else {
                    PopoutInfo("暂无视频，请稍后重试");
                }
            }

            @Override
            public void onAdClick() {
                Tools.printAD("激励广告被点击");
            }

            @Override
            public void onAdShow() {
                Tools.printAD("激励广告展示成功");

                // Cleared once the ad shows, so the next ShowReward loads a fresh video and does
                // not reshow this one.
                RewardADIsReday = false;
            }

            @Override
            public void onAdClose() {
                Tools.printAD("激励广告被关闭");
                loadRewardAD();
            }

            @Override
            public void onRewardVerify() {
                Tools.printAD("激励广告发放奖励");

                // The reward reaches Unity only when both the object and the method name are set;
                // the value may still be null.
                if (CallbackGameObject == null){
                    return;
                }

                if (CallbackMethodName == null){
                    return;
                }

                Tools.printAD("激励广告发放奖励成功");
                UnityPlayer.UnitySendMessage(CallbackGameObject, CallbackMethodName, CallBackValueNames);
                CleanRewardCallBack();

            }

        });

        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }


    //广告竞价
    private void handlerBidding() {
        if (vivoRewardVideoAd != null) {
            Tools.printAD("Vivo广告价格： " + vivoRewardVideoAd.getPrice());

            //根据广告价格竞价
            if (vivoRewardVideoAd.getPrice() >= 0){
                // Bids the smaller of the price and 1, so a price of 0 sends 0 and a price of 350
                // sends 1; a negative price sends a loss with reason 1 and winner price 0.
                int winPrice = 1 > vivoRewardVideoAd.getPrice() ? vivoRewardVideoAd.getPrice() : 1;
                vivoRewardVideoAd.sendWinNotification(winPrice);
            }else {
                vivoRewardVideoAd.sendLossNotification(1, 0);
            }

        }
    }


    //Vivo Union SDK
    //VivoSDK调用部分

    public void VivoRegister(){
        Tools.printUnionSDK("Vivo Union SDK：用户注册");
        VivoUnionSDK.reset();
        return;
    }
    public void VivoLogin(){
        Tools.printUnionSDK("Vivo Union SDK：用户登录");
        // Also called by the account callback one second after a logout or cancel.
        VivoUnionSDK.login(act);
        return;
    }
    /**
     * The Back key leads here. Confirming opens the home screen and then ends the process with
     * System.exit(0); cancelling only logs.
     */
    public void UnityExit(){
        Tools.printUnionSDK("Vivo Union SDK：用户点击退出");
        VivoUnionSDK.exit(act, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //回到桌面并结束进程
                Tools.printUnionSDK("Vivo Union SDK：用户确认退出");
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                System.exit(0);
            }
            @Override
            public void onExitCancel() {
                Tools.printUnionSDK("Vivo Union SDK：用户取消退出");
            }
        });
        return;
    }


    public void GetPlayerRealName() {
        // Both callbacks are empty, so the real-name result is dropped.
        VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean b, int i) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }



    //Activity 生命周期

    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Every resume removes any native overlay, so a native ad is gone when the player comes
        // back.
        DestoryNative();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed by returning true, so the Activity is not finished here; every other
        // key goes to the Unity player.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            UnityExit();
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }
}
