package com.example.eggnest.entity;

import java.util.List;

/**
 * One picture with a page of its comments. collectStatus and starStatus are 1 when the caller has
 * collected or rated it; starNum is the caller's rating.
 */
public class DetailEntity {
    public List<CommentEntity> comment;
    public String path;
    public String pictureOwner;
    public String drawEggOwner;
    public String content;
    public int pictureId;
    public int totalStarNum;
    public int starNum;
    public int collectStatus;
    public int starStatus;
}
