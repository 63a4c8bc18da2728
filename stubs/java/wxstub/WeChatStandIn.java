// Stand-in for WeChat itself (the app that signs in), written for this app: the WeChat SDK is real, WeChat is not.
package wxstub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An IWXAPI that answers a SendAuth.Req the way WeChat would: it starts the app's
 * "<package>.wxapi.WXEntryActivity" with a new auth code for its one WeChat account each time
 * ("wxuser.N", which the server replacement maps to the account "wxuser") and the request's state;
 * handleIntent turns that intent into a SendAuth.Resp for the handler (ERR_OK, or ERR_USER_CANCEL
 * when the intent carries EXTRA_CANCELLED = true, which sendReq sets when the system property
 * "qyg.wx.cancel" is "true"). registerApp and isWXAppInstalled answer true; other methods do
 * nothing and answer false/0/null.
 */
public final class WeChatStandIn {
    public static final String EXTRA_CODE = "wxstub.code";
    public static final String EXTRA_STATE = "wxstub.state";
    public static final String EXTRA_CANCELLED = "wxstub.cancelled";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private WeChatStandIn() {
    }

    public static IWXAPI create(final Context context, final String appId) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "registerApp":
                        case "isWXAppInstalled":
                            return true;
                        case "sendReq":
                            return sendReq(context, args[0]);
                        case "handleIntent":
                            return handleIntent((Intent) args[0], (IWXAPIEventHandler) args[1]);
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "WeChatStandIn(" + appId + ")";
                        default:
                            Class<?> r = method.getReturnType();
                            if (r == boolean.class) return Boolean.FALSE;
                            if (r == int.class) return 0;
                            return r == long.class ? (Object) 0L : null;
                    }
                });
    }

    private static boolean sendReq(Context context, Object request) {
        if (!(request instanceof SendAuth.Req)) return false;
        String pkg = context.getPackageName();
        Intent intent = new Intent()
                .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_CODE, "wxuser." + COUNTER.incrementAndGet())
                .putExtra(EXTRA_STATE, ((SendAuth.Req) request).state)
                .putExtra(EXTRA_CANCELLED, Boolean.getBoolean("qyg.wx.cancel"));
        context.startActivity(intent);
        return true;
    }

    private static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_CODE)) return false;
        SendAuth.Resp resp = new SendAuth.Resp();
        boolean cancelled = intent.getBooleanExtra(EXTRA_CANCELLED, false);
        resp.errCode = cancelled ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = cancelled ? null : intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}
