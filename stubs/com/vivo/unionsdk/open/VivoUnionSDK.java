// Stand-in for the vivo account (union) SDK (not served anywhere): sign-in and exit are plain dialogs
// on the game's activity; it keeps no accounts and no real-name records.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {

    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.i("VivoUnionSDK", "initSdk " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo 账号登录")
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    // Ids and user name are made up on each sign-in in this stub; the vivo SDK
                    // returns the signed-in account's.
                    String openid = UUID.randomUUID().toString();
                    accountCallback.onVivoAccountLogin(openid, UUID.randomUUID().toString(), "vivo-" + openid.substring(0, 8));
                })
                .setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                .show();
    }

    // signs the player out
    public static void reset() {
        accountCallback.onVivoAccountLogout(0);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        // Always fails at once in this stub, unlike the vivo SDK, which asks the account service.
        callback.onGetRealNameInfoFailed();
    }
}
