/*
 * Hibernate-backed store for IamUser, running each call in its own transaction on the current
 * session of the apiSessionFactory. Lookups return Optional, empty when nothing matches; save
 * persists and flushes so the generated id is available, and update merges. Lookup and update
 * failures roll back and become RetrieveException, whose text appends the cause of the original
 * exception; save has no handling, so its errors propagate directly.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.IamUser;
import com.belvavan.module.webshop.exception.RetrieveException;
import com.belvavan.module.webshop.repository.IamUserRepository;

import java.util.Optional;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class IamUserRepositoryImpl implements IamUserRepository {
    private static final Logger logger = Logger.getLogger(IamUserRepositoryImpl.class);
    /**
     * The login is matched exactly, and uniqueResult throws when more than one user shares it.
     */
    private static final String QUERY_GET_USER_BY_LOGIN = "from IamUser where login = :login";

    @Autowired
    @Qualifier("apiSessionFactory")
    private SessionFactory sessionFactory;

    /**
     * An unknown id yields an empty Optional rather than an exception.
     */
    @Override
    public Optional<IamUser> findById(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
          Optional<IamUser> result = Optional.ofNullable((IamUser) session.get(IamUser.class, id));
          transaction.commit();
          return result;
            } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("User with such [id] does not exists" + e.getCause());
        }
    }

    /**
     * Gives an empty Optional when no user has the login.
     */
    @Override
    public Optional<IamUser> findByLogin(String login) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            Query query = session.createQuery(QUERY_GET_USER_BY_LOGIN);
            query.setParameter("login", login);
            Optional<IamUser> result = Optional.ofNullable((IamUser) query.uniqueResult());
            transaction.commit();
            return result;
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("User with such [id] does not exists" + e.getCause());
        }
    }

    /**
     * flush forces the insert, so persist has assigned the id before commit and before getId is
     * called.
     */
    @Override
    public Integer save(IamUser user) {
        Session session = sessionFactory.getCurrentSession();
        session.beginTransaction();
        session.persist(user);
        session.flush();
        session.getTransaction().commit();
        return user.getId();
    }

    /**
     * Returns the argument's id, since merge does not attach the argument, so the argument must
     * already hold the id. A failure is reported as RetrieveException.
     */
    @Override
    public Integer update(IamUser user) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            session.merge(user);
            transaction.commit();
            return user.getId();
        }catch (Exception e){
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("User with such [id] does not exists" + e.getCause());
        }

    }
}
