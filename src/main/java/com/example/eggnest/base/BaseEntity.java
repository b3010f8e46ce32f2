package com.example.eggnest.base;

/**
 * The server's answer: status 10000 is success and 10001 an unknown or missing token; message says why
 * otherwise.
 */
public class BaseEntity<T> {
    public int status;
    public String message;
    public T result;
}
