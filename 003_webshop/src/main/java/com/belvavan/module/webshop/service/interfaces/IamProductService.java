/*
 * Product catalogue contract: list every product, or look one up by product number.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.ProductDto;

import java.util.List;

public interface IamProductService {

    List<ProductDto> findAll();
    ProductDto findByProductNumber(String productNumber);
}
