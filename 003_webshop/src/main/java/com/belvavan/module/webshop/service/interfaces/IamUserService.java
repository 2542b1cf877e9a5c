/*
 * User service keyed by Integer id, where findByLogin returns an Optional and save and update
 * return nothing.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.UserDto;

import java.util.Optional;

public interface IamUserService {
    UserDto findById(Integer id);
    void save(UserDto userDto);
    Optional<UserDto> findByLogin(String login);
    void update(UserDto userDto);
}
