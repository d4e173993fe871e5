/*
 * Hosts the Cocos game screen and links it to native features. Static entry points forward to a
 * static ICocosBIZ reference, which onCreate and onNewIntent point at this activity's
 * CocosBizHelper; a few of them build JSON strings with Gson directly instead. Native events
 * arrive through EventBus subscribers that run on the main thread. They are either pushed to the
 * game through ToCocosMsg or turned into login, dialog and ad actions. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. A loading dialog can be shown; it is closed
 * explicitly, or by a delayed handler message after ten seconds.
 */
package com.raldador.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.raldador.cutepet.ad.FuseAdManager;
import com.raldador.cutepet.bean.ShareData;
import com.raldador.cutepet.bean.ToCocosConfigBean;
import com.raldador.cutepet.bean.ToCocosIsDebug;
import com.raldador.cutepet.ui.debug.DebugHelper;
import com.raldador.cutepet.ui.dialog.AddFriendDialog;
import com.raldador.cutepet.ui.dialog.CreatePetDialog;
import com.raldador.cutepet.ui.dialog.HouseDialog;
import com.raldador.cutepet.ui.login.LoginHelper;
import com.raldador.cutepet.ui.web.WebActivity;
import com.raldador.cutepet.user.LoginCache;
import com.raldador.cutepet.utils.PrivacyUtil;
import com.raldador.cutepet.widget.LoadingAlertDialog;
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus;
import com.raldador.org.cocos2dx.javascript.event.HotScreenAD;
import com.raldador.org.cocos2dx.javascript.event.LoginExpireEvent;
import com.raldador.org.cocos2dx.javascript.msg.CocosHttpHeader;
import com.raldador.org.cocos2dx.javascript.msg.ToCocosMsg;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CocosHomeActivity extends AppActivity {
    /**
     * A null context makes this a no-op.
     */
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, CocosHomeActivity.class));
        }
    }

    /**
     * A null share object falls back to a plain start; otherwise the data travels as the
     * "shareData" extra for the helper to read from the intent.
     */
    public static void startWithShare(Context context, ShareData data) {
        if (data == null) {
            start(context);
        } else {
            Intent homeIntent = new Intent(context, CocosHomeActivity.class);
            homeIntent.putExtra("shareData", data);
            context.startActivity(homeIntent);
        }
    }

    private CocosBizHelper bizHelper;

    /**
     * Static so the static entry points can reach it; it holds the helper of whichever instance
     * last ran onCreate or onNewIntent.
     */
    private static ICocosBIZ cocosBIZ;
    public void setCocosBIZ(ICocosBIZ biz) {
        cocosBIZ = biz;
    }

    /**
     * Reuses or creates the helper, re-points the static reference, then hands the new intent to
     * parseIntentByUMENG, whereas onCreate only stores the launch intent with saveIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (bizHelper == null) {
            bizHelper = new CocosBizHelper(this);
        }
        setCocosBIZ(bizHelper);
        bizHelper.parseIntentByUMENG(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bizHelper == null) {
            bizHelper = new CocosBizHelper(this);
        }
        setCocosBIZ(bizHelper);

        // The helper must exist before onResume, which calls checkWidgetAdded on it without a null
        // check.
        bizHelper.saveIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the game is told the page is showing again and its gold count is
        // refreshed, before the widget check runs.
        ToCocosMsg.INSTANCE.willPageReshow(this);
        //刷新cocos金币数
        ToCocosMsg.INSTANCE.refreshGoldCount(this);

        bizHelper.checkWidgetAdded();
    }

    /**
     * The handler holds the activity only through a weak reference, so a pending timeout does not
     * keep a destroyed activity alive.
     */
    private final Handler handler = new LoadingTimeoutHandler(this);
    private LoadingAlertDialog loadingDialog = null;

    /**
     * On a type 1 event that carries user info, the house dialog is confirmed and the other two
     * dialogs are dismissed, if each one is set.
     */
    public CreatePetDialog createPetDialog = null;
    public AddFriendDialog addFriendDialog = null;
    public HouseDialog houseDialog = null;

    //登录过期，需要重新返回登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginExpireEvent event) {
        // Codes that need a new login open the login page, with its flag false only when the code
        // demands third-party login. Other token-expiry codes open the expiry page with the event
        // message. Any remaining codes are ignored.
        int code = event.code;
        if (LoginHelper.INSTANCE.isNeedReLogin(code)) {
            LoginHelper.INSTANCE.startLoginPage(this, !LoginHelper.INSTANCE.isMustThirdLogin(code));
        } else if (LoginHelper.INSTANCE.isTokenExpire(code)) {
            LoginHelper.INSTANCE.startExpirePage(this, event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CocosEventBus cocosEventBus) {
        switch (cocosEventBus.type) {
            // The config request runs even when userInfo is null; only the user push and the
            // dialog handling depend on it.
            case 1://登录信息
                if (cocosEventBus.userInfo != null) {
                    ToCocosMsg.INSTANCE.updateUserInfo(this, cocosEventBus.userInfo);
                    ToCocosMsg.INSTANCE.updateNetworkHeader(this);
                    if (houseDialog != null) {
                        houseDialog.confirm();
                    }

                    if (createPetDialog != null) {
                        createPetDialog.dismiss();
                    }
                    if (addFriendDialog != null) {
                        addFriendDialog.dismiss();
                    }
                }
                //请求配置表
                LoginHelper.INSTANCE.requestConfig(this, null, null);
                break;
            case 8://弹窗结果
                // A null or empty dialog payload is not sent to the game.
                if (!TextUtils.isEmpty(cocosEventBus.dlgData)) {
                    ToCocosMsg.INSTANCE.onDialogResult(this, cocosEventBus.dlgData);
                }
                break;
            case 6:
                ToCocosMsg.INSTANCE.willEnterForeground(this);
                break;
            case 7:
                ToCocosMsg.INSTANCE.didEnterBackground(this);
                break;
            case 4:
                //分享结果
                ToCocosMsg.INSTANCE.onShareResult(this, cocosEventBus.shareResult.getResult());
                break;
            case 5:
                //需要请求登录
                if (PrivacyUtil.INSTANCE.isCacheAgree()) {
                    LoginHelper.INSTANCE.startLogin(
                            () -> {
                                ToCocosMsg.INSTANCE.updateUserInfo(this, LoginCache.INSTANCE.getLoginInfo());
                                ToCocosMsg.INSTANCE.updateNetworkHeader(this);
                                return null;
                            },
                            (code, msg) -> {
                                //登录失败，返回登录界面
                                LoginHelper.INSTANCE.startLoginPage(this, !LoginHelper.INSTANCE.isMustThirdLogin(code));
                                if (!LoginHelper.INSTANCE.specialErrorCheck(code, msg)) {
                                    Toast.makeText(this, "登录失败:" + msg, Toast.LENGTH_SHORT).show();
                                }
                                return null;
                            }
                    );
                }
                break;
            // Refusing the privacy policy closes this activity.
            case 100://拒绝隐私政策
                finish();
                break;

            case 10://同意隐私政策
                bizHelper.prepareDataAfterPrivacy();
                break;
            // The cached login info is pushed before the login page opens, so the game holds
            // current user data.
            case 9://重新登录
                ToCocosMsg.INSTANCE.updateUserInfo(this,LoginCache.INSTANCE.getLoginInfo());
                LoginHelper.INSTANCE.startLoginPage(this,false);
                break;
             default:
                break;
        }
    }


    /**
     * Like the other void entry points below, this only delegates to the static helper, so it
     * works only after an activity instance has set it.
     */
    public static void cocosEngineOk() {
        cocosBIZ.cocosEngineOkUI();
    }

    public static void enterHomeScene() {
        cocosBIZ.enterHomeScene();
    }

    /**
     * Reads the cached JSON directly and does not depend on the helper.
     */
    public static String getUserInfo() {
        return LoginCache.INSTANCE.getUserInfoJson();
    }

    /**
     * Serialises a fresh CocosHttpHeader on every call.
     */
    public static String updateNetworkHeader() {
        return new Gson().toJson(new CocosHttpHeader());
    }

    public static void doShare(String data) {
        cocosBIZ.doShareUI(data);
    }


    //保存好友数据，用作widget展示
    public static void saveWidgetUserInfo(String data) {
        cocosBIZ.saveWidgetUserInfoUI(data);
    }

    //保存房子数据，用作widget展示
    public static void saveWidgetHouseInfo(String data) {
        cocosBIZ.saveWidgetHouseInfoUI(data);
    }

    /**
     * setupShareApp fills the share fields before the bean is serialised.
     */
    public static String getNativeConfig() {
        ToCocosConfigBean configBean = new ToCocosConfigBean();
        configBean.setupShareApp();
        return new Gson().toJson(configBean);
    }

    public static void androidShowPrivacy() {
        cocosBIZ.androidShowPrivacyUI();
    }

    public static void jumpPageMine() {
        cocosBIZ.jumpPageMineUI();
    }

    public static void jumpPagePerson() {
        cocosBIZ.jumpPagePersonUI();
    }

    public static void jumpPageWidget() {
        cocosBIZ.jumpPageWidgetUI();
    }

    public static void updateFriendList() {
        cocosBIZ.updateFriendListUI();
    }

    public static void saveClipBoard(String clipData) {
        cocosBIZ.saveClipBoardUI(clipData);
    }


    /**
     * Wraps the debug flag in a bean so the game receives JSON rather than a bare boolean.
     */
    public static String getIsDebugApi() {
        return new Gson().toJson(new ToCocosIsDebug(DebugHelper.INSTANCE.isDebug()));
    }

    public static void showReLoginPopup(String msg) {
        cocosBIZ.showReLoginPopupUI(msg);
    }

    public static void showIncentiveAd() {
        cocosBIZ.showIncentiveAdUI();
    }

    public static void openNativeDlg(String action) {
        cocosBIZ.openNativeDlgUI(action);
    }

    public static void postTrack(String msg) {
        cocosBIZ.postTrackUI(msg);
    }

    public static void doPay(String msg) {
        cocosBIZ.doPayUI(msg);
    }

    public static void friendListNotEmpty() {
        cocosBIZ.friendListNotEmptyUI();
    }

    public static void jumpAppEvaluate(String url) {
        cocosBIZ.jumpAppEvaluateUI(url);
    }
    public static void unpackMiniGamesOrShopWithjumpType(int type,String url ,int gameId){
        cocosBIZ.unpackMiniGamesOrShopWithjumpTypeUi(type,url,gameId);
    }
    /**
     * Unlike the other string getters, this one goes through the helper.
     */
    public static String getChannel() {
        return cocosBIZ.getChannel();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so share and login callbacks that return through
        // onActivityResult reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    // 显示加载动画
    public void showLoadingDialog() {
        // Already on the UI thread, runOnUiThread runs the inner dismiss at once, so the previous
        // dialog closes before loadingDialog is replaced.
        runOnUiThread(() -> {
            dismissLoadingDialog();
            loadingDialog = new LoadingAlertDialog(this);
            loadingDialog.show();
            // Timeout of 10 * 1000 = 10000 ms, after which LoadingTimeoutHandler closes the dialog.
            // A timeout left by an earlier show is removed first, so it cannot close this dialog early.
            handler.removeMessages(LoadingTimeOut);
            handler.sendEmptyMessageDelayed(LoadingTimeOut, 10 * 1000);
        });
    }

    /**
     * The target page reads the URL and game id from the "requestUrl" and "gameId" extras.
     */
    public void gotoWeb(String url, int gameId) {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("requestUrl", url);
            intent.putExtra("gameId", gameId);
            startActivity(intent);
        });
    }

    /**
     * 关闭loading动画
     */
    public void dismissLoadingDialog() {
        // The null check covers a dismiss or timeout before any dialog was shown. The field keeps
        // the dismissed dialog until the next show replaces it.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The message code used to post and cancel the loading timeout.
     */
    public static final int LoadingTimeOut = 0x03;

    /**
     * Declared static so it holds no implicit reference to the outer activity.
     */
    private static class LoadingTimeoutHandler extends Handler {
        final private WeakReference<CocosHomeActivity> mActivity;

        LoadingTimeoutHandler(CocosHomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LoadingTimeOut:
                    // If the activity has been collected, get() returns null, and the resulting
                    // exception is swallowed here.
                    try {
                        //加载超时，关闭loading
                        mActivity.get().dismissLoadingDialog();
                    } catch (Exception ignored) {
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The event is ignored until the helper exists; the helper decides whether the interstitial
     * runs, and opens it through the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotScreenAD ad) {
        if (bizHelper != null) {
            bizHelper.requestInsertAD(new Runnable() {
                @Override
                public void run() {
                    openInsertAD();
                }
            });
        }
    }

    /**
     * Every listener callback is empty, so how the ad ends does not change anything here.
     */
    private void openInsertAD() {
        FuseAdManager.getInstance().showInsertADAppActivity(this, new FuseAdManager.AdListener() {
            @Override
            public void onLoadSuccess(View adView) {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdReward() {
            }
        });
    }

}
