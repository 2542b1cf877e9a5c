/*
 * Single-method contract that updates a contact from its DTO.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.IamContactDto;

public interface IamContactService {

    void update(IamContactDto iamContactDto);
}
