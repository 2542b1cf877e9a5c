/*
 * Maps an order placed with one hairdresser through the hairdresser_id column, which is the column
 * IamOrderRepositoryImpl filters on when it lists a hairdresser's orders. An order moves to
 * another hairdresser when the field is set and the repository's update is called.
 */
package com.belvavan.module.webshop.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class IamOrder {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    @JoinColumn(name = "hairdresser_id")
    private IamHairdresser hairdresser;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public IamHairdresser getHairdresser() {
        return hairdresser;
    }

    public void setHairdresser(IamHairdresser hairdresser) {
        this.hairdresser = hairdresser;
    }
}
