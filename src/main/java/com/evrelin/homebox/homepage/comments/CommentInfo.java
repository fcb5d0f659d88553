package com.evrelin.homebox.homepage.comments;

/**
 * 类描述：评论信息
 */

public class CommentInfo {
}
