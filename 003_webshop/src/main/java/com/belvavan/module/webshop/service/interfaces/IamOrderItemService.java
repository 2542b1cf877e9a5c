/*
 * Contract for deleting one order item by its Integer id.
 */
package com.belvavan.module.webshop.service.interfaces;

public interface IamOrderItemService {

    void deleteOrderItem(Integer id);
}
