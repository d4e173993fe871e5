/*
 * Receives callbacks from the WeChat SDK. A login authorisation response whose transaction names
 * LoginActivity or UserInfoActivity is forwarded to that screen as a new activity carrying
 * err_code and code. Every other response or request falls through to Umeng's WXCallbackActivity
 * handling.
 */
package com.raldador.cutepet.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.raldador.cutepet.ui.login.LoginActivity;
import com.raldador.cutepet.ui.userinfo.UserInfoActivity;
import com.raldador.cutepet.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;

public class WXEntryActivity extends WXCallbackActivity {

    /**
     * Maps a transaction string to the activity that should receive the auth result; onResp clears
     * and refills it on every call.
     */
    private HashMap<String, Class> activityByTransaction = new HashMap<>();
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // handleIntent parses the incoming intent and dispatches it to this activity's onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtil.INSTANCE.d(null,null,"onResp: " + resp.getType());
        activityByTransaction.clear();
        activityByTransaction.put("LoginActivity", LoginActivity.class);
        activityByTransaction.put("UserInfoActivity", UserInfoActivity.class);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            LogUtil.INSTANCE.d(null,null,"onResp: auth") ;
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String from = authResp.transaction;
            // The transaction must exactly equal a map key such as "LoginActivity"; a null or
            // unknown value gets the Umeng default handling instead.
            final Class clz = activityByTransaction.get(from);
            if (clz == null) {
                LogUtil.INSTANCE.d(null,null,"onResp: 3") ;
                super.onResp(resp);
                return;
            }
            LogUtil.INSTANCE.d(null,null,"onResp: 1") ;
            final Intent resultIntent = new Intent(this, clz);
            // err_code lets the target screen tell success from cancel or failure before using the
            // auth code.
            resultIntent.putExtra("err_code", resp.errCode);
            resultIntent.putExtra("code", authResp.code);
            finish();
            startActivity(resultIntent);
        } else {
            super.onResp(resp);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before it is passed to the SDK, for
        // this single-activity reuse case.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
