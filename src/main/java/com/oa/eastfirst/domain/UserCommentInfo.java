/*
 * Serializable type with no fields of its own and a serialVersionUID of 1.
 */
package com.oa.eastfirst.domain;

import java.io.Serializable;

/**
 * 用户评论信息
 */
public class UserCommentInfo implements Serializable{
    private static final long serialVersionUID = 1L;
}
