package com.belvilor.ability.protocol.homebox.getbydevsn;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 家庭盒子信息
 */
public class HomeBoxInfo extends JsonBean {
}
