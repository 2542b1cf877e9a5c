package com.belvavan.module.guestbook.bo;

/**
 * A guestbook message; named only as a type argument of MessageDao.
 */
public class Message {
}
