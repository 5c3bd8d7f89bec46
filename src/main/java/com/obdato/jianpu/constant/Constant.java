package com.obdato.jianpu.constant;

/**
 * Shared settings, preference keys and the values a session keeps in memory.
 */
public class Constant {
    /**
     * The backend; the system property jianpu.api points it elsewhere.
     */
    public static String API_SERVER = System.getProperty("jianpu.api", "http://127.0.0.1:18080");
    public static String appId = "1110000000";
    public static String helpUrl = API_SERVER + "/page/help";
    public static String publishUrl = API_SERVER + "/page/publish";
    public static String yinSiUrl = API_SERVER + "/page/privacy";
    public static String serviceUrl = API_SERVER + "/page/service";
    public static String ZXUrl = API_SERVER + "/page/cancellation";
    public static String jiaochengUrl = API_SERVER + "/page/tutorial";

    public static final String QQTOKEN = "QQTOKEN";
    public static final String EXPIRESIN = "EXPIRESIN";
    public static final String OPENID = "OPENID";
    public static final String NETTOKEN = "NETTOKEN";
    public static final String MEMBER = "MEMBER";
    public static final String ZXZH = "ZXZH";
    public static final String OPENJPQ = "OPENJPQ";

    public static String token = "";
    public static boolean updateUserInfo = false;
    public static boolean musicLoad = false;
    /**
     * 1 opens the score pages in landscape.
     */
    public static int hs_screen = 0;
    /**
     * Notes in a bar, from the time signature's numerator.
     */
    public static int partCount = 4;
}
