/*
 * Starts a pro license checkout and returns the checkout URL. It builds request headers, wraps the
 * license type in a PurchaseRequest and passes it to PurchaseRequester with both serializers, the
 * shop catalog's purchase URL and the profile id from the config.
 */
package app.launcher

import dralalio.launcher.backend.model.common.purchasing.ProLicenseType
import dralalio.launcher.backend.model.common.purchasing.PurchaseRequest
import dralalio.launcher.backend.model.common.purchasing.PurchaseResponse

suspend fun proLicensePurchase(
    environment: PurchaseEnvironment,
    licenseType: ProLicenseType,
    config: PurchaseConfig
): String {
    val builder = RequestHeaders.Builder()
    builder.configure(true)
    builder.add("external-purchases")
    builder.add("checkout")
    val headers = builder.build()

    val client = environment.client
    val request = PurchaseRequest(licenseType)
    val requestSerializer = PurchaseRequest.serializer()
    val responseSerializer = PurchaseResponse.`$serializer`.INSTANCE
    val profileId = config.profile.id
    val builtInUrl = environment.shopCatalog.purchaseProApiUrl()

    // Only checkoutUrl is taken from the decoded PurchaseResponse; its other fields are dropped.
    return PurchaseRequester.create(
        client,
        headers,
        request,
        requestSerializer,
        responseSerializer,
        builtInUrl,
        profileId
    ).checkoutUrl
}
