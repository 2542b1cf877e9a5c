/*
 * User service keyed by Long id, where save returns a DTO and findByLogin returns one without
 * Optional.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.UserDto;

public interface UserService {
    UserDto findById(Long id);
    UserDto save(UserDto user);
    UserDto findByLogin(String login);
    void update(UserDto user);
}
