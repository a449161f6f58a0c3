/*
 * Handles everything around a login, using the shared user record in ZwBaseInfo.gUser. It first
 * opens the login screen in auto or command mode. When credentials come back, it reports the
 * outcome to ZwSDK and applies play-time and age checks. It then sends the user to phone-binding
 * or ID-card screens before handing the result to the game in callbackCp. The single shared
 * instance also owns the floating logo menu, which is built after a finished login and destroyed
 * before a new login starts. The expected order is sdkLogin, then startFloatViewService, then
 * checkBinding, then callbackCp.
 */
package com.fenledor.mobile.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.activity.ZwCommonWebActivity;
import com.fenledor.mobile.activity.login.ZwSelectLoginActivity;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZwLoadingDialog;
import com.fenledor.mobile.floatview.ZwFloatItem;
import com.fenledor.mobile.floatview.ZwFloatLogoMenu;
import com.fenledor.mobile.floatview.ZwFloatMenuView;
import com.fenledor.mobile.log.AppLogUtil;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.BaseResponse;
import com.fenledor.mobile.net.entity.UserData;
import com.fenledor.mobile.net.utils.ToastUtil;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.fenledor.mobile.utils.JsonUtil;
import com.fenledor.mobile.utils.Md5Utils;
import com.fenledor.mobile.utils.ZwDialogUtils;
import com.fenledor.mobile.utils.ZwGetAccountUtil;
import com.fenledor.mobile.utils.ZwUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ZwLoginControl {
    /**
     * Created on the first getInstance call and reused after that, so the float menu state below
     * is shared by every caller.
     */
    private static ZwLoginControl instance;

    /**
     * These labels must stay index-aligned with menuIcons, because the click handler picks its
     * action by comparing against these exact strings.
     */
    private String[] MENU_ITEMS={"客服","VIP验证","关闭"};
    /**
     * Resolved once, when the instance is built. Its length drives the loop in startFloatView, so
     * MENU_ITEMS needs at least as many entries.
     */
    private int [] menuIcons={
            ZwUtils.getResId("drawable","fenledor_menu_fb"),
            ZwUtils.getResId("drawable","fenledor_menu_vip"),
            ZwUtils.getResId("drawable","fenledor_menu_close")
    };
    /**
     * Reused between logins and cleared before each refill, so items never pile up.
     */
    private ArrayList<ZwFloatItem> itemList=new ArrayList<>();

    /**
     * Null means no float is showing. stopFloatView sets it back to null so that startFloatView
     * builds a fresh menu.
     */
    private ZwFloatLogoMenu mFloatMenu;

    public static ZwLoginControl getInstance() {
        if (instance == null) {
            instance = new ZwLoginControl();
        }
        return instance;
    }

    /**
     * When ZwBaseInfo.restricted_login is true, no screen opens and only a log line is written.
     */
    public void sdkLogin(Activity context){
        if(!ZwBaseInfo.restricted_login){
            login(context);
        }else{
            Log.e("fenledor","no login");
        }
    }

    private void login(Activity context){
        // Removes the float left from an earlier session before the login screen appears.
        stopFloatView();
        // The stored boolean preference read by isAutoLogin picks the loginType extra, "auto" or
        // "command", for ZwSelectLoginActivity.
        if(isAutoLogin(context)){
            Intent intent=new Intent(context, ZwSelectLoginActivity.class);
            intent.putExtra("loginType","auto");
            context.startActivity(intent);
        }else{
            Intent intent=new Intent(context, ZwSelectLoginActivity.class);
            intent.putExtra("loginType","command");
            context.startActivity(intent);
        }
    }

    /**
     * Entry point once credentials are known. It dismisses the loading dialog and saves the name
     * and password only when both are non-empty. isSave chooses report code 45 (true) or 44
     * (false), each sent with the user id.
     */
    public void startFloatViewService(Activity context,String name,String password,boolean isSave){
        ZwLoadingDialog.cancelDialogForLoading();
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(password)){
            ZwGetAccountUtil.saveLoginInfo(context,name,password);
        }
        //渠道登录
        if(isSave){
            Log.e("fenledor","fenledor channel login");
            ZwSDK.getInstance().onResult(45,ZwBaseInfo.gUser.getUser_id());
        }else{
            Log.e("fenledor","fenledor channel register");
            ZwSDK.getInstance().onResult(44,ZwBaseInfo.gUser.getUser_id());
        }
        // First gate: count_open 1, no remaining time and age 0. It sets force_bind to 3 and shows
        // the server message in a login dialog. checkBinding is skipped, so the game gets no login
        // result on this path.
        if (ZwBaseInfo.gUser.getCount_open() == 1 && ZwBaseInfo.gUser.getRemained_ts() == 0 && ZwBaseInfo.gUser.getAge() == 0) {
            ZwBaseInfo.gUser.setForce_bind(3);
            ZwDialogUtils.loginDialog(context, ZwBaseInfo.gUser.getMsg());
        } else if ((ZwBaseInfo.gUser.getCount_open() == 1 || ZwBaseInfo.gUser.getNight_open_sign_out() == 1) && ZwBaseInfo.gUser.getRemained_ts() == 0 && ZwBaseInfo.gUser.getAge() > 0 && ZwBaseInfo.gUser.getAge() < 18) {
            ZwDialogUtils.exitDialog(context, ZwBaseInfo.gUser.getMsg());
        } else {
            checkBinding(context, ZwBaseInfo.gUser,isSave);
            // Every other case continues to binding. When either flag is on and the age is below
            // 18 (age 0 included), a HandlerThreadUtils timer starts with check_ts.
            if (ZwBaseInfo.gUser.getCount_open() == 1 || ZwBaseInfo.gUser.getNight_open_sign_out() == 1 ) {
                if(ZwBaseInfo.gUser.getAge() < 18) {
                    HandlerThreadUtils.getInstance().startThread(context, ZwBaseInfo.gUser.getCheck_ts());
                }
            }
        }
    }

    /**
     * Rebuilds the items with the ids "1", "2", "3" and a translucent black for both colours. The
     * builder runs only when no menu exists, so an existing menu is kept as it is.
     */
    private void startFloatView(Activity context){
        itemList.clear();
        for(int i=0;i<menuIcons.length;i++){
            itemList.add(new ZwFloatItem(MENU_ITEMS[i],0x99000000,0x99000000, BitmapFactory.decodeResource(context.getResources(), menuIcons[i]), String.valueOf(i + 1)));
        }
        if(mFloatMenu==null){
            mFloatMenu = new ZwFloatLogoMenu.Builder()
                    .withActivity(context)
                    .logo(BitmapFactory.decodeResource(context.getResources(), ZwUtils.getResId("drawable", "fenledor_float_girl")))
                    .drawCircleMenuBg(true)
                    .backMenuColor(0xffe4e3e1)
                    .setBgDrawable(context.getResources().getDrawable(ZwUtils.getResId("drawable", "fenledor_game_float_menu_bg")))
                    .setFloatItems(itemList)
                    .defaultLocation(0)
                    .drawRedPointNum(false)
                    .showWithListener(new ZwFloatMenuView.OnMenuClickListener() {
                        @Override
                        public void onItemClick(int position, String menu) {
                            // The action is chosen by label text, so renaming an entry in
                            // MENU_ITEMS changes which branch runs.
                            if(menu.equals("关闭")){
                                mFloatMenu.openOrCloseMenu();
                            }else if(menu.equals("客服")){
                                // The click is reported asynchronously. Success or failure is only
                                // logged and does not hold back opening the page.
                                AppLogUtil.buttonBuriedPoint(context, "goService", new ZwHttpCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse data) {
                                        if(data!=null){
                                            Log.e("fenledor","goService上报成功！");
                                        }
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        Log.e("fenledor","goService上报失败: "+msg);
                                    }
                                });
                                // Reads the page from ZwSDK's init data, so it relies on init
                                // having filled that data.
                                String url=ZwSDK.getInstance().getInitData().getData().getQq_server();
                                Intent intent=new Intent(context,ZwCommonWebActivity.class);
                                intent.putExtra("url",url);
                                context.startActivity(intent);
                            }else if(menu.equals("VIP验证")){
                                //拼接参数
                                Date now = new Date();
                                // The link expires ten minutes ahead (600000 ms), sent in seconds.
                                // For example, now at 1,000,000 ms gives an expiry of 1,600,000 ms
                                // and expired_in=1600.
                                Date expireDate = new Date(now.getTime() + 10 * 60 * 1000);
                                // The query string lists uid, game_id, game_pkg, expired_in, token
                                // and source in a fixed order.
                                StringBuffer params=new StringBuffer();
                                params.append("uid").append("=").append(ZwBaseInfo.gUser.getUser_id()).append("&");
                                params.append("game_id").append("=").append(ZwBaseInfo.gGame_id).append("&");
                                params.append("game_pkg").append("=").append(ZwBaseInfo.gGame_pkg).append("&");
                                params.append("expired_in").append("=").append(expireDate.getTime() / 1000).append("&");
                                params.append("token").append("=").append(ZwBaseInfo.gUser.getSdk_token()).append("&");
                                params.append("source").append("=").append("sdk");

                                //签名用的参数
                                Map<String,String> tempMap= new HashMap<>();
                                tempMap.put("uid", ZwBaseInfo.gUser.getUser_id());
                                tempMap.put("game_id", ZwBaseInfo.gGame_id);
                                tempMap.put("game_pkg", ZwBaseInfo.gGame_pkg);
                                tempMap.put("expired_in", String.valueOf(expireDate.getTime() / 1000));
                                tempMap.put("source", "sdk");
                                tempMap.put("token", ZwBaseInfo.gUser.getSdk_token());

                                // Spaces are removed from the Md5Utils.signServer result before it
                                // is added as the sign parameter.
                                String sign= Md5Utils.signServer(tempMap).replace(" ","");
                                String url="https://sdk.vendor.example/vipvalidate/index/index?"+params+"&sign="+sign;
                                Intent intent=new Intent(context,ZwCommonWebActivity.class);
                                intent.putExtra("url",url);
                                context.startActivity(intent);
                            }
                        }
                        @Override
                        public void dismiss() {

                        }
                    });
        }
    }

    /**
     * Destroys the float and clears the field. When no menu exists, only the null assignment
     * happens.
     */
    public void stopFloatView(){
        if(mFloatMenu!=null){
            mFloatMenu.destroyFloat();
        }
        mFloatMenu=null;
    }

    /**
     * Shows a short toast with the user name followed by a welcome text.
     */
    public void show(Context context, String userName) {
        ToastUtil.showShort(context, userName + ",欢迎进入游戏");
    }

    /**
     * open_bind 1 asks for the phone first, then the ID card, then calls callbackCp. 2 asks only
     * for the phone, 3 only for the ID card, and any other value goes straight to callbackCp. Each
     * redirect passes isSave on. For example, open_bind 1, is_bind_phone 1 and is_idcard_check 0
     * open loginType "card".
     */
    public void checkBinding(final Activity context, final UserData gUser,final boolean isSave) {
        if (gUser.getOpen_bind() == 1) { //open_bind判断是否强制强制实名+绑定手机号/绑定手机号
            if (gUser.getIs_bind_phone() == 0) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The screen opens 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ZwSelectLoginActivity.class);
                        intent.putExtra("isSave", isSave);
                        intent.putExtra("loginType", "bind");
                        context.startActivity(intent);
                    }
                }, 100);
            } else {
                if (gUser.getIs_idcard_check() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, ZwSelectLoginActivity.class);
                            intent.putExtra("isSave", isSave);
                            intent.putExtra("loginType", "card");
                            context.startActivity(intent);
                        }
                    }, 100);
                } else {
                    callbackCp(context, gUser, isSave);
                }
            }
        } else if (gUser.getOpen_bind() == 2) { //强制绑定手机号
            if (gUser.getIs_bind_phone() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ZwSelectLoginActivity.class);
                        intent.putExtra("isSave", isSave);
                        intent.putExtra("loginType", "bind");
                        context.startActivity(intent);
                    }
                }, 100);
            } else {
                callbackCp(context, gUser, isSave);
            }
        } else if (gUser.getOpen_bind() == 3) { //强制实名认证
            if (gUser.getIs_idcard_check() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ZwSelectLoginActivity.class);
                        intent.putExtra("isSave", isSave);
                        intent.putExtra("loginType", "card");
                        context.startActivity(intent);
                    }
                }, 100);
            } else {
                callbackCp(context, gUser, isSave);
            }
        } else {
            callbackCp(context, gUser, isSave);
        }

    }

    /**
     * Starts the float, builds the login JSON with JsonUtil, and passes it to ZwSDK.onLoginResult.
     * It then shows the welcome toast and reports code 4 (isSave true) or 39 (false).
     */
    public void callbackCp(Activity context, UserData gUser, boolean isSave) {
        //开始悬浮窗
        startFloatView(context);
        //回调游戏
        String channelUid=ZwBaseInfo.gUser.getUser_id();
        String userName=ZwBaseInfo.gUser.getUsername();
        String accessToken = ZwBaseInfo.gUser.getAccess_token();
        String sdkToken=ZwBaseInfo.gUser.getSdk_token();
        String thirdLoginParam = JsonUtil.getThirdLoginParam(channelUid,userName,accessToken,sdkToken);

        ZwSDK.getInstance().onLoginResult(thirdLoginParam);
        show(context, gUser.getUsername());
        if (isSave) {
            Log.e("fenledor","fenledor login");
            ZwSDK.getInstance().onResult(4,ZwBaseInfo.gUser.getUser_id());
        } else {
            Log.e("fenledor","fenledor register");
            ZwSDK.getInstance().onResult(39,ZwBaseInfo.gUser.getUser_id());
        }

    }

    public boolean isAutoLogin(Context context) {
        return ZwUtils.getStringKeyForBoolValue(context, "fenledor_auto_login");
    }
}
