// Stand-in for the Rennetix QPOS SDK (com.rennetix.lib): the callback that receives the reader's results.
package com.rennetix.lib;

public interface TransactionResult {
    void onResult(ResultData resultData);

    void onCommand(String command);
}
