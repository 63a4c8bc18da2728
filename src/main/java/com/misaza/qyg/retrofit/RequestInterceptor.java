/*
 * Rewrites outgoing OkHttp requests that carry the header Encrypt: true into an encrypted
 * envelope, and passes all other requests through untouched. The envelope is one JSON object
 * holding the path, the method, the Authorization header and the parsed body. That object is
 * encrypted with CryptoUtil.publicKeyEncryption and sent as a POST body to the same URL.
 */
package com.misaza.qyg.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misaza.qyg.retrofit.Utils.CryptoUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url;
        if ("true".equals(request.header("Encrypt"))){
            url = request.url();
            Request.Builder builder = request.newBuilder();
            // Drops only the marker, so Authorization and the other headers stay on the rebuilt
            // request.
            builder.removeHeader("Encrypt");

            String authorization = request.header("Authorization");

            HashMap<String,Object> payload = new HashMap<>();
            HashMap<String,Object> headers = new HashMap<>();
            if (authorization != null){
                headers.put("Authorization",authorization);
            }
            // Keeps what follows the first 26 characters of the full URL. AppConfig.mainUrl is
            // exactly 26 characters, so a URL built on it yields its relative path and query. A
            // shorter URL throws StringIndexOutOfBoundsException.
            payload.put("path",url.toString().substring(26));
            payload.put("method",request.method());
            payload.put("headers",headers);
            RequestBody requestBody = request.body();
            if (requestBody != null){
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                // The original body must be JSON text. Parsing it makes the body nest as an object
                // in the payload rather than as an escaped string.
                Object body = JSON.parse(buffer.readString(Charset.forName("UTF-8")));
                payload.put("body",body);
            }else {
                payload.put("body", new JSONObject());
            }
            String payloadStr = JSON.toJSONString(payload);
            String encryptStr = CryptoUtil.publicKeyEncryption(payloadStr);
            MediaType mediaType = MediaType.get("application/json;charset=UTF-8");
            RequestBody newRequestBody = RequestBody.create(mediaType,encryptStr);

            // Whatever the original method, the request goes out as a POST.
            return chain.proceed(builder.method("POST",newRequestBody).url(url).build());
        }
        return chain.proceed(request);
    }
}
