/*
 * Persistence contract for IamHairdresser: Optional lookups by its own id or by a user id, and
 * save and update returning the Integer id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.IamHairdresser;

import java.util.Optional;

public interface IamHairdresserRepository {
    Optional<IamHairdresser> findById(Integer id);
    Integer save(IamHairdresser iamHairdresser);
    Integer update(IamHairdresser iamHairdresser);
    Optional<IamHairdresser> findByUserId(Integer id);
}
