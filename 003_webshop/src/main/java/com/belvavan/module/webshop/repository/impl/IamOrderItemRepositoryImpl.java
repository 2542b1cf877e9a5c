/*
 * Hibernate-backed reads and deletes for IamOrderItem, each in its own transaction on the current
 * session of the apiSessionFactory. Failures roll back, are logged, and are rethrown as
 * RetrieveException or DeleteException, which carry the cause of the original exception rather
 * than the exception itself.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.IamOrderItem;
import com.belvavan.module.webshop.exception.DeleteException;
import com.belvavan.module.webshop.exception.RetrieveException;
import com.belvavan.module.webshop.repository.IamOrderItemRepository;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class IamOrderItemRepositoryImpl implements IamOrderItemRepository {
    private final Logger logger = Logger.getLogger(IamOrderRepositoryImpl.class);
    /**
     * Selects every item whose order_id equals the given order id.
     */
    private static final String QUERY_FIND_ORDER_ITEMS_BY_ORDER_ID = "from IamOrderItem where order_id = :order_id";

    @Autowired
    @Qualifier("apiSessionFactory")
    private SessionFactory sessionFactory;

    /**
     * Returns an empty list when the order has no items.
     */
    @Override
    public List<IamOrderItem> findOrderItemsByOrderId(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            Query query = session.createQuery(QUERY_FIND_ORDER_ITEMS_BY_ORDER_ID);
            query.setParameter("order_id", id);
            List<IamOrderItem> result = query.list();
            transaction.commit();
            return result;
        } catch (Exception e){
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new RetrieveException("Cannot find OrderItems by [order_id]=" + id, e.getCause());
            }
    }

    /**
     * session.delete takes an entity, not an id, so the item is loaded first in the same
     * transaction and removed on commit.
     */
    @Override
    public void delete(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        try{
            transaction.begin();
            session.delete(session.get(IamOrderItem.class, id));
            transaction.commit();
        } catch (Exception e){
            transaction.rollback();
            logger.error(e.getMessage(), e.getCause());
            throw new DeleteException("Cannot delete OrderItems by [id]=" + id, e.getCause());
        }
    }
}
