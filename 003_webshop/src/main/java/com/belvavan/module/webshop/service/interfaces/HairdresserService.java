/*
 * Service contract for hairdresser records: save one, find one by user id, and save customer
 * details tied to a user id.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.CustomerDetailsDto;
import com.belvavan.module.webshop.dto.IamHairdresserDto;

public interface HairdresserService {

    /**
     * Returns a details DTO, unlike the void saves in the other services.
     */
    CustomerDetailsDto saveCustomerDetails(CustomerDetailsDto customerDetailsDto, Integer userId);
    IamHairdresserDto save(IamHairdresserDto iamHairdresserDto);
    IamHairdresserDto findByUserId(Integer userId);

}
