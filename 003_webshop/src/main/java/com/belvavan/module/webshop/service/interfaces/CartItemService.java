/*
 * Service contract for cart items: add a product to an owner's cart by product number and
 * quantity, and list that owner's items.
 */
package com.belvavan.module.webshop.service.interfaces;

import com.belvavan.module.webshop.dto.CartItemDto;

import java.util.List;

public interface CartItemService {

    void createAndSaveCartItemByProductNumberAndQuantityAndCartOwnerId(String productNumber, Integer quantity, String cartOwnerId);
    List<CartItemDto> findAllByCartOwnerId(String cartOwnerId);
}
