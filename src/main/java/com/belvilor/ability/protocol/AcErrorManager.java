/*
 * Error-code hook for HttpJsonHandler that returns every code unchanged and shows nothing.
 */
package com.belvilor.ability.protocol;

import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.json.HttpJsonHandler;

public class AcErrorManager implements HttpJsonHandler.ErrorManager {

    /**
     * Code that AcParseHandler assigns when resultCode is exactly "00000000".
     */
    public static final int SUCCESS = 0;

    @Override
    public int transErrorCode(int retCode) {
        // 统一处理错误码

        return retCode;
    }

    @Override
    public void showError(BaseResponse response) {
        // 错误码的统一显示

    }

}
