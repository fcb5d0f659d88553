package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 通讯录中的家庭
 */
public class GetHomeContactFamilyListResBean extends JsonBean {
}
