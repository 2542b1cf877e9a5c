/*
 * Order service contract: create an order from a customer's cart items, add or remove items, and
 * commit it with a payment method.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.IamOrderDto;

public interface IamOrderService {

	IamOrderDto createOrderByCustomerId(Integer customerId, Integer cartItemsOwnerId);
	IamOrderDto findById(Integer id);
	/**
	 * Ids and quantity arrive as strings here, unlike the Integer ids elsewhere in this interface.
	 */
	Integer insertOrderItemInOrder(String orderId, String orderItemId, String quantity);
	IamOrderDto commitOrderByOrderId(Integer id, String paymentMethod);

	void deleteOrderItem(String orderId, String orderItemId);

}
