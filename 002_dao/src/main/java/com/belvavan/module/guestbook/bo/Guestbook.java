package com.belvavan.module.guestbook.bo;

/**
 * A guestbook; named only as a type argument of GuestbookDao.
 */
public class Guestbook {
}
