package com.ixratia.elearning.sdk.aop.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @describe 判断用户是否登陆
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface CheckLogin {
}
