/*
 * Hibernate-backed store for CustomerDetails that wraps each operation in its own transaction on
 * the session factory qualified as apiSessionFactory. Every method except saveOrUpdate works on
 * the factory's current session, so transaction boundaries are set here rather than by callers;
 * saveOrUpdate opens and closes a session of its own instead. Failures are logged and turned into
 * SavingException or RetrieveException, except in update, which rolls back and rethrows the
 * runtime exception unchanged.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.CustomerDetails;
import com.belvavan.module.webshop.exception.RetrieveException;
import com.belvavan.module.webshop.exception.SavingException;
import com.belvavan.module.webshop.repository.CustomerDetailsRepository;

import java.util.List;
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
public class CustomerDetailsRepositoryImpl implements CustomerDetailsRepository {

    /**
     * The fetch join loads each detail's customer in the same query, so cd.customer is filled
     * without a second select per row.
     */
    private static final String QUERY_FIND_ALL_CUSTOMER_DETAILS_BY_CUSTOMER_ID = "SELECT cd FROM CustomerDetails cd INNER JOIN FETCH cd.customer c WHERE c.id = :customer_id";
    private static final Logger logger = Logger.getLogger(CustomerDetailsRepositoryImpl.class);

    @Autowired
    @Qualifier("apiSessionFactory")
    private SessionFactory sessionFactory;

    /**
     * Calls session.save, which inserts the row, then reloads it by the generated id in the same
     * session and transaction. The session is opened here and closed in finally, so the returned
     * entity is detached. Errors roll back and become SavingException carrying the original
     * message and cause.
     */
    @Override
    @Deprecated
    public  Optional<CustomerDetails> saveOrUpdate(CustomerDetails customerDetails) {
        CustomerDetails result = null;
        Session session = sessionFactory.openSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            Integer id = (Integer) session.save(customerDetails);
            result = (CustomerDetails) session.get(CustomerDetails.class, id);
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new SavingException(e.getMessage(), e.getCause());

        } finally {
            session.close();
        }
        return Optional.of(result);

    }

    /**
     * A missing row gives an empty Optional; RetrieveException comes only from a Hibernate
     * failure, and its text appends the original message.
     */
    @Override
    public Optional<CustomerDetails> findById(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        CustomerDetails result;
        try {
            transaction.begin();
             result = (CustomerDetails) session.get(CustomerDetails.class, id);
            transaction.commit();
        } catch (Exception e) {
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("CustomerDetail with such [id] does not exists" + e.getMessage());
        }
        return Optional.ofNullable(result);
    }

    /**
     * Returns an empty list when the customer has no details; on failure the transaction is rolled
     * back and the error becomes RetrieveException.
     */
    @Override
    public List<CustomerDetails> findByCustomerId(Integer customerId) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            Query query = session.createQuery(QUERY_FIND_ALL_CUSTOMER_DETAILS_BY_CUSTOMER_ID);
            query.setParameter("customer_id", customerId);
            List<CustomerDetails> result = query.list();
            transaction.commit();
            return result;
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("CustomerDetail with such [id] does not exists" + e.getMessage());
        }
    }

    /**
     * session.save writes the generated id into the passed entity, so it is read back from the
     * argument after commit. Only the original message survives in the SavingException.
     */
    @Override
    public Integer save(CustomerDetails customerDetails) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            session.save(customerDetails);
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new SavingException("Cound not save [CustomerDetails]"+ e.getMessage());
        }
        return customerDetails.getId();
    }

    /**
     * merge copies the argument's state onto the session's persistent copy without attaching the
     * argument, so the returned id is the argument's own and must already be set. flush forces the
     * UPDATE before commit; runtime failures inside the try roll back and are rethrown unchanged.
     */
    @Override
    public Integer update(CustomerDetails customerDetails) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        transaction.begin();
        try {
            session.merge(customerDetails);
            session.flush();
            transaction.commit();
        } catch (RuntimeException e) {
            transaction.rollback();
            throw e;
        }
        return customerDetails.getId();
    }
}
