/*
 * Process-wide holder for a Context. init stores it, and getApplicationContext returns null until
 * init has run, so startup code must call init first.
 */
package com.ixratia.elearning.sdk;

import android.content.Context;

public class ApplicationManger {

    public static ApplicationManger getInstance(){
        return ApplicationMangerHolder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, and class initialization
     * makes that single creation thread-safe.
     */
    private static class ApplicationMangerHolder{
        private static final ApplicationManger instance=new ApplicationManger();
    }

    private Context mContext;

    public void init(Context mContext){
        this.mContext=mContext;
    }

    public Context getApplicationContext(){
        return mContext;
    }
}
