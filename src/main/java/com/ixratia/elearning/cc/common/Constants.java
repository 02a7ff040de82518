/*
 * Collects the app's shared constants: string keys named DATA_TRANSFER_* and DATA_DETAIL_* for
 * handing values between screens or components, integer filter codes for course, coupon and order
 * lists, integer request codes, payment-method codes and a default page size. Every member is a
 * static final value, and nothing here holds state. Code on both sides of a hand-off must use the
 * same key to find the value.
 */
package com.ixratia.elearning.cc.common;

public class Constants {

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";

    public static final String DATA_DETAIL_LESSON = "DETAIL_LESSON";
    public static final String DATA_TRANSFER_MINE_CLASS_ID = "Mine_class_id";
    public static final String DATA_TRANSFER_MINE_DATA = "Mine_data";
    public static final String DATA_TRANSFER_MINE_TYPE = "Mine_type";
    public static final String DATA_TRANSFER_MINE_PHONE = "Mine_phone";
    public static final String DATA_TRANSFER_MINE_HELP_ID = "Mine_help_id";
    public static final String DATA_TRANSFER_MINE_COURSE_ID = "Mine_course_id";
    public static final String DATA_TRANSFER_MINE_MAJOR = "Mine_major";
    public static final String DATA_TRANSFER_MINE_TYPE_NICKNAME = "Mine_type_nickname";
    public static final String DATA_TRANSFER_MINE_TYPE_REALNAME = "Mine_type_real_name";
    public static final String DATA_TRANSFER_SELECT_TAB = "SelectTab";
    public static final String DATA_TRANSFER_PAY_RESULT_CODE = "pay_result_code";
    public static final String DATA_TRANSFER_PAY_RESULT_VALUE = "pay_result_value";
    public static final String DATA_TRANSFER_ADDRESS_TYPE = "Address_type";
    public static final String DATA_TRANSFER_ORDER_NO = "OrderNo";
    public static final String DATA_TRANSFER_ADDRESS_TYPE_ADD = "Address_type_add";
    public static final String DATA_TRANSFER_ADDRESS_TYPE_EDIT = "Address_type_edit";
    public static final String DATA_TRANSFER_ADDRESS_DATA = "Address_data";

    public static final String DATA_TRANSFER_COURSE_TYPE = "Course_type";
    public static final int DATA_TRANSFER_COURSE_ALL = 0; //全部课程
    public static final int DATA_TRANSFER_COURSE_FREE = 1; // 免费
    public static final int DATA_TRANSFER_COURSE_PAY = 2; // 收费
    public static final int DATA_TRANSFER_COURSE_OVERDUE = 3;//即将到期课程
    public final static String DATA_DETAIL_LESSON_SUMMARY = "DETAIL_LESSON_SUMMARY";

    public final static String DATA_TRANSFER_COUPON_TYPE = "Coupon_type";
    /**
     * The all-coupons code is -1, outside the 0 to 2 status codes, so it never matches a single
     * status.
     */
    public final static int DATA_TRANSFER_COUPON_ALL = -1;
    public final static int DATA_TRANSFER_COUPON_UNCLAIMED = 0; //未认领
    public final static int DATA_TRANSFER_COUPON_UNUSED = 1; //未使用
    public final static int DATA_TRANSFER_COUPON_OVERDUE = 2;

    /**
     * As with coupons, -1 selects every order and stays apart from the 0 and 1 status codes.
     */
    public final static int DATA_TRANSFER_ORDER_ALL = -1;
    public final static int DATA_TRANSFER_ORDER_UNUSED = 0; //未使用
    public final static int DATA_TRANSFER_ORDER_HAVE_USED = 1;//已使用

    /**
     * Request codes 100 to 103 and 200 are all distinct, so a result can be matched to the request
     * that started it.
     */
    public static final int REQUEST_CODE_NAME = 100;  //姓名
    public static final int REQUEST_CODE_NICKNAME = 101; //昵称
    public static final int REQUEST_CODE_PHONE = 102; //手机
    public static final int REQUEST_CODE_WX_PAY = 103; //微信支付

    public static final int REQUEST_CODE_MAJOR = 200;
    //1001 微信支付
    public static final String PAY_WX = "1001";
    //1002 支付宝支付
    public static final String PAY_ALI = "1002";

    public static final int DEFAULT_PAGE_SIZE = 10;
}
