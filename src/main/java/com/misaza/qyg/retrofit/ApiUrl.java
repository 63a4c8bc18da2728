/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable, except one
 * that returns a Call, and the HTTP request runs when the Observable is subscribed to or the Call
 * is executed. Paths resolve against the base URL of the Retrofit instance that builds this
 * interface, except where @Url supplies the address or a path starts with a slash. A request that
 * carries the Encrypt:true header is rewritten by RequestInterceptor when that interceptor is on
 * the OkHttp client.
 */
package com.misaza.qyg.retrofit;

import com.misaza.qyg.retrofit.Utils.BaseResponse;
import com.misaza.qyg.retrofit.bean.Bean;
import com.misaza.qyg.retrofit.bean.Demo;
import com.misaza.qyg.retrofit.bean.ServerData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiUrl {


    /**
     * Both values are appended as query parameters, e.g.
     * users/whatever?client_id=a&client_secret=b.
     */
    @GET("users/whatever")
    Observable<Demo> getUser(@Query("client_id") String client_id, @Query("client_secret") String client_secret);

    /**
     * Each map entry becomes one query parameter on the same path, with keys chosen by the caller.
     */
    @GET("users/whatever")
    Observable<Demo> getUser(@QueryMap Map<String, String> map);


    @GET
    Observable<Demo> getUser(@Url String url);

    @GET
    Observable<Demo> getUser1(@Url String url);

    /**
     * 传统方法
     */
    @GET("values/5")
    Call<Bean> getRetrofit();


    /**
     * rxjava+retrofit
     */

    @GET("values")
    Observable<BaseResponse<List<Demo>>> getDemoList();

    @GET("values/5")
    Observable<BaseResponse<Demo>> getDemo();

    @GET("retrofit.txt")
    Observable<BaseResponse<Demo>> getUser();

    /**
     * Each placeholder is replaced by its argument, e.g. type "Android", count 10 and page 1 give
     * api/data/Android/10/1.
     */
    @GET("api/data/{type}/{count}/{page}")
    Observable<Demo> getUser(@Path("type") String type,@Path("count") int count,@Path("page") int page);


    /**
     * 参数为对象的post
     */
    @Headers("Accept:application/json")
    @POST("login")
    Observable<Demo> postUser(@Body RequestBody condition);

    /**
     * 参数为字段
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("auth/login")
    Observable<BaseResponse<Demo>> postUser(@Field("username") String username, @Field("password") String password);

    /**
     * 参数为一系列字段
     * 参数超过三个请使用FieldMap
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("auth/login")
    Observable<Demo> postUser(@FieldMap Map<String, String> params);

    /**
     * 参数为文件
     */
    @Multipart
    @POST("member/avatar")
    Observable<Demo> uploadImages(@HeaderMap Map<String,String> headers,@Part List< MultipartBody.Part> files);

    /**
     * Every map entry is sent as a request header on this call only.
     */
    @GET("client/mall/user/info")
    Observable<BaseResponse<ServerData>> getUserInfo(@HeaderMap Map<String,String> headers);

    /**
     * The map is the request body, and the converter configured on the Retrofit instance decides
     * how it is written.
     */
    @POST("client/mall/user/login")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putUserLogin(
            @Body Map<String,String> map
                                                        );

    @POST("client/mall/user/register")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putUserRegistration(
            @Body Map<String,String> map
                                                        );

    /**
     * This is the only endpoint here with Encrypt:true. RequestInterceptor swaps its body for an
     * encrypted envelope and strips the marker header.
     */
    @POST("client/mall/common/send-validation-code")
    @Headers({"Accept:*/*", "Encrypt:true"})
    Observable<BaseResponse<ServerData>> putSendValidationCode(
            @Body Map<String,String> map
                                                        );

    @POST("client/mall/user/code-login")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putUserCodeLogin(
            @Body Map<String,String> map
                                                        );

    @POST("client/mall/user/change-password")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putChangePassword(
            @Body Map<String,String> map
                                                        );

    @POST("client/mall/user/wechat-login")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putUserWXLogin(
            @Body Map<String,String> map
                                                        );

    @POST("client/mall/user/wechat-bind")
    @Headers("Accept:*/*")
    Observable<BaseResponse<ServerData>> putUserWXBindLogin(
            @Body Map<String,String> map
                                                        );

    @PUT( "member")
    Observable<BaseResponse<Demo>> put(@HeaderMap Map<String,String> headers, @Query("nickname") String nickname );

    /**
     * The id fills the path, e.g. 7 gives member_follow_member/7, and the first argument is sent
     * as the Authorization header.
     */
    @DELETE( "member_follow_member/{id}")
    Observable<Demo> delete(@Header("Authorization") String header, @Path("id") int id);

    /**
     * 下载文件
     */
    @Streaming
    @GET()
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);

    /**
     * Each map entry becomes a multipart part named by its key, followed by a separate part named
     * description.
     */
    @Multipart
    @POST("register")
    Observable<ResponseBody> upload(@PartMap Map<String, RequestBody> fileUpload, @Part("description") RequestBody description);

    /**
     * The description part takes its name from the annotation, while the file part carries its own
     * name and filename inside MultipartBody.Part.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> upload(@Part("description") RequestBody description,
                                    @Part MultipartBody.Part file);

    @Multipart
    @POST("client/mall/user/upload-head")
    Observable<BaseResponse<ServerData>> uploadImage(@HeaderMap Map<String,String> headers, @Part MultipartBody.Part image);


    String URL_BOOK = "url_name:book";
    String URL_WEATHER = "url_name:weather";

    /**
     * Because of the leading slash, Retrofit resolves this path from the root of the base URL's
     * host and drops any path the base URL has.
     */
    @Headers(ApiUrl.URL_BOOK)
    @GET("/v2/book/search")
    Observable<ResponseBody> getBook(@Query("q") String name);

    @Headers(ApiUrl.URL_WEATHER)
    @GET("/data/sk/{cityId}.html")
    Observable<ResponseBody> getWeatherByCityId(@Path("cityId") String cityId);

}
