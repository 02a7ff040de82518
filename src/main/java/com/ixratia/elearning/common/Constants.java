/*
 * Holds shared compile-time constants: payment channel codes, a list page size, string names for
 * values passed between screens, request codes, and int codes for order, course and coupon
 * filters. Because they are static final primitives and strings, the compiler inlines them at each
 * use, so code that uses a changed value must be rebuilt to see it.
 */
package com.ixratia.elearning.common;

public class Constants {
    /*Bugly*/
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";

    /*阿里支付*/
    public static final String PAY_ALI = "1002";

    /*微信支付*/
    public static final String PAY_WX = "1001";

    /*每页列表数量*/
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * The two _TYPE_ strings below are distinct values, so code comparing against them with equals
     * can tell the nickname case from the real-name case.
     */
    public static final String DATA_TRANSFER_MINE_TYPE = "Mine_type";
    public static final String DATA_TRANSFER_MINE_DATA = "Mine_data";
    public static final String DATA_TRANSFER_MINE_TYPE_NICKNAME = "Mine_type_nickname";
    public static final String DATA_TRANSFER_MINE_TYPE_REALNAME = "Mine_type_real_name";

    /*请求码*/
    public static final int REQUEST_CODE_NAME = 100;
    /**
     * The four request codes run from 100 to 103 and must stay distinct, because two screens
     * sharing a code could not be told apart when their results come back.
     */
    public static final int REQUEST_CODE_NICKNAME = 101;
    public static final int REQUEST_CODE_PHONE = 102;
    public static final int REQUEST_CODE_WX_PAY = 103;

    /*地址类型*/
    public static final String DATA_TRANSFER_ADDRESS_TYPE = "Address_type";
    public static final String DATA_TRANSFER_ADDRESS_TYPE_ADD = "Address_type_add";
    public static final String DATA_TRANSFER_ADDRESS_TYPE_EDIT = "Address_type_edit";
    public static final String DATA_TRANSFER_ADDRESS_DATA = "Address_data";

    public static final String DATA_TRANSFER_MINE_COURSE_ID = "Mine_course_id";
    public static final String DATA_TRANSFER_MINE_CLASS_ID = "Mine_class_id";
    public static final String DATA_TRANSFER_MINE_HELP_ID = "Mine_help_id";

    public static final String DATA_TRANSFER_MINE_PHONE = "Mine_phone";

    /*订单状态*/
    public static final String DATA_TRANSFER_ORDER_NO = "OrderNo";
    /**
     * Order filter codes: ALL is -1, outside the 0 and 1 status values, so it cannot collide with
     * a real status.
     */
    public static final int DATA_TRANSFER_ORDER_ALL = -1;
    public static final int DATA_TRANSFER_ORDER_UNUSED = 0;
    public static final int DATA_TRANSFER_ORDER_HAVE_USED = 1;

    /*网课*/
    public static final String DATA_TRANSFER_COURSE_TYPE = "Course_type";
    /**
     * Course codes use 0 for ALL, while the order and coupon groups use -1 for ALL, so the value 0
     * means different things in different groups.
     */
    public static final int DATA_TRANSFER_COURSE_ALL = 0;
    public static final int DATA_TRANSFER_COURSE_FREE = 1;
    public static final int DATA_TRANSFER_COURSE_PAY = 2;
    public static final int DATA_TRANSFER_COURSE_OVERDUE = 3;

    /*优惠券*/
    public static final String DATA_TRANSFER_COUPON_TYPE = "Coupon_type";
    public static final int DATA_TRANSFER_COUPON_ALL = -1;
    public static final int DATA_TRANSFER_COUPON_UNCLAIMED = 0;
    public static final int DATA_TRANSFER_COUPON_UNUSED = 1;
    public static final int DATA_TRANSFER_COUPON_OVERDUE = 2;

    /*支付结果*/
    public static final String DATA_TRANSFER_PAY_RESULT_CODE = "pay_result_code";
    public static final String DATA_TRANSFER_PAY_RESULT_VALUE = "pay_result_value";

    /*选择的课程*/
    public static final String DATA_DETAIL_LESSON = "DETAIL_LESSON";
    public static final String DATA_DETAIL_LESSON_SUMMARY = "DETAIL_LESSON_SUMMARY";

    /*选中的tab*/
    public static final String DATA_TRANSFER_SELECT_TAB = "SelectTab";
}
