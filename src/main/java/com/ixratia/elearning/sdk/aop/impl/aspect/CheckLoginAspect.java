/*
 * AspectJ advice that runs around every method annotated with CheckLogin. If UserManager reports
 * no login, it opens LoginActivity and skips the method. Otherwise it lets the method run. It
 * takes its Context from ApplicationManger, so init must have run before any annotated method is
 * called.
 */
package com.ixratia.elearning.sdk.aop.impl.aspect;

import android.content.Context;
import android.content.Intent;

import com.ixratia.elearning.sdk.ApplicationManger;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.cc.user.UserManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 判断用户是否登陆
 */

@Aspect
public class CheckLoginAspect {


    /**
     * Matches the execution of any method carrying CheckLogin, whatever its return type, class or
     * arguments.
     */
    @Pointcut("execution(@com.ixratia.elearning.sdk.aop.annotation.aspect.CheckLogin * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!UserManager.isLogin()) {
            Context context = ApplicationManger.getInstance().getApplicationContext();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because the stored Context is not necessarily an Activity, and
            // startActivity from a non-Activity context needs this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            joinPoint.proceed();
        }
    }
}
