/*
 * Hibernate-backed store for IamHairdresser, running each call in its own transaction on the
 * current session of the apiSessionFactory. Writes flush before commit, so the SQL runs and the id
 * from persist is assigned before it is read back. Write failures roll back and rethrow the
 * runtime exception unchanged. Lookup by user id wraps failures in RetrieveException, while lookup
 * by id has no exception handling.
 */
package com.belvavan.module.webshop.repository.impl;

import com.belvavan.module.webshop.entity.IamHairdresser;
import com.belvavan.module.webshop.exception.RetrieveException;
import com.belvavan.module.webshop.repository.IamHairdresserRepository;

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
public class IamHairdresserRepositoryImpl implements IamHairdresserRepository {

    private static final Logger logger = Logger.getLogger(IamHairdresserRepositoryImpl.class);
    /**
     * Matches on user_id; because uniqueResult is used, at most one hairdresser per user is
     * expected and several matches throw.
     */
    private static final String QUERY_FIND_HAIRDRESSER_BY_USER_ID = "from IamHairdresser where user_id = :user_id";

    @Autowired
    @Qualifier("apiSessionFactory")
    private SessionFactory sessionFactory;

    /**
     * An unknown id yields an empty Optional.
     */
    @Override
    public Optional<IamHairdresser> findById(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        session.beginTransaction();
        Optional<IamHairdresser> iamHairdresser = Optional.ofNullable((IamHairdresser) session.get(IamHairdresser.class, id));
        session.getTransaction().commit();
        return iamHairdresser;
    }

    /**
     * persist may defer id generation until flush, so flush runs before commit to make getId
     * reliable afterwards.
     */
    @Override
    public Integer save(IamHairdresser iamHairdresser) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        transaction.begin();
        try {
            session.persist(iamHairdresser);
            session.flush();
            transaction.commit();
        } catch (RuntimeException e) {
            transaction.rollback();
            throw e;
        }
        return iamHairdresser.getId();
    }

    /**
     * The returned id is the argument's, since merge leaves the argument itself detached.
     */
    @Override
    public Integer update(IamHairdresser iamHairdresser) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        transaction.begin();
        try {
            session.merge(iamHairdresser);
            session.flush();
            transaction.commit();
        } catch (RuntimeException e) {
            transaction.rollback();
            throw e;
        }
        return iamHairdresser.getId();
    }

    /**
     * No matching row gives an empty Optional; query errors roll back and become RetrieveException
     * with the original exception as cause.
     */
    @Override
    public Optional<IamHairdresser> findByUserId(Integer id) {
        Session session = sessionFactory.getCurrentSession();
        Transaction transaction = session.getTransaction();
        IamHairdresser result;

        try{
            transaction.begin();
            Query query = session.createQuery(QUERY_FIND_HAIRDRESSER_BY_USER_ID);
            query.setParameter("user_id", id);
            result = (IamHairdresser) query.uniqueResult();
            transaction.commit();
        }catch (Exception e) {
            transaction.rollback();
            logger.error(e.getMessage(), e);
            throw new RetrieveException("IamHairdresser with such [id] does not exists", e);
        }
            return Optional.ofNullable(result);
    }
}
