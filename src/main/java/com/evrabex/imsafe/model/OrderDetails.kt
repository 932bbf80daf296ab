/*
 * Holds an order's type, ids and phone; only orderType affects equality.
 */
package com.evrabex.imsafe.model

data class OrderDetails (
    var orderType: Int?) {

    var resturantId: String? = null
    var orderId: String? = null
    var phoneNo: String? = null
}
