/*
 * Persistence contract for CustomerDetails keyed by Integer ids: lookups return an Optional or a
 * list, while save and update return the entity's id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.CustomerDetails;

import java.util.List;
import java.util.Optional;

public interface CustomerDetailsRepository {
    Optional<CustomerDetails> saveOrUpdate(CustomerDetails customerDetails);

    Optional<CustomerDetails> findById(Integer id);
    List<CustomerDetails> findByCustomerId(Integer customerId);
    Integer save(CustomerDetails customerDetails);
    Integer update(CustomerDetails customerDetails);

}
