/*
 * Reads and writes IamOrder rows through the current session of the apiSessionFactory bean. All
 * four methods follow one pattern: take the current session, begin its transaction, make one
 * Hibernate call, commit and return. On any exception they roll back, log the error and throw
 * RetrieveException or SavingException with the cause attached. Between calls the class keeps
 * nothing but the injected factory.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.IamOrder;
import com.belvavan.module.webshop.exception.RetrieveException;
import com.belvavan.module.webshop.exception.SavingException;
import com.belvavan.module.webshop.repository.IamOrderRepository;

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
public class IamOrderRepositoryImpl implements IamOrderRepository {

    private static final Logger logger = Logger.getLogger(IamOrderRepositoryImpl.class);
    /**
     * The HQL names the join column hairdresser_id directly, and the named parameter of the same
     * name is bound to the hairdresser's id.
     */
    private static final String QUERY_FIND_ORDERS_BY_HAIRDRESSER_ID = "from IamOrder where hairdresser_id = :hairdresser_id";

    /**
     * The qualifier picks the factory bean named apiSessionFactory. RepositoriesTest and
     * WebshopExample fetch that same bean by name, so their own session work and transaction
     * checks act on the sessions this class uses.
     */
    @Autowired
    @Qualifier("apiSessionFactory")
    private SessionFactory sessionFactory;

    @Override
    public Optional<IamOrder> findById(Integer id) {
        // The session is not opened or closed here. The method takes whichever session the factory
        // binds as current and ends only its transaction.
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            // Empty when no order has the id, since get returns null then.
            IamOrder result = (IamOrder) session.get(IamOrder.class, id);
            transaction.commit();
            return Optional.ofNullable(result);
        } catch (Exception e) {
            // The rollback runs before the rethrow so that the current session does not keep an
            // active transaction into the next repository call.
            transaction.rollback();
            logger.error(e.getMessage(), e);
            // An unknown id does not reach this branch, because it gives an empty Optional. This
            // exception wraps whatever get or commit threw.
            throw new RetrieveException("IamOrder with such [id] does not exists", e);
        }
    }

    @Override
    public Integer save(IamOrder iamOrder) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            // save inserts the order, returns the generated key and writes that key into the
            // order's id field. newOrder in RepositoriesTest checks that the returned value equals
            // order.getId().
            Integer id = (Integer) session.save(iamOrder);
            transaction.commit();
            return id;
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e);
            throw new SavingException("Could not save [IamOrder]", e);
        }
    }

    @Override
    public Integer update(IamOrder iamOrder) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            // The argument stays detached; the id returned is the one it already carries.
            session.merge(iamOrder);
            // The commit writes the merged state, so a later findById returns the new hairdresser,
            // as ordersAreSavedFoundUpdatedAndListedByHairdresser checks.
            transaction.commit();
            return iamOrder.getId();
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e);
            throw new SavingException("Could not update [IamOrder]", e);
        }
    }

    @Override
    public List<IamOrder> findByHairdresserId(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try {
            transaction.begin();
            Query query = session.createQuery(QUERY_FIND_ORDERS_BY_HAIRDRESSER_ID);
            query.setParameter("hairdresser_id", id);
            // When no order matches, list gives an empty list, not null. The test relies on this
            // when it checks isEmpty for the hairdresser an order was moved away from.
            List<IamOrder> result = query.list();
            transaction.commit();
            return result;
        } catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e);
            // The id is appended to the message, so a failure for hairdresser 7 reads "Cannot find
            // IamOrders by [hairdresser_id]=7".
            throw new RetrieveException("Cannot find IamOrders by [hairdresser_id]=" + id, e);
        }
    }
}
