// Stand-in for the Rennetix QPOS SDK (com.rennetix.lib): the currency a transaction is asked in.
package com.rennetix.lib;

public enum Currency {
    INR
}
