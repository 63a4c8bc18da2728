/*
 * Each public method builds one Retrofit call from the shared ApiUrl service and hands it, with
 * the caller's observer, to send. The service is built lazily by api() and rebuilt whenever the
 * resolved base address changes, so a server setting made after first use still takes effect on
 * the next call. Calls made for a user pass its token through authorization as the Authorization
 * header.
 */
package com.misaza.qyg.retrofit;

import android.app.Activity;

import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.Utils.BaseResponse;
import com.misaza.qyg.retrofit.Utils.MyObserver;
import com.misaza.qyg.retrofit.bean.Demo;
import com.misaza.qyg.retrofit.bean.ServerData;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client/mall requests over ApiUrl. Each runs on an I/O thread and answers the observer on
 * the main thread; for an RxActivity it is bound to the activity's lifecycle. The base address is
 * the app server's (AppConfig.mainUrl, which RequestInterceptor cuts off the encrypted path), so
 * the server setting of ApiClient moves it too.
 */
public class RequestUtils {

    /**
     * One OkHttp client is shared by every rebuilt service, so its connections and its
     * RequestInterceptor are reused; it allows 15 s to connect and 30 s to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new RequestInterceptor())
            .build();
    /**
     * The address api was last built for, compared on each call to notice a changed server
     * setting.
     */
    private static String baseUrl;
    private static ApiUrl api;

    /**
     * synchronized so two threads can't build the service at the same time or see baseUrl and api
     * out of step.
     */
    private static synchronized ApiUrl api() {
        String url = ApiClient.url(AppConfig.mainUrl);
        // Retrofit's baseUrl must end in '/', so the resolved address needs a trailing slash;
        // ApiClient adds one only to the server setting, not to mainUrl's own path.
        if (api == null || !url.equals(baseUrl)) {
            // Synchronous calls: a failure inside the interceptor reaches onError instead of
            // OkHttp's dispatcher thread.
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiUrl.class);
            // Recorded only after the build succeeds, so a failed build is tried again on the next
            // call.
            baseUrl = url;
        }
        return api;
    }

    /**
     * subscribeOn runs the request itself on an I/O thread and observeOn moves every callback to
     * the main thread, so the observer may touch views.
     */
    private static <T> void send(Activity activity, Observable<BaseResponse<T>> request, MyObserver<T> observer) {
        Observable<BaseResponse<T>> call = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Only an activity implementing LifecycleProvider gets the binding; for any other
        // activity, or null, nothing disposes the call when the screen goes away.
        if (activity instanceof LifecycleProvider) {
            // bindToLifecycle ends the stream at the matching lifecycle event, so the observer is
            // not called after the screen is gone.
            call = call.compose(((LifecycleProvider<?>) activity).<BaseResponse<T>>bindToLifecycle());
        }
        call.subscribe(observer);
    }

    /**
     * A null token gives an empty header map, so the request goes out without Authorization rather
     * than with a null value; an empty string is still sent.
     */
    private static Map<String, String> authorization(String token) {
        Map<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    public static void getDemoList(Activity activity, MyObserver<List<Demo>> observer) {
        send(activity, api().getDemoList(), observer);
    }

    public static void getDemo(Activity activity, MyObserver<Demo> observer) {
        send(activity, api().getDemo(), observer);
    }

    /**
     * The login, registration, code, password and WeChat calls pass the caller's map straight to
     * ApiUrl; its keys and values are not checked here.
     */
    public static void putUserLogin(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putUserLogin(map), observer);
    }

    public static void putUserCodeLogin(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putUserCodeLogin(map), observer);
    }

    public static void putUserRegistration(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putUserRegistration(map), observer);
    }

    /** Sent encrypted (the Encrypt header), through RequestInterceptor. */
    public static void putSendValidationCode(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putSendValidationCode(map), observer);
    }

    public static void putChangePassword(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putChangePassword(map), observer);
    }

    public static void putUserWXLogin(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putUserWXLogin(map), observer);
    }

    public static void putUserWXBindLogin(Activity activity, Map<String, String> map, MyObserver<ServerData> observer) {
        send(activity, api().putUserWXBindLogin(map), observer);
    }

    /** The user of the token a login answered. */
    public static void getUserInfo(Activity activity, String token, MyObserver<ServerData> observer) {
        // The token goes in the Authorization header built by authorization(), not in the token
        // header that ApiClient sends.
        send(activity, api().getUserInfo(authorization(token)), observer);
    }

    /** Makes the PNG image the avatar of the token's user. */
    public static void uploadImage(Activity activity, String token, byte[] png, MyObserver<ServerData> observer) {
        // Wraps the raw bytes in a multipart part named image, with file name head.png and type
        // image/png; the bytes are not checked to be a PNG.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "head.png",
                RequestBody.create(MediaType.parse("image/png"), png));
        send(activity, api().uploadImage(authorization(token), image), observer);
    }
}
