/*
 * Persistence contract for IamUser: Optional lookups by id or login, plus save and update
 * returning the Integer id.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.IamUser;

import java.util.Optional;

public interface IamUserRepository {
    Optional<IamUser> findById(Integer id);
    Optional<IamUser> findByLogin(String login);
    Integer save(IamUser user);
    Integer update(IamUser iamUser);
}
