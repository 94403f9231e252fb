/*
 * Connects a game's auxiliary SDK hooks to Umeng analytics and Umeng social login. onInit stores
 * the activity and context, sets the init flag and registers the WeChat platform key; pause and
 * resume are forwarded to both the game and general analytics agents. UMengRecord maps string
 * commands onto UMGameAgent calls, and only does so after onInit has run. DoOauthLogin asks
 * UMShareAPI for the chosen platform's user info and, on success, caches the uid, the image URL
 * and a JSON profile in static fields that the three getters return.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YiUAuxSDKUmeng extends YiUAuxSDKBase {
    Context m_Context = null;

    /**
     * Static, so the static UMengRecord and login methods can reach the activity that the last
     * onInit stored.
     */
    static Activity m_Activity;
    static String m_sImgURL = "";
    static String m_sOauthUserId = "";
    static String m_sProfile = "";
    /**
     * Set to true by onInit and never cleared here, so it only records that initialisation has
     * happened at least once.
     */
    static Boolean m_bInit = false;

    @Override
    public void onInit(Activity mainActivity,
                       Context context,
                       String SDKName,
                       String skey,
                       String sdk_channel) {
        m_Context = context;
        m_Activity = mainActivity;

        m_bInit = true;
        SetPlatformKey();
    }
    @Override
    public void onPause(Activity mainActivity) {
        UMGameAgent.onPause(mainActivity);
        com.umeng.analytics.MobclickAgent.onPause(mainActivity);
    }
    @Override public void onResume(Activity mainActivity) {
        UMGameAgent.onResume(mainActivity);
        com.umeng.analytics.MobclickAgent.onResume(mainActivity);
    }

    @Override
    public void onDestroy() {

    }

    public static void UMengRecord(String cmd, String param1, String param2, String param3) {
        // Before onInit, every command is dropped without any error.
        if(!m_bInit)return;
        if(cmd.equals("start_level")){
            UMGameAgent.startLevel(param1);
        }else if(cmd.equals("finish_level")){
            UMGameAgent.finishLevel(param1);
        }else if(cmd.equals("failed_level")) {
            UMGameAgent.failLevel(param1);
        }else if(cmd.equals("set_level")) {
            // parseInt throws NumberFormatException for text that is not a number: "12" becomes
            // level 12, but "" throws.
            UMGameAgent.setPlayerLevel(Integer.parseInt(param1));
        }else if(cmd.equals("charge")) {

        }else if(cmd.equals("game_event")) {
            // Returns early if no activity has been stored yet.
            if(m_Activity==null)return;
            UMGameAgent.onEvent(m_Activity.getApplicationContext(), param1);
        }
    }

    public void SetPlatformKey() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    public static void DoOauthLogin(final String type, Activity activity, final Context context, final IYiUSDKCallback callback){
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Assigned before the try block, so the uid is updated even if building the JSON
                // fails.
                m_sOauthUserId = map.get("uid");


                // With org.json, putting a null value removes the key, so a missing screen_name
                // leaves "name" out of the profile rather than storing null.
                JSONObject jsonObject = new JSONObject();
                try {
                    String img_url = map.get("profile_image_url");
                    jsonObject.put("img_url", img_url);
                    jsonObject.put("name", map.get("screen_name"));
                    jsonObject.put("uid", map.get("uid"));
                    m_sImgURL = img_url;
                    m_sProfile = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(callback != null){
                    // Reports 1 even when the JSON step threw, in which case the previous image
                    // URL and profile are kept.
                    callback.onOauthLoginResult(1, type);
                }
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Failure and cancellation both show a long toast and report 0 to the callback.
                Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
                if(callback != null){
                    callback.onOauthLoginResult(0, type);
                }
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(context, "取消登录", Toast.LENGTH_LONG).show();
                if(callback != null){
                    callback.onOauthLoginResult(0, type);
                }
            }
        };

        // Only the exact, case-sensitive "WeiXin" selects WeChat; any other type, "weixin"
        // included, requests QQ.
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;

        if(type.equals("WeiXin")) {
            platform = SHARE_MEDIA.WEIXIN;
        }

        //获取用户信息, 授权
        UMShareAPI.get(context).getPlatformInfo(activity, platform, umAuthListener);
    }

    public static void DeleteOauth(String type, Activity activity,Context context){

    }

    /**
     * Returns "" until a login has completed, and returns null if the platform data had no "uid".
     */
    public static String GetOauthUserID(){
        return m_sOauthUserId;
    }

    public static String GetProfileString(){
        return m_sProfile;
    }

    public static String GetImgURL(){
        return m_sImgURL;
    }
}
