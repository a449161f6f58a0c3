/*
 * Forwards the game's SDK calls: init, login, logout, pay, role data and exit go to ZwConnectSDK,
 * orientation goes to ZwControlCenter, and Activity lifecycle callbacks go to ZwSDK, each after a
 * log line. init must run first. It stores the activity in ZwBaseInfo.gContext. Until the stored
 * privacy flag is true, it shows the privacy dialog and requests permissions before
 * ZwConnectSDK.initSDK runs. Permission results reach PermissionsUtils only through
 * onRequestPermissionResult, so the host activity must forward them or init never finishes.
 */
package com.fenledor.mobile.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.activity.ZwCommonWebActivity;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZwServicePrivacyDialog;
import com.fenledor.mobile.utils.PermissionsUtils;
import com.fenledor.mobile.utils.ZwUtils;

/**
 * 协议SDK平台相关接口类，SDK接口对接的控制类
 * 所有供CP调用的接口都会转发到此
 */
public class ZwPlatform {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ZwPlatform instance;
    private boolean mIsMoreAct = false;

    /**
     * Phone-state and storage permissions, requested only on the init path where the privacy flag
     * is not yet true.
     */
    private String[] permissions;

    public ZwPlatform() {
        permissions = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    public static ZwPlatform getInstance() {
        if (instance == null) {
            instance = new ZwPlatform();
        }
        return instance;
    }

    /**
     * Values passed unchanged to ZwControlCenter through zwSetScreenOrientation.
     */
    public final static int SCREEN_ORIENTATION_PORTRAIT = 0;
    public final static int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public final static int SCREEN_ORIENTATION_AUTO = 2;
    public final static int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 3;

    /**
     * SDK初始化
     *
     * @param listener 初始化回调监听类
     */
    public void init(final Activity activity, final ZwInitListener listener) {
        // Stored before any dialog or network step so that other SDK classes can reach the
        // activity.
        ZwBaseInfo.gContext = activity;
        //记录用户是否同意隐私政策
        if(!ZwUtils.getStringKeyForBoolValue(activity,"isAgreeServiceAndPrivacy")){
            ZwServicePrivacyDialog.showDialog(activity, new ZwServicePrivacyDialog.AgreeCallBackListener() {
                @Override
                public void agree() {
                    ZwServicePrivacyDialog.cancelDialog();
                    PermissionsUtils.getInstance().requestPermission(activity, permissions, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            // The flag is saved only after permissions pass. Agreeing in the
                            // dialog alone does not skip it next time.
                            ZwUtils.setSharedPreferences(activity, "isAgreeServiceAndPrivacy", true);
                            Log.d("fenledor","fenledor sdk passPermissons success");
                            ZwConnectSDK.getInstance().initSDK(activity, listener);
                        }

                        @Override
                        public void forbidPermissions() {
                            ZwUtils.setSharedPreferences(activity, "isAgreeServiceAndPrivacy", false);
                            Log.d("fenledor","fenledor sdk forbitPermissons fail");
                            // The listener gets code 2 and the message, and initSDK is never
                            // called on this path.
                            listener.onInitResult(2, "Permissions Request Fail");
                        }
                    });
                }
            });
        }else{//已经同意隐私政策
            Log.e("fenledor","fenledor sdk 权限已全部申请并已同意");
            ZwConnectSDK.getInstance().initSDK(activity, listener);
        }
    }

    /**
     * 登录接口
     */
    public void login(Activity activity) {
        ZwConnectSDK.getInstance().loginSDK(activity);
    }

    /**
     * 退出账号接口
     */
    public void logout(Activity activity) {
        ZwConnectSDK.getInstance().logout(activity);
    }

    /**
     * 上传角色信息接口
     */
    public void submitExtraData(ZwUserExtraData userExtraData) {
        ZwConnectSDK.getInstance().submitExtraData(userExtraData);
    }

    /**
     * 退出接口
     */
    public void exitSDK(Activity activity) {
        ZwConnectSDK.getInstance().exitSDK(activity);
    }

    /**
     * Only logs. onDestroy calls it before ZwSDK.onDestroy.
     */
    public void exitGame(Activity activity) {
        Log.e("fenledor","exitGame: ");
    }

    /**
     * 支付接口
     *
     * @param payParams 付费订单信息实体
     */
    public void pay(Activity activity, ZwPayParams payParams) {
        ZwConnectSDK.getInstance().pay(activity, payParams);
    }

    /**
     * 访问在线客服接口
     */
    public void service(Activity activity) {
        // Builds the query from the SDK user id, game id, package and partner id, then opens it in
        // ZwCommonWebActivity.
        StringBuffer params = new StringBuffer();
        params.append("user_id").append("=").append(ZwSDK.getInstance().getSDKUserID()).append("&");
        params.append("game_id").append("=").append(ZwBaseInfo.gGame_id).append("&");
        params.append("game_pkg").append("=").append(ZwBaseInfo.gGame_pkg).append("&");
        params.append("partner_id").append("=").append(ZwBaseInfo.gPartner_id);

        String serverUrl = "http://203.0.113.10/v3/game/gamekefu?"+params;

        Intent intent = new Intent(activity,ZwCommonWebActivity.class);
        intent.putExtra("url",serverUrl);
        activity.startActivity(intent);
    }

    /**
     * 防沉迷接口
     */
    public void queryAntiAddiction(Activity activity) {
    }

    /**
     * 设置屏幕横竖屏显示接口
     *
     * @param screenOrientation 屏幕方向，取值见SCREEN_ORIENTATION_*
     */
    public void zwSetScreenOrientation(int screenOrientation) {
        // ZwControlCenter decides how the value is applied.
        ZwControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }

    public void onCreate(Activity context) {
        Log.e("fenledor","onCreate");
        ZwSDK.getInstance().onCreate();
    }

    public void onStart(Activity context) {
        Log.e("fenledor","onStart");
        ZwSDK.getInstance().onStart();
    }

    public void onResume(Activity context) {
        Log.e("fenledor","onResume");
        ZwSDK.getInstance().onResume();
    }

    public void onPause(Activity context) {
        Log.e("fenledor","onPause");
        ZwSDK.getInstance().onPause();

    }

    public void onStop(Activity context) {
        Log.e("fenledor","onStop");
        ZwSDK.getInstance().onStop();
    }

    public void onDestroy(Activity context) {
        Log.e("fenledor","onDestroy");
        // exitGame runs first, then ZwSDK's teardown.
        exitGame(context);
        ZwSDK.getInstance().onDestroy();
    }

    public void onRestart(Activity context) {
        Log.e("fenledor","onRestart");
        ZwSDK.getInstance().onRestart();
    }

    public void onBackPressed() {
        Log.e("fenledor","onBackPressed");
        ZwSDK.getInstance().onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("fenledor","onConfigurationChanged");
        ZwSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.e("fenledor","onRequestPermissionResult");
        // PermissionsUtils is told first, so a pending init request can resolve before ZwSDK sees
        // the same result.
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        ZwSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        Log.e("fenledor","onNewIntent");
        ZwSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("fenledor","onActivityResult");
        ZwSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.e("fenledor","onWindowFocusChanged");
        ZwSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Launcher hooks take no action here and pass nothing on to ZwSDK.
     */
    public void onLauncherCreate(Activity context) {
    }

    public void onLauncherResume(Activity context) {
    }

    public void onLauncherNewIntent(Intent intent) {
    }


    /**
     * Returns a constant string, not read from ZwSDK.
     */
    public String getZwSdkVersion() {
        return "3.0.0";
    }
}
