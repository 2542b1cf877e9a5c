/*
 * Maps a customer with a login and a creator hairdresser held in the creator_id column, with an id
 * the database assigns on insert. Customers are listed per hairdresser through this link, and
 * RepositoriesTest saves one whose creator is null.
 */
package com.belvavan.module.webshop.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class IamCustomer {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String login;

    @ManyToOne
    @JoinColumn(name = "creator_id")
    private IamHairdresser creator;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public IamHairdresser getCreator() {
        return creator;
    }

    public void setCreator(IamHairdresser creator) {
        this.creator = creator;
    }
}
