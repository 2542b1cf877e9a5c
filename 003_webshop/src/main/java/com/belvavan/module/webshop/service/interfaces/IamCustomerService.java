/*
 * Customer service contract with lookups by id or login, a list by user id, and save and update.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.IamCustomerDto;

import java.util.List;
import java.util.Optional;

public interface IamCustomerService {

    IamCustomerDto findById(Integer id);
    IamCustomerDto findByLogin(String login);
    void save(IamCustomerDto iamCustomerDto);
    void update(IamCustomerDto iamCustomerDto);
    /**
     * Returns an Optional, where findById returns the DTO directly.
     */
    Optional<IamCustomerDto> findByIdOptional(Integer id);
    List<IamCustomerDto> findAllByUserId(Integer id);


}
