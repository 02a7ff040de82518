/*
 * Method annotation kept at runtime, so it can be read reflectively, carrying an array of
 * permission names in value.
 */
package com.ixratia.elearning.sdk.aop.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 动态权限申请
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Permission {

    String[] value();
}
