/*
 * Maps one customer-details row that refers to its customer through the customer_id column, with
 * an id the database assigns on insert. Several rows may point at the same customer, as
 * RepositoriesTest shows by saving two for one.
 */
package com.belvavan.module.webshop.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class CustomerDetails {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    @JoinColumn(name = "customer_id")
    private IamCustomer customer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public IamCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(IamCustomer customer) {
        this.customer = customer;
    }
}
