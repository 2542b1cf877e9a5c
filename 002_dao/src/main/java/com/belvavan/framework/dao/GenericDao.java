package com.belvavan.framework.dao;

/**
 * Persistence of objects of type T keyed by ID; the DAOs that extend it call none of its members.
 */
public interface GenericDao<T, ID> {
}
