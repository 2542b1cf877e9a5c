/*
 * Persistence contract for IamCustomer: lookups by id or login return Optional, save and update
 * return the id, and customers can be listed per hairdresser id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.IamCustomer;

import java.util.List;
import java.util.Optional;

public interface IamCustomerRepository {
    Optional<IamCustomer> findById(Integer id);
    Optional<IamCustomer> findByLogin(String login);
    Integer update(IamCustomer iamCustomer);
    Integer save(IamCustomer iamCustomer);
    List<IamCustomer> findAllByHairdresserId(Integer id);
}
