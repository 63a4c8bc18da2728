package com.misaza.qyg.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misaza.qyg.base.Storage;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the app's server. requestNetHandle posts a form, requestNetHandleNGet and
 * requestNetHandleByGet send a GET with the parameters in the query, requestNetHandleFile uploads
 * one file. The listener hears, on the main thread, onSuccess(the whole answer, its msg) for an
 * answer with code 200, or 0 or 1 (logged out, which the callers handle), and onFailure(message)
 * for any other code (the server's msg) or when the server can't be reached. The token of a session
 * that the server starts (login, register) comes in the answer's "token" header: it is kept
 * (Storage) and sent with every later call in the same header, so the server knows the user. A
 * token in an answer's body is the caller's to keep.
 */
public class ApiClient {

    /**
     * The Java system property that points the app's server addresses at another server, such as
     * the replacement in stubs/: its value is that server's address, e.g. http://127.0.0.1:8089/.
     */
    public static final String SERVER_PROPERTY = "qyg.server";
    private static final String[] SERVER_ADDRESSES = {
            "http://app-server.example/", "http://api.example/", "http://192.168.1.4:8080/"};

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The address to call for the given one: with the server setting, the app's server addresses
     * move to that server; any other address stays.
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        for (String address : SERVER_ADDRESSES) {
            if (url.startsWith(address)) {
                return server + url.substring(address.length());
            }
        }
        return url;
    }

    public static void requestNetHandle(Context context, String url, String loadingMsg, Map<String, Object> params, ResultListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(context, new Request.Builder().url(url(url)).post(form.build()), loadingMsg, listener);
    }

    public static void requestNetHandleNGet(Context context, String url, String loadingMsg, Map params, ResultListener listener) {
        HttpUrl.Builder builder = HttpUrl.parse(url(url)).newBuilder();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getValue() != null) {
                    builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        send(context, new Request.Builder().url(builder.build()).get(), loadingMsg, listener);
    }

    public static void requestNetHandleByGet(Context context, String url, String loadingMsg, Map<String, Object> params, ResultListener listener) {
        requestNetHandleNGet(context, url, loadingMsg, params, listener);
    }

    public static void requestNetHandleFile(Context context, String url, String loadingMsg, File file, ResultListener listener) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(context, new Request.Builder().url(url(url)).post(body), loadingMsg, listener);
    }

    private static void send(Context context, Request.Builder request, String loadingMsg, final ResultListener listener) {
        String token = Storage.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        final ProgressDialog loading = showLoading(context, loadingMsg);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(loading, listener, null, null, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                Storage.saveToken(response.header("token"));
                if (!response.isSuccessful()) {
                    deliver(loading, listener, null, null, "服务器错误：" + response.code());
                    return;
                }
                String msg = null;
                String failure = null;
                try {
                    JSONObject answer = JSON.parseObject(body);
                    msg = answer.getString("msg");
                    Integer code = answer.getInteger("code");
                    if (code != null && code != 200 && code != 0 && code != 1) {
                        failure = msg == null ? "请求失败：" + code : msg;
                    }
                } catch (Exception e) {
                    // not an envelope: the caller reads the body as it is
                }
                deliver(loading, listener, body, msg, failure);
            }
        });
    }

    private static ProgressDialog showLoading(Context context, String msg) {
        if (TextUtils.isEmpty(msg) || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.show();
        return dialog;
    }

    private static void deliver(final ProgressDialog loading, final ResultListener listener, final String body,
                                final String msg, final String failure) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
                if (failure == null) {
                    listener.onSuccess(body, msg);
                } else {
                    listener.onFailure(failure);
                }
                listener.onFinish();
            }
        });
    }
}
