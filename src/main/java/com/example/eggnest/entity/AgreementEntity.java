/*
 * Gson target for an agreement query: the document's address and title.
 */
package com.example.eggnest.entity;

public class AgreementEntity {
    public String path;
    public String agreementName;
}
