// Stand-in for the Hyphenate IM SDK's EMServiceNotReadyException: a call cannot be placed now.
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
