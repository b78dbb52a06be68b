// Stand-in for Google Play Billing: answers OK with `purchases`, none (unpaid) unless a test adds one.
package com.android.billingclient.api

import android.content.Context

class BillingClient {
    object BillingResponseCode { const val OK = 0 }
    object SkuType { const val SUBS = "subs" }

    fun enablePendingPurchases() = this
    fun setListener(listener: (BillingResult, List<Purchase>?) -> Unit) = this
    fun build() = this

    fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)

    /**
     * Calls back at once with OK and the shared list; the real client answers asynchronously from
     * Google Play.
     */
    fun queryPurchasesAsync(type: String, listener: (BillingResult, List<Purchase>) -> Unit) =
        listener(ok, purchases)

    fun endConnection() {}

    companion object {
        private val ok = BillingResult(BillingResponseCode.OK)
        val purchases = mutableListOf<Purchase>()
        fun newBuilder(context: Context) = BillingClient()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingResult(val responseCode: Int)

class Purchase(val purchaseState: Int, val skus: List<String>) {
    object PurchaseState { const val PURCHASED = 1 }
}
