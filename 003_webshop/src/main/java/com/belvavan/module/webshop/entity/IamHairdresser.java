/*
 * Maps a hairdresser that points at the IamUser it belongs to through the user_id column. Nothing
 * here stops two hairdressers from sharing one user, and RepositoriesTest expects the lookup by
 * user id to fail in that case.
 */
package com.belvavan.module.webshop.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class IamHairdresser {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    @JoinColumn(name = "user_id")
    private IamUser user;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public IamUser getUser() {
        return user;
    }

    public void setUser(IamUser user) {
        this.user = user;
    }
}
