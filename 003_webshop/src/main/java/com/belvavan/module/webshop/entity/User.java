package com.belvavan.module.webshop.entity;

/**
 * Named only by UserRepository, which the calling program implements; not mapped.
 */
public class User {
}
