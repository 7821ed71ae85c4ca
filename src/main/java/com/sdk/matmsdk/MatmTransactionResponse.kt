package com.sdk.matmsdk

/**
 * Result of one transaction as the payment app hands it back.
 */
data class MatmTransactionResponse(
    val flag: String?,
    val transactionId: String?,
    val transactionType: String?,
    val transactionAmount: String?,
    val rrnNo: String?,
    val responseCode: String?,
    val appName: String?,
    val aid: String?,
    val amount: String?,
    val mid: String?,
    val tid: String?,
    val txnId: String?,
    val invoice: String?,
    val cardType: String?,
    val apprCode: String?,
    val cardNumber: String?,
    val cardHolderName: String?,
    val statusCode: String?,
    val dateTime: String?
)
