/*
 * Shared constants for push-message handling, grouped as three count-change values, string keys
 * and payload type codes. Most keys come in pairs, one naming an event's data and a matching
 * COUNT_KEY naming its tally, alongside totals for notices, interactive messages and the icon
 * badge. The type codes are strings, so a received type has to be compared with equals rather than
 * ==. As interface fields, all of them are implicitly public, static and final.
 */
package com.evrelin.homebox.getui.util;

public interface GetuiConstants {

	/********************消息数量变化类型******************/
	
	int CLEAR_MSG = 0;
	/**
	 * The three change values are distinct, so one int can pick how a count changes; ADD_MSG and
	 * REDUCE_MSG are also plain +1 and -1, so adding them to a count works directly, e.g. 3 +
	 * REDUCE_MSG gives 2.
	 */
	int ADD_MSG = 1;
	int REDUCE_MSG = -1;
	
	/********************普通消息******************/
	
	/*收到好友邀请*/
	String GETUI_COUNT_NOTICE = "getui.count.notice";
	/**
	 * Each event has a data key and a COUNT_KEY; keeping the two strings different is what stops
	 * stored content and its tally from overwriting each other under one key.
	 */
	String GETUI_FRIEND_INVITATION_KEY = "getui.friend.invitation.key";
	String GETUI_FRIEND_INVITATION_COUNT_KEY = "getui.friend.invitation.count.key";
	
	/*好友同意请求*/
	String GETUI_FRIEND_INVITATION_AGREED_KEY = "getui.friend.invitation.agreed.key";
	String GETUI_FRIEND_INVITATION_AGREED_COUNT_KEY = "getui.friend.invitation.agreed.count.key";
	
	/**
	 * Unlike the neighbouring keys, this count key has no paired data key.
	 */
	String GETUI_MESSAGE_COUNT_KEY = "getui.message.count.key";
	
	String GETUI_FAMILY_INVITATION_KEY = "getui.family.invitation.key";
	String GETUI_FAMILY_INVITATION_COUNT_KEY = "getui.family.invitation.count.key";
	
	String GETUI_FAMILY_INVITATION_AGREED_KEY = "getui.family.invitation.agreed.key";
	String GETUI_FAMILY_INVITATION_AGREED_COUNT_KEY = "getui.family.invitation.agreed.count.key";
	
	String GETUI_EXIT_FAMILY_KEY = "getui.exit.family.key";
	String GETUI_EXIT_FAMILY_COUNT_KEY = "getui.exit.family.count.key";
	
	String GETUI_FAMILY_NAME_MODIFICATION_KEY = "getui.family.name.modification.key";
	String GETUI_FAMILY_NAME_MODIFICATION_COUNT_KEY = "getui.family.name.modification.count.key";
	
	String GETUI_ADD_AS_FRIENDS_KEY = "getui.add.as.friends.key";
	String GETUI_ADD_AS_FRIENDS_COUNT_KEY = "getui.add.as.friends.count.key";
	String GETUI_FAMILY_DISSOLUTION_KEY = "getui.family.dissolution.key";
	String GETUI_FAMILY_DISSOLUTION_COUNT_KEY = "getui.family.dissolution.count.key";
	String GETUI_FAMILY_DELETION_KEY = "getui.family.deletion.key";
	String GETUI_FAMILY_DELETION_COUNT_KEY = "getui.family.deletion.count.key";
	String GETUI_FAMILY_ALBUM_UPLOAD_KEY = "getui.family.album.upload.key";
	String GETUI_FAMILY_ALBUM_UPLOAD_COUNT_KEY = "getui.family.album.upload.count.key";
	
	/*家庭之间互动消息*/
	String GETUI_COUNT_INTERACTIVE_MSG = "getui.count.interactive.msg";
	String GETUI_FAMILY_NEW_ALBUM_KEY = "getui.family.new.album.key";
	String GETUI_FAMILY_NEW_ALBUM_COUNT_KEY = "getui.family.new.album.count.key";
	
	String GETUI_FAMILY_NEW_DEV_KEY = "getui.family.new.dev.key";
	String GETUI_FAMILY_NEW_DEV_COUNT_KEY = "getui.family.new.dev.count.key";
	
	String GETUI_FAMILY_ALBUM_PRAISED_KEY = "getui.family.album.praised.key";
	String GETUI_FAMILY_ALBUM_PRAISED_COUNT_KEY = "getui.family.album.praised.count.key";

	String GETUI_FAMILY_ALBUM_COMMENTED_KEY = "getui.family.album.commented.key";
	String GETUI_FAMILY_ALBUM_COMMENTED_COUNT_KEY = "getui.family.album.commented.count.key";
	
	String GETUI_SELF_COMMENT_REPLYED_KEY = "getui.self.comment.replyed.key";
	String GETUI_SELF_COMMENT_REPLYED_COUNT_KEY = "getui.self.comment.replyed.count.key";
	
	/*Getui图标消息*/
	
	String GETUI_COUNT_ICON_MSG = "getui.count.icon.msg";//消息总数
	
	String GETUI_MESSAGE_CONTENT = "getui.message.content";//消息内容
	String GETUI_MESSAGE_PAYLOAD = "getui.message.payload";//透传内容
	String GETUI_MESSAGE_TYPE = "getui.message.type";//消息类型
	
	
	
	/********************推送用透传消息类型******************/
	/*显示通知*/
	String GETUI_SHOW_NOTIFICATION = "1000";
	/*邀请好友*/
	String GETUI_INVITE_FRIEND = "1001";
	/*同意好友邀请*/
	String GETUI_INVITE_FRIEND_AGREE = "1002";
	/*邀请好友入家庭*/
	String GETUI_INVITE_AS_FAMILY_MEMBER = "1003";
	/*申请入家庭*/
	String GETUI_REQUEST_JOIN_FAMILY = "1004";
	/*同意入家庭的请求*/
	String GETUI_REQUEST_FAMILY_AGREE = "1005";
	/*请出家庭*/
	String GETUI_DELETE_FAMILY_MEMBER = "1006";
	/*成员离开家庭*/
	String GETUI_MEMBER_EXIT_FAMILY = "1007";
	/*家庭改名*/
	String GETUI_RENAME_FAMILY = "1008";
	/*解散家庭*/
	String GETUI_DELETE_FAMILY = "1009";
	/*添加新的设备*/
	String GETUI_FAMILY_NEW_DEV = "1010";
	
	/*申请加入家庭*/
	String GETUI_APPLY_TO_JOIN_FAMILY= "2";
	/**
	 * Two sets of type codes sit in this file: a run from "1000" to "1010" and a run from "1" to
	 * "11" with no gaps, plus "2001" and "3001" to "3003" for album interactions. Every value is
	 * distinct, so one switch over a received type can cover all of them. This code "2" and
	 * GETUI_REQUEST_JOIN_FAMILY "1004" are separate codes, and "3001" is the comment code while
	 * "3002" is praise, so the order of declarations does not follow the values.
	 */
	String GETUI_APPLY_TO_JOIN_FAMILY_KEY = "getui.apply.to.join.family.key";
	String GETUI_APPLY_TO_JOIN_FAMILY_COUNT_KEY = "getui.apply.to.join.family.count.key";
	
	/*家庭邀请*/
	String GETUI_FAMILY_INVITATION = "1";
	/*同意家庭邀请*/
	String GETUI_FAMILY_INVITATION_AGREED = "4";
	/*退出家庭*/
	String GETUI_EXIT_FAMILY = "6";
	/*修改家庭名称*/
	String GETUI_FAMILY_NAME_MODIFICATION = "5";
	/*添加好友*/
	String GETUI_ADD_AS_FRIENDS = "3";
	/*家庭解散*/
	String GETUI_FAMILY_DISSOLUTION = "9";
	/*删除家庭*/
	String GETUI_FAMILY_DELETION = "10";
	/*家庭相册上传*/
	String GETUI_FAMILY_ALBUM_UPLOAD = "11";
	
	
	/*家庭相册新增*/
	String GETUI_FAMILY_NEW_ALBUM = "2001";
	/*家庭相册点赞*/
	String GETUI_FAMILY_ALBUM_PRAISED = "3002";
	/*家庭相册评论*/
	String GETUI_FAMILY_ALBUM_COMMENTED = "3001";
	/*自己的评论被回复*/
	String GETUI_SELF_COMMENT_REPLYED = "3003";
	
	/*好友邀请*/
	String GETUI_FRIEND_INVITATION = "7";
	/*同意好友邀请*/
	String GETUI_FRIEND_INVITATION_AGREED = "8";
	
}
