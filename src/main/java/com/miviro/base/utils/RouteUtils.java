package com.miviro.base.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 跳转路由类
 * <p>
 * "/common/route"作为启动Fragment的固定路由，
 * 参数 fragmentRoute 中包含要启动的Fragment路由
 */
public class RouteUtils {

    public static final String FRAGMENT_ROUTE = "fragmentRoute";
    public static final String COMMON_ROUTE = "/common/route";

    /**
     * @param url Uri
     * @return Fragment 的路由
     */
    public static String getFragmentUri(Uri url) {
        // Returns "" instead of null when the parameter is missing or empty.
        return TextUtils.isEmpty(url.getQueryParameter(FRAGMENT_ROUTE)) ? "" : url.getQueryParameter(FRAGMENT_ROUTE);
    }

    /**
     * create a uri bulider  {@link Builder}
     *
     * @param actRoute the real activity route path
     * @return Builder
     */
    public static Builder create(String actRoute) {
        return Builder.create(actRoute);
    }

    /**
     * create a uri bulider  用来构建类似 "/common/route" 返回的路由
     * 例如: RouteUtils.createFragment("/mine/fragment/personal").addParam("id","1").build()
     * 则返回 /common/route?fragmentRoute=/mine/fragment/personal&id=1
     *
     * @param tarFragment the real Fragment route path
     * @return Builder
     */
    public static Builder createFragment(String tarFragment) {
        // Produces COMMON_ROUTE with fragmentRoute as the first query parameter, so later addParam
        // values come after it.
        return Builder.create(RouteUtils.COMMON_ROUTE).fragmentRoute(tarFragment);
    }


    /**
     * uri bulider
     */
    public static class Builder {

        Uri.Builder builder;

        private static Builder create(String actRoute) {
            return new Builder(actRoute);
        }

        protected Builder(String actRoute) {
            // actRoute is parsed as a URI, so any query already in it is kept and new parameters
            // are appended.
            builder = Uri.parse(actRoute).buildUpon();
        }

        /**
         * set enter fragment route path from COMMON_ROUTE
         *
         * @param route has exist fragment route
         * @return builder
         */
        Builder fragmentRoute(String route) {
            builder.appendQueryParameter(FRAGMENT_ROUTE, route);
            return this;
        }

        public Builder addParam(String key, String value) {
            // appendQueryParameter encodes the value and keeps duplicate keys, so adding "id"
            // twice yields two "id" entries.
            builder.appendQueryParameter(key, value);
            return this;
        }

        /**
         * 解析出uri
         *
         * @return uri
         */
        public Uri build() {
            return builder.build();
        }
    }

}
