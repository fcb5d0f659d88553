package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 好友申请
 */
public class NewfriendGetApplicationListResBean extends JsonBean {
}
