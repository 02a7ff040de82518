/*
 * Wraps the Hawk persistent key-value store with static getters and setters for session and
 * preference data such as token, user id, phone, password, chosen exam and search history. Each
 * setter writes one key. Each getter reads that key back, or returns a default (empty string for
 * text, 0 for ints) when the key was never written. login and logout write the login flag, user id
 * and token together, and isLogin reads only the flag.
 */
package com.ixratia.elearning.cc.user;

import com.orhanobut.hawk.Hawk;

public class UserManager {


    public static void saveVersion(String version){
        Hawk.put(HawkKeys.VERSION_NAME,version);
    }
    public static String getVersion(){
        return Hawk.get(HawkKeys.VERSION_NAME,"");
    }

    public static void saveDeviceCode(String deviceCode){
        Hawk.put(HawkKeys.DEVICE_CODE,deviceCode);
    }
    public static String getDeviceCode(){
        return Hawk.get(HawkKeys.DEVICE_CODE,"");
    }

    /**
     * Reads only the flag written by login and logout. saveToken or saveUserID alone leave it
     * unchanged, so a stored token does not by itself make this return true.
     */
    public static boolean isLogin(){
        return (boolean) Hawk.get(HawkKeys.IS_USER_LOGIN,false);
    }    public static void saveToken(String token){
        Hawk.put(HawkKeys.TOKEN,token);
    }

    public static String getToken(){
        return Hawk.get(HawkKeys.TOKEN,"");
    }


    public static void saveUserID(String userID){
        Hawk.put(HawkKeys.USER_ID,userID);
    }
    public static String getUserID(){
        return Hawk.get(HawkKeys.USER_ID,"");
    }
    public static void savePhone(String phone){
        Hawk.put(HawkKeys.USER_PHONE,phone);
    }
    public static String getPhone(){
        return Hawk.get(HawkKeys.USER_PHONE,"");
    }
    /**
     * Uses the literal key user_password rather than a HawkKeys constant, and saveCheck below does
     * the same with user_checked.
     */
    public static void savePwd(String pwd){
        Hawk.put("user_password",pwd);
    }
    public static String getPwd(){
        return Hawk.get("user_password","");
    }
    public static void saveExamID(int examID){
        Hawk.put(HawkKeys.EXAM_ID,examID);
    }
    public static int getExamID(){
        return Hawk.get(HawkKeys.EXAM_ID,0);
    }
    public static void saveExamName(String examName){
        Hawk.put(HawkKeys.EXAM_NAME,examName);
    }
    public static String getExamName(){
        return Hawk.get(HawkKeys.EXAM_NAME,"");
    }


    public static void saveSearchRecord(String search){
        Hawk.put(HawkKeys.SEARCH_RECORD,search);
    }    public static void saveSearchQuestionRecord(String search){
        Hawk.put(HawkKeys.SEARCH_QUESTION_RECORD,search);
    }
    public static String getSearchRecord(){
        return Hawk.get(HawkKeys.SEARCH_RECORD,"");
    }
    public static String getSearchQuestionRecord(){
        return Hawk.get(HawkKeys.SEARCH_QUESTION_RECORD,"");
    }

    public static void login(String userID,String token){
        Hawk.put(HawkKeys.IS_USER_LOGIN,true);
        Hawk.put(HawkKeys.USER_ID,userID);
        Hawk.put(HawkKeys.TOKEN,token);

    }

    /**
     * Clears by writing false and empty strings rather than deleting keys, so getUserID and
     * getToken then return empty just as they do before any login.
     */
    public static void logout(){
        Hawk.put(HawkKeys.IS_USER_LOGIN,false);
        Hawk.put(HawkKeys.USER_ID,"");
        Hawk.put(HawkKeys.TOKEN,"");
    }

    public static void saveCheck(int check){
        Hawk.put("user_checked",check);
    }
    public static int getCheck(){
        return Hawk.get("user_checked",0);
    }

}
