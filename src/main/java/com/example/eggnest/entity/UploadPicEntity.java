/*
 * Upload answer: the path the server gives the stored picture.
 */
package com.example.eggnest.entity;

public class UploadPicEntity {
    public String path;
}
