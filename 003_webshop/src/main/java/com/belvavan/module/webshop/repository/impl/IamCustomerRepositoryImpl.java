/*
 * Hibernate-backed store for IamCustomer that runs every call in its own transaction on the
 * current session of the apiSessionFactory, injected through the constructor. Lookups return
 * Optional or a list; writes return the entity id. The two single lookups have no exception
 * handling, so Hibernate errors reach the caller as thrown, while update, save and the listing
 * roll back, log the cause and throw SavingException with a fixed message.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.IamCustomer;
import com.belvavan.module.webshop.exception.SavingException;
import com.belvavan.module.webshop.repository.IamCustomerRepository;

import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class IamCustomerRepositoryImpl implements IamCustomerRepository {

    private static final Logger logger = Logger.getLogger(IamCustomerRepositoryImpl.class);
    private static final String QUERY_GET_CUSTOMER_BY_USER_LOGIN = "from IamCustomer where login = :login";
    /**
     * Selects the customers whose creator_id matches the given hairdresser id.
     */
    private static final String QUERY_GETALL_CUSTOMERS_BY_HAIRDRESSER_ID = "from IamCustomer where creator_id = :hairdresser_id";

    private SessionFactory sessionFactory;

    @Autowired
    public IamCustomerRepositoryImpl(@Qualifier("apiSessionFactory") SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * get returns null for an unknown id, which becomes an empty Optional.
     */
    @Override
    public Optional<IamCustomer> findById(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        session.beginTransaction();
        IamCustomer iamCustomer = (IamCustomer) session.get(IamCustomer.class, id);
        session.getTransaction().commit();
        return Optional.ofNullable(iamCustomer);
    }

    /**
     * uniqueResult gives null when no customer has the login, so the Optional is empty, and throws
     * if more than one row matches.
     */
    @Override
    public Optional<IamCustomer> findByLogin(String login) {
        Session session = sessionFactory.getCurrentSession();
        session.beginTransaction();
        Query query = session.createQuery(QUERY_GET_CUSTOMER_BY_USER_LOGIN);
        query.setParameter("login", login);
        IamCustomer result = (IamCustomer) query.uniqueResult();
        session.getTransaction().commit();
        return Optional.ofNullable(result);
    }

    /**
     * merge copies the state onto a persistent instance; the returned id is the argument's own, so
     * the argument must already carry one.
     */
    @Override
    public Integer update(IamCustomer customer) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            session.merge(customer);
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getCause());
            throw new SavingException("Could not update [Customer]");
        }
        return customer.getId();
    }

    /**
     * save assigns the generated id to the argument, which is then returned.
     */
    @Override
    public Integer save(IamCustomer customer) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            session.save(customer);
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getCause());
            throw new SavingException("Could not save [Customer]");
        }
        return customer.getId();
    }

    /**
     * Returns an empty list for a hairdresser with no customers; a failure here also surfaces as
     * SavingException.
     */
    @Override
    public List<IamCustomer> findAllByHairdresserId(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            Query query = session.createQuery(QUERY_GETALL_CUSTOMERS_BY_HAIRDRESSER_ID);
            query.setParameter("hairdresser_id", id);
            List<IamCustomer> result = query.list();
            transaction.commit();
            return result;
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getCause());
            throw new SavingException("Could not save [Customer]");
        }
    }
}
