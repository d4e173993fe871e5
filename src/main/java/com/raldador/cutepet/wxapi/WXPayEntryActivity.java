/*
 * Receives WeChat payment results and reports them to the wx pay object held by the shared
 * PayManager. A success is reported three seconds later, while errors and cancellations are
 * reported at once. The activity closes after every response, whatever its type.
 */
package com.raldador.cutepet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.raldador.cutepet.pay.PayManager;
import com.raldador.cutepet.pay.abs.PayResult;
import com.raldador.cutepet.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        setIntent(paramIntent);
        api.handleIntent(paramIntent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        LogUtil.INSTANCE.d(null,null,"pay entry onResp " + type);
        // Only responses whose type equals 5 reach processPayResult; any other type just closes
        // the activity.
        if (type == 5) {
            processPayResult(resp);
        }
        finish();
    }

    /**
     * 处理微信支付结果
     */
    private void processPayResult(BaseResp resp) {
        LogUtil.INSTANCE.d(null,null,"onPayFinish, errCode = " + resp.errCode);

        // errCode 0 is success, -2 is a cancel, and -1 or any other code is reported as WX_ERROR;
        // for example, -3 takes the default branch.
        switch (resp.errCode) {
            //成功
            case 0 :
                // Handler() binds to the current thread's looper. The Runnable runs 3000 ms later
                // even though the activity has already finished, because it only touches
                // PayManager.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayManager.Companion.getInstance().getWxPay().directSuccess();
                    }
                } ,3000) ;
                break;
            //错误
            case -1:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_ERROR);
                break;
            //用户取消
            case -2:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_CANCEL);
                break;
            default:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_ERROR);
                break;
        }
        finish();
    }
}
