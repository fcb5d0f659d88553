/*
 * Response type extending BaseResponse with a single private name field.
 */
package com.belvilor.ability.protocol.user.platget;

import com.belvilor.base.json.BaseResponse;

public class PlatGetResBean extends BaseResponse
{
    private String name;
}
