/*
 * Holds what a request push shows on its prompt bar. parseFrom lets JsonBean read its own fields
 * first, then reads avatar, title and content with obtString.
 */
package com.evrelin.homebox.getui.empty;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONObject;

/**
 * Description:
 * 请求类推送在提示条上显示的内容：头像、标题、内容
 */
public class GetuiRequestSnackbarBean extends JsonBean {

	//头像
	private String avatar;
	//标题
	private String title;
	//内容
	private String content;

	@Override
	public void parseFrom(JSONObject json) {
		// Base fields are read first, so this class's values are set last.
		super.parseFrom(json);
		avatar = obtString(json, "avatar");
		title = obtString(json, "title");
		content = obtString(json, "content");
	}

	public String getAvatar() {
		return avatar;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
