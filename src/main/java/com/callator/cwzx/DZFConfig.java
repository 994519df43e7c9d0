package com.callator.cwzx;

/**
 * 全局配置。系统属性 dzf.server（host:port）设置时，所有 HTTP、图片和聊天连接都经由该地址的服务
 * （HTTP 代理方式），用于在本机运行替身服务器。
 */
public class DZFConfig {
    /**
     * 服务器图片地址前缀，后接返回的图片路径
     */
    public static String PhotoURL = "http://203.0.113.10:8092/photo/";

    public static final String SERVER = System.getProperty("dzf.server");

    static {
        if (SERVER != null) {
            System.setProperty("http.proxyHost", serverHost());
            System.setProperty("http.proxyPort", String.valueOf(serverPort()));
        }
    }

    /**
     * Requires dzf.server to be set, since substring is called on SERVER.
     */
    public static String serverHost() {
        return SERVER.substring(0, SERVER.lastIndexOf(':'));
    }

    public static int serverPort() {
        return Integer.parseInt(SERVER.substring(SERVER.lastIndexOf(':') + 1));
    }
}
