/*
 * Same lazy singleton as MiviroService, but backed by MainRetrofit2, so its Api calls reach the
 * second host.
 */
package com.miviro.base.api;

public class MiviroService2 {

    /**
     * 重要说明：此方法用于开发自己项目生成Service 仅作为调用框架封装使用 ，请根据不同的项目配置不同的名称{@link #PROJECT}但请勿使用了{@link Api#PROJECT_NAME}中的值。
     */

    static final String PROJECT = "";
    private static MiviroService2 miviroService;
    private static MiviroService2 service;

    private MainRetrofit2 mainRetrofit = new MainRetrofit2();

    /**
     * The first call builds MainRetrofit2, and later calls return its cached Api.
     */
    public static Api api() {
        if (service == null) {
            synchronized (MiviroService2.class) {
                if (service == null) {
                    service = new MiviroService2();
                }
            }
        }
        return service.mainRetrofit.api;
    }


}
