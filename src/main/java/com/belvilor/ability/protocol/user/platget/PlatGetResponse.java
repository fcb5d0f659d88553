/*
 * Response type that adds nothing to BaseResponse, so all its parsing and serialization is
 * inherited.
 */
package com.belvilor.ability.protocol.user.platget;

import com.belvilor.base.json.BaseResponse;

public class PlatGetResponse extends BaseResponse
{
}
