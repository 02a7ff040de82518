package com.hty.common_lib.base;

/**
 * Marker interface of the views that presenters call back.
 */
public interface BaseView {
}
