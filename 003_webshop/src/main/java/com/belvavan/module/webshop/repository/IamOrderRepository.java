/*
 * Persistence contract for IamOrder: Optional lookup by id, listing by hairdresser id, and save
 * and update returning the id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.IamOrder;

import java.util.List;
import java.util.Optional;

public interface IamOrderRepository {
    Optional<IamOrder> findById(Integer id);
    Integer save(IamOrder iamOrder) ;
    Integer update(IamOrder iamOrder);
    List<IamOrder> findByHairdresserId(Integer id);
}
