/*
 * Read-only lookups of customer details as DTOs: by details id, by customer login, or all records
 * for one customer id.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.CustomerDetailsDto;

import java.util.List;

public interface CustomerDetailsService {

    CustomerDetailsDto findById(Integer id);
    List<CustomerDetailsDto> findCustomerDetailsByCustomerLogin(String customerLogin);
    List<CustomerDetailsDto> findAllByCustomerId(Integer customerId);

}
