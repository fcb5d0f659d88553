package com.belvilor.ability.protocol.contacts.homelist;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 家庭联系人
 */
public class HomeContactsListResBean extends JsonBean {
}
