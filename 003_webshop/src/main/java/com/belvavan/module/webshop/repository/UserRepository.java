/*
 * Persistence contract for User with Long ids, in which findById returns the entity directly
 * rather than an Optional.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.User;

import java.util.Optional;

public interface UserRepository {
    User findById(Long id);
    Long save(User user);
    Optional<User> findByLogin(String login);
    Long update(User user);
}
