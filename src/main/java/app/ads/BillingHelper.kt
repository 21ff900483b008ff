/*
 * Wraps a Play Billing client so the app can sell one in-app product and remember whether ads
 * should be shown. Construction opens the billing connection. When setup reports billingResult.a
 * of 0, the class queries product details into userListPurchases and then queries owned purchases,
 * writing a true or false flag per product into the BillingPrefs preferences. buyAdPlan starts a
 * purchase for the first queried product, and the client reports the outcome through
 * onPurchasesUpdated, which acknowledges unacknowledged purchases. shouldLoadAnyAd reads the
 * stored remove_ads flag, so its answer depends on the purchases query having completed.
 */
package app.ads

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

import f.b.a.a.b0
import f.b.a.a.k_2
import f.b.a.a.o
import f.b.a.a.p
import f.b.a.a.q
import f.b.a.a.t
import f.b.a.a.u
import f.b.a.a.v
import f.b.a.a.w
import f.b.a.a.y
import f.b.a.a.z
import f.f.b.b.g.g.a
import f.f.b.b.g.g.l_2

import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

/**
 * The Context serves two roles: it is the billing client's context, and for buyAdPlan it is also
 * the Activity that starts the purchase screen. The client reports purchases back to this object
 * through onPurchasesUpdated.
 */
class BillingHelper(private val userContext: Context) : PurchasesUpdatedListener {

    /**
     * Set once in initUserBillingHelper during construction. Every method casts it to
     * BillingClientImpl to reach its fields, so it must exist before any of them runs.
     */
    private lateinit var userBillingClient: BillingClient
    /**
     * Holds one Boolean per product key from the purchases query; shouldLoadAnyAd reads the
     * remove_ads entry.
     */
    private lateinit var userBillingPreferencesPreferences: SharedPreferences
    private val TAG = "BillingHelper:"
    /**
     * A single acknowledgement callback that is passed to both u and t when acknowledging; it only
     * logs the result through logAcknowledgeResult.
     */
    private val listener: AcknowledgePurchaseResponseListener =
        AcknowledgePurchaseResponseListener { logAcknowledgeResult(this, it) }

    /**
     * Filled asynchronously by the product-details query; buyAdPlan uses only index 0 and reports
     * nothing to purchase while the list is empty. Each successful query appends, so a repeated
     * query adds entries instead of replacing them.
     */
    private val userListPurchases = ArrayList<SkuDetails>()

    /**
     * Runs connection setup during construction, so the client and preferences are ready before
     * any public method is called. The product and purchase queries start only from the setup
     * callback.
     */
    init {
        initUserBillingHelper()
    }

    /**
     * Queries details for the single id remove_ads and appends whatever comes back to
     * userListPurchases. Early failures call the listener directly with a canned result and a null
     * list, which only logs, so a failed query leaves the list unchanged.
     */
    private fun callUserAllInAppProducts() {
        val productIdList = ArrayList<String>()
        productIdList.add("remove_ads")
        val skuList = ArrayList(productIdList)
        val skuDetailsListener = object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                billingResult: BillingResult,
                listSkuDetails: MutableList<SkuDetails>?
            ) {
                Log.i(TAG, "onSkuDetailsResponse " + billingResult.a)
                when {
                    // A null list, whether from an early exit below or from the client, just logs
                    // and adds nothing.
                    listSkuDetails != null -> {
                        for (skuDetails in listSkuDetails) {
                            userListPurchases.add(skuDetails)
                            Log.i(TAG, skuDetails.toString())
                        }
                    }
                    else -> {
                        Log.i(TAG, "No skus found from query")
                    }
                }
            }
        }
        // When a() is false the request is never sent and the listener receives p.l with no list.
        val billingClient = userBillingClient as BillingClientImpl
        if (!billingClient.a()) {
            skuDetailsListener.onSkuDetailsResponse(p.l, null)
            return
        }
        val type = "inapp"
        if (TextUtils.isEmpty(type)) {
            a.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
            skuDetailsListener.onSkuDetailsResponse(p.f, null)
            return
        }

        // Each id is wrapped in q; an empty id throws IllegalArgumentException before any request
        // is sent, aborting the whole query.
        val skusList = mutableListOf<q>()
        for (productId in skuList) {
            if (TextUtils.isEmpty(productId)) throw IllegalArgumentException("SKU must be set.")
            skusList.add(q(productId))
        }

        // The request w goes to billingClient.e with 30000 milliseconds and a fallback z bound to
        // the same listener. If e returns null, the listener gets billingClient.d() right away
        // instead of waiting for a callback.
        if (billingClient.e(w(billingClient, type, skusList, skuDetailsListener),
                30000L,
                z(skuDetailsListener),
                billingClient.b()) == null) {
            skuDetailsListener.onSkuDetailsResponse(billingClient.d(), null)
        }
    }

    /**
     * Acknowledges one purchase reported by onPurchasesUpdated, but only when its JSON
     * purchaseState is not 4 and its acknowledged field is false. Each failed precondition logs a
     * canned result through logAcknowledgeResult and stops, and nothing is retried here.
     */
    private fun inAppPurchaseCall(purchase: Purchase) {
        // optInt defaults to 1 when purchaseState is absent, so a purchase without that field
        // counts as not equal to 4 and goes on to the acknowledged check.
        val isPurchasedComplete = (purchase.c.optInt("purchaseState", 1) == 4)
        if (!isPurchasedComplete) {
            // acknowledged defaults to true, so a purchase whose JSON lacks the field is never
            // acknowledged here.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                Log.d(TAG, "Acknowledging: ${purchase.a()[0]}")
                // Prefers the token field and falls back to purchaseToken. optString yields an
                // empty string when both are missing, and that empty token is caught by the
                // isEmpty check below, which logs p.i.
                val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                token ?: throw IllegalArgumentException("Purchase token must be set")

                val acknowledgePurchaseParams = AcknowledgePurchaseParams().apply { a = token }
                val billingClient = userBillingClient as BillingClientImpl
                val listener = this.listener

                // The checks run in order: a() false gives p.l, an empty token gives p.i, and k
                // false gives p.b. Only when all three pass is the acknowledge request queued.
                if (!billingClient.a()) {
                    logAcknowledgeResult(this, p.l)
                    return
                }

                if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    a.f("BillingClient", "Please provide a valid purchase token.")
                    logAcknowledgeResult(this, p.i)
                    return
                }

                if (!billingClient.k) {
                    logAcknowledgeResult(this, p.b)
                    return
                }

                // Queues u with 30000 milliseconds and t as fallback, both holding the shared
                // listener; a null return from e is logged with billingClient.d().
                if (billingClient.e(u(billingClient,
                        acknowledgePurchaseParams,
                        listener),
                        30000L,
                        t(listener),
                        billingClient.b()) == null) {
                    logAcknowledgeResult(this, billingClient.d())
                }
            }
        }
    }

    /**
     * Creates the preferences and client, then starts the connection itself. It returns early when
     * a() already holds or a_4 is 1 or 3; otherwise it marks a_4 as 1, registers the purchases
     * receiver and binds to the Play Store billing service. Every path that does not end in a
     * successful bindService reports a result to the setup listener synchronously.
     */
    private fun initUserBillingHelper() {
        //Create Preferences
        userBillingPreferencesPreferences =
            userContext.getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE)
        //Billing Client
        userBillingClient =
            userContext?.let { BillingClientImpl(null, true, it, this@BillingHelper) }!!

        //Check Billing Service Connection
        val listener = object : BillingClientStateListener {
            // Products and then purchases are queried only when billingResult.a is 0. Any other
            // setup result is ignored, and no retry is made.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.a == 0) {
                    Log.d(TAG, "Downloader Billing is successfully Connected")
                    callUserAllInAppProducts()
                    callUserAllPurchasedProducts()
                }
            }

            // Only logs and attempts no reconnect, so after a disconnect each later query depends
            // on the a() check at its start.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "Downloader Billing is  Disconnected")
            }
        }
        val billingClient = userBillingClient as BillingClientImpl
        // Already connected: the listener is called with p.k at once instead of binding again.
        if (billingClient.a()) {
            a.e("BillingClient", "Service connection is valid. No need to re-initialize.")
            listener.onBillingSetupFinished(p.k)
            return
        }

        // The log texts mark a_4 of 1 as a connection in progress and 3 as a closed client. Both
        // cases end setup with a canned result and do not bind.
        when (billingClient.a_4) {
            1 -> {
                a.f("BillingClient",
                    "Client is already in the process of connecting to billing service.")
                listener.onBillingSetupFinished(p.d)
                return
            }
            3 -> {
                a.f("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                listener.onBillingSetupFinished(p.l)
                return
            }
        }

        // Set before binding so that another setup attempt during the bind sees 1 and stops. The
        // failure path at the end resets it to 0.
        billingClient.a_4 = 1
        // Register the purchases-updated receiver only once
        val broadcastManager = billingClient.d
        val purchasesReceiver = broadcastManager.b
        val receiverContext = broadcastManager.a
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        // The flag b is set right after registering, so repeated setup never registers the same
        // receiver twice.
        if (!purchasesReceiver.b) {
            receiverContext.registerReceiver(purchasesReceiver.c.b, filter)
            purchasesReceiver.b = true
        }
        a.e("BillingClient", "Starting in-app billing setup.")
        // The setup listener is wrapped by o and stored in g, the object that is later passed to
        // bindService.
        billingClient.g = o(billingClient, listener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        // Looks up services that answer the bind action inside com.android.vending only and uses
        // the first match. A null or empty result falls through to the unavailable path.
        val resolveInfos = billingClient.e.getPackageManager().queryIntentServices(intent, 0)
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            val resolveInfo = resolveInfos[0].serviceInfo
            if (resolveInfo != null) {
                val packageName = resolveInfo.packageName
                val className = resolveInfo.name
                // A match from another package or without a class name is rejected. That branch
                // only logs and then falls through to the reset and p.c below.
                if ("com.android.vending"!= packageName || className == null) {
                    a.f("BillingClient", "The device doesn't have valid Play Store.")
                } else {
                    // Copies the action intent and pins it to the resolved component, because
                    // Android requires an explicit intent for bindService.
                    val component = ComponentName(packageName, className)
                    val explicitServiceIntent = Intent(intent)
                    explicitServiceIntent.setComponent(component)
                    explicitServiceIntent.putExtra("playBillingLibraryVersion",
                        billingClient.b)
                    // After a successful bind, this method never calls the listener itself; from
                    // then on the listener is held only by the object built by o.
                    if (billingClient.e.bindService(explicitServiceIntent,
                            billingClient.g,
                            1)) {
                        a.e("BillingClient", "Service was bonded successfully.")
                        return
                    }

                    a.f("BillingClient", "Connection to Billing service is blocked.")
                }
            }
        }

        // Reached when no service resolved, the Play Store check failed or binding was refused.
        // a_4 goes back to 0 so a later setup can try again, and the listener gets p.c.
        billingClient.a_4 = 0
        a.e("BillingClient", "Billing service unavailable on device.")
        listener.onBillingSetupFinished(p.c)
    }

    /**
     * Starts a purchase of the first product in userListPurchases, or shows a toast when none has
     * been loaded. It builds and validates BillingFlowParams, assembles the extras bundle,
     * requests a buy intent and starts ProxyBillingActivity with it. The purchase outcome arrives
     * later in onPurchasesUpdated.
     */
    fun buyAdPlan() {
        Log.d(TAG, "Purchasing Ads")
        // The list stays empty until the product query started by setup has answered, so calling
        // this right after construction takes the toast branch.
        if (userListPurchases.size > 0) {
            val params = BillingFlowParams()
            val firstSkuDetails = userListPurchases[0]
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.add(firstSkuDetails)
            if (skuDetailsList.isEmpty()) {
                throw IllegalArgumentException("SkuDetails must be provided.")
            }
            for (skuDetails in skuDetailsList) {
                if (skuDetails == null) {
                    throw IllegalArgumentException("SKU cannot be null.")
                }
            }
            // These checks run only for more than one item. Every item must share the first item's
            // b() type and its c() value, unless either side's type is play_pass_subs.
            if (skuDetailsList.size > 1) {
                val paramsSkuDetails = skuDetailsList[0]
                val oldSkuType = paramsSkuDetails.b()
                for (skuDetails in skuDetailsList) {
                    if (oldSkuType != "play_pass_subs" &&
                        skuDetails.b() != "play_pass_subs" &&
                        oldSkuType != skuDetails.b()
                    ) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val oldSku = paramsSkuDetails.c()
                for (skuDetails in skuDetailsList) {
                    if (oldSkuType != "play_pass_subs" &&
                        skuDetails.b() != "play_pass_subs" &&
                        oldSku != skuDetails.c()
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            // params.a is true when the first item's c() is non-empty. That alone makes
            // hasExtraParams true below, which then requires billingClient.j.
            params.a = !skuDetailsList[0].c().isEmpty()
            params.b = null
            params.d = null
            params.c = null
            params.e = 0
            params.f = skuDetailsList
            params.g = false

            val userBillingClient = this.userBillingClient
            // Precondition: userContext must be an Activity. The cast throws ClassCastException
            // otherwise, and the purchase screen is started from it.
            val userActivity = userContext as Activity

            val billingClient = userBillingClient as BillingClientImpl

            // Launches the billing flow and yields its result
            val billingResult: BillingResult = run launchBillingFlow@{
                // Every early exit in this block passes its result to billingClient.c before
                // returning it through the label, so c sees the same value the block yields. The
                // normal path yields p.k after starting the purchase activity.
                if (!billingClient.a()) {
                    billingClient.c(p.l)
                    return@launchBillingFlow p.l
                }

                val extraParams = ArrayList<SkuDetails>()
                extraParams.addAll(params.f)

                val details = extraParams[0]
                val skuType = details.b()
                // A subs item is refused with p.n when billingClient.h is false; inapp items, as
                // queried here, pass this check.
                if (skuType == "subs" && !billingClient.h) {
                    a.f("BillingClient", "Current client doesn't support subscriptions.")
                    billingClient.c(p.n)
                    return@launchBillingFlow p.n
                }

                // Example: with g false, b and d null, e equal to 0, but a true because c() was
                // non-empty, hasExtraParams is true. A client whose j is false then returns p.g.
                val hasExtraParams =
                        (params.g || params.b != null || params.d != null
                                || params.e != 0 || params.a)
                if (hasExtraParams && !billingClient.j) {
                    a.f("BillingClient",
                        "Current client doesn't support extra params for buy intent.")
                    billingClient.c(p.g)
                    return@launchBillingFlow p.g
                }

                // Multi-item purchases also need billingClient.o; otherwise the flow stops with
                // p.o.
                if (extraParams.size > 1) {
                    if (!billingClient.o) {
                        a.f("BillingClient",
                            "Current client doesn't support multi-item purchases.")
                        billingClient.c(p.o)
                        return@launchBillingFlow p.o
                    }
                }

                var skuDetailsToken: String? = null
                // Joins every item's toString with commas for the log line here and for the error
                // handlers below.
                val protoItemList = java.lang.StringBuilder()
                for (i in 0 until extraParams.size) {
                    protoItemList.append(extraParams[i].toString())
                    if (i < extraParams.size - 1) {
                        protoItemList.append(", ")
                    }
                }

                a.e("BillingClient",
                    "Constructing buy intent for $protoItemList, item type: $skuType")
                val result: Future<*>
                // When j is true, the bundle-based request b0 is used with the extras assembled
                // below. Otherwise the plain request v gets only the first item and its type. Both
                // pass 5000 milliseconds and billingClient.c to e.
                if (billingClient.j) {
                    val enableAlternativeBilling = billingClient.k
                    val enablePendingPurchases = billingClient.p_2
                    val billingLibraryVersion = billingClient.b
                    val extraParamsBundle = Bundle()
                    extraParamsBundle.putString("playBillingLibraryVersion", billingLibraryVersion)
                    // Each optional extra is written only when its parameter is non-zero,
                    // non-empty or true, so unset values leave no key in the bundle.
                    if (params.e != 0) {
                        extraParamsBundle.putInt("prorationMode", params.e)
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                        extraParamsBundle.putString("accountId", params.b)
                    }
                    if (!TextUtils.isEmpty(params.d)) {
                        extraParamsBundle.putString("obfuscatedProfileId", params.d)
                    }
                    if (params.g) {
                        extraParamsBundle.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(skuDetailsToken)) {
                        val skuDetailsTokens = java.util.ArrayList(listOf(skuDetailsToken))
                        extraParamsBundle.putStringArrayList("skusToReplace", skuDetailsTokens)
                    }
                    if (!TextUtils.isEmpty(params.c)) {
                        extraParamsBundle.putString("oldSkuPurchaseToken", params.c)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParamsBundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParamsBundle.putString("paymentsPurchaseParams", null)
                    }
                    // enablePendingPurchases is sent only when both k and p_2 are true on the
                    // client.
                    if (enableAlternativeBilling && enablePendingPurchases) {
                        extraParamsBundle.putBoolean("enablePendingPurchases", true)
                    }

                    // The four lists below are filled in step, one entry per item, so index i in
                    // each list refers to extraParams[i]. Each list is sent only if at least one
                    // of its entries is non-empty or non-zero.
                    val skuDetailsTokensList = ArrayList<String>()
                    val accountIdentifiersList = ArrayList<String>()
                    val skuIdList = ArrayList<String>()
                    val skuOfferTypeIdList = ArrayList<Int>()
                    val docIdList = ArrayList<String>()
                    var hasIdentifier = false
                    var hasOfferId = false
                    var hasOfferTypeId = false
                    var hasDocIdList = false
                    for (i in 0 until extraParams.size) {
                        val productDetails = extraParams[i]
                        val skuDetailsTokenString =
                                productDetails.b.optString("skuDetailsToken")
                        // This list skips items without a skuDetailsToken, so unlike the aligned
                        // lists its positions need not match extraParams.
                        if (!skuDetailsTokenString.isEmpty()) {
                            skuDetailsTokensList.add(skuDetailsTokenString)
                        }

                        val productDetailsJson = productDetails.a
                        var offerId = ""
                        // offerId comes from a fresh parse of a; malformed JSON leaves it empty
                        // instead of failing the purchase.
                        try {
                            offerId = JSONObject(productDetailsJson).optString("offer_id_token")
                        } catch (ignored: JSONException) {
                        }
                        val skuId = productDetails.b.optString("offer_id")
                        val skuOfferTypeId = productDetails.b.optInt("offer_type")
                        val docId = productDetails.b.optString("serializedDocid")
                        accountIdentifiersList.add(offerId)
                        // Example: two items where only the first has offer_id x give skuIdList
                        // [x, empty] with hasOfferId true, so both entries are sent and their
                        // positions still match the items.
                        hasIdentifier = hasIdentifier || !TextUtils.isEmpty(offerId)
                        skuIdList.add(skuId)
                        hasOfferId = hasOfferId || !TextUtils.isEmpty(skuId)
                        skuOfferTypeIdList.add(skuOfferTypeId)
                        hasOfferTypeId = hasOfferTypeId or (skuOfferTypeId != 0)
                        hasDocIdList = hasDocIdList || !TextUtils.isEmpty(docId)
                        docIdList.add(docId)
                    }

                    if (skuDetailsTokensList.isNotEmpty()) {
                        extraParamsBundle.putStringArrayList("skuDetailsTokens",
                            skuDetailsTokensList)
                    }
                    // Offer id tokens require billingClient.m. If any item has one and m is false,
                    // the flow stops with p.h before any request is made.
                    if (hasIdentifier) {
                        if (!billingClient.m) {
                            billingClient.c(p.h)
                            return@launchBillingFlow p.h
                        }
                        extraParamsBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST",
                            accountIdentifiersList)
                    }
                    if (hasOfferId) {
                        extraParamsBundle.putStringArrayList("SKU_OFFER_ID_LIST", skuIdList)
                    }
                    if (hasOfferTypeId) {
                        extraParamsBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST",
                            skuOfferTypeIdList)
                    }
                    if (hasDocIdList) {
                        extraParamsBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST",
                            docIdList)
                    }
                    // hasSkuPackageName records whether the first item's c() was added, and it
                    // feeds the apiVersion choice below.
                    val hasSkuPackageName: Boolean
                    if (!TextUtils.isEmpty(details.c())) {
                        extraParamsBundle.putString("skuPackageName", details.c())
                        hasSkuPackageName = true
                    } else {
                        hasSkuPackageName = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extraParamsBundle.putString("accountName", null)
                    }
                    // Items after the first go out as parallel additionalSkus and
                    // additionalSkuTypes lists, built from a() and b() of items 1 onward. The
                    // first item is passed separately as details.
                    if (extraParams.size > 1) {
                        val additionalSkusList = java.util.ArrayList<String>(extraParams.size - 1)
                        val additionalSkuTypesList = java.util.ArrayList<String>(extraParams.size - 1)
                        for (i in 1 until extraParams.size) {
                            additionalSkusList.add(extraParams[i].a())
                            additionalSkuTypesList.add(extraParams[i].b())
                        }
                        extraParamsBundle.putStringArrayList("additionalSkus", additionalSkusList)
                        extraParamsBundle.putStringArrayList("additionalSkuTypes",
                            additionalSkuTypesList)
                    }
                    // Forwards a PROXY_PACKAGE extra from the Activity's launching intent,
                    // together with that package's versionName. A package that is not installed is
                    // reported as package not found instead of aborting the flow.
                    if (!TextUtils.isEmpty(userActivity.intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackageName =
                                userActivity.intent.getStringExtra("PROXY_PACKAGE")
                        extraParamsBundle.putString("proxyPackage", proxyPackageName)
                        try {
                            val packageVersion =
                                    billingClient.e.getPackageManager().getPackageInfo(
                                        proxyPackageName!!,
                                        0).versionName
                            extraParamsBundle.putString("proxyPackageVersion", packageVersion)
                        } catch (e: PackageManager.NameNotFoundException) {
                            extraParamsBundle.putString("proxyPackageVersion", "package not found")
                        }
                    }

                    // Takes the first rule that matches: n with a package name gives 15, otherwise
                    // k gives 9, otherwise g gives 7, and anything else gives 6. Example: n true
                    // with a non-empty c() gives 15 even when k is also true.
                    val apiVersion =
                            if (billingClient.n && hasSkuPackageName) 15 else if (
                                billingClient.k) 9 else if (params.g) 7 else 6
                    result = billingClient.e(b0(billingClient,
                        apiVersion,
                        details,
                        skuType,
                        params,
                        extraParamsBundle),
                        5000L,
                        null,
                        billingClient.c)
                } else {
                    result = billingClient.e(v(billingClient,
                        details,
                        skuType),
                        5000L,
                        null,
                        billingClient.c)
                }

                // Waits up to 5000 milliseconds for the future. A timeout or cancellation yields
                // p.m, and any other exception yields p.l, each after logging the joined item
                // list.
                try {
                    val buyIntentBundle = result.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val responseCode = a.a(buyIntentBundle,
                        "BillingClient")
                    a.d(buyIntentBundle, "BillingClient")
                    // A non-zero value from a.a stops the flow with a new BillingResult carrying
                    // that value, so the caller sees the exact code instead of a canned one.
                    if (responseCode != 0) {
                        a.f("BillingClient",
                            "Unable to buy item, Error response code: $responseCode")
                        val errorResult = BillingResult().apply { a = responseCode }
                        billingClient.c(errorResult)
                        return@launchBillingFlow errorResult
                    }
                    // The PendingIntent under BUY_INTENT is handed to ProxyBillingActivity, which
                    // is started from userActivity. The purchase result reaches this class later
                    // through onPurchasesUpdated, not through this block.
                    Intent(userActivity, ProxyBillingActivity::class.java).apply {
                        putExtra("BUY_INTENT",
                            buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT"))
                    }.let {
                        userActivity.startActivity(it)
                    }
                } catch (e: TimeoutException) {
                    a.f("BillingClient",
                        "Time out while launching billing flow: ; for sku: $protoItemList; try to reconnect")
                    billingClient.c(p.m)
                    return@launchBillingFlow p.m
                } catch (e: CancellationException) {
                    a.f("BillingClient",
                        "Time out while launching billing flow: ; for sku: $protoItemList; try to reconnect")
                    billingClient.c(p.m)
                    return@launchBillingFlow p.m
                } catch (e: Exception) {
                    a.f("BillingClient",
                        "Exception while launching billing flow: ; for sku: $protoItemList; try to reconnect")
                    billingClient.c(p.l)
                    return@launchBillingFlow p.l
                }

                // Reached only after the purchase activity has been started.
                p.k
            }

            // The launch result is only logged; on failure nothing is retried or shown to the
            // user.
            Log.d(TAG, "Downloader Code: ${billingResult.a}")


        } else {
            // Shown whenever no product details have arrived, including when the query failed or
            // returned none.
            Toast.makeText(userContext, "No Item to purchase.", Toast.LENGTH_SHORT).show()
            Log.d(TAG, "Nothing to purchase")
        }
    }

    companion object {
        /**
         * Logs an acknowledgement result. It takes the helper explicitly because, as a companion
         * function, it has no instance whose TAG it could read.
         */
        private fun logAcknowledgeResult(
            helper: BillingHelper,
            billingResult: BillingResult
        ) {
            Log.d(helper.TAG,
                "finalAcknowledgeListener Purchase : " + billingResult.a)
        }
    }

    /**
     * Queries owned inapp purchases and records each one in the preferences under the key
     * purchase.a()[0]: false when purchaseState is 4, true otherwise. Within this class it is the
     * only writer of those flags, so shouldLoadAnyAd reflects the last completed query and not
     * purchases made since.
     */
    fun callUserAllPurchasedProducts() {
        val purchasesListener = object : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(
                billingResult: BillingResult,
                listPurchases: MutableList<Purchase>
            ) {
                // A non-zero billingResult.a leaves every stored flag untouched, so an earlier
                // value survives a failed query.
                if (billingResult.a != 0) {
                    return
                }
                if (listPurchases.size > 0) {
                    for (purchase in listPurchases) {
                        // Uses the same default of 1 as inAppPurchaseCall, so a purchase without
                        // purchaseState is stored as true.
                        if (purchase.c.optInt("purchaseState", 1) == 4) {
                            userBillingPreferencesPreferences.edit()
                                .putBoolean(purchase.a()[0], false)
                                .apply()
                            Log.d(TAG, "Not Purchased: ${purchase.a()[0]}")
                        } else {
                            Log.d(TAG, "Purchased: ${purchase.a()[0]}")
                            userBillingPreferencesPreferences.edit()
                                .putBoolean(purchase.a()[0], true)
                                .apply()
                        }
                    }
                } else {
                    Log.d(TAG, "List Purchase Null 1 $listPurchases")
                }
            }
        }

        // When a() is false, or when e returns null, the listener is called directly with p.l or
        // billingClient.d() and l_2.i instead of a purchase list from the client.
        val billingClient = userBillingClient as BillingClientImpl
        if (!billingClient.a()) {
            purchasesListener.onQueryPurchasesResponse(p.l,
                l_2.i as MutableList<Purchase>)
            return
        }
        val skuType = "inapp"
        if (TextUtils.isEmpty(skuType)) {
            a.f("BillingClient", "Please provide a valid SKU type.")
            purchasesListener.onQueryPurchasesResponse(p.f,
                l_2.i as MutableList<Purchase>)
            return
        }
        // Queues k_2 with 30000 milliseconds and y as fallback, mirroring the product query.
        if (billingClient.e(k_2(billingClient,
                skuType,
                purchasesListener),
                30000L,
                y(purchasesListener),
                billingClient.b()) == null) {
            purchasesListener.onQueryPurchasesResponse(billingClient.d(), l_2.i as MutableList<Purchase>)
        }
    }


    /**
     * Client callback after a purchase flow. When billingResult.a is 0, each reported purchase is
     * logged and passed to inAppPurchaseCall for acknowledgement; other codes only log. It does
     * not update the preferences, so the ad flag changes only after the next purchases query.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        when (billingResult.a) {
            0 -> {
                if (list != null) {
                    for (purchase in list) {
                        Log.d(TAG, " Purchased : " + purchase.a()[0])
                        inAppPurchaseCall(purchase)
                    }
                } else {
                    Log.d(TAG, "Downloader Billing other error: ${billingResult.a}")
                }
            }
            // Codes 1 and 7 differ only in their log messages, cancelled and already purchased;
            // neither changes any state.
            1 -> {
                Log.d(TAG, "Downloader Billing Cancelled")
            }
            7 -> {
                Log.d(TAG, "Downloader Billing Purchased Already")
            }
            else -> {
                Log.d(TAG, "Downloader Billing other error: ${billingResult.a}")
            }
        }
    }

    /**
     * Ads load unless remove_ads was stored as true. Before any successful query, the default of
     * false makes this return true.
     */
    fun shouldLoadAnyAd(): Boolean {
        return !userBillingPreferencesPreferences.getBoolean("remove_ads", false)
    }
}
