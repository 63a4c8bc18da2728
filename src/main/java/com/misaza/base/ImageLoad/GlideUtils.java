/*
 * Wraps Glide requests for image views: each method builds one request bound to a context and lets
 * Glide load it into the view. Every address first passes through source, so a server path and a
 * full address take the same route. The methods differ only in their options: none, a placeholder
 * that also serves as the error image, a circle crop, or rounded corners.
 */
package com.misaza.base.ImageLoad;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.misaza.qyg.http.ApiClient;

/**
 * Image loading on Glide 4. Addresses of the app's servers go through ApiClient.url.
 */
public class GlideUtils {

    /**
     * Only a String goes through ApiClient.url; a resource id, Uri, File or any other model
     * reaches Glide unchanged.
     */
    private static Object source(Object url) {
        return url instanceof String ? ApiClient.url((String) url) : url;
    }

    public static void load(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(source(url)).into(imageView);
    }

    /**
     * A resource id is an int, not an address, so it skips source.
     */
    public static void loadImageView(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void loadImageViewLoading(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(source(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * A circle crop, with the placeholder while loading and on failure.
     */
    public static void loadCircleImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(source(url))
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Rounded corners of the given radius in pixels; 0 keeps the corners square.
     */
    public static void loadRoundedCornerImage(String url, ImageView imageView, int placeholder, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(imageView.getContext()).load(source(url)).apply(options).into(imageView);
    }
}
