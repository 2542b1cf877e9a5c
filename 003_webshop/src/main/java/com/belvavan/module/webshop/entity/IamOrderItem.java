/*
 * Maps one line of an order, linked through the order_id column, and many items may share one
 * order. The tests and the example write items straight through the session, while the repository
 * lists them by order and deletes them.
 */
package com.belvavan.module.webshop.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class IamOrderItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    @JoinColumn(name = "order_id")
    private IamOrder order;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public IamOrder getOrder() {
        return order;
    }

    public void setOrder(IamOrder order) {
        this.order = order;
    }
}
