/* Stand-in for XXPermissions: result callback of a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all tells whether every one was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; quick tells whether the system will not ask again. */
    void noPermission(List<String> denied, boolean quick);
}
