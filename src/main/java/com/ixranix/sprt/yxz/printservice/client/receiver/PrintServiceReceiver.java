/*
 * Answers print-service broadcasts for three ports, USB, NET and BT, each in three steps: start of
 * an order, end of an order, and a parsed-data payload. onReceive matches the incoming action and
 * runs one hook on the PrinterInstance from its static accessor: doBeforePrint, doAfterPrint, or
 * doOnReceiveParserdata with a port number. It then broadcasts the client action for the same port
 * and step as an acknowledgement. Every branch also logs through XLog and writes a line to a file
 * with IOUtils.writeStrToSD. The receiver keeps no state of its own between broadcasts.
 */
package com.ixranix.sprt.yxz.printservice.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.printer.sdk.PrinterInstance;
import com.printer.sdk.utils.IOUtils;
import com.printer.sdk.utils.Utils;
import com.printer.sdk.utils.XLog;

public class PrintServiceReceiver  extends BroadcastReceiver {
    /**
     * Log tag passed to every XLog call in onReceive.
     */
    private static final String TAG = "yxz";

    //客户端发出的广播(USB口)
    private static final String USB_CLIENT_START_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_start_print";
    /**
     * Outgoing actions: each client action pairs with the service action of the same port and
     * step, and onReceive sends it only after that step's PrinterInstance hook has returned.
     */
    private static final String USB_CLIENT_END_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_end_print";
    private static final String USB_CLIENT_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_parser_data";
    //服务端发来的广播(USB口)
    private static final String USB_SERVICE_START_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.usbep1_start_print";
    /**
     * Incoming actions: these are the only ones onReceive tests for, and the NET and BT groups
     * below follow the same naming pattern with their own suffixes.
     */
    private static final String USB_SERVICE_END_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.usbep1_end_print";
    private static final String USB_SERVICE_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.service.PrinterService.usbep1_parser_data";

    //客户端发出的广播(NET口)
    private static final String NET_CLIENT_START_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_start_print";
    private static final String NET_CLIENT_END_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_end_print";
    private static final String NET_CLIENT_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_parser_data";
    //服务端发来的广播(NET口)
    private static final String NET_SERVICE_START_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.net_start_print";
    private static final String NET_SERVICE_END_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.net_end_print";
    private static final String NET_SERVICE_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.service.PrinterService.net_parser_data";

    //客户端发出的广播(BT口)
    private static final String BT_CLIENT_START_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_start_print";
    private static final String BT_CLIENT_END_PRINT_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_end_print";
    private static final String BT_CLIENT_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_parser_data";
    //服务端发来的广播(BT口)
    private static final String BT_SERVICE_START_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.bt_start_print";
    private static final String BT_SERVICE_END_PRINT_ACTION = "com.sprt.yxz.printservice.service.PrinterService.bt_end_print";
    private static final String BT_SERVICE_PARSER_DATA_ACTION = "com.sprt.yxz.printservice.service.PrinterService.bt_parser_data";


    /**
     * Tests the action against the nine service actions one after another with equals, so at most
     * one branch runs; an action that matches none is ignored and no reply is sent. Within a
     * branch the reply is built and sent after the hook call, so if the hook throws, no
     * acknowledgement goes out.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(USB_SERVICE_START_PRINT_ACTION)) {
            //接收到一单数据开始发送过来的广播(USB口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(USB口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据开始发送过来的广播(USB口)");

            // The instance is fetched from the static accessor in every branch; nothing is cached
            // in this receiver.
            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印前操作
            printerInstance.doBeforePrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(USB_CLIENT_START_PRINT_ACTION);
            // The reply carries no extras, so its action alone identifies the port and the step
            // that finished.
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(USB口)");
            IOUtils.writeStrToSD(context, "客户端 打印前操作处理完毕，发送广播给Service端(USB口)");
        } else if (intent.getAction().equals(USB_SERVICE_END_PRINT_ACTION)) {
            //接收到一单数据处理结束发送过来的广播(USB口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(USB口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据处理结束发送过来的广播(USB口)");

            // Same shape as the start branch, but the hook is doAfterPrint; because it runs before
            // the reply, the acknowledgement means the after-print work has returned.
            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印后操作
            printerInstance.doAfterPrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(USB_CLIENT_END_PRINT_ACTION);
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(USB口)");
            IOUtils.writeStrToSD(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(USB口)");
        } else if (intent.getAction().equals(USB_SERVICE_PARSER_DATA_ACTION)) {
            //接收到服务端传来的包含采集数据的广播(USB口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(USB口)");
            IOUtils.writeStrToSD(context, "客户端 接收到服务端传来的包含采集数据的广播(USB口)");

            //采集数据
            byte[] data = intent.getByteArrayExtra("parserdata");
            // The payload is read from the "parserdata" extra, and the log line below reads
            // data.length, so this branch expects the extra to be present.
            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();
            //通道 0：USB口
            printerInstance.doOnReceiveParserdata(0, data);
            // The hex dump covers the whole array, so the file log grows with the payload size. In
            // this USB branch the printer gets the data before it is logged, while the NET and BT
            // branches log first.
            String dataStr = "客户端 (USB口)采集到的数据长度：data.length:" + data.length + ",data:" + Utils.bytesToHexString(data, data.length);
            IOUtils.writeStrToSD(context, dataStr);

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(USB_CLIENT_PARSER_DATA_ACTION);
            // Acknowledges the payload only after doOnReceiveParserdata has returned for channel
            // 0.
            context.sendBroadcast(intent1);
        } else if (intent.getAction().equals(NET_SERVICE_START_PRINT_ACTION)) {
            //接收到一单数据开始发送过来的广播(NET口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(NET口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据开始发送过来的广播(NET口)");

            // The NET branches repeat the USB ones step for step; only the reply actions, the log
            // text and channel number 1 differ.
            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印前操作
            printerInstance.doBeforePrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(NET_CLIENT_START_PRINT_ACTION);
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(NET口)");
            IOUtils.writeStrToSD(context, "客户端 打印前操作处理完毕，发送广播给Service端(NET口)");
        } else if (intent.getAction().equals(NET_SERVICE_END_PRINT_ACTION)) {
            //接收到一单数据处理结束发送过来的广播(NET口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(NET口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据处理结束发送过来的广播(NET口)");

            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印后操作
            printerInstance.doAfterPrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            // End-of-order reply for NET, sent once doAfterPrint has returned.
            intent1.setAction(NET_CLIENT_END_PRINT_ACTION);
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(NET口)");
            IOUtils.writeStrToSD(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(NET口)");
        } else if (intent.getAction().equals(NET_SERVICE_PARSER_DATA_ACTION)) {
            //接收到服务端传来的包含采集数据的广播(NET口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(NET口)");
            IOUtils.writeStrToSD(context, "客户端 接收到服务端传来的包含采集数据的广播(NET口)");

            //采集数据
            byte[] data = intent.getByteArrayExtra("parserdata");
            // Logged before the hook, unlike the USB branch, so the dump is written even if
            // doOnReceiveParserdata then throws.
            String dataStr = "客户端 (NET口)采集到的数据长度：data.length:" + data.length + ",data:" + Utils.bytesToHexString(data, data.length);
            IOUtils.writeStrToSD(context, dataStr);


            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();
            //通道 1：NET口
            printerInstance.doOnReceiveParserdata(1, data);

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(NET_CLIENT_PARSER_DATA_ACTION);
            // NET parsed-data acknowledgement, sent after channel 1 has been handed the data.
            context.sendBroadcast(intent1);
        } else if (intent.getAction().equals(BT_SERVICE_START_PRINT_ACTION)) {
            //接收到一单数据开始发送过来的广播(BT口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(BT口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据开始发送过来的广播(BT口)");

            // The BT branches follow the same pattern, with channel number 2 and the BT reply
            // actions.
            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印前操作
            printerInstance.doBeforePrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(BT_CLIENT_START_PRINT_ACTION);
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(BT口)");
            IOUtils.writeStrToSD(context, "客户端 打印前操作处理完毕，发送广播给Service端(BT口)");
        } else if (intent.getAction().equals(BT_SERVICE_END_PRINT_ACTION)) {
            //接收到一单数据处理结束发送过来的广播(BT口)
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(BT口)");
            IOUtils.writeStrToSD(context, "客户端 接收到一单数据处理结束发送过来的广播(BT口)");


            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //打印后操作
            printerInstance.doAfterPrint();

            //发送处理完毕的广播
            Intent intent1 = new Intent();
            intent1.setAction(BT_CLIENT_END_PRINT_ACTION);
            context.sendBroadcast(intent1);
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(BT口)");
            IOUtils.writeStrToSD(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(BT口)");
        } else if (intent.getAction().equals(BT_SERVICE_PARSER_DATA_ACTION)) {
            //接收到服务端传来的包含采集数据的广播
            XLog.i(TAG, "客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(BT口)");
            IOUtils.writeStrToSD(context, "客户端 接收到服务端传来的包含采集数据的广播(BT口)");

            //采集数据
            byte[] data = intent.getByteArrayExtra("parserdata");
            // As in the NET branch, the payload is logged before it is passed to the printer.
            String dataStr = "客户端 (BT口)采集到的数据长度：data.length:" + data.length + ",data:" + Utils.bytesToHexString(data, data.length);
            IOUtils.writeStrToSD(context, dataStr);


            PrinterInstance printerInstance = PrinterInstance.getPrinterInstance();

            //通道 2：BT口
            printerInstance.doOnReceiveParserdata(2, data);
            //发送处理完毕的广播
            Intent intent1 = new Intent();
            // Last branch of the chain; the BT acknowledgement follows the channel 2 hook.
            intent1.setAction(BT_CLIENT_PARSER_DATA_ACTION);
            context.sendBroadcast(intent1);
        }
    }

}
