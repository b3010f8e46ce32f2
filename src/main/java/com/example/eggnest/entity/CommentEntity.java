/*
 * One comment as Gson reads it: writer's name and text.
 */
package com.example.eggnest.entity;

public class CommentEntity {
    public String userName;
    public String content;
}
