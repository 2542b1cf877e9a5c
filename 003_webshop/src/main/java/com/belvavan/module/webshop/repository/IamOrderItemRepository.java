/*
 * Reads the order items of one order id, or deletes one item by its id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.IamOrderItem;

import java.util.List;

public interface IamOrderItemRepository {
    List<IamOrderItem> findOrderItemsByOrderId(Integer id);
    void delete(Integer id);
}
